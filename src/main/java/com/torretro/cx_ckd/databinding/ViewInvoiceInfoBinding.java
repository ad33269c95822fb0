/*
 * Binds the invoice-info layout's views to fields and routes one OnViewClickListener to the
 * invoice-kind text and its arrow image. A caller sets the listener through setClick or
 * setVariable(1, …). That marks dirty bit 0x1 and requests a rebind; executeBindings later reads
 * and clears the flags, wraps the listener in the reused ClickListener and installs it on both
 * views. invalidateAll sets bit 0x2 instead, which also triggers the listener pass. The dirty
 * flags are read and written inside synchronized(this) blocks.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ViewInvoiceInfoBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout ids to binding slots 4 to 17. Slots 0 to 3 are filled from the views' binding tags
   * instead, which is why only those four views have their tags cleared in the constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textView1, 4);
    sViewsWithIds.put(R.id.tv_invoice_receive_type, 5);
    sViewsWithIds.put(R.id.textView2, 6);
    sViewsWithIds.put(R.id.tv_invoice_taitou, 7);
    sViewsWithIds.put(R.id.layout_invoice_tfn, 8);
    sViewsWithIds.put(R.id.textView07, 9);
    sViewsWithIds.put(R.id.tv_invoice_tfn, 10);
    sViewsWithIds.put(R.id.textView04, 11);
    sViewsWithIds.put(R.id.tv_invoice_money, 12);
    sViewsWithIds.put(R.id.textView06, 13);
    sViewsWithIds.put(R.id.tv_contact_phone, 14);
    sViewsWithIds.put(R.id.tv_receiver_type, 15);
    sViewsWithIds.put(R.id.tv_receiver, 16);
    sViewsWithIds.put(R.id.tv_prompt, 17);
  }
  // views
  public final android.widget.TextView tvInvoiceKind;
  public final android.widget.ImageView ivInvoiceArrow;
  public final android.widget.RelativeLayout layoutInvoiceTfn;
  private final android.widget.LinearLayout layoutInvoiceReceive;
  private final android.widget.LinearLayout layoutInvoiceRoot;
  public final android.widget.TextView textView04;
  public final android.widget.TextView textView06;
  public final android.widget.TextView textView07;
  public final android.widget.TextView textView1;
  public final android.widget.TextView textView2;
  public final android.widget.TextView tvContactPhone;
  public final android.widget.TextView tvInvoiceMoney;
  public final android.widget.TextView tvInvoiceReceiveType;
  public final android.widget.TextView tvInvoiceTaitou;
  public final android.widget.TextView tvInvoiceTfn;
  public final android.widget.TextView tvPrompt;
  public final android.widget.TextView tvReceiver;
  public final android.widget.TextView tvReceiverType;
  // variables
  private OnViewClickListener mClick;
  // listeners
  private ViewInvoiceInfoBinding.ClickListener mClickCallback;

  private long mDirtyFlags = -1L;

  public ViewInvoiceInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // A slot count of 18 covers indices 0 to 17, one more than the highest slot in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.tvInvoiceKind = (android.widget.TextView) bindings[3];
    this.tvInvoiceKind.setTag(null);
    this.ivInvoiceArrow = (android.widget.ImageView) bindings[2];
    this.ivInvoiceArrow.setTag(null);
    this.layoutInvoiceTfn = (android.widget.RelativeLayout) bindings[8];
    this.layoutInvoiceReceive = (android.widget.LinearLayout) bindings[0];
    this.layoutInvoiceReceive.setTag(null);
    this.layoutInvoiceRoot = (android.widget.LinearLayout) bindings[1];
    this.layoutInvoiceRoot.setTag(null);
    this.textView04 = (android.widget.TextView) bindings[11];
    this.textView06 = (android.widget.TextView) bindings[13];
    this.textView07 = (android.widget.TextView) bindings[9];
    this.textView1 = (android.widget.TextView) bindings[4];
    this.textView2 = (android.widget.TextView) bindings[6];
    this.tvContactPhone = (android.widget.TextView) bindings[14];
    this.tvInvoiceMoney = (android.widget.TextView) bindings[12];
    this.tvInvoiceReceiveType = (android.widget.TextView) bindings[5];
    this.tvInvoiceTaitou = (android.widget.TextView) bindings[7];
    this.tvInvoiceTfn = (android.widget.TextView) bindings[10];
    this.tvPrompt = (android.widget.TextView) bindings[17];
    this.tvReceiver = (android.widget.TextView) bindings[16];
    this.tvReceiverType = (android.widget.TextView) bindings[15];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Assigns rather than ORs: 0x2 already forces the listener pass in executeBindings, so a pending
   * 0x1 need not be kept.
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
   * Casts the value to OnViewClickListener, so a value of another type throws ClassCastException;
   * any id other than 1 is refused with false.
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
   * Example: after construction the flags are 0x2. setClick ORs in 0x1, giving 0x3, notifies
   * observers of property 1 and schedules a rebind, so the new listener reaches the views on the
   * next executeBindings.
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

            // A null listener skips the wrapper and leaves the local null, so both views get
            // setOnClickListener(null) and lose any earlier listener.
            if (click != null) {
        // The wrapper is created once and reused across rebinds; only its target is swapped.
        ViewInvoiceInfoBinding.ClickListener clickCallback = (mClickCallback == null) ? (mClickCallback = new ViewInvoiceInfoBinding.ClickListener()) : mClickCallback;
        androidViewViewOnClickListenerClick = clickCallback.setTarget(click);
            }
    }
    // A rebind with neither bit set leaves both views' listeners as they were.
    if ((dirtyFlags & 0x3L) != 0) {

            this.tvInvoiceKind.setOnClickListener(androidViewViewOnClickListenerClick);
            this.ivInvoiceArrow.setOnClickListener(androidViewViewOnClickListenerClick);
    }
  }
  // Listener Stub Implementations
  public static class ClickListener implements android.view.View.OnClickListener{
    private OnViewClickListener handler;
    /**
     * Returns null for a null handler, so the caller installs no listener; otherwise it returns
     * this same instance with the new target.
     */
    public ViewInvoiceInfoBinding.ClickListener setTarget(OnViewClickListener handler) {
        this.handler = handler;
        return handler == null ? null : this;
    }
    /**
     * Forwards the clicked view unchanged to the current target, so the handler can tell the
     * invoice-kind text from the arrow by the view argument.
     */
    @Override
    public void onClick(android.view.View arg0) {
        this.handler.onClick(arg0);
    }
  }
  /**
   * Fails with a RuntimeException that names the tag it found when the view's tag does not equal
   * the expected layout tag.
   */
  public static ViewInvoiceInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    Object objTag = view.getTag();
    if (!"layout/view_invoice_info_0".equals(objTag)) {
      throw new RuntimeException("view tag isn't correct on view:" + objTag);
    }
    return new ViewInvoiceInfoBinding(bindingComponent, view);
  }
}
