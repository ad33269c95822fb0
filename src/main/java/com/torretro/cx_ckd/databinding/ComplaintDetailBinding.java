/*
 * Binds a thirteen-slot complaint-detail layout, exposing its text views, two travel rows, image
 * list and containers as fields for callers to fill. Ten of the views are found by id, and the
 * three tagged layouts in slots 0 to 2 are found by tag. The only data this binding applies itself
 * is the click callback. setClick or setVariable id 1 sets dirty bit 0x1, and invalidateAll sets
 * 0x2. executeBindings then puts the wrapped callback, or null, on the footer layout alone. bind
 * checks the root tag, and the constructor finishes with invalidateAll so the footer listener is
 * settled on the first pass.
 */
package com.torretro.cx_ckd.databinding;

import com.torretro.cx_ckd.R;

public class ComplaintDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ten view ids to slots 3 through 12; slots 0 to 2 are reserved for tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_driver_name, 3);
        sViewsWithIds.put(R.id.tv_usecar_time, 4);
        sViewsWithIds.put(R.id.tv_addr_up, 5);
        sViewsWithIds.put(R.id.tv_addr_drop, 6);
        sViewsWithIds.put(R.id.tv_complaint_time, 7);
        sViewsWithIds.put(R.id.layout_content, 8);
        sViewsWithIds.put(R.id.tv_complaint_content, 9);
        sViewsWithIds.put(R.id.complaint_images, 10);
        sViewsWithIds.put(R.id.tv_hand_time, 11);
        sViewsWithIds.put(R.id.tv_hand_detail, 12);
    }

    // views
    public final com.torretro.cx_ckd.module.order.details.ui.widget.ItemTravelView addrDrop;
    public final com.torretro.cx_ckd.module.order.details.ui.widget.ItemTravelView addrUp;
    private final android.widget.LinearLayout mainLayout;
    private final android.widget.LinearLayout secondaryLayout;
    public final android.widget.LinearLayout footerLayout;
    public final android.view.View rootView;
    public final android.widget.LinearLayout layoutContent;
    public final android.widget.TextView complaintContent;
    public final android.widget.TextView complaintTime;
    public final android.widget.TextView driverName;
    public final android.widget.TextView handTime;
    public final android.widget.TextView handDetail;
    public final android.widget.TextView usecarTime;
    public final android.support.v7.widget.RecyclerView complaintImages;
    // variables
    private com.torretro.cx_ckd.component.listener.OnViewClickListener mClick;
    private com.torretro.cx_ckd.databinding.ComplaintDetailBinding.ClickWrapper mClickListener;

    public ComplaintDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 and 2 are the tagged layouts. Slots 3 to 12 follow
        // sViewsWithIds, for example tv_addr_up to slot 5 (addrUp) and tv_addr_drop to slot 6
        // (addrDrop).
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // The id-mapped views in slots 3 to 12 have no tag cleared; only the tagged slots 0 to 2
        // are reset below.
        this.addrDrop = (com.torretro.cx_ckd.module.order.details.ui.widget.ItemTravelView) bindings[6];
        this.addrUp = (com.torretro.cx_ckd.module.order.details.ui.widget.ItemTravelView) bindings[5];
        this.mainLayout = (android.widget.LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.secondaryLayout = (android.widget.LinearLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        // rootView and mainLayout are the same slot-0 root.
        this.rootView = (android.view.View) bindings[0];
        this.rootView.setTag(null);
        this.layoutContent = (android.widget.LinearLayout) bindings[8];
        this.complaintContent = (android.widget.TextView) bindings[9];
        this.complaintTime = (android.widget.TextView) bindings[7];
        this.driverName = (android.widget.TextView) bindings[3];
        this.handTime = (android.widget.TextView) bindings[11];
        this.handDetail = (android.widget.TextView) bindings[12];
        this.usecarTime = (android.widget.TextView) bindings[4];
        this.complaintImages = (android.support.v7.widget.RecyclerView) bindings[10];
        setRootTag(root);
        // The first pass runs with bit 0x2, so the footer listener is set or cleared even without
        // a setClick call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x2 alone; executeBindings reacts to it exactly as to 0x1.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setClick and executeBindings use, so the answer
        // reflects the latest completed write.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 1, routed to setClick after a cast that throws on a wrong type; other
        // ids return false.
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
     * Each call, even with the same callback, marks bit 0x1 and requests another pass; null
     * detaches the footer's listener.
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
        com.torretro.cx_ckd.databinding.ComplaintDetailBinding.ClickWrapper clickTorretroCxCkdComponentListenerOnViewClickListenerClick = null;
        com.torretro.cx_ckd.component.listener.OnViewClickListener click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {


            if (click != null) {
                clickTorretroCxCkdComponentListenerOnViewClickListenerClick = mClickListener;
                // The wrapper is made once and kept; later passes only swap the callback inside
                // it.
                if (mClickListener == null) {
                    clickTorretroCxCkdComponentListenerOnViewClickListenerClick = mClickListener = new ClickWrapper();
                }
                androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener = clickTorretroCxCkdComponentListenerOnViewClickListenerClick.wrap(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only footerLayout gets the callback; the text views, travel rows and image list get
            // none from this binding.
            this.footerLayout.setOnClickListener(androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener);
        }
    }

    /**
     * Forwards each click, with the clicked view, to the callback most recently passed to wrap.
     */
    public static class ClickWrapper implements android.view.View.OnClickListener {
        private com.torretro.cx_ckd.component.listener.OnViewClickListener mListener;

        public ClickWrapper wrap(com.torretro.cx_ckd.component.listener.OnViewClickListener value) {
            mListener = value;
            // A null callback yields a null listener, so the view is left without one.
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
     * Accepts only a view tagged exactly "layout/activity_complaint_detail_0"; any other tag, null
     * included, throws a RuntimeException naming it.
     */
    public static com.torretro.cx_ckd.databinding.ComplaintDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/activity_complaint_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.torretro.cx_ckd.databinding.ComplaintDetailBinding(component, view);
    }
}
