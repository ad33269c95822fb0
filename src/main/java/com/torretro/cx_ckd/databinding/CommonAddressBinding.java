/*
 * Binds a five-slot address layout and attaches one shared click callback to its two address
 * views. Every view is located through binding tags, since no id map is given. A callback given
 * through setClick or setVariable id 1 sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings consumes either bit and installs the wrapped callback on both address views, or
 * removes their listeners when the callback is null. bind checks the root tag before constructing,
 * and the constructor ends with invalidateAll so the first pass always runs.
 */
package com.torretro.cx_ckd.databinding;

import com.torretro.cx_ckd.module.user.ui.widget.CommonSetAddressView;

public class CommonAddressBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every kept view is found by its tag, none by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.torretro.cx_ckd.module.user.ui.widget.CommonSetAddressView firstAddress;
    public final com.torretro.cx_ckd.module.user.ui.widget.CommonSetAddressView secondAddress;
    public final CommonSetAddressView btnHome;
    public final CommonSetAddressView btnOffice;
    private final android.widget.LinearLayout rowThird;
    private final android.widget.LinearLayout rowFirst;
    public final android.view.View rootView;
    private final android.widget.LinearLayout rowSecond;
    // variables
    private com.torretro.cx_ckd.component.listener.OnViewClickListener mClick;
    private com.torretro.cx_ckd.databinding.CommonAddressBinding.ClickWrapper mClickListener;

    public CommonAddressBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root row, slots 1 and 2 are the inner rows, and slots 3 and 4 are the two
        // address views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.firstAddress = (CommonSetAddressView) bindings[3];
        this.firstAddress.setTag(null);
        this.rowThird = (android.widget.LinearLayout) bindings[2];
        this.rowThird.setTag(null);
        this.rowFirst = (android.widget.LinearLayout) bindings[0];
        this.rowFirst.setTag(null);
        this.rowSecond = (android.widget.LinearLayout) bindings[1];
        this.rowSecond.setTag(null);
        this.secondAddress = (CommonSetAddressView) bindings[4];
        this.secondAddress.setTag(null);
        // btnHome and btnOffice are the same objects as firstAddress and secondAddress (slots 3
        // and 4), so a listener set through either name shows on the other.
        this.btnHome = (CommonSetAddressView) bindings[3];
        this.btnOffice = (CommonSetAddressView) bindings[4];
        // rootView and rowFirst both hold slot 0, the root itself.
        this.rootView = (android.view.View) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and queues the first pass, which runs whether or not a callback is ever
        // set.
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
        // Returns true while any bit is set, such as between setClick and the next pass.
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
     * Stores the callback before marking bit 0x1, so the pass it triggers reads the new value;
     * null later clears both listeners.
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
        com.torretro.cx_ckd.databinding.CommonAddressBinding.ClickWrapper clickTorretroCxCkdComponentListenerOnViewClickListenerClick = null;
        com.torretro.cx_ckd.component.listener.OnViewClickListener click = mClick;

        // Bit 0x1 (click set) or 0x2 (full refresh) starts the update; with flags at 0 the pass
        // leaves the views alone.
        if ((dirtyFlags & 0x3L) != 0) {


            if (click != null) {
                clickTorretroCxCkdComponentListenerOnViewClickListenerClick = mClickListener;
                if (mClickListener == null) {
                    // One wrapper per binding, built lazily and reused, so repeated setClick calls
                    // allocate nothing new.
                    clickTorretroCxCkdComponentListenerOnViewClickListenerClick = mClickListener = new ClickWrapper();
                }
                androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener = clickTorretroCxCkdComponentListenerOnViewClickListenerClick.wrap(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes whatever listener the address view had.
            this.firstAddress.setOnClickListener(androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener);
            this.secondAddress.setOnClickListener(androidViewViewOnClickListenerClickComTorretroCxCkdComponentListenerOnViewClickListener);
        }
    }

    /**
     * Bridges the callback to View.OnClickListener, holding whichever callback wrap received last.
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
    /**
     * Any root whose tag is not exactly "layout/activity_common_address_0", a null tag included,
     * is rejected with a RuntimeException naming the tag found.
     */
    public static com.torretro.cx_ckd.databinding.CommonAddressBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/activity_common_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonAddressBinding(component, view);
    }
}
