/*
 * Binds the system-message details screen by finding the title, date and content TextViews by id
 * under a root LinearLayout. No variables or expressions exist, so setVariable always returns
 * false and executeBindings only clears the pending flag. Any text on these views must be set
 * through the public fields.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;

public class ActivitySysMessageDetailsBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 3. Slot 0 is the root, which makes four slots in all.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.tv_message_data, 2);
        viewsWithIds.put(R.id.tv_message_content, 3);
    }
    // views
    public final View rootView;
    private final LinearLayout rootLayout;
    public final TextView contentText;
    public final TextView dataText;
    public final TextView titleText;
    // dirty flags
    private long dirtyFlags = -1L;

    public ActivitySysMessageDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        // rootView and rootLayout both read slot 0, so they are one view held under two types.
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.dataText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        // Sets the single 0x1 bit, so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        return false;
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
            // Clearing the flags under the lock is the whole of each pass.
            this.dirtyFlags = 0;
        }
    }
    public static ActivitySysMessageDetailsBinding bind(View root, DataBindingComponent bindingComponent) {
        // Throws for any root whose tag names another layout.
        if (!"layout/activity_sys_message_details_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivitySysMessageDetailsBinding(bindingComponent, root);
    }
}
