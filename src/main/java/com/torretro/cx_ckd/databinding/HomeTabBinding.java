/*
 * Connects the tab layout's single root LinearLayout to the data-binding runtime, and accepts a
 * click variable without passing it to any view. The constructor maps one binding slot, clears the
 * root's tag and schedules a first rebind. After that the dirty flags are the only state:
 * invalidateAll sets them and executeBindings clears them. bind checks the root tag before it
 * constructs anything.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class HomeTabBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  public final LinearLayout container;

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public HomeTabBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // With no id table and a count of 1, mapBindings fills just slot 0, which is the tagged root
    // view.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
        // id of the click variable
        case 1 :
            // Reports variable 1 as accepted but drops the value, so a caller binding a click
            // listener sees success while no view receives it.
            return true;
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }

  // No view of this layout uses the click variable, so it is not stored
  public void setClick(OnViewClickListener Click) {
  }
  public OnViewClickListener getClick() {
    return null;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Reading and zeroing the flags under the lock is what makes hasPendingBindings return false
   * after a rebind; no view is updated here.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * When the view's tag differs from the expected layout tag, this throws a RuntimeException
   * naming the tag it found; a missing tag gives a message ending in null.
   */
  public static HomeTabBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    Object objTag = view.getTag();
    if (!"layout/view_hometab_0".equals(objTag)) {
      throw new RuntimeException("view tag isn't correct on view:" + objTag);
    }
    return new HomeTabBinding(bindingComponent, view);
  }
}
