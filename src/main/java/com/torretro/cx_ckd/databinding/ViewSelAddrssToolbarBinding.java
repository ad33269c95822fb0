/*
 * Binds a layout with a RelativeLayout root holding llCity, ivArrow, a Button, tvCity, ivPullDown
 * and an EditText, and sends clicks on the Button, ivArrow and llCity to one OnViewClickListener.
 * The listener arrives through setClick or setVariable with id 1, which sets dirty bit 0x1 and
 * schedules a rebind. executeBindings then installs one cached SelAddrssToolbarClickListener on
 * all three views, or installs null when click is null. etAddress, tvCity and ivPullDown are
 * exposed for direct use and get no bindings.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ViewSelAddrssToolbarBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    public final android.widget.Button button;
    public final android.widget.EditText etAddress;
    public final android.widget.ImageView ivArrow;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView ivPullDown;
    public final android.widget.LinearLayout llCity;
    public final android.widget.TextView tvCity;

    private long mDirtyFlags = -1L;

    static {
        // The three views without binding expressions take slots 4 to 6, and the field names
        // differ from the ids: tx_city goes to tvCity and pull_down to ivPullDown through these
        // slot numbers.
        sViewsWithIds.put(R.id.tx_city, 4);
        sViewsWithIds.put(R.id.pull_down, 5);
        sViewsWithIds.put(R.id.et_address, 6);
    }

    public ViewSelAddrssToolbarBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root at 0, llCity, ivArrow and button at 1 to 3, and the id'ed views at 4
        // to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.button = ((android.widget.Button) bindings[3]);
        // Views found by tag have that tag cleared once mapped; the id'ed views keep whatever tag
        // they had.
        this.button.setTag(null);
        this.etAddress = ((android.widget.EditText) bindings[6]);
        this.ivArrow = ((android.widget.ImageView) bindings[2]);
        this.ivArrow.setTag(null);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.ivPullDown = ((android.widget.ImageView) bindings[5]);
        this.llCity = ((android.widget.LinearLayout) bindings[1]);
        this.llCity.setTag(null);
        this.tvCity = ((android.widget.TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, which the 0x3 mask in executeBindings treats like a click change, so all
            // three listeners are reapplied.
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
                // A non-listener variable throws ClassCastException here instead of returning
                // false.
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores the listener, marks bit 0x1 under the lock, notifies observers of property 1 and
     * schedules executeBindings to apply it.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandlerOnClickAndroidViewViewOnClickListener = null;
        OnViewClickListener click = mClick;

        // Example: 0x1 after setClick or 0x2 after invalidateAll gives a non-zero result with 0x3,
        // so the listeners are rebuilt; 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

                if (click != null) {
                    // Reuses the one wrapper across passes and only replaces the handler it
                    // forwards to.
                    clickHandlerOnClickAndroidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new ViewSelAddrssToolbarBinding.SelAddrssToolbarClickListener()) : mClickAndroidViewViewOnClickListener).withClickHandler(click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null when click is null removes any handler installed by an earlier pass
            // from the button, arrow and llCity.
            this.button.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.ivArrow.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.llCity.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SelAddrssToolbarClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
        public ViewSelAddrssToolbarBinding.SelAddrssToolbarClickListener withClickHandler(OnViewClickListener abc) {
            this.value = abc;
            // Returns null for a null handler, so views never hold a wrapper with nothing to call.
            return abc != null ? this : null;
        }
    }
    private ViewSelAddrssToolbarBinding.SelAddrssToolbarClickListener mClickAndroidViewViewOnClickListener;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    private OnViewClickListener mClick;
    public static ViewSelAddrssToolbarBinding bind(View view, DataBindingComponent component) {
        // A root without this layout's tag throws rather than being bound.
        if (!"layout/view_sel_addrsss_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSelAddrssToolbarBinding(component, view);
    }
}
