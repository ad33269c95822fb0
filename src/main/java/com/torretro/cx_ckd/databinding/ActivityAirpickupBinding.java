/*
 * Binds an inflated layout whose LinearLayout root holds one FrameLayout with id dvp_content, and
 * exposes both views as fields. The static bind method checks the root's layout tag before
 * construction. The constructor maps the views and calls invalidateAll, which sets a dirty bit and
 * schedules executeBindings. executeBindings only takes and clears that bit, because no view
 * property here is driven by data.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ActivityAirpickupBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the id dvp_content to slot 1 of the array that mapBindings fills; slot 0 always holds
     * the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    public final android.widget.FrameLayout dvpContent;
    public final android.view.View rootView;
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2, so
     * hasPendingBindings is true from construction until the first executeBindings pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.dvp_content, 1);
    }

    public ActivityAirpickupBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The count 2 sizes the result: slot 0 is the root and slot 1 is the dvp_content frame,
        // matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.dvpContent = ((android.widget.FrameLayout) bindings[1]);
        this.rootView = (android.view.View) bindings[0];
        this.rootView.setTag(null);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
            // click: accepted, but not bound in this layout
            case 1:
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }
    public void setClick(OnViewClickListener Click) {
    }
    public OnViewClickListener getClick() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the same lock the flag writers use, so a bit set after
        // this point is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityAirpickupBinding bind(View view, DataBindingComponent component) {
        // Only a root carrying this layout's tag is accepted; any other view, or one with no tag,
        // throws rather than being cast to the wrong binding.
        if (!"layout/activity_airpickup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAirpickupBinding(component, view);
    }
}
