/*
 * Binds the order amount layout, which holds a total and several amount rows, and attaches one
 * OnViewClickListener to the RelativeLayout rlClickable. The listener enters through setClick or
 * setVariable(1, …), which sets dirty bit 0x1 and requests a rebind. executeBindings then wraps it
 * in the reused ClickListener and installs it. The TableRows, the TextViews, the detail
 * LinearLayout and the arrow are left for callers to update through the public fields.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ViewOrderAmountBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids fill slots 2 to 17. Slots 0 and 1, the root and rlClickable, are found by binding tag, and
   * they are the two views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_arrow, 2);
    sViewsWithIds.put(R.id.tv_total_money, 3);
    sViewsWithIds.put(R.id.ll_account_detail, 4);
    sViewsWithIds.put(R.id.tr_coupons_money, 5);
    sViewsWithIds.put(R.id.tv_coupons_money, 6);
    sViewsWithIds.put(R.id.tr_passenger_pay, 7);
    sViewsWithIds.put(R.id.textView20, 8);
    sViewsWithIds.put(R.id.tv_passenger_money, 9);
    sViewsWithIds.put(R.id.tr_account_pay, 10);
    sViewsWithIds.put(R.id.tv_account_pay, 11);
    sViewsWithIds.put(R.id.tr_aliPay_money, 12);
    sViewsWithIds.put(R.id.tv_aliPay_money, 13);
    sViewsWithIds.put(R.id.tr_wechat_money, 14);
    sViewsWithIds.put(R.id.tv_wechat_money, 15);
    sViewsWithIds.put(R.id.tr_virtual_money, 16);
    sViewsWithIds.put(R.id.tv_virtual_money, 17);
  }
  // views
  public final android.widget.ImageView ivArrow;
  public final android.widget.LinearLayout llAccountDetail;
  public final android.widget.LinearLayout layoutRoot;
  public final android.widget.RelativeLayout rlClickable;
  public final android.widget.TextView textView20;
  public final android.widget.TableRow trAccountPay;
  public final android.widget.TableRow trAliPayMoney;
  public final android.widget.TableRow trCouponsMoney;
  public final android.widget.TableRow trPassengerPay;
  public final android.widget.TableRow trVirtualMoney;
  public final android.widget.TableRow trWechatMoney;
  public final android.widget.TextView tvAccountPay;
  public final android.widget.TextView tvAliPayMoney;
  public final android.widget.TextView tvCouponsMoney;
  public final android.widget.TextView tvPassengerMoney;
  public final android.widget.TextView tvTotalMoney;
  public final android.widget.TextView tvVirtualMoney;
  public final android.widget.TextView tvWechatMoney;
  // variables
  private OnViewClickListener mClick;
  // listeners
  private ViewOrderAmountBinding.ClickListener mClickCallback;

  private long mDirtyFlags = -1L;

  public ViewOrderAmountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Eighteen slots cover indices 0 to 17, one more than the highest id slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.ivArrow = (android.widget.ImageView) bindings[2];
    this.llAccountDetail = (android.widget.LinearLayout) bindings[4];
    this.layoutRoot = (android.widget.LinearLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.rlClickable = (android.widget.RelativeLayout) bindings[1];
    this.rlClickable.setTag(null);
    this.textView20 = (android.widget.TextView) bindings[8];
    this.trAccountPay = (android.widget.TableRow) bindings[10];
    this.trAliPayMoney = (android.widget.TableRow) bindings[12];
    this.trCouponsMoney = (android.widget.TableRow) bindings[5];
    this.trPassengerPay = (android.widget.TableRow) bindings[7];
    this.trVirtualMoney = (android.widget.TableRow) bindings[16];
    this.trWechatMoney = (android.widget.TableRow) bindings[14];
    this.tvAccountPay = (android.widget.TextView) bindings[11];
    this.tvAliPayMoney = (android.widget.TextView) bindings[13];
    this.tvCouponsMoney = (android.widget.TextView) bindings[6];
    this.tvPassengerMoney = (android.widget.TextView) bindings[9];
    this.tvTotalMoney = (android.widget.TextView) bindings[3];
    this.tvVirtualMoney = (android.widget.TextView) bindings[17];
    this.tvWechatMoney = (android.widget.TextView) bindings[15];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Overwrites the flags with 0x2. executeBindings treats this like a click change because both
   * bits fall within its 0x3 mask.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * Any set bit counts, including the -1 the field starts with, so a binding is pending until the
   * first executeBindings clears it.
   */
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
   * Id 1 goes through setClick so it gets the same flag and notification. An object that is not an
   * OnViewClickListener throws ClassCastException.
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
   * Notifies property 1 so observers of this binding hear about the change, then schedules the
   * rebind that applies it.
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

  /**
   * Snapshots the flags and zeroes them under the lock, so a setClick that arrives during the
   * rebind sets a fresh bit and schedules another pass.
   */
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

            // Example: setClick(null) leaves the flags at 0x1, the wrapper is skipped, and
            // rlClickable gets setOnClickListener(null), which drops any earlier listener.
            if (click != null) {
        // There is one wrapper per binding, made lazily and reused; its target is replaced on
        // every pass that reaches this point.
        ViewOrderAmountBinding.ClickListener clickCallback = (mClickCallback == null) ? (mClickCallback = new ViewOrderAmountBinding.ClickListener()) : mClickCallback;
        androidViewViewOnClickListenerClick = clickCallback.setTarget(click);
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            this.rlClickable.setOnClickListener(androidViewViewOnClickListenerClick);
    }
  }
  // Listener Stub Implementations
  public static class ClickListener implements android.view.View.OnClickListener{
    private OnViewClickListener handler;
    /**
     * Returns itself for a non-null handler and null otherwise, and the caller passes the result
     * straight to setOnClickListener.
     */
    public ViewOrderAmountBinding.ClickListener setTarget(OnViewClickListener handler) {
        this.handler = handler;
        return handler == null ? null : this;
    }
    /**
     * Passes the clicked view unchanged to the stored handler.
     */
    @Override
    public void onClick(android.view.View arg0) {
        this.handler.onClick(arg0);
    }
  }
  /**
   * Guards against binding a view from another layout: a tag other than the expected string throws
   * a RuntimeException that shows the tag.
   */
  public static ViewOrderAmountBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    Object objTag = view.getTag();
    if (!"layout/view_order_amount_0".equals(objTag)) {
      throw new RuntimeException("view tag isn't correct on view:" + objTag);
    }
    return new ViewOrderAmountBinding(bindingComponent, view);
  }
}
