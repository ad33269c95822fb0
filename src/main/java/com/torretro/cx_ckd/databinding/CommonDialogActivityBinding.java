/*
 * Gives typed access to the views of a popup layout, with no variables and no click wiring. The
 * constructor maps seven views (the tagged root in slot 0 and six views by id in slots 1 to 6) and
 * calls invalidateAll. With nothing to bind, setVariable rejects every id and executeBindings only
 * clears the dirty flags. bind accepts only a root tagged with this layout's name.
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

public class CommonDialogActivityBinding extends ViewDataBinding {
            private static final ViewDataBinding.IncludedLayouts sIncludes;
            private static final SparseIntArray sViewsWithIds;
    public final ImageView icon;
    public final TextView text;
    public final RelativeLayout popupLayout;
    public final LinearLayout buttonLayout;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final TextView toRechargeText;
    public final TextView waitText;

    static {
        sIncludes = null;

        // Every child field comes from this id map; only rootLayout comes from a binding tag, so
        // it alone has its tag cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exchange_popwindow_l1, 1);
        sViewsWithIds.put(R.id.ex_p_l1_1_img, 2);
        sViewsWithIds.put(R.id.ex_p_l1_2_text, 3);
        sViewsWithIds.put(R.id.ll_button, 4);
        sViewsWithIds.put(R.id.wait_little, 5);
        sViewsWithIds.put(R.id.to_recharge, 6);
    }

    public CommonDialogActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root in slot 0 and the mapped views in slots 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[2];
        this.text = (TextView) bindings[3];
        this.popupLayout = (RelativeLayout) bindings[1];
        this.buttonLayout = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toRechargeText = (TextView) bindings[6];
        this.waitText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit, because this binding has no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every id returns false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags, so hasPendingBindings turns false; no view is changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static CommonDialogActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout throws instead of being bound.
        if (!"layout/common_dialog_acitivity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonDialogActivityBinding(bindingComponent, view);
    }
}
