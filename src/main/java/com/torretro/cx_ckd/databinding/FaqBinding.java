/*
 * Binds a two-slot layout holding a ListView under a root layout, found by id and by tag
 * respectively. No variables exist, so a binding pass only clears the dirty flag, and bind checks
 * the root tag before constructing.
 */
package com.torretro.cx_ckd.databinding;

import com.torretro.cx_ckd.R;

public class FaqBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lv_faq, 1);
    }

    // views
    private final android.widget.LinearLayout listRoot;

    public FaqBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, whose tag is cleared, and slot 1 is the ListView found through
        // lv_faq.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootView = (android.view.View) bindings[0];
        this.rootView.setTag(null);
        this.faqList = (android.widget.ListView) bindings[1];
        this.listRoot = (android.widget.LinearLayout) bindings[0];
        this.listRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, a single bit 0x1 serves as the full-refresh marker.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        	default :
        		variableSet = false ;
        }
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public final android.widget.ListView faqList;
    public final android.view.View rootView;
    /**
     * Accepts only a view tagged exactly "layout/activity_faq_0"; any other tag, null included,
     * throws a RuntimeException naming it.
     */
    public static com.torretro.cx_ckd.databinding.FaqBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/activity_faq_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.torretro.cx_ckd.databinding.FaqBinding(component, view);
    }
}
