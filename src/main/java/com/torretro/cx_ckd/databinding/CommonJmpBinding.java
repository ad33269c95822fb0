/*
 * Binds one CommonJmpViewBean to a row showing an icon, a title with a hint, right-hand text, a
 * dot and an arrow, and sets the title's left margin by whether there is an icon. setCommonJmp and
 * invalidateAll raise bits in dirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, reads the bean once into locals, works out the margin, then writes
 * every view. bind checks the root's layout tag before building an instance.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.databind.BaseBindingAdapter;
import com.torretro.cx_ckd.model.vo.databind.CommonJmpViewBean;

public class CommonJmpBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // ly_right is located by id into slot 6; slots 0 to 5 hold the root and the five views bound
    // in executeBindings.
    viewsWithIds.put(R.id.ly_right, 6);
  }
  public final ImageView arrowImage;
  public final ImageView iconImage;
  public final LinearLayout rightLayout;
  private CommonJmpViewBean commonJmp;
  private final RelativeLayout rootLayout;
  private final ImageView dotImage;
  public final TextView rightText;
  public final TextView titleText;
  // runtime
  private long dirtyFlags = 0xffffffffffffffffL;

  public CommonJmpBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Seven slots: 0 is the root, 1 the icon, 2 the title, 3 the right text, 4 the dot, 5 the
    // arrow and 6 ly_right.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
    this.arrowImage = (ImageView) bindings[5];
    this.arrowImage.setTag(null);
    this.iconImage = (ImageView) bindings[1];
    this.iconImage.setTag(null);
    this.rightLayout = (LinearLayout) bindings[6];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dotImage = (ImageView) bindings[4];
    this.dotImage.setTag(null);
    this.rightText = (TextView) bindings[3];
    this.rightText.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigning drops a pending 0x1, but 0x2 still satisfies the 0x3 mask, so every view is
        // rewritten anyway.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
        // Id 2 is the only accepted variable; any other id returns false without changing state.
        case 2 :
            setCommonJmp((CommonJmpViewBean) variable);
            break;
        default:
            variableSet = false;
    }
    return variableSet;
  }

  public void setCommonJmp(CommonJmpViewBean commonJmp) {
    this.commonJmp = commonJmp;
    synchronized(this) {
        // Raising the bit under the lock keeps it from being wiped by a pass that is clearing the
        // flags at the same moment.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public CommonJmpViewBean getCommonJmp() {
    return commonJmp;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The copy and the reset happen together, so a change made during this pass is left for
        // the next one.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    String commonJmpTitleHint = null;
    String commonJmpRightText = null;
    String commonJmpTitle = null;
    int commonJmpArrowVisibilityCommo = 0;
    // The field is read once into a local, so the whole pass uses one bean even if setCommonJmp
    // replaces it meanwhile.
    CommonJmpViewBean commonJmp = this.commonJmp;
    Drawable commonJmpIcon = null;
    // These defaults hold when the bean is null: null strings and icon, and visibility 0
    // (View.VISIBLE) for both the arrow and the dot.
    int commonJmpDotVisibilityCommonJ = 0;
    int commonJmpIconBaseBindingAdapteBaseBindingAdapterTitleText = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        if (commonJmp != null) {
            commonJmpTitleHint = commonJmp.titleHint;
            commonJmpRightText = commonJmp.rightText;
            commonJmpTitle = commonJmp.title;
            commonJmpArrowVisibilityCommo = commonJmp.arrowVisibility;
            commonJmpIcon = commonJmp.icon;
            commonJmpDotVisibilityCommonJ = commonJmp.dotVisibility;
        }
        // The icon check runs once, and its result feeds both the bits set on the local flag copy
        // and the margin below.
        boolean commonJmpIconBaseBindingAdapte = BaseBindingAdapter.isNull(commonJmpIcon);
        if((dirtyFlags & 0x3L) != 0) {
            if(commonJmpIconBaseBindingAdapte) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // the title gets a left margin only when there is no icon
        if(commonJmpIconBaseBindingAdapte) {
            // getDimension returns pixels as a float and the cast truncates, so 15.75 px becomes a
            // 15 px margin.
            commonJmpIconBaseBindingAdapteBaseBindingAdapterTitleText = (int)titleText.getResources().getDimension(R.dimen.dp_normal);
        }
        else {
            commonJmpIconBaseBindingAdapteBaseBindingAdapterTitleText = 0;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.arrowImage.setVisibility(commonJmpArrowVisibilityCommo);
        BaseBindingAdapter.loadSrc(this.iconImage, commonJmpIcon);
        this.dotImage.setVisibility(commonJmpDotVisibilityCommonJ);

        android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, commonJmpRightText);
        // A TextView shows its hint only while its text is empty, so this hint appears only when
        // the title set next is null or empty.
        this.titleText.setHint(commonJmpTitleHint);

        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, commonJmpTitle);
        // The margin is applied on every pass that passes the mask, so a bean that gains an icon
        // puts the margin back to 0.
        BaseBindingAdapter.setlayout_marginLeft(this.titleText, commonJmpIconBaseBindingAdapteBaseBindingAdapterTitleText);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  public static CommonJmpBinding bind(View view, DataBindingComponent bindingComponent) {
    // A missing or different layout tag throws instead of binding the wrong view tree.
    if (!"layout/view_commonjmp_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CommonJmpBinding(bindingComponent, view);
  }
}
