/*
 * Exposes the countdown layout's ten views: a LinearLayout root plus day, hour and minute groups,
 * each with TextViews numbered 1 and 2 and a style TextView. Nothing is bound from data; callers
 * write text through the public fields. The binding's own state is limited to the dirty flag,
 * which invalidateAll sets and executeBindings clears.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torretro.cx_ckd.R;

public class ViewOrderCountDownBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids fill slots 1 to 9 in day, hour, minute order, each group taking its 1, 2 and style views
   * in turn; slot 0 is the tagged root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.day1, 1);
    sViewsWithIds.put(R.id.day2, 2);
    sViewsWithIds.put(R.id.day_style, 3);
    sViewsWithIds.put(R.id.hour1, 4);
    sViewsWithIds.put(R.id.hour2, 5);
    sViewsWithIds.put(R.id.hour_style, 6);
    sViewsWithIds.put(R.id.minute1, 7);
    sViewsWithIds.put(R.id.minute2, 8);
    sViewsWithIds.put(R.id.minute_style, 9);
  }
  // views
  public final android.widget.TextView day1;
  public final android.widget.TextView day2;
  public final android.widget.TextView dayStyle;
  public final android.widget.TextView hour1;
  public final android.widget.TextView hour2;
  public final android.widget.TextView hourStyle;
  private final android.widget.LinearLayout layoutRoot;
  public final android.widget.TextView minute1;
  public final android.widget.TextView minute2;
  public final android.widget.TextView minuteStyle;

  private long mDirtyFlags = -1L;

  public ViewOrderCountDownBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Ten slots, 0 to 9. Only the root at slot 0 is found by tag, so only its tag is cleared
    // below.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.day1 = (android.widget.TextView) bindings[1];
    this.day2 = (android.widget.TextView) bindings[2];
    this.dayStyle = (android.widget.TextView) bindings[3];
    this.hour1 = (android.widget.TextView) bindings[4];
    this.hour2 = (android.widget.TextView) bindings[5];
    this.hourStyle = (android.widget.TextView) bindings[6];
    this.layoutRoot = (android.widget.LinearLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.minute1 = (android.widget.TextView) bindings[7];
    this.minute2 = (android.widget.TextView) bindings[8];
    this.minuteStyle = (android.widget.TextView) bindings[9];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * With no variables, 0x1 is the only flag bit. The constructor relies on this call to replace
   * the initial -1 and queue the first pass.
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
   * Zero observed fields were passed to the superclass constructor, so there is nothing to react
   * to and false is returned.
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
   * Throws a RuntimeException carrying the tag it found when that tag differs from the expected
   * layout tag, including when the tag is null.
   */
  public static ViewOrderCountDownBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    Object objTag = view.getTag();
    if (!"layout/view_order_count_down_0".equals(objTag)) {
      throw new RuntimeException("view tag isn't correct on view:" + objTag);
    }
    return new ViewOrderCountDownBinding(bindingComponent, view);
  }
}
