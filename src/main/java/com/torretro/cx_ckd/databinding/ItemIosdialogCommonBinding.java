/*
 * Holds typed references to a common dialog item's views: a handle image, a content row, a title,
 * a select icon and a description. It binds no data. There are no variables, so setVariable
 * rejects every id and executeBindings only clears the dirty flag. The flag cycle still runs, so
 * hasPendingBindings reports true until the first pass.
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
import android.widget.TextView;

import com.torretro.cx_ckd.R;

public class ItemIosdialogCommonBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every view except the root is found by id, in slots 1 to 5. Slot 0 is the root, which is
        // found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_spit_h, 1);
        sViewsWithIds.put(R.id.v_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_select_icon, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
    }

    // views
    @NonNull
    public final ImageView selectIcon;
    @Nullable
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView spitHandle;

    public ItemIosdialogCommonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.selectIcon = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root had a binding tag to clear; the id-found views keep their tags.
        this.rootLayout.setTag(null);
        this.descText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[3];
        this.contentLayout = (LinearLayout) bindings[2];
        this.spitHandle = (ImageView) bindings[1];
        setRootTag(root);
        // Replaces the all-ones starting flags with the single bit 0x1. With nothing to bind, the
        // pass this schedules only clears that bit.
        invalidateAll();
    }

    @NonNull
    public static ItemIosdialogCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 若该布局不是 item_iosdialog_common 布局
        if (!"layout/item_iosdialog_common_0".equals(view.getTag())) {
            // Reached when the tag is null or belongs to another layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIosdialogCommonBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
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
            // No variables exist, so every id, including 1, returns false.
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply. Clearing the flag makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0x0L;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
