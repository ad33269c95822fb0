/*
 * Holds typed references to a payment-reminder popup's views: an icon, a message, a button row
 * with wait and recharge texts, and the root. It binds no data. There are no variables,
 * setVariable returns false for every id, and executeBindings only clears the dirty flag that
 * invalidateAll set. No click handling is attached to the two texts here.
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
import android.widget.TextView;

import com.torretro.cx_ckd.R;

public class RemindPayPopBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five views found by id fill slots 1 to 5. The root in slot 0 is found by its binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ex_p_l1_1_img, 1);
        sViewsWithIds.put(R.id.ex_p_l1_2_text, 2);
        sViewsWithIds.put(R.id.ll_button, 3);
        sViewsWithIds.put(R.id.wait_little, 4);
        sViewsWithIds.put(R.id.to_recharge, 5);
    }

    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView rechargeButton;
    @NonNull
    public final TextView waitText;

    public RemindPayPopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.iconImage = (ImageView) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root had a binding tag to clear.
        this.rootLayout.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[3];
        this.rechargeButton = (TextView) bindings[5];
        this.waitText = (TextView) bindings[4];
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 0x1 and schedules a pass that has nothing
        // to apply.
        invalidateAll();
    }

    @NonNull
    public static RemindPayPopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 若该布局不是 remind_pay_pop 布局
        if (!"layout/remind_pay_pop_0".equals(view.getTag())) {
            // Covers a null tag and tags from any other layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RemindPayPopBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag bit this binding uses.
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
            // There are no variables, so every id is rejected.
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
            // Clearing the flag makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0x0L;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
