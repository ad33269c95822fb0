/*
 * Binds a layout with two CommonJmpView rows to one OnViewClickListener, so taps on either row
 * reach that listener. The constructor maps a 4-slot view array, keeps typed references and calls
 * invalidateAll. setClick or setVariable(1, …) marks bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then attaches one shared
 * OnClickListenerImpl, or null, to both rows.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView;

public class CallManBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only spitContactView is found by id, in slot 3, while slots 0 to 2 come from binding tags.
    sViewsWithIds.put(R.id.v_spit_contact, 3);
  }
  private OnViewClickListener click;
  public final CommonJmpView contactItem;
  private OnClickListenerImpl clickListener;
  // pending binding changes: 0x1 click, 0x2 invalidate all
  private long mDirtyFlags = -1L;
  public final CommonJmpView callItem;
  private final LinearLayout rootLayout;
  public final ImageView spitContactView;

  public CallManBinding(DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.contactItem = (CommonJmpView) bindings[1];
    // Tags are cleared only on the tagged slots 0 to 2, and spitContactView, found by id, is left
    // untouched.
    this.contactItem.setTag(null);
    this.callItem = (CommonJmpView) bindings[2];
    this.callItem.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.spitContactView = (ImageView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites any pending bits, since 0x2 alone makes the next pass rebind both rows.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true until executeBindings zeroes the flags.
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
        // Only id 1 is accepted: any other id returns false, and a value of the wrong type fails
        // the cast.
        case 1 :
            setClick((OnViewClickListener) variable);
        break;
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }

  public void setClick(OnViewClickListener click) {
    this.click = click;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Observers of this binding are told about id 1 before the rebind is scheduled.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public OnViewClickListener getClick() {
    return click;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and zeroing the flags in one locked step means a setClick during the pass
        // re-marks 0x1 and schedules another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    OnViewClickListener click = this.click;
    android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null click the local listener stays null, and both rows have their click handler
        // removed.
        if (click != null) {
            // read click::onClick
            if (clickListener == null) {
                // One wrapper is built on first use and reused, and setValue only retargets it.
                clickListener = new OnClickListenerImpl();
            }
            clickAndroidViewViewOnClickListener = clickListener.setValue(click);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        this.contactItem.setOnClickListener(clickAndroidViewViewOnClickListener);
        this.callItem.setOnClickListener(clickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private OnViewClickListener value;
    public OnClickListenerImpl setValue(OnViewClickListener value) {
        this.value = value;
        // A null target returns null, so the caller can install the result directly.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onClick(arg0);
    }
}
  // binding Impls

  public static CallManBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // The root tag must match the layout marker exactly, and a view with no tag gets a message
    // ending in "null".
    if (!"layout/view_callman_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CallManBinding(bindingComponent, view);
  }
}
