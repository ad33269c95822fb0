/*
 * Gives typed access to the aboard-point layout: one ImageView and four StrokeTextView labels
 * named top, left, right and bottom, inside a RelativeLayout root. It binds no variables, so the
 * constructor's mapping and first rebind are the whole of its work. executeBindings only consumes
 * the dirty flags, which keep hasPendingBindings true until that first pass.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torretro.cx_ckd.R;

public class ViewNearAboardPointBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids fill slots 1 to 5 in the order top, left, point, right, bottom; slot 0 is the root, found
   * by its binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_top, 1);
    sViewsWithIds.put(R.id.tv_left, 2);
    sViewsWithIds.put(R.id.iv_point, 3);
    sViewsWithIds.put(R.id.tv_right, 4);
    sViewsWithIds.put(R.id.tv_bottom, 5);
  }
  // views
  public final android.widget.ImageView ivPoint;
  private final android.widget.RelativeLayout mRoot;
  public final com.torretro.cx_ckd.module.home.ui.widget.StrokeTextView tvBottom;
  public final com.torretro.cx_ckd.module.home.ui.widget.StrokeTextView tvLeft;
  public final com.torretro.cx_ckd.module.home.ui.widget.StrokeTextView tvRight;
  public final com.torretro.cx_ckd.module.home.ui.widget.StrokeTextView tvTop;

  private long mDirtyFlags = -1L;

  public ViewNearAboardPointBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Six slots cover indices 0 to 5, one more than the highest slot in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.ivPoint = (android.widget.ImageView) bindings[3];
    this.mRoot = (android.widget.RelativeLayout) bindings[0];
    this.mRoot.setTag(null);
    this.tvBottom = (com.torretro.cx_ckd.module.home.ui.widget.StrokeTextView) bindings[5];
    this.tvLeft = (com.torretro.cx_ckd.module.home.ui.widget.StrokeTextView) bindings[2];
    this.tvRight = (com.torretro.cx_ckd.module.home.ui.widget.StrokeTextView) bindings[4];
    this.tvTop = (com.torretro.cx_ckd.module.home.ui.widget.StrokeTextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets 0x1 and schedules executeBindings; with no variables, this only marks pending work, which
   * is then cleared.
   */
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

  /**
   * There is no case, so all variable ids are refused and the method returns false.
   */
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
   * A view with a different layout tag, or with none, makes this throw a RuntimeException naming
   * the tag.
   */
  public static ViewNearAboardPointBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    Object objTag = view.getTag();
    if (!"layout/view_near_aboard_point_0".equals(objTag)) {
      throw new RuntimeException("view tag isn't correct on view:" + objTag);
    }
    return new ViewNearAboardPointBinding(bindingComponent, view);
  }
}
