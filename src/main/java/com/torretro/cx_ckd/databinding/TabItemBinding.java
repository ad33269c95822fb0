/*
 * Binds a tab item whose whole root layout is clickable, and leaves its title, bar and point views
 * for callers to use through public fields. setClick stores an OnViewClickListener, flags bit 0
 * and requests a rebind. executeBindings clears the flags under a lock and sets or clears the
 * root's click listener. Only the root view is changed by a binding pass.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class TabItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Title, bar and point are found by id in slots 1–3; only the root in slot 0 is found by its
     * binding tag, so it alone gets setTag(null).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.v_bar, 2);
        sViewsWithIds.put(R.id.v_point, 3);
    }
    // views
    public final RelativeLayout rootLayout;
    public final TextView title;
    public final View bar;
    public final View point;
    // variables
    private OnViewClickListener click;
    // listeners
    private ClickListener clickListener;
    // bit 0: click changed, bit 1: everything needs rebinding
    private long dirtyFlags = -1L;

    public TabItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[1];
        this.bar = (View) bindings[2];
        this.point = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone forces a full pass, so the assignment may drop a pending bit 0.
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
            // Returns true only for id 1; other ids are reported as unhandled.
            case 1 :
                setClick((OnViewClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClick(OnViewClickListener click) {
        // The new listener is stored before the flag is raised, so the next pass cannot miss it.
        // After construction, for example, flags go from 0x2 to 0x3.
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
        // Reading and resetting under one lock keeps concurrent setClick calls from being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        View.OnClickListener clickClickListenerInSetClickAndroidViewViewOnClickListener = null;

        // The adapter is built only when there is a listener to forward to; a null click leaves
        // the local value null.
        if ((dirtyFlags & 0x3L) != 0 && click != null) {

                if (this.clickListener == null) {
                    this.clickListener = new ClickListener();
                }
                clickClickListenerInSetClickAndroidViewViewOnClickListener = this.clickListener.setTarget(click);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null value removes any earlier listener from the root layout.
            this.rootLayout.setOnClickListener(clickClickListenerInSetClickAndroidViewViewOnClickListener);
        }
    }
    public static TabItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the expected tag makes bind throw rather than return a binding.
        if (!"layout/view_tab_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabItemBinding(bindingComponent, view);
    }
    /**
     * Forwards View clicks to the OnViewClickListener target, passing the clicked view.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener target;

        @Override
        public void onClick(android.view.View arg0) {
            this.target.onClick(arg0);
        }

        public ClickListener setTarget(OnViewClickListener value) {
            this.target = value;
            // Null in, null out, so a missing target clears the click listener.
            return value == null ? null : this;
        }
    }
}
