/*
 * Wraps the board item layout: a LinearLayout root holding an icon and a title, which callers
 * reach through public fields after construction. There are no variables, so the binding's only
 * state is the dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torretro.cx_ckd.R;

public class ViewItemboardBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
  }
  // views
  public final android.widget.ImageView ivIcon;
  private final android.widget.LinearLayout layoutRoot;
  public final android.widget.TextView tvTitle;

  private long mDirtyFlags = -1L;

  public ViewItemboardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Three slots: 0 holds the tagged root, and 1 and 2 hold the icon and title found by id
    // through sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.ivIcon = (android.widget.ImageView) bindings[1];
    this.layoutRoot = (android.widget.LinearLayout) bindings[0];
    // Only the root is found by its tag, so only its tag is cleared; the id-mapped views keep
    // theirs.
    this.layoutRoot.setTag(null);
    this.tvTitle = (android.widget.TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }


  /**
   * The constructor registers zero observed fields, so there is no field change to report and
   * false is returned.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * A null or different tag triggers the RuntimeException instead of a binding built on the wrong
   * views.
   */
  public static ViewItemboardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    Object objTag = view.getTag();
    if (!"layout/view_itemboard_0".equals(objTag)) {
      throw new RuntimeException("view tag isn't correct on view:" + objTag);
    }
    return new ViewItemboardBinding(bindingComponent, view);
  }
}
