/*
 * Holds typed references to the travel item layout's root RelativeLayout and its icon, title,
 * content and line views, with no variables to bind. The constructor maps five slots, clears the
 * root's tag and schedules a rebind. Afterwards callers set the views directly through the fields,
 * and executeBindings only clears the dirty flags.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torretro.cx_ckd.R;

public class ViewItemTravelBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps ids to slots 1 to 4. Slot 0 is the tagged root, and it is the one view whose tag the
   * constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.line, 4);
  }
  // views
  public final android.widget.ImageView ivIcon;
  public final android.widget.ImageView line;
  private final android.widget.RelativeLayout mRootLayout;
  public final android.widget.TextView tvContent;
  public final android.widget.TextView tvTitle;

  /**
   * invalidateAll sets this to 0x1. No variable uses another bit, so any nonzero value simply
   * means a rebind is pending.
   */
  private long mDirtyFlags = -1L;

  public ViewItemTravelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.ivIcon = (android.widget.ImageView) bindings[1];
    this.line = (android.widget.ImageView) bindings[4];
    this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.tvContent = (android.widget.TextView) bindings[3];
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

  /**
   * The switch has no cases, so every variable id is refused with false.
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
   * Rejects a view whose tag is not the expected layout tag by throwing a RuntimeException that
   * includes the tag it found.
   */
  public static ViewItemTravelBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    Object objTag = view.getTag();
    if (!"layout/view_item_travel_0".equals(objTag)) {
      throw new RuntimeException("view tag isn't correct on view:" + objTag);
    }
    return new ViewItemTravelBinding(bindingComponent, view);
  }
}
