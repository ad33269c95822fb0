/*
 * Binds a layout with a LinearLayout root holding llItem, two RelativeLayout items with TextView
 * and ImageView children, and tvItemName1, and sends clicks on rlItem, rlItem1 and tvItemName1 to
 * one OnViewClickListener. setClick, or setVariable with id 1, stores the listener under dirty bit
 * 0x1 and schedules a rebind, while invalidateAll uses bit 0x2. On either bit, executeBindings
 * installs a single cached SelectIosClickListener on those three views, or null when click is
 * null.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ViewSelectIosBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    public final android.widget.ImageView ivSelectIosItem;
    public final android.widget.ImageView ivSelectIosItem1;
    public final android.widget.LinearLayout llItem;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.RelativeLayout rlItem1;
    public final android.widget.RelativeLayout rlItem;
    public final android.widget.TextView tvItemName1;
    public final android.widget.TextView tvSelectIosItemName;
    public final android.widget.TextView tvSelectIosItemName1;

    private long mDirtyFlags = -1L;

    static {
        // The four id'ed views take slots 5 to 8; slots 1 to 4 (llItem, rlItem, rlItem1 and
        // tvItemName1) are found by mapBindings from their tags.
        sViewsWithIds.put(R.id.tv_select_ios_item_name_1, 5);
        sViewsWithIds.put(R.id.iv_select_ios_item_1, 6);
        sViewsWithIds.put(R.id.tv_select_ios_item_name, 7);
        sViewsWithIds.put(R.id.iv_select_ios_item, 8);
    }

    public ViewSelectIosBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root, four tag-found views, then four id'ed views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivSelectIosItem = ((android.widget.ImageView) bindings[8]);
        this.ivSelectIosItem1 = ((android.widget.ImageView) bindings[6]);
        this.llItem = ((android.widget.LinearLayout) bindings[1]);
        // llItem is found by tag and has that tag cleared, but no listener is ever set on it.
        this.llItem.setTag(null);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.rlItem1 = ((android.widget.RelativeLayout) bindings[3]);
        this.rlItem1.setTag(null);
        this.rlItem = ((android.widget.RelativeLayout) bindings[2]);
        this.rlItem.setTag(null);
        // tvItemName1 at slot 4 is a separate view from tvSelectIosItemName1 at slot 5; only
        // tvItemName1 receives clicks.
        this.tvItemName1 = ((android.widget.TextView) bindings[4]);
        this.tvItemName1.setTag(null);
        this.tvSelectIosItemName = ((android.widget.TextView) bindings[7]);
        this.tvSelectIosItemName1 = ((android.widget.TextView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, which passes the 0x3 mask, so all three click targets get their listener
            // reapplied.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // click
            case 1:
                // A variable of another type throws ClassCastException rather than making the
                // method return false.
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores the listener, marks bit 0x1 under the lock, notifies observers of property 1 and
     * schedules executeBindings.
     */
    public void setClick(OnViewClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public OnViewClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps a bit set concurrently by setClick for the next
        // pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandlerOnClickAndroidViewViewOnClickListener = null;
        OnViewClickListener click = mClick;

        // Example: 0x1 after setClick gives 0x1 & 0x3 = 1 and 0x2 after invalidateAll gives 2, so
        // both rebuild the handler; with flags of 0 the views keep their current listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (click != null) {
                    // Created once and then reused; each pass only swaps the handler it forwards
                    // to, so all three views share one listener object.
                    clickHandlerOnClickAndroidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new ViewSelectIosBinding.SelectIosClickListener()) : mClickAndroidViewViewOnClickListener).withClickHandler(click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With click null the handler is null, and this clears listeners left on rlItem1,
            // rlItem and tvItemName1 by an earlier pass.
            this.rlItem1.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.rlItem.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.tvItemName1.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SelectIosClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click with no null check; this object is installed only after a
            // non-null handler was stored.
            this.value.onClick(arg0); 
        }
        public ViewSelectIosBinding.SelectIosClickListener withClickHandler(OnViewClickListener abc) {
            this.value = abc;
            // Returning null for a null handler makes the caller install no listener rather than
            // an empty wrapper.
            return abc != null ? this : null;
        }
    }
    private ViewSelectIosBinding.SelectIosClickListener mClickAndroidViewViewOnClickListener;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    private OnViewClickListener mClick;
    public static ViewSelectIosBinding bind(View view, DataBindingComponent component) {
        // A root without this layout's tag throws instead of being bound.
        if (!"layout/view_select_ios_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSelectIosBinding(component, view);
    }
}
