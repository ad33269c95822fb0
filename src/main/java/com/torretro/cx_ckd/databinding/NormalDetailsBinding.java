/*
 * Binds an order-details screen whose root is a FloatView. It holds travel rows, driver
 * information, an amount view, a rating bar and an evaluation label list, and sends taps on a
 * button and two images to one OnViewClickListener. The constructor maps 18 slots into the view
 * fields and calls invalidateAll. setClick stores the listener and sets bit 0, and executeBindings
 * later takes and clears the dirty flags under the instance lock. When either bit is set, it wraps
 * the listener in one reused adapter and sets it on the three clickable views, or sets null. bind
 * checks the layout tag first.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.module.order.details.ui.widget.DriverInformationView;
import com.torretro.cx_ckd.module.order.details.ui.widget.ItemTravelView;
import com.torretro.cx_ckd.module.order.details.ui.widget.OrderAmountView;
import com.torretro.cx_ckd.widget.floatball.FloatView;
import com.torretro.cx_ckd.widget.ratingbar.ProperRatingBar;

public class NormalDetailsBinding extends ViewDataBinding {
    
    

    /**
     * Kept private because this layout binds no data to it; it is held only so its binding tag can
     * be cleared.
     */
    private final LinearLayout mboundView1;
    public final Button button;
    public final ItemTravelView carPay;
    public final ItemTravelView carPerson;
    public final ItemTravelView carTime;
    public final ItemTravelView carType;
    public final ItemTravelView carWay;
    public final LinearLayout container;
    private final FloatView mboundView0;
    public final DriverInformationView driverInfo;
    public final RelativeLayout evaluateLayout;
    public final RecyclerView evaluationLabels;
    public final OrderAmountView orderAmount;
    public final ProperRatingBar ratingBar;
    public final ImageView icon;
    public final ImageView image;
    private OnViewClickListener click;
    /**
     * Lazily created adapter that each rebind re-points at the current listener; button, icon and
     * image all share it.
     */
    private OnClickListenerImpl mCickListener;
    // bit 0: click variable changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;
    public final ItemTravelView addrDrop;
    public final ItemTravelView addrUp;


    public NormalDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 5 come from binding tags (root, inner layout, icon, container, button, image)
        // and have their tags cleared below. Slots 6 to 17 come from the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[4 ];
        this.button.setTag(null);
        this.carPay = (ItemTravelView) bindings[13 ];
        this.carPerson = (ItemTravelView) bindings[12 ];
        this.carTime = (ItemTravelView) bindings[11 ];
        this.carType = (ItemTravelView) bindings[9 ];
        this.carWay = (ItemTravelView) bindings[10 ];
        this.container = (LinearLayout) bindings[3 ];
        this.container.setTag(null);
        this.mboundView0 = (FloatView) bindings[0 ];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1 ];
        this.mboundView1.setTag(null);
        this.orderAmount = (OrderAmountView) bindings[14 ];
        this.evaluateLayout = (RelativeLayout)bindings[17 ];
        this.ratingBar = (ProperRatingBar)bindings[15 ];
        this.evaluationLabels = (RecyclerView)bindings[16 ];
        this.driverInfo = (DriverInformationView) bindings[6 ];
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.image = (ImageView) bindings[5];
        this.image.setTag(null);
        this.addrDrop = (ItemTravelView) bindings[8 ];
        this.addrUp = (ItemTravelView) bindings[7 ];
        setRootTag(root);
        // Bit 1 makes the first executeBindings set the click state on all three views even if
        // setClick is never called.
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
            // Checked under the lock shared with setClick and executeBindings, so the result
            // reflects a complete flag update.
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
            // Id 1 is the click variable; any other id returns false. A value of the wrong type
            // throws ClassCastException from the cast.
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
            // The bit is set under the lock, while the field write above is outside it.
            // executeBindings reads the field only after it has taken the flags.
            dirtyFlags |= 0x1L;
        }
        // Property id 1 lines up with the variable id in setVariable.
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
            // Copying and zeroing the flags in one locked step lets a setClick during binding
            // leave a new bit set and schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener Click = this.click;
        OnClickListenerImpl ClickListener = null;

        // The 0x3 mask catches either a listener change (0x1) or a full rebind (0x2). For example,
        // flags 0x3 & 0x3 = 3 still runs this once.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null listener skips the wrap, so ClickListener stays null and the three views
                // below lose any earlier click listener.
                if (Click != null) {
                    ClickListener = (((mCickListener == null) ? (mCickListener = new OnClickListenerImpl()) : mCickListener).wrap(Click));
                }
        }
        // All three views get the same adapter, so the listener must tell them apart by the view
        // passed to onClick.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(ClickListener);
            this.icon.setOnClickListener(ClickListener);
            this.image.setOnClickListener(ClickListener);
        }
    }

    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Keys are layout ids and values are the slot indexes the constructor reads.
        // SparseIntArray sorts its keys itself, so the order of these puts is irrelevant.
        sViewsWithIds.put(R.id.tv_addr_drop, 8);
        sViewsWithIds.put(R.id.btn_driver_info, 6);
        sViewsWithIds.put(R.id.tv_addr_up, 7);
        sViewsWithIds.put(R.id.it_car_way, 10);
        sViewsWithIds.put(R.id.it_car_type, 9);
        sViewsWithIds.put(R.id.it_car_time, 11);
        sViewsWithIds.put(R.id.it_car_pay, 13);
        sViewsWithIds.put(R.id.it_car_person, 12);
        sViewsWithIds.put(R.id.order_amount, 14);
        sViewsWithIds.put(R.id.rl_evaluate, 17);
        sViewsWithIds.put(R.id.rv_evaluation_label, 16);
        sViewsWithIds.put(R.id.rating_bar, 15);
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OnViewClickListener mHandler;
        @Override
        public void onClick(android.view.View arg0) {
            // mHandler cannot be null here: wrap hands out this adapter only for a non-null
            // handler.
            this.mHandler.onClick(arg0);
        }

        public OnClickListenerImpl wrap(OnViewClickListener handler) {
            this.mHandler = handler;
            return handler == null? null: this;
        }
    }
    public static NormalDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise a RuntimeException reports the
        // tag that was found.
        if (!"layout/fragment_normal_details_0".equals(view.getTag())){
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NormalDetailsBinding(bindingComponent, view);
    }

}
