/*
 * Connects the taxi order payment layout's views to fields and sends clicks from six of them to
 * one OnViewClickListener set at runtime. mapBindings in the constructor resolves all twelve views
 * once, then invalidateAll makes the first rebind run executeBindings. setClick, or setVariable
 * with id 1, stores the listener and sets a dirty bit. executeBindings reads and clears the bits
 * under the lock and attaches the same reusable OnClickListenerImpl to the check box, the pay
 * icon, the balance and coupon rows, the title and the close icon. Because one listener serves all
 * six views, it has to tell them apart by the view it receives.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ActivityNewTaxiOrderPayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot map for the four price and status text views; slots 0 to 7 are absent and are
     * filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_taxi_pay_price, 8);
        sViewsWithIds.put(R.id.tv_pay_ticket, 9);
        sViewsWithIds.put(R.id.tv_pay_remain, 10);
        sViewsWithIds.put(R.id.tv_wait_pay, 11);
    }

    // views
    private final LinearLayout rootLayout;
    public final CheckBox checkBox;
    public final ImageView ivCloseIcon;
    /**
     * Kept so that its tag can be cleared; no listener or data is bound to it.
     */
    private final LinearLayout layoutPayContainer;
    private final ImageView ivPayIcon;
    public final RelativeLayout rlPayBalance;
    public final RelativeLayout rlPayCoupon;
    public final TextView tvPayTitle;

    private OnViewClickListener click;

    /**
     * 0x1 marks a new click listener and 0x2 a full invalidation; the constructor replaces the
     * initial -1L with 0x2.
     */
    private long dirtyFlags = -1L;
    private OnClickListenerImpl clickListener;
    public final TextView tvPayRemain;
    public final TextView tvPayTicket;
    public final TextView tvTaxiPayPrice;
    public final TextView tvWaitPay;

    public ActivityNewTaxiOrderPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: 0 is the root, 1 to 7 are the tagged views whose tags are cleared below,
        // and 8 to 11 are the ids listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[6];
        this.checkBox.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutPayContainer = (LinearLayout) bindings[1];
        this.layoutPayContainer.setTag(null);
        this.ivPayIcon = (ImageView) bindings[4];
        this.ivPayIcon.setTag(null);
        this.rlPayBalance = (RelativeLayout) bindings[5];
        this.rlPayBalance.setTag(null);
        this.rlPayCoupon = (RelativeLayout) bindings[3];
        this.rlPayCoupon.setTag(null);
        this.tvPayTitle = (TextView) bindings[7];
        this.tvPayTitle.setTag(null);
        this.tvPayRemain = (TextView) bindings[10];
        this.tvPayTicket = (TextView) bindings[9];
        this.tvTaxiPayPrice = (TextView) bindings[8];
        this.tvWaitPay = (TextView) bindings[11];
        this.ivCloseIcon = (ImageView) bindings[2];
        this.ivCloseIcon.setTag(null);
        setRootTag(root);
        // Forces one executeBindings pass even if no listener is ever set, so all six views then
        // get an explicit null handler.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces rather than ORs; 0x2 on its own passes the 0x3 test in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            case 1:
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setClick(OnViewClickListener click) {
        this.click = click;
        synchronized (this) {
            // Example: a setClick right after construction leaves the flags at 0x3, and the next
            // executeBindings clears both bits at once.
            dirtyFlags |= 0x1L;
        }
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
        // Reading and zeroing inside one lock lets a setClick made during the view update set new
        // bits and trigger another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        OnClickListenerImpl clickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null click leaves the local null, so each view below loses its handler.
            if (click != null) {
                if (this.clickListener == null) {
                    this.clickListener = new OnClickListenerImpl();
                }
                clickListener = this.clickListener.setListener(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All six views get the same instance; tvPayRemain, tvPayTicket, tvTaxiPayPrice,
            // tvWaitPay and layoutPayContainer get no handler here.
            this.checkBox.setOnClickListener(clickListener);
            this.ivPayIcon.setOnClickListener(clickListener);
            this.rlPayBalance.setOnClickListener(clickListener);
            this.rlPayCoupon.setOnClickListener(clickListener);
            this.tvPayTitle.setOnClickListener(clickListener);
            this.ivCloseIcon.setOnClickListener(clickListener);
        }
    }


    public static ActivityNewTaxiOrderPayBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // A view that does not carry this layout's tag, including an untagged view, causes a
        // RuntimeException.
        if (!"layout/activity_new_taxi_order_pay_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityNewTaxiOrderPayBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private OnViewClickListener listener;

        public OnClickListenerImpl setListener(OnViewClickListener value) {
            this.listener = value;
            // A null value gives null, so no view is handed a wrapper without a target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
