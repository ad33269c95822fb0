/*
 * Binds a daily order screen whose root is a FloatView. It holds address, car and cancellation
 * rows, pay, cancel and overtime sections, two arc progress views, a count-down, a state view,
 * driver info, a GIF loader and a rating bar. Taps on a layout, a label and an icon image go to
 * one OnViewClickListener. The constructor maps 29 slots into the fields and calls invalidateAll.
 * setClick records the listener and sets bit 0, then executeBindings takes and clears the flags
 * under the instance lock and sets the shared adapter or null on the three clickable views. bind
 * checks the root's layout tag first.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.module.order.details.ui.widget.DriverInformationView;
import com.torretro.cx_ckd.module.order.details.ui.widget.ItemTravelView;
import com.torretro.cx_ckd.module.order.details.ui.widget.OrderCountDownView;
import com.torretro.cx_ckd.module.order.details.ui.widget.OrderStateView;
import com.torretro.cx_ckd.widget.floatball.FloatView;
import com.torretro.cx_ckd.widget.progress.ArcProgress;
import com.torretro.cx_ckd.widget.ratingbar.ProperRatingBar;

import pl.droidsonroids.gif.GifImageView;

public class RectDailyBinding extends ViewDataBinding {
    
    

    /**
     * Private because only its binding tag needs clearing; no data or listener is bound to it.
     */
    private final FloatView mboundView0;
    private final LinearLayout mboundView2;
    private OnViewClickListener click;
    /**
     * Single reused adapter. executeBindings creates it on the first non-null listener and
     * re-wraps it on later passes.
     */
    private OnClickListenerImpl mCickListener;
    // bit 0: click variable changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;
    public final ItemTravelView addrDrop;
    public final ItemTravelView addrUp;
    public final LinearLayout bottomLayout;
    public final ItemTravelView cancelCost;
    public final ItemTravelView cancelTime;
    public final LinearLayout cancelLayout;
    public final ItemTravelView carPerson;
    public final ItemTravelView carTime;
    public final ItemTravelView carType;
    public final GifImageView gifLoad;
    public final RelativeLayout evaluate;
    public final LinearLayout payLayout;
    public final ItemTravelView orderDate;
    public final ImageView iconArrow;
    public final OrderCountDownView orderCountDown;
    public final OrderStateView orderState;
    public final DriverInformationView driverInfo;
    public final TextView totalMoney;
    public final ArcProgress timeProgress;
    public final ArcProgress distanceProgress;
    public final ItemTravelView orderTime;
    public final TextView refundPrice;
    public final LinearLayout overTimeLayout;
    public final ProperRatingBar ratingBar;
    public final TextView label;
    public final ImageView iconImage;
    public final RelativeLayout rootLayout;

    public RectDailyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 29 slots. Slots 0 to 5 (root, label, inner layout, root layout, bottom
        // layout, icon image) come from binding tags and are cleared of them below. Slots 6 to 28
        // come from the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.addrDrop = (ItemTravelView) bindings[23 ];
        this.addrUp = (ItemTravelView) bindings[22 ];
        this.bottomLayout = (LinearLayout) bindings[4 ];
        this.bottomLayout.setTag(null);
        this.cancelCost = (ItemTravelView) bindings[10 ];
        this.cancelTime = (ItemTravelView) bindings[12 ];
        this.cancelLayout = (LinearLayout) bindings[8 ];
        this.carPerson = (ItemTravelView) bindings[24 ];
        this.carTime = (ItemTravelView) bindings[26 ];
        this.carType = (ItemTravelView) bindings[25 ];
        // GifImageView comes from the android-gif-drawable library; like the other id-mapped
        // views, its tag is left as is.
        this.gifLoad =(GifImageView) bindings[14 ];
        this.evaluate = (RelativeLayout) bindings[6 ];
        this.payLayout = (LinearLayout) bindings[7 ];
        this.label = (TextView) bindings[1 ];
        this.label.setTag(null);
        this.orderDate = (ItemTravelView) bindings[27 ];
        this.iconArrow = (ImageView) bindings[20];
        this.orderCountDown = (OrderCountDownView) bindings[17 ];
        this.orderState = (OrderStateView) bindings[13 ];
        this.driverInfo = (DriverInformationView) bindings[15 ];
        this.totalMoney = (TextView) bindings[21 ];
        this.timeProgress  = (ArcProgress) bindings[19 ];
        this.distanceProgress  = (ArcProgress) bindings[18 ];
        this.orderTime = (ItemTravelView) bindings[11 ];
        this.overTimeLayout = (LinearLayout) bindings[16 ];
        this.refundPrice = (TextView) bindings[9 ];
        this.mboundView0 = (FloatView) bindings[0 ];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2 ];
        this.mboundView2.setTag(null);
        this.ratingBar = (ProperRatingBar) bindings[28 ];
        this.iconImage = (ImageView) bindings[5];
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[3];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Bit 1 ensures the first pass applies the click state to all three views even if setClick
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some change has not yet reached the views.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 1 carries the click listener and is cast without a check, so a wrong
            // type throws ClassCastException. Other ids give false.
            case 1 :
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    
    public void setClick(OnViewClickListener Click) {
        this.click = Click;
        synchronized(this) {
            // The bit is set under the lock. Together with the locked swap in executeBindings,
            // this makes sure the new listener is picked up.
            dirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id accepted by setVariable.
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
            // Taking and zeroing the flags in one locked block means a setClick during this pass
            // sets a fresh bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener Click = this.click;
        OnClickListenerImpl ClickListener = null;

        // For example, after setClick the flags are 0x1, and 0x1 & 0x3 = 1, so the wrapper is
        // rebuilt. After invalidateAll, 0x2 & 0x3 = 2 has the same effect.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null listener no wrap happens, so ClickListener stays null and the three
                // views get a null click listener.
                if (Click != null) {
                    ClickListener = (((mCickListener == null) ? (mCickListener = new OnClickListenerImpl()) : mCickListener).wrap(Click));
                }
        }
        // The same check guards both steps, so the views are only touched when a flag was set. The
        // three views share one adapter and must be told apart by the view passed to onClick.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(ClickListener);
            this.label.setOnClickListener(ClickListener);
            this.iconImage.setOnClickListener(ClickListener);
        }
    }

    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each layout id maps to the slot the constructor reads. SparseIntArray stores its keys
        // sorted, so these puts can be in any order.
        sViewsWithIds.put(R.id.btn_evaluate, 6);
        sViewsWithIds.put(R.id.ll_pay, 7);
        sViewsWithIds.put(R.id.ll_cancel, 8);
        sViewsWithIds.put(R.id.tv_refundPrice, 9);
        sViewsWithIds.put(R.id.it_cancel_cost, 10);
        sViewsWithIds.put(R.id.it_order_time, 11);
        sViewsWithIds.put(R.id.it_cancel_time, 12);
        sViewsWithIds.put(R.id.order_state, 13);
        sViewsWithIds.put(R.id.gif_load, 14);
        sViewsWithIds.put(R.id.btn_driver_info, 15);
        sViewsWithIds.put(R.id.over_time, 16);
        sViewsWithIds.put(R.id.order_count_down, 17);
        sViewsWithIds.put(R.id.progress_distance, 18);
        sViewsWithIds.put(R.id.progress_time, 19);
        sViewsWithIds.put(R.id.icon_arrow, 20);
        sViewsWithIds.put(R.id.tv_total_money, 21);
        sViewsWithIds.put(R.id.it_addr_up, 22);
        sViewsWithIds.put(R.id.it_addr_drop, 23);
        sViewsWithIds.put(R.id.it_car_person, 24);
        sViewsWithIds.put(R.id.it_car_type, 25);
        sViewsWithIds.put(R.id.it_car_time, 26);
        sViewsWithIds.put(R.id.it_order_date, 27);
        sViewsWithIds.put(R.id.rating_bar, 28);
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OnViewClickListener mHandler;
        @Override
        public void onClick(android.view.View arg0) {
            // Runs only on an adapter returned by wrap, and wrap returns this only when the
            // handler is non-null, so mHandler is set.
            this.mHandler.onClick(arg0);
        }

        public OnClickListenerImpl wrap(OnViewClickListener handler) {
            this.mHandler = handler;
            return handler == null? null: this;
        }
    }
    public static RectDailyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Compares the root's tag with this layout's tag and throws RuntimeException for any other
        // tag or none.
        if (!"layout/fragment_rect_daily_0".equals(view.getTag())){
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RectDailyBinding(bindingComponent, view);
    }

}
