/*
 * Binds a layout whose RelativeLayout root holds a title TextView, an info TextView, an
 * OrderCountDownView and an ImageView, and exposes them as fields with no data variables. bind
 * verifies the root's layout tag before construction. The constructor maps the four id'ed views
 * into slots 1 to 4 and calls invalidateAll, which sets the only dirty bit, 0x1, and schedules a
 * rebind. executeBindings just clears that bit, so hasPendingBindings turns false after the first
 * pass.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.order.details.ui.widget.OrderCountDownView;

public class ViewOrderStateBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry pairs a view id with its slot in the mapBindings result; the casts in the
     * constructor rely on exactly these slot numbers.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    public final android.widget.ImageView ivIcon;
    private final android.widget.RelativeLayout rootLayout;
    public final OrderCountDownView orderCountDown;
    public final TextView tvSchedulingInfo;
    public final TextView tvSchedulingTitle;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_scheduling_title, 1);
        sViewsWithIds.put(R.id.tv_scheduling_info, 2);
        sViewsWithIds.put(R.id.order_count_down, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
    }

    public ViewOrderStateBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns 5 slots: 0 is the root and 1 to 4 follow the id table above, so
        // reordering that table means changing the casts too.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivIcon = ((android.widget.ImageView) bindings[4]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.orderCountDown = ((com.torretro.cx_ckd.module.order.details.ui.widget.OrderCountDownView) bindings[3]);
        this.tvSchedulingInfo = ((android.widget.TextView) bindings[2]);
        this.tvSchedulingTitle = ((android.widget.TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding has, because no variable is declared.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared for this layout, so every id, including 1, is refused and false
        // is returned.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a bit set by another thread after this point is
        // kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ViewOrderStateBinding bind(View view, DataBindingComponent component) {
        // The root must carry the tag of this layout's first variant; any other view, or one with
        // no tag, throws.
        if (!"layout/view_order_state_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewOrderStateBinding(component, view);
    }
}
