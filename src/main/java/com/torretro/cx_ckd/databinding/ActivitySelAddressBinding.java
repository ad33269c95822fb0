/*
 * Binds the activity_sel_address layout and exposes the two address views, the content layout, the
 * fragment container and the SelAddressView as fields resolved by mapBindings. An
 * OnViewClickListener given through setClick or setVariable id 1 raises dirty bit 0x1 and requests
 * a rebind. executeBindings clears the flags under the lock and attaches the listener, wrapped in
 * a reused ClickListenerImpl, to the from and to address views.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.module.common.widget.SelAddressView;
import com.torretro.cx_ckd.module.user.ui.widget.CommonSetAddressView;

public class ActivitySelAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 4 and 5 after the four tagged views in slots 0 to 3, so the array holds 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CommonSetAddressView addressViewFrom;
    public final CommonSetAddressView addressViewTo;
    public final LinearLayout layoutContent;
    public final FrameLayout flFragment;
    private final LinearLayout layoutRoot;
    public final SelAddressView selAddress;
    private OnViewClickListener click;
    private ClickListenerImpl clickListenerImpl;
    /**
     * 0x1 tracks the listener and 0x2 a full rebind; the -1 start is replaced by 0x2 in the
     * constructor.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.sel_address, 4);
        sViewsWithIds.put(R.id.fl_fragment, 5);
    }

    public ActivitySelAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Tagged slots 0 to 3 have their tags cleared after the cast, while fl_fragment and
        // sel_address come from ids.
        this.addressViewFrom = (CommonSetAddressView) bindings[2];
        this.addressViewFrom.setTag(null);
        this.addressViewTo = (CommonSetAddressView) bindings[3];
        this.addressViewTo.setTag(null);
        this.layoutContent = (LinearLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.flFragment = (FrameLayout) bindings[5];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.selAddress = (SelAddressView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, but work for 0x1 still happens, because both bits share
            // one mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, and a value of the wrong type throws ClassCastException at the
        // cast.
        switch (variableId) {
            case 1:
                setClick((OnViewClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClick(OnViewClickListener Click) {
        // Written before the bit, so the pass that sees 0x1 reads it.
        this.click = Click;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public OnViewClickListener getClick() {
        return click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and zeroed under the lock, so later changes schedule a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // If click is null, both address views get a null listener, which drops any earlier
            // one.
            if (click != null) {
                // read click::onClick(v)
                if (clickListenerImpl == null) {
                    clickListenerImpl = new ClickListenerImpl();
                }
                androidViewViewOnClickListenerClick = clickListenerImpl.setHandler(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.addressViewFrom.setOnClickListener(androidViewViewOnClickListenerClick);
            this.addressViewTo.setOnClickListener(androidViewViewOnClickListenerClick);
        }
    }

    public static ActivitySelAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag throws before any view is read.
        if (!"layout/activity_sel_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelAddressBinding(bindingComponent, view);
    }

    public static class ClickListenerImpl implements android.view.View.OnClickListener {
        private OnViewClickListener handler;

        public ClickListenerImpl setHandler(OnViewClickListener handler) {
            this.handler = handler;
            // Null in gives null out, which is used to clear listeners.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.onClick(arg0);
        }
    }
}
