/*
 * Binds a layout with a LinearLayout root holding a StateLayout, a CommonJmpView and a
 * CarTypeView, and routes clicks on the CommonJmpView to an OnViewClickListener. setClick, or
 * setVariable with id 1, stores the listener, sets dirty bit 0x1 and schedules a rebind;
 * invalidateAll sets 0x2. On either bit, executeBindings installs one cached
 * DailyRentalTypeClickListener that wraps the listener, or installs null when none is set.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.module.order.ui.view.CarTypeView;
import com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView;

public class ViewSelectDailyrentaltypeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    public final CommonJmpView commonJmpView;
    public final CarTypeView carTypeView;
    private final android.widget.LinearLayout rootLayout;
    public final com.bralevex.core.statelayout.StateLayout stateLayout;

    private long mDirtyFlags = -1L;

    static {
        // Only carTypeView is found by id, in slot 3; stateLayout at slot 1 and commonJmpView at
        // slot 2 are located by mapBindings from their tags.
        sViewsWithIds.put(R.id.ctv_car_type, 3);
    }

    public ViewSelectDailyrentaltypeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root, stateLayout, commonJmpView and carTypeView, in the order the casts
        // below expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.commonJmpView = ((CommonJmpView) bindings[2]);
        this.commonJmpView.setTag(null);
        this.carTypeView = ((CarTypeView) bindings[3]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.stateLayout = ((com.bralevex.core.statelayout.StateLayout) bindings[1]);
        // stateLayout's tag is cleared like the other tag-found views, even though no binding is
        // applied to it.
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls in the 0x3 mask, so a full rebind reapplies the click listener even when
            // click has not changed.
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
                // A variable of another type throws ClassCastException here instead of returning
                // false.
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores the listener, sets bit 0x1 under the lock, notifies observers of property 1 and
     * schedules executeBindings.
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

        // Example: flags of 0x1 give 0x1 & 0x3 = 1 and flags of 0x2 give 2, so either case
        // rebuilds the handler; 0 leaves commonJmpView untouched.
        if ((dirtyFlags & 0x3L) != 0) {

                if (click != null) {
                    // The wrapper is created on the first non-null click and reused afterwards,
                    // and only its forwarded handler changes.
                    clickHandlerOnClickAndroidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new ViewSelectDailyrentaltypeBinding.DailyRentalTypeClickListener()) : mClickAndroidViewViewOnClickListener).withClickHandler(click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null handler clears whatever listener an earlier pass set on commonJmpView.
            this.commonJmpView.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class DailyRentalTypeClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click; this object is only installed after withClickHandler has stored
            // a non-null handler.
            this.value.onClick(arg0); 
        }
        public ViewSelectDailyrentaltypeBinding.DailyRentalTypeClickListener withClickHandler(OnViewClickListener abc) {
            this.value = abc;
            return abc != null ? this : null;
        }
    }
    private ViewSelectDailyrentaltypeBinding.DailyRentalTypeClickListener mClickAndroidViewViewOnClickListener;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    private OnViewClickListener mClick;
    public static ViewSelectDailyrentaltypeBinding bind(View view, DataBindingComponent component) {
        // A root without this layout's tag throws before construction.
        if (!"layout/view_select_dailyrentaltype_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSelectDailyrentaltypeBinding(component, view);
    }
}
