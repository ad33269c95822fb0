/*
 * Binds a six-slot complaint-feedback layout with two clickable labels, two panels and a container
 * for a fragment, sharing one click callback between the labels. The panels and container are
 * found by id and the labels and root by binding tags. setClick or setVariable id 1 sets dirty bit
 * 0x1 and invalidateAll sets 0x2. executeBindings clears the flags and installs the wrapped
 * callback, or null, on both labels. bind verifies the root tag, and the constructor ends with
 * invalidateAll to force the first pass.
 */
package com.torretro.cx_ckd.databinding;

import com.torretro.cx_ckd.R;

public class ComplaintFeedbackBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps rl_handing to slot 3, rl_finished to slot 4 and fragment_container to slot 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_handing, 3);
        sViewsWithIds.put(R.id.rl_finished, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }

    // views
    public final android.widget.FrameLayout fragmentContainer;
    // variables
    private com.torretro.cx_ckd.component.listener.OnViewClickListener mClick;
    private com.torretro.cx_ckd.databinding.ComplaintFeedbackBinding.ClickWrapper mClickListener;

    public ComplaintFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 is finishedLabel and 2 is handingLabel, all three tagged; 3
        // to 5 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fragmentContainer = (android.widget.FrameLayout) bindings[5];
        this.handingLabel = (android.widget.TextView) bindings[2];
        this.handingLabel.setTag(null);
        this.finishedLabel = (android.widget.TextView) bindings[1];
        this.finishedLabel.setTag(null);
        // rootView and rootLayout both refer to the slot-0 root.
        this.rootView = (android.view.View) bindings[0];
        this.rootView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // handingPanel takes slot 4, filled from rl_finished, and finishedPanel takes slot 3,
        // filled from rl_handing.
        this.handingPanel = (android.widget.RelativeLayout) bindings[4];
        this.finishedPanel = (android.widget.RelativeLayout) bindings[3];
        setRootTag(root);
        // Queues the first pass with bit 0x2 so both labels' listeners are settled from the start.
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
     * The callback is stored before the dirty bit is set, so the pass this schedules sees it; null
     * removes the labels' listeners.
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
        com.torretro.cx_ckd.databinding.ComplaintFeedbackBinding.ClickWrapper clickTorretroCxCkdComponentListenerOnViewClickListenerClick = null;
        com.torretro.cx_ckd.component.listener.OnViewClickListener click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {


            // When click is null the local listener stays null and is applied as such below.
            if (click != null) {
                clickTorretroCxCkdComponentListenerOnViewClickListenerClick = mClickListener;
                if (mClickListener == null) {
                    // Created once per binding and reused on every later pass.
                    clickTorretroCxCkdComponentListenerOnViewClickListenerClick = mClickListener = new ClickWrapper();
                }
                androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener = clickTorretroCxCkdComponentListenerOnViewClickListenerClick.wrap(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both labels share one listener; the panels and the fragment container get none from
            // this binding.
            this.handingLabel.setOnClickListener(androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener);
            this.finishedLabel.setOnClickListener(androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener);
        }
    }

    /**
     * Wraps the callback as a View.OnClickListener, keeping only the most recent one.
     */
    public static class ClickWrapper implements android.view.View.OnClickListener {
        private com.torretro.cx_ckd.component.listener.OnViewClickListener mListener;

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
    public final android.widget.RelativeLayout handingPanel;
    public final android.widget.TextView handingLabel;
    public final android.widget.RelativeLayout finishedPanel;
    public final android.widget.TextView finishedLabel;
    private final android.widget.LinearLayout rootLayout;
    public final android.view.View rootView;
    /**
     * Throws a RuntimeException showing the actual tag unless it equals
     * "layout/activity_complaint_feedback_0"; a null tag fails as well.
     */
    public static com.torretro.cx_ckd.databinding.ComplaintFeedbackBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/activity_complaint_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.torretro.cx_ckd.databinding.ComplaintFeedbackBinding(component, view);
    }
}
