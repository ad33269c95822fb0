/*
 * Binds a layout made of a FrameLayout root and one ListView, with no data or listeners applied to
 * any view. The constructor maps two slots and calls invalidateAll, which only sets a flag and
 * schedules a pass. executeBindings then clears the flags and does nothing else. The click
 * variable is accepted by setVariable but not stored, and getClick always returns null.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class SelAddressBinding extends ViewDataBinding {
    
    

    private final FrameLayout mboundView0;
    /**
     * Starts at -1, is reset to 0x2 by the constructor's invalidateAll, and goes back to 0 on each
     * executeBindings pass.
     */
    private long dirtyFlags = -1L;
    /**
     * Both ListView fields read slot 1, so they refer to the same view.
     */
    public final ListView addressList;
    public final ListView addressListView;

    public SelAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, found by its binding tag, which is cleared below. Slot 1 is the view
        // with the lv_address id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.addressList = (ListView) bindings[1 ];
        this.addressListView = (ListView) bindings[1 ];
        this.mboundView0 = (FrameLayout) bindings[0 ];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Nothing is bound, so the pass this schedules only clears the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings, since no setter here
            // changes the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // the click variable is declared in the layout but not used by any view
            case 1 :
                break;
            default:
                variableSet = false;
                break;
        }
        // Id 1 returns true even though the value is dropped, so callers setting the click
        // variable see success. Other ids return false.
        return variableSet;
    }

    /**
     * The argument is discarded and no flag is set, so no rebind is scheduled.
     */
    public void setClick(OnViewClickListener click) {}

    public OnViewClickListener getClick() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The local copy is not read afterwards; clearing the field is what makes
            // hasPendingBindings return false.
            this.dirtyFlags = 0;
        }
    }

    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lv_address, 1);
    }
    public static SelAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws RuntimeException.
        if (!"layout/fragment_sel_address_0".equals(view.getTag())){
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelAddressBinding(bindingComponent, view);
    }

}
