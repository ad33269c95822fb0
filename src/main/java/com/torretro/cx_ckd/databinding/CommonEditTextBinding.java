/*
 * Binds one CommonJmpViewBean to a row made of a title, an editable right-hand field with a hint,
 * an icon and an arrow. Setting the bean or calling invalidateAll raises bits in dirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the instance lock.
 * When either low bit was set, it copies every bean field to its view. bind checks the root view's
 * layout tag before building an instance.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.databind.BaseBindingAdapter;
import com.torretro.cx_ckd.model.vo.databind.CommonJmpViewBean;

public class CommonEditTextBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // ly_right is located by id and lands in slot 5 of the array that mapBindings returns.
    viewsWithIds.put(R.id.ly_right, 5);
  }
  public final EditText rightEditText;
  public final ImageView arrowImage;
  public final ImageView iconImage;
  public final LinearLayout rightLayout;
  private CommonJmpViewBean commonJmp;
  private final RelativeLayout rootLayout;
  public final TextView titleText;
  // runtime
  private long dirtyFlags = 0xffffffffffffffffL;

  public CommonEditTextBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Six slots, 0 to 5: the root, the title, the edit field, the arrow, the icon and ly_right.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
    this.rightEditText = (EditText) bindings[2];
    // The tag is cleared once the view has been located.
    this.rightEditText.setTag(null);
    this.arrowImage = (ImageView) bindings[3];
    this.arrowImage.setTag(null);
    this.iconImage = (ImageView) bindings[4];
    this.iconImage.setTag(null);
    this.rightLayout = (LinearLayout) bindings[5];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 on its own still
        // passes the 0x3 test in executeBindings.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any raised bit counts as pending, including the all-ones value the field starts with.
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
        // Id 2 is the only variable this binding accepts. Other ids return false and change
        // nothing, and a value of the wrong type throws ClassCastException.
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
        // The bit is raised under the lock, so it cannot be lost while executeBindings is copying
        // and clearing the flags.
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
    // The flags are copied and zeroed in one locked step, so a setter that runs during this pass
    // raises a fresh bit for the next pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // With a null bean, the texts, hint and icon become null and arrow visibility becomes 0, which
    // is View.VISIBLE, so the arrow shows.
    final String commonJmpRightText = commonJmp!= null ? commonJmp.rightText : null;
    final String commonJmpTitle = commonJmp!= null ? commonJmp.title : null;
    final int commonJmpArrowVisibilityCommo = commonJmp!= null ? commonJmp.arrowVisibility : 0;
    final Drawable commonJmpIcon = commonJmp!= null ? commonJmp.icon : null;
    final String commonJmpRightTextHint = commonJmp!= null ? commonJmp.rightTextHint : null;

    // The 0x3 mask covers both the new-bean and the invalidate bits; with neither set, no view is
    // touched.
    if ((dirtyFlags & 0x3L) != 0) {
        this.rightEditText.setHint(commonJmpRightTextHint);

        android.databinding.adapters.TextViewBindingAdapter.setText(this.rightEditText, commonJmpRightText);
        this.arrowImage.setVisibility(commonJmpArrowVisibilityCommo);
        BaseBindingAdapter.loadSrc(this.iconImage, commonJmpIcon);

        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, commonJmpTitle);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  public static CommonEditTextBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry exactly this layout tag; any other tag, or none, throws before a binding
    // is built.
    if (!"layout/view_commonedititext_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CommonEditTextBinding(bindingComponent, view);
  }
}
