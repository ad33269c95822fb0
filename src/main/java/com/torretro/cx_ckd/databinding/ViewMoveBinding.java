/*
 * Binds the move layout and sends one OnViewClickListener to three views: the CommonJmpView, the
 * FrameLayout and the inner layoutRoot LinearLayout. setClick or setVariable(1, …) stores the
 * listener, sets dirty bit 0x1 and requests a rebind. executeBindings then clears the flags and,
 * when bit 0x1 or 0x2 was set, installs the shared ClickListener wrapper on all three views. Other
 * fields, such as the remark EditText, the address list and ShippingAddressView, are exposed for
 * callers to drive themselves.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ViewMoveBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids map to slots 5 to 8. Slots 0 to 4 come from binding tags, and those five views are the
   * ones whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_shipping_address, 5);
    sViewsWithIds.put(R.id.lv_shipping_address, 6);
    sViewsWithIds.put(R.id.et_remark, 7);
    sViewsWithIds.put(R.id.tv_input_hint, 8);
  }
  // views
  private final android.widget.RelativeLayout mRoot;
  public final android.widget.FrameLayout frameLayout;
  public final com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView commonJmpView;
  public final android.widget.EditText etRemark;
  private final android.widget.LinearLayout layoutInputHint;
  public final android.widget.LinearLayout layoutRoot;
  public final com.torretro.cx_ckd.widget.DRecyclerView.DFullyRecycleview lvShippingAddress;
  public final android.widget.TextView tvInputHint;
  public final com.torretro.cx_ckd.module.home.ui.widget.ShippingAddressView shippingAddressView;
  // variables
  private OnViewClickListener mClick;
  // listeners
  private ViewMoveBinding.ClickListener mClickCallback;

  private long mDirtyFlags = -1L;

  public ViewMoveBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Nine slots, 0 to 8. Slot 0 is the outer RelativeLayout root, and slot 2 is the hint
    // container, which gets no listener.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.commonJmpView = (com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView) bindings[3];
    this.commonJmpView.setTag(null);
    this.etRemark = (android.widget.EditText) bindings[7];
    this.frameLayout = (android.widget.FrameLayout) bindings[1];
    this.frameLayout.setTag(null);
    this.layoutRoot = (android.widget.LinearLayout) bindings[4];
    this.layoutRoot.setTag(null);
    this.lvShippingAddress = (com.torretro.cx_ckd.widget.DRecyclerView.DFullyRecycleview) bindings[6];
    this.mRoot = (android.widget.RelativeLayout) bindings[0];
    this.mRoot.setTag(null);
    this.shippingAddressView = (com.torretro.cx_ckd.module.home.ui.widget.ShippingAddressView) bindings[5];
    this.layoutInputHint = (android.widget.LinearLayout) bindings[2];
    this.layoutInputHint.setTag(null);
    this.tvInputHint = (android.widget.TextView) bindings[8];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * 0x2 is the highest flag bit here and stands for all bindings; executeBindings tests it with
   * the same 0x3 mask as the click bit.
   */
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

  /**
   * Variable 1 is cast to OnViewClickListener and passed to setClick. A mismatched type throws
   * ClassCastException, and other ids return false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
        // id of the click variable
        case 1 :
            setClick((OnViewClickListener) variable);
            return true;
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }

  /**
   * Stores the listener before setting the flag under the lock, so a rebind that sees bit 0x1 also
   * sees the new value.
   */
  public void setClick(OnViewClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public OnViewClickListener getClick() {
    return mClick;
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
    OnViewClickListener click = mClick;
    android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

    // 0x1: click changed, 0x2: everything invalidated
    if ((dirtyFlags & 0x3L) != 0) {

            // With a null listener the local stays null, and all three views get
            // setOnClickListener(null).
            if (click != null) {
        // Created for the first non-null listener and then kept; later rebinds only swap its
        // target.
        ViewMoveBinding.ClickListener clickCallback = (mClickCallback == null) ? (mClickCallback = new ViewMoveBinding.ClickListener()) : mClickCallback;
        androidViewViewOnClickListenerClick = clickCallback.setTarget(click);
            }
    }
    // Example: setClick leaves the flags at 0x1; 0x1 & 0x3 = 0x1, so all three views receive the
    // wrapper.
    if ((dirtyFlags & 0x3L) != 0) {

            this.commonJmpView.setOnClickListener(androidViewViewOnClickListenerClick);
            this.frameLayout.setOnClickListener(androidViewViewOnClickListenerClick);
            this.layoutRoot.setOnClickListener(androidViewViewOnClickListenerClick);
    }
  }
  // Listener Stub Implementations
  public static class ClickListener implements android.view.View.OnClickListener{
    private OnViewClickListener handler;
    /**
     * A null handler yields null, so no wrapper gets installed; otherwise this instance is
     * returned with its new target.
     */
    public ViewMoveBinding.ClickListener setTarget(OnViewClickListener handler) {
        this.handler = handler;
        return handler == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.handler.onClick(arg0);
    }
  }
  /**
   * Constructs the binding only after the root's tag matches the expected layout tag; any other
   * tag throws a RuntimeException that shows it.
   */
  public static ViewMoveBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    Object objTag = view.getTag();
    if (!"layout/view_move_0".equals(objTag)) {
      throw new RuntimeException("view tag isn't correct on view:" + objTag);
    }
    return new ViewMoveBinding(bindingComponent, view);
  }
}
