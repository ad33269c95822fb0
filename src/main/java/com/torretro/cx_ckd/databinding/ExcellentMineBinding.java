/*
 * Binds a four-slot list layout, exposing its refresh container, list and empty-state text for
 * callers to drive directly. Apart from the root, the views are found by id. No variable is bound
 * to any view, so a binding pass only clears the dirty flags. bind checks the root tag, and the
 * constructor maps the views and calls invalidateAll.
 */
package com.torretro.cx_ckd.databinding;

import com.torretro.cx_ckd.R;

public class ExcellentMineBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps refreshLayout to slot 1, ncr_lv to 2 and mec_noresult to 3; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.ncr_lv, 2);
        sViewsWithIds.put(R.id.mec_noresult, 3);
    }

    // views
    private final android.widget.RelativeLayout contentLayout;

    public ExcellentMineBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Casts must agree with the view type in each slot: slot 3 TextView, slot 1 the refresh
        // layout, slot 2 RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyText = (android.widget.TextView) bindings[3];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        // rootView and contentLayout are the same slot-0 root; only it has its tag cleared.
        this.rootView = (android.view.View) bindings[0];
        this.rootView.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.listView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 and requests a rebind, though the pass it schedules does no view work.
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
        	case 1 :
        		break;
        	default :
        		variableSet = false ;
        }
        return variableSet;
    }

    /**
     * The argument is ignored and no flag is set, so getClick always returns null.
     */
    public void setClick(com.torretro.cx_ckd.component.listener.OnViewClickListener Click) {
    }

    public com.torretro.cx_ckd.component.listener.OnViewClickListener getClick() {
        return null;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public final android.widget.TextView emptyText;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final android.support.v7.widget.RecyclerView listView;
    public final android.view.View rootView;
    /**
     * Throws a RuntimeException quoting the tag unless it is exactly
     * "layout/activity_excellent_mine_0"; a null tag fails too.
     */
    public static com.torretro.cx_ckd.databinding.ExcellentMineBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/activity_excellent_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.torretro.cx_ckd.databinding.ExcellentMineBinding(component, view);
    }
}
