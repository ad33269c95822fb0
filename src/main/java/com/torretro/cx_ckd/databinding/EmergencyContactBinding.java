/*
 * Binds a nine-slot emergency-contact layout, exposing its rows, icons, label and contact list.
 * One click callback is shared among three views: the jump view and the two rows. Slots 5 to 8 are
 * found by id and slots 0 to 4 by binding tags. setClick or setVariable id 1 sets dirty bit 0x1
 * and invalidateAll sets 0x2. executeBindings then clears the flags and applies the wrapped
 * callback, or null, to all three views. bind checks the root tag, and the constructor ends with
 * invalidateAll so the first pass always runs.
 */
package com.torretro.cx_ckd.databinding;

import com.torretro.cx_ckd.R;

public class EmergencyContactBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps iv_on_off to slot 5, iv_arrow to 6, tv_right to 7 and rv_emgy_contact to 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_on_off, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
        sViewsWithIds.put(R.id.tv_right, 7);
        sViewsWithIds.put(R.id.rv_emgy_contact, 8);
    }

    // views
    public final com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView cmnJmpView;
    public final android.widget.RelativeLayout rowFirst;
    public final android.widget.RelativeLayout rowSecond;
    public final android.widget.TextView rightLabel;
    private final android.widget.LinearLayout rowLayoutFirst;
    private final android.widget.LinearLayout rowLayoutSecond;
    public final android.support.v7.widget.RecyclerView contactList;
    // variables
    private com.torretro.cx_ckd.component.listener.OnViewClickListener mClick;
    private com.torretro.cx_ckd.databinding.EmergencyContactBinding.ClickWrapper mClickListener;

    public EmergencyContactBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the second row layout, 2 and 3 the two clickable rows, and 4 the
        // jump view. Slots 5 to 8 come from the id map, so a layout change that moves a view must
        // keep these casts matching.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cmnJmpView = (com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView) bindings[4];
        this.cmnJmpView.setTag(null);
        this.rowFirst = (android.widget.RelativeLayout) bindings[2];
        this.rowFirst.setTag(null);
        this.rowSecond = (android.widget.RelativeLayout) bindings[3];
        this.rowSecond.setTag(null);
        // rootView and rowLayoutFirst are both the slot-0 root.
        this.rootView = (android.view.View) bindings[0];
        this.rootView.setTag(null);
        // arrowIcon is slot 6 (iv_arrow) and switchIcon slot 5 (iv_on_off); id-mapped views keep
        // their tags.
        this.arrowIcon = (android.widget.ImageView) bindings[6];
        this.switchIcon = (android.widget.ImageView) bindings[5];
        this.rowLayoutFirst = (android.widget.LinearLayout) bindings[0];
        this.rowLayoutFirst.setTag(null);
        this.rowLayoutSecond = (android.widget.LinearLayout) bindings[1];
        this.rowLayoutSecond.setTag(null);
        this.contactList = (android.support.v7.widget.RecyclerView) bindings[8];
        this.rightLabel = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Sets bit 0x2 and queues the first pass, which applies or clears the three listeners
        // before any setClick.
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
     * Marks bit 0x1 under the lock and notifies property 1 even when the callback is unchanged or
     * null.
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
        com.torretro.cx_ckd.databinding.EmergencyContactBinding.ClickWrapper clickTorretroCxCkdComponentListenerOnViewClickListenerClick = null;
        com.torretro.cx_ckd.component.listener.OnViewClickListener click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {


            if (click != null) {
                clickTorretroCxCkdComponentListenerOnViewClickListenerClick = mClickListener;
                if (mClickListener == null) {
                    // Built on first use and kept, so every pass reuses the same wrapper object.
                    clickTorretroCxCkdComponentListenerOnViewClickListenerClick = mClickListener = new ClickWrapper();
                }
                androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener = clickTorretroCxCkdComponentListenerOnViewClickListenerClick.wrap(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views share one listener; a null listener here clears their existing
            // listeners.
            this.cmnJmpView.setOnClickListener(androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener);
            this.rowFirst.setOnClickListener(androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener);
            this.rowSecond.setOnClickListener(androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener);
        }
    }

    /**
     * Turns the callback into a View.OnClickListener, forwarding each click with the view that was
     * clicked.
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
    public final android.widget.ImageView arrowIcon;
    public final android.widget.ImageView switchIcon;
    public final android.view.View rootView;
    /**
     * Only a view tagged exactly "layout/activity_emergency_contact_0" is accepted; otherwise,
     * including a null tag, a RuntimeException names the tag found.
     */
    public static com.torretro.cx_ckd.databinding.EmergencyContactBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/activity_emergency_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.torretro.cx_ckd.databinding.EmergencyContactBinding(component, view);
    }
}
