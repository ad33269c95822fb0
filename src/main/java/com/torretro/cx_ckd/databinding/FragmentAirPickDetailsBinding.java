/*
 * Binds the layout tagged "layout/fragment_air_pick_details_0", whose root is a FloatView, to one
 * field per array slot from 0 to 32, and sends taps on six of those views to one
 * OnViewClickListener. Most fields, such as the ItemTravelView rows, the rating bar and the
 * recycler view, are assigned but never touched by a binding pass; this binding only sets click
 * listeners. bind checks the root tag, and the constructor collects the views with mapBindings and
 * queues a first pass. setClick raises flag 0x1 and requests a rebind. executeBindings reads and
 * clears the flags under the object lock and gives button, imageView, imageViewAction,
 * tvBtnAction, textViewOrder and textViewTail the same wrapper, or null.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.module.order.details.ui.widget.DriverInformationView;
import com.torretro.cx_ckd.module.order.details.ui.widget.ItemTravelView;
import com.torretro.cx_ckd.module.order.details.ui.widget.OrderAmountView;
import com.torretro.cx_ckd.module.order.details.ui.widget.OrderStateView;
import com.torretro.cx_ckd.widget.DRecyclerView.DFullyRecycleview;
import com.torretro.cx_ckd.widget.floatball.FloatView;
import com.torretro.cx_ckd.widget.ratingbar.ProperRatingBar;

import pl.droidsonroids.gif.GifImageView;

public class FragmentAirPickDetailsBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 32 are found by id; slots 0 to 8 are found by binding tags, which the
        // constructor clears after lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_evaluate, 9);
        sViewsWithIds.put(R.id.order_state, 10);
        sViewsWithIds.put(R.id.gif_load, 11);
        sViewsWithIds.put(R.id.btn_driver_info, 12);
        sViewsWithIds.put(R.id.tv_addr_up, 13);
        sViewsWithIds.put(R.id.tv_addr_drop, 14);
        sViewsWithIds.put(R.id.it_order_id, 15);
        sViewsWithIds.put(R.id.it_car_way, 16);
        sViewsWithIds.put(R.id.it_car_person, 17);
        sViewsWithIds.put(R.id.it_car_pay, 18);
        sViewsWithIds.put(R.id.iv_icon, 19);
        sViewsWithIds.put(R.id.tv_title, 20);
        sViewsWithIds.put(R.id.view_cutoff, 21);
        sViewsWithIds.put(R.id.line, 22);
        sViewsWithIds.put(R.id.it_car_time, 23);
        sViewsWithIds.put(R.id.it_order_date, 24);
        sViewsWithIds.put(R.id.it_car_type, 25);
        sViewsWithIds.put(R.id.service_title, 26);
        sViewsWithIds.put(R.id.tv_service_type, 27);
        sViewsWithIds.put(R.id.btn_service_driver_info, 28);
        sViewsWithIds.put(R.id.server_recyclerview, 29);
        sViewsWithIds.put(R.id.tv_server_none, 30);
        sViewsWithIds.put(R.id.order_amount, 31);
        sViewsWithIds.put(R.id.rating_bar, 32);
    }
    // views
    public final Button button;
    public final DriverInformationView btnDriverInfo;
    public final DriverInformationView btnServiceDriverInfo;
    /**
     * The root at slot 0 is a FloatView and, like mboundView2, is kept private with no listener.
     */
    private final FloatView rootTagLayout;
    private final LinearLayout mboundView2;
    public final GifImageView gifLoad;
    public final ImageView imageView;
    public final ImageView ivIcon;
    public final ImageView line;
    public final ImageView imageViewAction;
    public final ItemTravelView itCarPay;
    public final ItemTravelView itCarPerson;
    public final ItemTravelView itCarTime;
    public final ItemTravelView itCarType;
    public final ItemTravelView itCarWay;
    public final ItemTravelView itOrderDate;
    public final ItemTravelView itOrderId;
    public final ItemTravelView tvAddrDrop;
    public final ItemTravelView tvAddrUp;
    /**
     * layoutEvaluate at slot 7 is tag-located like the clickable views but is not given a
     * listener.
     */
    public final LinearLayout layoutEvaluate;
    public final OrderAmountView orderAmount;
    public final OrderStateView orderState;
    public final RelativeLayout rlEvaluate;
    public final DFullyRecycleview serverRecyclerview;
    public final TextView serviceTitle;
    public final TextView tvBtnAction;
    public final TextView tvServerNone;
    public final TextView textViewOrder;
    public final TextView tvServiceType;
    public final TextView tvTitle;
    public final TextView textViewTail;
    public final ProperRatingBar ratingBar;
    public final View viewCutoff;
    // variables
    private OnViewClickListener mClick;
    /**
     * Created lazily on the first pass that has a listener and then reused, so rebinding only
     * changes where it forwards.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public FragmentAirPickDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 33 slots, indices 0 to 32, one per field below; each cast must match the
        // layout's view type at that slot or ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.btnDriverInfo = (DriverInformationView) bindings[12];
        this.btnServiceDriverInfo = (DriverInformationView) bindings[28];
        this.gifLoad = (GifImageView) bindings[11];
        this.itCarPay = (ItemTravelView) bindings[18];
        this.itCarPerson = (ItemTravelView) bindings[17];
        this.itCarTime = (ItemTravelView) bindings[23];
        this.itCarType = (ItemTravelView) bindings[25];
        this.itCarWay = (ItemTravelView) bindings[16];
        this.itOrderDate = (ItemTravelView) bindings[24];
        this.itOrderId = (ItemTravelView) bindings[15];
        this.ivIcon = (ImageView) bindings[19];
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.line = (ImageView) bindings[22];
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rootTagLayout = (FloatView) bindings[0];
        this.rootTagLayout.setTag(null);
        this.imageViewAction = (ImageView) bindings[8];
        this.imageViewAction.setTag(null);
        this.layoutEvaluate = (LinearLayout) bindings[7];
        this.layoutEvaluate.setTag(null);
        this.orderAmount = (OrderAmountView) bindings[31];
        this.orderState = (OrderStateView) bindings[10];
        this.ratingBar = (ProperRatingBar) bindings[32];
        this.rlEvaluate = (RelativeLayout) bindings[9];
        this.serverRecyclerview = (DFullyRecycleview) bindings[29];
        this.serviceTitle = (TextView) bindings[26];
        this.tvAddrDrop = (ItemTravelView) bindings[14];
        this.tvAddrUp = (ItemTravelView) bindings[13];
        this.tvBtnAction = (TextView) bindings[4];
        this.tvBtnAction.setTag(null);
        this.tvServerNone = (TextView) bindings[30];
        this.textViewOrder = (TextView) bindings[6];
        this.textViewOrder.setTag(null);
        this.tvServiceType = (TextView) bindings[27];
        this.tvTitle = (TextView) bindings[20];
        this.textViewTail = (TextView) bindings[5];
        this.textViewTail.setTag(null);
        this.viewCutoff = (View) bindings[21];
        setRootTag(root);
        // Placed after all 33 assignments because the pass it schedules reads six of these fields.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any pending flags are replaced by the full-refresh bit 0x2, which alone makes
                // executeBindings redo all six listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own flags; there are no included child bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // Id 1 is the id setClick reports via notifyPropertyChanged; a value that is not
                // an OnViewClickListener fails the cast, and any other id returns false.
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
        this.mClick = Click;
        synchronized(this) {
            // The click bit is set under the same lock executeBindings uses to read and clear the
            // flags, so the change cannot slip between its read and its reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules a pass instead of binding immediately; until it runs, the views keep
        // forwarding to the listener set by the previous pass.
        super.requestRebind();
    }

    public OnViewClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observed fields, so no change notification ever
        // causes a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickOnClickAndroidViewViewOnClickListener = null;
        OnViewClickListener click = mClick;

        // Example: invalidateAll followed by setClick leaves the flags at 0x3, and 0x3 & 0x3 is
        // 0x3, so one wrapper is set to mClick once and shared by the six views below.
        if (((dirtyFlags & 0x3L) != 0) && (click != null)) {

                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
        }
        // With click null this branch still runs and passes null to all six views, dropping any
        // listener they had.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.imageView.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.imageViewAction.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvBtnAction.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.textViewOrder.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.textViewTail.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }

    public static FragmentAirPickDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root with no tag or any other tag before the constructor looks up a single
        // view.
        if (!"layout/fragment_air_pick_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAirPickDetailsBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OnViewClickListener value;
        public OnClickListenerImpl setValue(OnViewClickListener value) {
            this.value = value;
            // Returns null for a null target, so the caller can hand the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards whichever of the six views was tapped, so the listener tells them apart by
            // the View it gets.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
