/*
 * Backs the sso login layout, whose only bound view is its root RelativeLayout. The layout
 * declares no variables, so setVariable rejects every id and a rebind pass only resets the dirty
 * flags. Construction maps the single tagged view, attaches this binding to the root and schedules
 * a first pass through invalidateAll.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

public class SsoLoginActivityBinding extends ViewDataBinding {

    private final RelativeLayout rootLayout;

    static {
        // With no included layouts and no id lookups, mapBindings fills its one slot from tagged
        // views only, so index 0 is the root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SsoLoginActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        // Once the view is held in the field its binding tag is no longer needed, so it is
        // cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here; any nonzero value keeps hasPendingBindings true until
            // executeBindings zeroes it.
            mDirtyFlags = 0x1L;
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
        boolean variableSet = false;
        return variableSet;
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
    }


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    public static SsoLoginActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root marker is accepted; any other tag, including
        // null, makes bind throw instead of returning null.
        if (!"layout/sso_login_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SsoLoginActivityBinding(bindingComponent, view);
    }
}
