/*
 * Binds the add-emergency-contact screen's views to typed fields and sends clicks on the submit
 * layout to one OnViewClickListener. The constructor maps eight view slots from the inflated root,
 * then invalidateAll marks the binding dirty and schedules a rebind. setClick or setVariable(1, …)
 * stores the listener and sets dirty bit 0x1. executeBindings reads and clears the dirty bits
 * under the object lock and, when bit 0x1 or 0x2 is set, wraps the listener in a reused
 * ClickListener and installs it on submitLayout. The icon and edit fields are only exposed and are
 * not touched after construction.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.widget.edittext.phone.ClearEditText;
import com.torretro.cx_ckd.widget.edittext.phone.PhoneEditText;

public class ActivityAddEmergencyContactBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views are looked up by id rather than by binding tag, each keyed to its slot in the
        // array that mapBindings returns; slots 0 to 3 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_name_icon, 4);
        sViewsWithIds.put(R.id.et_name, 5);
        sViewsWithIds.put(R.id.iv_phone_icon, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
    }

    // views
    @NonNull
    public final LinearLayout submitLayout;
    @NonNull
    public final ClearEditText nameEdit;
    @NonNull
    public final PhoneEditText phoneEdit;
    @NonNull
    public final View headerView;
    @NonNull
    public final ImageView nameIcon;
    @NonNull
    public final ImageView phoneIcon;
    @Nullable
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final LinearLayout footerLayout;
    @NonNull
    public final View contentView;
    // variables
    @Nullable
    private OnViewClickListener click;
    @Nullable
    private ClickListener clickListener;

    public ActivityAddEmergencyContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills eight slots: tagged views land in slots 0 to 3 and the ids above land in 4 to 7.
        // Each cast below depends on this slot order matching the inflated layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.submitLayout = (LinearLayout) bindings[2];
        // Removes the binding tag that mapBindings used to find this view, once the view has been
        // captured.
        this.submitLayout.setTag(null);
        this.nameEdit = (ClearEditText) bindings[5];
        this.phoneEdit = (PhoneEditText) bindings[7];
        // Slot 0 is the root, so headerView and rootLayout are the same object seen through two
        // types; contentView and contentLayout share slot 1 the same way.
        this.headerView = (View) bindings[0];
        this.headerView.setTag(null);
        this.nameIcon = (ImageView) bindings[4];
        this.phoneIcon = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[3];
        this.footerLayout.setTag(null);
        this.contentView = (View) bindings[1];
        this.contentView.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first executeBindings pass sets
        // submitLayout's listener, which is null until setClick.
        invalidateAll();
    }

    @NonNull
    public static ActivityAddEmergencyContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 若该布局不是 activity_add_emergency_contact 布局
        if (!"layout/activity_add_emergency_contact_0".equals(view.getTag())) {
            // A null tag also fails equals and lands here, so bind accepts only a view inflated
            // from this layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddEmergencyContactBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2 is the full-refresh bit, and a pending 0x1 needs no
            // separate handling because executeBindings tests both bits with mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work; after a pass the flags stay 0
            // until setClick or invalidateAll marks them again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is the click variable. A value of another type fails the cast with
            // ClassCastException, and null passes through to clear the listener.
            case 1: // click
                setClick((OnViewClickListener) variable);
                break;
            default:
                // Unknown ids are not an error; returning false tells the caller this layout has
                // no such variable.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout observes no fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing it under the lock means a setClick that arrives mid-pass
        // sets its bit on the fresh value, so it triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final OnViewClickListener click = this.click;
        View.OnClickListener clickAndroidViewViewOnClickListener = null;

        // Mask 0x3 catches bit 0x1 (setClick) and bit 0x2 (invalidateAll). Example: after setClick
        // alone the flags are 0x1, and 0x1 & 0x3 = 1, so the wrapper is retargeted.
        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                // Each binding creates one ClickListener lazily and reuses it; attach only swaps
                // its target, so a later setClick allocates nothing new.
                if (clickListener == null) {
                    clickListener = new ClickListener();
                }
                clickAndroidViewViewOnClickListener = clickListener.attach(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When click is null the local is still null here, so this call clears any previous
            // listener on submitLayout.
            this.submitLayout.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }

    @Nullable
    public OnViewClickListener getClick() {
        return click;
    }

    public void setClick(@Nullable OnViewClickListener Click) {
        this.click = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that property 1 changed. requestRebind then schedules
        // executeBindings, which applies the new listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class ClickListener implements View.OnClickListener {
        /**
         * The target that clicks are forwarded to; attach sets it.
         */
        private OnViewClickListener click;

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view unchanged, so the target sees which view was pressed.
            click.onClick(arg0);
        }

        public ClickListener attach(OnViewClickListener click) {
            this.click = click;
            // Returning null for a null target prevents a wrapper with nothing to call from being
            // installed.
            return this.click == null ? null : this;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
