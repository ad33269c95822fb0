/*
 * Binds a layout with a LinearLayout root holding three clickable RelativeLayouts, two CheckBoxes,
 * three TextViews and two ImageViews, and forwards clicks on five of these views to one
 * OnViewClickListener. A caller supplies the listener through setClick or setVariable with id 1,
 * which marks dirty bit 0x1 and schedules a rebind. executeBindings then wraps the listener in a
 * single cached PayNormalClickListener. It installs that wrapper on both checkboxes and the three
 * relative layouts, or installs null when no listener is set. The views reached only by id are
 * exposed as fields but get no listener.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ViewPayNormalBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    public final android.widget.CheckBox checkBoxFirst;
    public final android.widget.CheckBox checkBoxSecond;
    public final android.widget.ImageView ivCouponArrow;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.RelativeLayout relativeFirst;
    public final android.widget.RelativeLayout relativeSecond;
    public final android.widget.RelativeLayout relativeThird;
    public final android.widget.TextView tvCouponCount;
    public final android.widget.TextView tvRemainCount;
    public final android.widget.TextView tvTailoredcoin;
    public final android.widget.ImageView spitTailoredcoin;

    private long mDirtyFlags = -1L;

    static {
        // Only the five views without a binding expression are looked up by id, in slots 6 to 10;
        // slots 1 to 5 hold the click targets, which mapBindings finds from their tags.
        sViewsWithIds.put(R.id.tv_coupon_count, 6);
        sViewsWithIds.put(R.id.iv_coupon_arrow, 7);
        sViewsWithIds.put(R.id.tv_remain_count, 8);
        sViewsWithIds.put(R.id.v_spit_tailoredcoin, 9);
        sViewsWithIds.put(R.id.tv_tailoredcoin, 10);
    }

    public ViewPayNormalBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the root at 0, the click targets at 1 to 5, and the id'ed views at 6 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.checkBoxFirst = ((android.widget.CheckBox) bindings[3]);
        // Views found by tag have that tag cleared once they are mapped; the id'ed views are left
        // as they are.
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond = ((android.widget.CheckBox) bindings[5]);
        this.checkBoxSecond.setTag(null);
        this.ivCouponArrow = ((android.widget.ImageView) bindings[7]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.relativeFirst = ((android.widget.RelativeLayout) bindings[1]);
        this.relativeFirst.setTag(null);
        this.relativeSecond = ((android.widget.RelativeLayout) bindings[2]);
        this.relativeSecond.setTag(null);
        this.relativeThird = ((android.widget.RelativeLayout) bindings[4]);
        this.relativeThird.setTag(null);
        this.tvCouponCount = ((android.widget.TextView) bindings[6]);
        this.tvRemainCount = ((android.widget.TextView) bindings[8]);
        this.tvTailoredcoin = ((android.widget.TextView) bindings[10]);
        this.spitTailoredcoin = ((android.widget.ImageView) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone stands for a full rebind; it falls inside the 0x3 mask that
            // executeBindings tests, so the listeners are reapplied even when click has not
            // changed.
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
                // A variable of another type throws ClassCastException here rather than making the
                // method return false.
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores the listener, marks bit 0x1 under the lock, notifies observers of property 1 and
     * schedules executeBindings; a later call with null clears the click handlers on the next
     * pass.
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
        // Stays null unless click is set, and that null is what the setters below receive.
        android.view.View.OnClickListener clickHandlerOnClickAndroidViewViewOnClickListener = null;
        OnViewClickListener click = mClick;

        // Example: after setClick alone the flags are 0x1, and 0x1 & 0x3 gives 1, so this block
        // runs; after invalidateAll they are 0x2, giving 2; with both set they are 0x3. A pass
        // with neither bit leaves the views as they were.
        if ((dirtyFlags & 0x3L) != 0) {

                if (click != null) {
                    // The wrapper is created once and then reused; each pass only swaps the
                    // listener it forwards to, so all five views share one object.
                    clickHandlerOnClickAndroidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new ViewPayNormalBinding.PayNormalClickListener()) : mClickAndroidViewViewOnClickListener).withClickHandler(click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives a null handler when click is null, which removes any listener set on these
            // five views by an earlier pass.
            this.checkBoxFirst.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.checkBoxSecond.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.relativeFirst.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.relativeSecond.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.relativeThird.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class PayNormalClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click without a null check; withClickHandler hands this object out only
            // after storing a non-null handler.
            this.value.onClick(arg0); 
        }
        public ViewPayNormalBinding.PayNormalClickListener withClickHandler(OnViewClickListener abc) {
            this.value = abc;
            // Returns null for a null handler, so the caller installs no listener at all.
            return abc != null ? this : null;
        }
    }
    /**
     * Created on the first pass that has a non-null click, and kept for the rest of the binding's
     * life.
     */
    private ViewPayNormalBinding.PayNormalClickListener mClickAndroidViewViewOnClickListener;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    private OnViewClickListener mClick;
    public static ViewPayNormalBinding bind(View view, DataBindingComponent component) {
        // A root without this layout's tag throws instead of being bound.
        if (!"layout/view_pay_normal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPayNormalBinding(component, view);
    }
}
