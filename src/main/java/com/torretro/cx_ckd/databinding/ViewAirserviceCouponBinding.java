/*
 * Binds one OnViewClickListener to the whole airport service coupon layout: a click anywhere on
 * the root RelativeLayout goes to the listener. The image and text views inside are exposed as
 * fields found by resource id but carry no bindings. setClick and invalidateAll mark dirty bits
 * and request a rebind, and executeBindings turns those bits into a single setOnClickListener call
 * on the root, wrapping the listener in a reused ClickHandler.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ViewAirserviceCouponBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    /**
     * Variable id 1; a new value reaches the view only when executeBindings next runs.
     */
    private OnViewClickListener click;
    /**
     * Made lazily the first time a non-null listener is bound and kept for every later pass.
     */
    private ViewAirserviceCouponBinding.ClickHandler clickHandler;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 3 are filled by resource id because these views have no expressions; slot 0
        // is left for the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_airport_ticket__hint_img, 1);
        sViewsWithIds.put(R.id.tv_airport_coupon_text, 2);
        sViewsWithIds.put(R.id.iv_airport_coupon_img, 3);
    }

    public ViewAirserviceCouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three id-mapped views at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Views found by id are not tagged, so only the root has its tag cleared below.
        this.couponImage = ((ImageView) bindings[3]);
        this.ticketHintImage = ((ImageView) bindings[1]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.couponText = ((TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending click bit with the full-rebind bit; both fall inside the 0x3
            // mask, so nothing is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 1 is handled; any other id is left alone and reported as not set.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClick(OnViewClickListener click) {
        this.click = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is announced before the rebind is requested, so observers see the change
        // even before the views are updated.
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
        synchronized (this) {
            // The lock pairs with the one in setClick: a click set after this snapshot keeps bit
            // 0x1 for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerClickJavaLangObjectNull = null;
        OnViewClickListener click = this.click;

        // With click null the local stays null, so the root's listener is removed; for example
        // flags 0x1 with a null click still pass 0x1 & 0x3 = 1 and clear it.
        if ((dirtyFlags & 0x3L) != 0) {

            if (click != null) {
                androidViewViewOnClickListenerClickJavaLangObjectNull = (((clickHandler == null) ? (clickHandler = new com.torretro.cx_ckd.databinding.ViewAirserviceCouponBinding.ClickHandler()) : clickHandler).wrap(click));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root is the only clickable view, so taps on the images or text inside reach the
            // listener through it.
            this.rootLayout.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
        }
    }


    public final ImageView couponImage;
    public final ImageView ticketHintImage;
    public final TextView couponText;

    private long mDirtyFlags = -1L;
    public static ViewAirserviceCouponBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_airservice_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAirserviceCouponBinding(bindingComponent, view);
    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        private OnViewClickListener click;

        public ViewAirserviceCouponBinding.ClickHandler wrap(OnViewClickListener value) {
            this.click = value;
            // Returns null when there is nothing to forward to, so no handler is attached for a
            // null listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Safe to call only after a non-null wrap, which is the only case in which
            // executeBindings installs this handler.
            this.click.onClick(arg0);
        }
    }
}
