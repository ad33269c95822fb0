/*
 * Binds a layout with a state layout, a list, an expand icon, two edit fields and a reminder text,
 * and wires one clickable row to an OnViewClickListener variable. setClick stores the listener,
 * sets a dirty bit and asks for a rebind. executeBindings later reads and clears the dirty bits
 * under a lock and applies the listener to clickLayout. The constructor marks everything dirty, so
 * the first pass runs even if setClick is never called. bind checks the root view's tag before
 * building the binding.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevex.core.statelayout.StateLayout;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.widget.DRecyclerView.DFullyRecycleview;
import com.torretro.cx_ckd.widget.edittext.phone.IdcareEditText;
import com.torretro.cx_ckd.widget.edittext.phone.NameEditText;

public class ServiceAdditionalBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3–8 of the array that mapBindings fills. Slots 0–2 are found
     * through their binding tags instead, and only those three views get setTag(null) in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_state_layout, 3);
        sViewsWithIds.put(R.id.frv_additional_service, 4);
        sViewsWithIds.put(R.id.iv_expand_icon, 5);
        sViewsWithIds.put(R.id.name_indentity, 6);
        sViewsWithIds.put(R.id.cet_indentity, 7);
        sViewsWithIds.put(R.id.tv_identity_remind, 8);
    }
    // views
    public final IdcareEditText nameIdentity;
    public final DFullyRecycleview serviceList;
    public final ImageView expandIcon;
    public final LinearLayout headerLayout;
    private final LinearLayout rootLayout;
    public final NameEditText nameIdentityRemind;
    public final LinearLayout clickLayout;
    public final TextView identityRemind;
    public final StateLayout stateLayout;
    // variables
    private OnViewClickListener click;
    // listeners
    private ClickListener clickListener;
    // bit 0: click changed, bit 1: everything needs rebinding
    private long dirtyFlags = -1L;

    public ServiceAdditionalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 is the slot count: tagged slots 0–2 plus id slots up to 8, so every index used below
        // fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.nameIdentity = (IdcareEditText) bindings[7];
        this.serviceList = (DFullyRecycleview) bindings[4];
        this.expandIcon = (ImageView) bindings[5];
        this.headerLayout = (LinearLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameIdentityRemind = (NameEditText) bindings[6];
        this.clickLayout = (LinearLayout) bindings[1];
        this.clickLayout.setTag(null);
        this.identityRemind = (TextView) bindings[8];
        this.stateLayout = (StateLayout) bindings[3];
        // Stores this binding on the root view, then invalidateAll schedules the first
        // executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because bit 1 alone already passes the 0x3 test in
            // executeBindings, so a pending bit 0 does not need to be kept.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; only executeBindings resets the flags to zero.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only variable id 1 is accepted. A value of another type fails the cast with
            // ClassCastException, and any other id returns false so the caller knows it was not
            // handled.
            case 1 :
                setClick((OnViewClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClick(OnViewClickListener click) {
        // The field is written before the bit is set, so whichever pass clears the bit sees the
        // new listener. For example, after construction the flags are 0x2 and this call makes them
        // 0x3.
        this.click = click;
        synchronized(this) {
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
        // Snapshot and clear happen together under the lock. A setter running after this point
        // re-marks its bit and requests another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        View.OnClickListener clickClickListenerInSetClickAndroidViewViewOnClickListener = null;

        // A null click skips this block. The local listener then stays null, and clickLayout is
        // given null, which removes any listener from an earlier pass.
        if ((dirtyFlags & 0x3L) != 0 && click != null) {

                // One adapter is created lazily and reused; later passes only swap its target.
                if (this.clickListener == null) {
                    this.clickListener = new ClickListener();
                }
                clickClickListenerInSetClickAndroidViewViewOnClickListener = this.clickListener.setTarget(click);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.clickLayout.setOnClickListener(clickClickListenerInSetClickAndroidViewViewOnClickListener);
        }
    }
    public static ServiceAdditionalBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match this exact string, otherwise the RuntimeException reports the
        // tag that was actually found.
        if (!"layout/view_service_additional_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ServiceAdditionalBinding(bindingComponent, view);
    }
    /**
     * Adapts OnViewClickListener to View.OnClickListener and passes the clicked view through
     * unchanged.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener target;

        @Override
        public void onClick(android.view.View arg0) {
            this.target.onClick(arg0);
        }

        public ClickListener setTarget(OnViewClickListener value) {
            this.target = value;
            // Returning null for a null target lets the caller hand the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
    }
}
