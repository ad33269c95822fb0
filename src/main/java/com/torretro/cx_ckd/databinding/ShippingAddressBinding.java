/*
 * Binds an address row with a title, description, icon and bottom line, and sends clicks on the
 * title and description to an OnViewClickListener. setClick records the listener, flags bit 0 and
 * requests a rebind. executeBindings swaps the flags to zero under a lock and attaches one shared
 * adapter to both text views. Because the clicked view is forwarded, the receiver can tell the
 * title from the description.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ShippingAddressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon and bottom line are found by id in slots 4 and 5; the root, content layout, title
     * and description are found by binding tag in slots 0–3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.iv_bottom_line, 5);
    }
    // views
    public final ImageView bottomLine;
    public final ImageView icon;
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    public final TextView title;
    public final TextView desc;
    // variables
    private OnViewClickListener click;
    // listeners
    private ClickListener clickListener;
    // bit 0: click changed, bit 1: everything needs rebinding
    private long dirtyFlags = -1L;

    public ShippingAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots hold indices 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomLine = (ImageView) bindings[5];
        this.icon = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.desc = (TextView) bindings[3];
        this.desc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwriting the flags is enough because bit 1 alone passes the 0x3 check.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Id 1 is the only variable this binding knows; anything else returns false.
            case 1 :
                setClick((OnViewClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClick(OnViewClickListener click) {
        // Setting the field before the dirty bit ensures the pass that clears the bit reads this
        // value; a null here later removes the click listeners.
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
        // The flags are copied and cleared atomically, so a setter racing this pass re-marks
        // itself and schedules another.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        View.OnClickListener clickClickListenerInSetClickAndroidViewViewOnClickListener = null;

        // With a null click, the shared adapter is not touched and both views receive null.
        if ((dirtyFlags & 0x3L) != 0 && click != null) {

                // The adapter is created on first use and kept, so title and desc always share the
                // same instance.
                if (this.clickListener == null) {
                    this.clickListener = new ClickListener();
                }
                clickClickListenerInSetClickAndroidViewViewOnClickListener = this.clickListener.setTarget(click);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get the same listener object; only the view passed to onClick differs.
            this.title.setOnClickListener(clickClickListenerInSetClickAndroidViewViewOnClickListener);
            this.desc.setOnClickListener(clickClickListenerInSetClickAndroidViewViewOnClickListener);
        }
    }
    public static ShippingAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check stops this binding from being built on a view inflated from another
        // layout.
        if (!"layout/view_shipping_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShippingAddressBinding(bindingComponent, view);
    }
    /**
     * Wraps OnViewClickListener as a View.OnClickListener; one instance can serve several views.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener target;

        @Override
        public void onClick(android.view.View arg0) {
            this.target.onClick(arg0);
        }

        public ClickListener setTarget(OnViewClickListener value) {
            this.target = value;
            // A null target yields a null listener, which clears the views' click handling.
            return value == null ? null : this;
        }
    }
}
