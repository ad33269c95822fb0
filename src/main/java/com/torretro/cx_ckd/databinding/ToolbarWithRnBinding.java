/*
 * Backs the toolbar_with_rn layout, whose only bound view is its root LinearLayout, exposed twice:
 * publicly as a plain View and privately as a LinearLayout. There are no variables, so setVariable
 * always reports false. Each rebind pass only takes and clears the dirty flags, and
 * hasPendingBindings reports whether any flag is still set.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public class ToolbarWithRnBinding extends ViewDataBinding {

    private final LinearLayout containerLayout;
    public final android.view.View container;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ToolbarWithRnBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // container and containerLayout both read bindings[0], so they are the same root object
        // seen through two types, and its tag is cleared twice.
        this.container = (android.view.View) bindings[0];
        this.container.setTag(null);
        this.containerLayout = ((LinearLayout) bindings[0]);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // No variables exist, so invalidateAll uses one bit; the field starts at -1 and is
            // replaced here during construction.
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
        // Every variable id, known or not, is reported as not set.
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
    public static ToolbarWithRnBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, is rejected with an exception
        // naming the tag it actually had.
        if (!"layout/toolbar_with_rn_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarWithRnBinding(bindingComponent, view);
    }
}
