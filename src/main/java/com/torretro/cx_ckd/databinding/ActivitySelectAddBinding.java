/*
 * Binds the select-address screen. The constructor takes the root LinearLayout, the SelAddressView
 * and the FrameLayout out of the inflated tree by their slots in a three-entry array, and bind()
 * checks the root's tag before building the binding. The layout declares no variables, so
 * setVariable always refuses any id. The dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and then clears a single bit, and it never touches a view.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.common.widget.SelAddressView;

public class ActivitySelectAddBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings returns. Slot 0 is the root, so the
     * views found by id take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sel_address, 1);
        sViewsWithIds.put(R.id.fl_fragment, 2);
    }
    // views
    public final FrameLayout flFragment;
    private final LinearLayout rootLayout;
    public final SelAddressView selAddress;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivitySelectAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flFragment = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selAddress = (SelAddressView) bindings[1];
        setRootTag(root);
        // Replaces the field's starting value of -1 with the single 0x1 bit and schedules the
        // first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock makes hasPendingBindings return false again.
            // Nothing else happens because no binding expressions exist.
            mDirtyFlags = 0;
        }
    }
    public static ActivitySelectAddBinding bind(View root, DataBindingComponent bindingComponent) {
        // A root inflated from any other layout has a different tag, so it is rejected before any
        // slot is cast.
        if (!"layout/activity_select_add_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivitySelectAddBinding(bindingComponent, root);
    }

}
