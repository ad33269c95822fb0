/*
 * Binds a screen that has a ticket-number row and a ticket list. It exposes the root, an icon, the
 * ticket-number row, a ticket container and its text, a RecyclerView and a no-result text. Clicks
 * on the icon and the ticket-number row go to one OnViewClickListener. setClick or setVariable(1,
 * …) stores the listener with dirty bit 0x1, and invalidateAll uses 0x2. executeBindings clears
 * the bits under the lock and installs or clears a shared ClickListener wrapper on those two
 * views. The list and text views are only exposed; nothing here fills them.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class NewPayMyExcellentCostActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four views are found by id into slots 3 to 6. Slots 0 to 2 hold the tagged root,
        // ticket-number row and icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_ticket_num, 3);
        sViewsWithIds.put(R.id.tv_ticket, 4);
        sViewsWithIds.put(R.id.ncr_lv, 5);
        sViewsWithIds.put(R.id.mec_noresult, 6);
    }

    // views
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ImageView iconView;
    @Nullable
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView noResultText;
    @NonNull
    public final RecyclerView ticketList;
    @NonNull
    public final RelativeLayout ticketNumLayout;
    @NonNull
    public final LinearLayout ticketContainer;
    @NonNull
    public final TextView ticketText;
    // variables
    @Nullable
    private OnViewClickListener click;
    @Nullable
    private ClickListener clickListener;

    public NewPayMyExcellentCostActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots; every cast below depends on this order matching the layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slot 0 is the root, so backgroundView and rootLayout are the same view under two types.
        this.backgroundView = (View) bindings[0];
        this.backgroundView.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // noResultText and ticketList are found by id and keep their tags.
        this.noResultText = (TextView) bindings[6];
        this.ticketList = (RecyclerView) bindings[5];
        this.ticketNumLayout = (RelativeLayout) bindings[1];
        this.ticketNumLayout.setTag(null);
        this.ticketContainer = (LinearLayout) bindings[3];
        this.ticketText = (TextView) bindings[4];
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2. The first pass then sets both click
        // targets, with a null listener until setClick.
        invalidateAll();
    }

    @NonNull
    public static NewPayMyExcellentCostActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 若该布局不是 new_pay_my_excellent_cost_activity 布局
        if (!"layout/new_pay_my_excellent_cost_activity_0".equals(view.getTag())) {
            // Thrown when the tag is null or comes from another layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewPayMyExcellentCostActivityBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit, which the 0x3 mask in executeBindings catches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays nonzero until executeBindings runs; setClick and invalidateAll set it again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1: // click
                // Id 1 is the click variable.
                setClick((OnViewClickListener) variable);
                break;
            default:
                // Returning false tells the caller this layout has no such variable.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and resetting it under the lock means a setClick that races this
            // pass keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final OnViewClickListener click = this.click;
        View.OnClickListener clickAndroidViewViewOnClickListener = null;

        // Example: setClick(null) makes the flags 0x1. The mask passes but click is null, so the
        // local stays null and both views lose their listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                // Created once per binding and reused; attach only changes its target.
                if (clickListener == null) {
                    clickListener = new ClickListener();
                }
                clickAndroidViewViewOnClickListener = clickListener.attach(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconView.setOnClickListener(clickAndroidViewViewOnClickListener);
            // The icon and the ticket-number row share the wrapper, so the receiver tells them
            // apart by the View argument.
            this.ticketNumLayout.setOnClickListener(clickAndroidViewViewOnClickListener);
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
        // Notifies observers of property 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class ClickListener implements View.OnClickListener {
        private OnViewClickListener click;

        @Override
        public void onClick(View arg0) {
            click.onClick(arg0);
        }

        public ClickListener attach(OnViewClickListener click) {
            this.click = click;
            // Returns null for a null target, so a wrapper with nothing to call is not installed.
            return this.click == null ? null : this;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
