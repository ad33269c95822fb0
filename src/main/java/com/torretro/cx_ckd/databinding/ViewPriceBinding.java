/*
 * Binds a layout with a LinearLayout root holding a clickable RelativeLayout, a StateLayout, the
 * lyInfoMoney LinearLayout, three TextViews and an arrow ImageView. Clicks on clickableLayout
 * alone are routed to an OnViewClickListener. setClick stores the listener and sets dirty bit 0x1,
 * and invalidateAll sets 0x2. When executeBindings sees either bit, it wraps the listener in a
 * cached PriceClickListener and installs it on clickableLayout, or clears the listener when click
 * is null.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ViewPriceBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    public final android.widget.ImageView ivArrow;
    public final android.widget.LinearLayout lyInfoMoney;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.RelativeLayout clickableLayout;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvCoupon;
    public final android.widget.TextView tvMoney;
    public final com.bralevex.core.statelayout.StateLayout stateLayout;

    private long mDirtyFlags = -1L;

    static {
        // The ids fill slots 2 to 7; slot 1, clickableLayout, has a binding expression, so
        // mapBindings locates it without an id entry.
        sViewsWithIds.put(R.id.v_state_layout, 2);
        sViewsWithIds.put(R.id.ly_info_money, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.tv_coupon, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
    }

    public ViewPriceBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root, clickableLayout, then the six id'ed views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivArrow = ((android.widget.ImageView) bindings[7]);
        this.lyInfoMoney = ((android.widget.LinearLayout) bindings[3]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.clickableLayout = ((android.widget.RelativeLayout) bindings[1]);
        // Only the root and clickableLayout have their tags cleared, because only they were found
        // by tag.
        this.clickableLayout.setTag(null);
        this.tvCount = ((android.widget.TextView) bindings[6]);
        this.tvCoupon = ((android.widget.TextView) bindings[5]);
        this.tvMoney = ((android.widget.TextView) bindings[4]);
        this.stateLayout = ((com.bralevex.core.statelayout.StateLayout) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, replacing any pending 0x1; both bits fall in the 0x3 mask, so the
            // listener is reapplied either way.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // click
            case 1:
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores the listener, marks bit 0x1 under the lock, notifies observers of property 1 (the id
     * setVariable maps to click) and schedules executeBindings.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandlerOnClickAndroidViewViewOnClickListener = null;
        OnViewClickListener click = mClick;

        // Example: flags of 0x1 after setClick give 0x1 & 0x3 = 1, and a full rebind gives 2; with
        // zero flags nothing changed, so clickableLayout keeps its listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (click != null) {
                    // There is one wrapper per binding, created on first use; later passes only
                    // point it at the current click.
                    clickHandlerOnClickAndroidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new ViewPriceBinding.PriceClickListener()) : mClickAndroidViewViewOnClickListener).withClickHandler(click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null handler here removes the listener set by an earlier pass.
            this.clickableLayout.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class PriceClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click; withClickHandler returns this object only after storing a
            // non-null handler.
            this.value.onClick(arg0); 
        }
        public ViewPriceBinding.PriceClickListener withClickHandler(OnViewClickListener abc) {
            this.value = abc;
            // Returning null for a null handler means setOnClickListener receives null rather than
            // a wrapper with nothing to call.
            return abc != null ? this : null;
        }
    }
    private ViewPriceBinding.PriceClickListener mClickAndroidViewViewOnClickListener;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    private OnViewClickListener mClick;
    public static ViewPriceBinding bind(View view, DataBindingComponent component) {
        // A root without this layout's tag throws before any cast happens.
        if (!"layout/view_price_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPriceBinding(component, view);
    }
}
