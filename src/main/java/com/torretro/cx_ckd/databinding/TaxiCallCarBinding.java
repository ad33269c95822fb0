/*
 * Binds a layout's views to one OnViewClickListener and sends taps on priceDetail, userInfo and
 * the two ItemBoardView boards to it. The constructor maps a 16-slot view array from the tree,
 * keeps typed references to the custom views and nested layouts, and calls invalidateAll to force
 * the first pass. setClick or setVariable(1, …) stores the listener, sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the flags under the lock and installs one shared
 * OnClickListenerImpl, or null, on those four views.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.module.home.ui.widget.ItemBoardView;
import com.torretro.cx_ckd.module.order.ui.view.CallManView;
import com.torretro.cx_ckd.module.order.ui.view.CarTypeView;
import com.torretro.cx_ckd.module.order.ui.view.PriceView;
import com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView;

public class TaxiCallCarBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 10 to 15 are found by id, and slots 0 to 9 come from binding tags, all of which have
    // their tag cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cmv_user_info, 10);
    sViewsWithIds.put(R.id.ctv_car_type, 11);
    sViewsWithIds.put(R.id.v_price, 12);
    sViewsWithIds.put(R.id.rl_taxi_premium, 13);
    sViewsWithIds.put(R.id.addprice_label, 14);
    sViewsWithIds.put(R.id.addprice_detail, 15);
  }
  // views
  public final TextView addpriceDetail;
  public final TextView addpriceLabel;
  private OnViewClickListener click;
  public final TextView priceDetail;
  private OnClickListenerImpl clickListener;
  // pending binding changes: 0x1 click, 0x2 invalidate all
  private long mDirtyFlags = -1L;
  private final LinearLayout layoutTwo;
  public final LinearLayout contentLayout;
  public final CommonJmpView userInfo;
  public final CommonJmpView titleBar;
  public final CallManView callMan;
  private final LinearLayout layoutThree;
  private final LinearLayout rootLayout;
  public final ItemBoardView boardStart;
  private final LinearLayout layoutFour;
  public final ItemBoardView boardEnd;
  public final CarTypeView carType;
  private final LinearLayout layoutFive;
  public final RelativeLayout taxiPremium;
  public final PriceView priceView;

  public TaxiCallCarBinding(DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // The array has 16 slots, indices 0 to 15.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.addpriceDetail = (TextView) bindings[15];
    this.addpriceLabel = (TextView) bindings[14];
    this.priceDetail = (TextView) bindings[9];
    // The tag is cleared because slot 9 was found by its binding tag, while the id-found slots 10
    // to 15 are left alone.
    this.priceDetail.setTag(null);
    this.userInfo = (CommonJmpView) bindings[6];
    this.userInfo.setTag(null);
    this.titleBar = (CommonJmpView) bindings[6];
    this.callMan = (CallManView) bindings[10];
    this.boardStart = (ItemBoardView) bindings[4];
    this.boardStart.setTag(null);
    this.boardEnd = (ItemBoardView) bindings[3];
    this.boardEnd.setTag(null);
    this.carType = (CarTypeView) bindings[11];
    this.contentLayout = (LinearLayout) bindings[7];
    this.contentLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.layoutTwo = (LinearLayout) bindings[1];
    this.layoutTwo.setTag(null);
    this.layoutThree = (LinearLayout) bindings[2];
    this.layoutThree.setTag(null);
    this.layoutFour = (LinearLayout) bindings[5];
    this.layoutFour.setTag(null);
    this.layoutFive = (LinearLayout) bindings[8];
    this.layoutFive.setTag(null);
    this.taxiPremium = (RelativeLayout) bindings[13];
    this.priceView = (PriceView) bindings[12];
    setRootTag(root);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // Overwriting is enough, because 0x2 by itself makes executeBindings reattach every
        // listener.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true until executeBindings zeroes the flags.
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
        // Only id 1 is handled: other ids return false, and a value of the wrong type fails the
        // cast.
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
    // The field is set before the dirty bit, so the pass that consumes 0x1 reads this listener.
    this.click = click;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear of id 1 before the rebind is queued.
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
        // Flags are read and zeroed in one locked step, so a setClick arriving mid-pass sets 0x1
        // again and queues a fresh pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    OnViewClickListener click = this.click;
    android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;

    // setClick(l) alone gives dirtyFlags 0x1, and 0x1 & 0x3 = 1, so the wrapper is retargeted to l
    // and reattached.
    if ((dirtyFlags & 0x3L) != 0) {

        // A null click leaves the local listener null, which removes the handlers from all four
        // views below.
        if (click != null) {
            // read click::onClick
            if (clickListener == null) {
                // Built once on the first non-null click and reused afterwards.
                clickListener = new OnClickListenerImpl();
            }
            clickAndroidViewViewOnClickListener = clickListener.setValue(click);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // The four views share one wrapper, so the listener gets the tapped view as its argument.
        this.priceDetail.setOnClickListener(clickAndroidViewViewOnClickListener);
        this.userInfo.setOnClickListener(clickAndroidViewViewOnClickListener);
        this.boardStart.setOnClickListener(clickAndroidViewViewOnClickListener);
        this.boardEnd.setOnClickListener(clickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private OnViewClickListener value;
    public OnClickListenerImpl setValue(OnViewClickListener value) {
        this.value = value;
        // A null target returns null, so the result can go straight to setOnClickListener.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // value is non-null whenever executeBindings() attached this wrapper, since executeBindings() skips setValue for a
        // null click.
        this.value.onClick(arg0);
    }
}
  // binding Impls

  public static TaxiCallCarBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // The root tag must equal this layout's marker, otherwise a RuntimeException reports the tag
    // found, or "null" when there is none.
    if (!"layout/view_callcar_taxi_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TaxiCallCarBinding(bindingComponent, view);
  }
}
