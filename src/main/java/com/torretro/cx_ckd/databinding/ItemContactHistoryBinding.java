/*
 * Binds one contact-history list item. It exposes the item's check box, content row, name text,
 * phone text and divider, and sends clicks on both the check box and the content row to a single
 * OnViewClickListener. setClick or setVariable(1, …) stores the listener and sets dirty bit 0x1,
 * and invalidateAll sets 0x2. executeBindings clears the bits under the lock and, if either bit
 * was set, installs one shared ClickListener wrapper on the two clickable views. The name, phone
 * and divider views are not changed here.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ItemContactHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Name, phone text and divider have ids but no expressions, so they are found by id in
        // slots 3 to 5. Slots 0–2 are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.v_spit, 5);
    }

    // views
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final View divider;
    // variables
    @Nullable
    private OnViewClickListener click;
    @Nullable
    private ClickListener clickListener;

    public ItemContactHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0–5. Every cast below assumes this slot order matches the inflated layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[2];
        // Binding tags are cleared on the tagged views once they are captured; the id-found views
        // in slots 3 to 5 keep their tags.
        this.checkBox.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Slot 0 is the item's root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.phoneText = (TextView) bindings[4];
        this.divider = (View) bindings[5];
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules a rebind, so the first pass
        // runs even before setClick and installs a null listener.
        invalidateAll();
    }

    @NonNull
    public static ItemContactHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 若该布局不是 item_contact_history 布局
        if (!"layout/item_contact_history_0".equals(view.getTag())) {
            // Any other tag, including null, means the view was not inflated from this item
            // layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContactHistoryBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh. Bit 0x2 falls inside the 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1: // click
                // Id 1 is the click variable; a value of another type fails the cast with
                // ClassCastException.
                setClick((OnViewClickListener) variable);
                break;
            default:
                // Returning false signals that the id is not a variable of this layout.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing together under the lock means a setClick that arrives during this
        // pass leaves a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final OnViewClickListener click = this.click;
        View.OnClickListener clickAndroidViewViewOnClickListener = null;

        // Example: the flags are 0x2 after construction, and 0x2 & 0x3 = 2, so both listeners are
        // set. Flags of 0 would skip every view update.
        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                if (clickListener == null) {
                    clickListener = new ClickListener();
                }
                // attach returns null for a null target, which leaves the views with no listener.
                clickAndroidViewViewOnClickListener = clickListener.attach(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get the same wrapper, so the receiver can tell a check-box click from a
            // row click only by the View argument.
            this.checkBox.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.contentLayout.setOnClickListener(clickAndroidViewViewOnClickListener);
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
        // Notifies observers of property 1, then schedules executeBindings to apply the new
        // listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class ClickListener implements View.OnClickListener {
        private OnViewClickListener click;

        @Override
        public void onClick(View arg0) {
            // executeBindings installs this wrapper only after attach has been given a non-null
            // target.
            click.onClick(arg0);
        }

        public ClickListener attach(OnViewClickListener click) {
            this.click = click;
            return this.click == null ? null : this;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
