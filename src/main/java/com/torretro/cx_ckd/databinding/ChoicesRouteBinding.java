/*
 * Binds a five-slot layout and exposes its two board views, content container and root as fields,
 * sharing one click callback between both boards. Instances come from bind, which checks the root
 * tag, or from the constructor, which maps the views and then calls invalidateAll so a first pass
 * always runs. setClick (also reached through setVariable id 1) sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings clears the flags and pushes the wrapped callback, or
 * null, onto both boards, reusing a single ClickWrapper for the life of the binding.
 */
package com.torretro.cx_ckd.databinding;

import com.torretro.cx_ckd.R;

public class ChoicesRouteBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the content_frame id to slot 4, so that view is found by id rather than by a binding
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 4);
    }

    // views
    public final com.torretro.cx_ckd.module.home.ui.widget.ItemBoardView boardFirst;
    public final com.torretro.cx_ckd.module.home.ui.widget.ItemBoardView boardSecond;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.FrameLayout contentFrame;
    public final android.view.View viewRoot;
    private final android.widget.RelativeLayout layoutRoot;
    // variables
    private com.torretro.cx_ckd.component.listener.OnViewClickListener mClick;
    private com.torretro.cx_ckd.databinding.ChoicesRouteBinding.ClickWrapper mClickListener;

    public ChoicesRouteBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Fills a five-element array from the tree under root: slot 0 is the root, slots 1 to 3
        // are the tagged container and boards, and slot 4 is content_frame. Each cast below must
        // match the view in its slot, or a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.boardFirst = (com.torretro.cx_ckd.module.home.ui.widget.ItemBoardView) bindings[3];
        this.boardFirst.setTag(null);
        this.boardSecond = (com.torretro.cx_ckd.module.home.ui.widget.ItemBoardView) bindings[2];
        this.boardSecond.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[4];
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // viewRoot and layoutRoot are the same slot-0 object, typed once as View and once as
        // RelativeLayout.
        this.viewRoot = (android.view.View) bindings[0];
        this.viewRoot.setTag(null);
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Guarantees a first pass, so the boards' listeners are set even if setClick is never
        // called.
        invalidateAll();
    }

    @Override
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
            case 1 :
                setClick((com.torretro.cx_ckd.component.listener.OnViewClickListener) variable);
                break;
            default :
                variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * Null is accepted, and the next pass then removes both boards' listeners. Observers of
     * property 1 are notified before the rebind is queued.
     */
    public void setClick(com.torretro.cx_ckd.component.listener.OnViewClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public com.torretro.cx_ckd.component.listener.OnViewClickListener getClick() {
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
        android.view.View.OnClickListener androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener = null;
        com.torretro.cx_ckd.databinding.ChoicesRouteBinding.ClickWrapper clickTorretroCxCkdComponentListenerOnViewClickListenerClick = null;
        com.torretro.cx_ckd.component.listener.OnViewClickListener click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {


            if (click != null) {
                clickTorretroCxCkdComponentListenerOnViewClickListenerClick = mClickListener;
                if (mClickListener == null) {
                    // The wrapper is created on first use and kept in mClickListener for every
                    // later pass.
                    clickTorretroCxCkdComponentListenerOnViewClickListenerClick = mClickListener = new ClickWrapper();
                }
                androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener = clickTorretroCxCkdComponentListenerOnViewClickListenerClick.wrap(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.boardFirst.setOnClickListener(androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener);
            this.boardSecond.setOnClickListener(androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener);
        }
    }

    /**
     * Adapts the callback to View.OnClickListener and forwards the clicked view unchanged.
     */
    public static class ClickWrapper implements android.view.View.OnClickListener {
        private com.torretro.cx_ckd.component.listener.OnViewClickListener mListener;

        /**
         * Stores the new callback, then returns this wrapper, or null when the value is null.
         */
        public ClickWrapper wrap(com.torretro.cx_ckd.component.listener.OnViewClickListener value) {
            mListener = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mListener.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Throws a RuntimeException quoting the tag found unless the tag equals
     * "layout/activity_choices_route_0" exactly; a null tag fails too.
     */
    public static com.torretro.cx_ckd.databinding.ChoicesRouteBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/activity_choices_route_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.torretro.cx_ckd.databinding.ChoicesRouteBinding(component, view);
    }
}
