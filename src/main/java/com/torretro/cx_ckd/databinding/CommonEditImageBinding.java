/*
 * Fills a row layout from a CommonJmpViewBean: arrow visibility, left icon, title text and hint,
 * and the title's left margin. setCommonJmp or setVariable(2, …) stores the bean, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock and reads the
 * bean's fields into locals once. It then applies them through BaseBindingAdapter and
 * TextViewBindingAdapter, deriving the margin from the same icon value that is loaded into the
 * icon view.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.databind.BaseBindingAdapter;
import com.torretro.cx_ckd.model.vo.databind.CommonJmpViewBean;
import com.torretro.cx_ckd.widget.avatar.UserAvatarEditView;

public class CommonEditImageBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 4 and 5, the right layout and the avatar, are found by id, while slots 0 to 3 come
    // from binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ly_right, 4);
    sViewsWithIds.put(R.id.iv_right, 5);
  }
  // views
  public final ImageView arrow;
  private CommonJmpViewBean commonJmp;
  // pending binding changes: 0x1 commonJmp, 0x2 invalidate all
  private long mDirtyFlags = -1L;
  public final ImageView icon;
  public final UserAvatarEditView avatar;
  public final LinearLayout rightLayout;
  private final RelativeLayout rootLayout;
  public final TextView title;

  public CommonEditImageBinding(DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // The array has 6 slots, indices 0 to 5.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.arrow = (ImageView) bindings[3];
    // Tags are cleared only on the tagged slots 0 to 3.
    this.arrow.setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.avatar = (UserAvatarEditView) bindings[5];
    this.rightLayout = (LinearLayout) bindings[4];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title = (TextView) bindings[2];
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone makes the next pass reapply every bean field, so pending bits need not be
        // kept.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
        // Only id 2 is accepted: other ids return false, and a value that is not a
        // CommonJmpViewBean fails the cast.
        case 2 :
            setCommonJmp((CommonJmpViewBean) variable);
        break;
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }

  public void setCommonJmp(CommonJmpViewBean commonJmp) {
    // Only the reference is stored, and onFieldChange returns false, so changes inside the same
    // bean show only after another set or invalidateAll.
    this.commonJmp = commonJmp;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public CommonJmpViewBean getCommonJmp() {
    return commonJmp;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and resetting under the lock means a setCommonJmp during the pass triggers
        // another one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String commonJmpTitleHint = null;
    java.lang.String commonJmpTitle = null;
    boolean lyLeftLayoutNullCommonJmpIcon = false;
    int commonJmpArrowVisibility = 0;
    CommonJmpViewBean commonJmp = this.commonJmp;
    android.graphics.drawable.Drawable commonJmpIcon = null;
    int lyRightLayoutNullCommonJmpIconDpNormalLyRightLayoutDimenDp_normal0 = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null bean the locals keep their defaults: null title, hint and icon, and
        // visibility 0, which is View.VISIBLE, so the arrow is shown.
        if (commonJmp != null) {
            // read commonJmp.titleHint
            commonJmpTitleHint = commonJmp.titleHint;
            // read commonJmp.title
            commonJmpTitle = commonJmp.title;
            // read commonJmp.arrowVisibility
            commonJmpArrowVisibility = commonJmp.arrowVisibility;
            // read commonJmp.icon
            commonJmpIcon = commonJmp.icon;
        }

        // This runs outside the null check, so it receives a null icon when the bean is null.
        lyLeftLayoutNullCommonJmpIcon = BaseBindingAdapter.isNull(commonJmpIcon);
        if((dirtyFlags & 0x3L) != 0) {
            // Records in the local flag copy which branch applies: 0x8 when the icon counts as
            // null, 0x4 otherwise.
            if(lyLeftLayoutNullCommonJmpIcon) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // title's left margin is @dimen/dp_normal when BaseBindingAdapter.isNull(icon), else 0
        lyRightLayoutNullCommonJmpIconDpNormalLyRightLayoutDimenDp_normal0 = lyLeftLayoutNullCommonJmpIcon ? 
            (int) this.title.getResources().getDimension(R.dimen.dp_normal) : 0;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        this.arrow.setVisibility(commonJmpArrowVisibility);
        // The drawable goes to loadSrc as read, null included.
        BaseBindingAdapter.loadSrc(this.icon, commonJmpIcon);
        this.title.setHint(commonJmpTitleHint);
        // TextViewBindingAdapter.setText leaves the view unchanged when the new text equals the
        // current one.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.title, commonJmpTitle);
        // The margin came from getDimension, which returns pixels as a float, and the int cast
        // truncates, so 12.75 px gives 12.
        BaseBindingAdapter.setlayout_marginLeft(this.title, lyRightLayoutNullCommonJmpIconDpNormalLyRightLayoutDimenDp_normal0);
    }
  }
  // binding Impls

  public static CommonEditImageBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // A view whose root tag differs from this layout's marker is rejected with a RuntimeException
    // showing the tag it found.
    if (!"layout/view_commoneditimage_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CommonEditImageBinding(bindingComponent, view);
  }
}
