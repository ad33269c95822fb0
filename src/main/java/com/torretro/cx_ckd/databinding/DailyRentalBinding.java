/*
 * Wires one OnViewClickListener into a layout whose address board, contact view, time bar, type
 * selector, price view and premium row are only located and exposed as fields; nothing here writes
 * to them. The clickable frame is the only view bound. setClick stores the listener, raises bit
 * 0x1 and requests a rebind. executeBindings then wraps the listener in a reused ClickListener and
 * installs it on the frame. invalidateAll sets bit 0x2, so the next pass reinstalls the current
 * listener. bind checks the root's layout tag first.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.module.dailyrental.view.SeletDailyRentalTypeView;
import com.torretro.cx_ckd.module.dailyrental.view.SeletTimeBarView;
import com.torretro.cx_ckd.module.home.ui.widget.AddrCityBoardView;
import com.torretro.cx_ckd.module.order.ui.view.CallManView;
import com.torretro.cx_ckd.module.order.ui.view.DailyRentalPriceView;

public class DailyRentalBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // These eight views are found by id into slots 4 to 11. Slots 0 to 3 hold the root, the click
    // frame and two inner layouts.
    viewsWithIds.put(R.id.view_addr_board, 4);
    viewsWithIds.put(R.id.cmv_user_info, 5);
    viewsWithIds.put(R.id.cjv_time_select, 6);
    viewsWithIds.put(R.id.sdrt_view, 7);
    viewsWithIds.put(R.id.v_price, 8);
    viewsWithIds.put(R.id.rl_taxi_premium, 9);
    viewsWithIds.put(R.id.addprice_label, 10);
    viewsWithIds.put(R.id.addprice_detail, 11);
  }
  // views
  public final TextView addPriceDetail;
  public final TextView addPriceLabel;
  public final FrameLayout clickFrame;
  public final SeletTimeBarView timeBarView;
  public final CallManView userInfoView;
  private final RelativeLayout rootLayout;
  private final LinearLayout firstLayout;
  private final LinearLayout secondLayout;
  public final RelativeLayout taxiPremiumLayout;
  public final SeletDailyRentalTypeView rentalTypeView;
  public final DailyRentalPriceView priceView;
  public final AddrCityBoardView addrBoardView;
  // variables
  private OnViewClickListener click;
  // listeners
  private ClickListener clickListener;
  // runtime
  private long dirtyFlags = 0xffffffffffffffffL;

  public DailyRentalBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Twelve slots: 0 to 3 for the root, frame and inner layouts, plus the eight id entries above.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
    this.addPriceDetail = (TextView) bindings[11];
    this.addPriceLabel = (TextView) bindings[10];
    this.clickFrame = (FrameLayout) bindings[1];
    // Only slots 0 to 3 have their tags cleared; the views located through viewsWithIds keep
    // theirs.
    this.clickFrame.setTag(null);
    this.timeBarView = (SeletTimeBarView) bindings[6];
    this.userInfoView = (CallManView) bindings[5];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstLayout = (LinearLayout) bindings[2];
    this.firstLayout.setTag(null);
    this.secondLayout = (LinearLayout) bindings[3];
    this.secondLayout.setTag(null);
    this.taxiPremiumLayout = (RelativeLayout) bindings[9];
    this.rentalTypeView = (SeletDailyRentalTypeView) bindings[7];
    this.priceView = (DailyRentalPriceView) bindings[8];
    this.addrBoardView = (AddrCityBoardView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigning discards a pending 0x1, but 0x2 alone still reaches the frame update below.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
        // Id 1 is the only variable accepted; other ids return false, and a
        // non-OnViewClickListener value throws ClassCastException.
        case 1 :
            setClick((OnViewClickListener) variable);
            break;
        default:
            variableSet = false;
    }
    return variableSet;
  }

  public void setClick(OnViewClickListener click) {
    this.click = click;
    synchronized(this) {
        // Setting the bit under the lock stops it being lost while executeBindings is clearing the
        // flags.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public OnViewClickListener getClick() {
    return click;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared atomically, so a setClick that runs mid-pass schedules
        // another pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener clickFromClickListener = null;
    OnViewClickListener click = this.click;

    if ((dirtyFlags & 0x3L) != 0) {

            // A null listener leaves clickFromClickListener null, so the frame's click listener is
            // removed.
            if(click != null) {
                // Example: after setClick(a) and then setClick(b), both passes return the same
                // ClickListener, which now forwards to b.
                clickFromClickListener = (((this.clickListener == null) ? (this.clickListener = new ClickListener()) : this.clickListener).setListener(click));
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // This runs whenever bit 0x1 or 0x2 was set, so invalidateAll reapplies the current
        // listener.
        this.clickFrame.setOnClickListener(clickFromClickListener);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  public static DailyRentalBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry this exact tag, or bind throws before a binding exists.
    if (!"layout/view_dailyrental_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DailyRentalBinding(bindingComponent, view);
  }
  /**
   * Adapts OnViewClickListener to the platform click interface by passing on the clicked view
   * unchanged.
   */
  public static class ClickListener implements android.view.View.OnClickListener{
     private OnViewClickListener listener;

    public ClickListener setListener(OnViewClickListener listener) {
      this.listener = listener;
      // Returns null for a null listener, so the caller can hand the result straight to
      // setOnClickListener to clear it.
      return listener == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Forwards to the listener set last; the binding installs this wrapper only while that
        // listener is non-null.
        this.listener.onClick(arg0);
    }
  }
}
