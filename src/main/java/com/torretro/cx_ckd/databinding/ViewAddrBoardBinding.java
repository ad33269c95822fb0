/*
 * Connects one OnViewClickListener variable to the pickup and dropoff ItemBoardViews of the
 * address board layout. setClick stores the listener and sets dirty bit 0x1, invalidateAll sets
 * bit 0x2, and a later rebind pass snapshots and clears the flags under the object lock. That pass
 * wraps the listener in a reused ClickHandler and installs it on both boards. A null listener
 * leaves both boards with no click listener.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.module.home.ui.widget.ItemBoardView;

public class ViewAddrBoardBinding extends ViewDataBinding {

    public final LinearLayout container;
    /**
     * Variable id 1; only read inside executeBindings, so a new value reaches the views on the
     * next rebind, not at once.
     */
    private OnViewClickListener click;
    /**
     * Built on the first pass that has a non-null click and reused after that, so both boards
     * always share one handler object.
     */
    private ViewAddrBoardBinding.ClickHandler clickHandler;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewAddrBoardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three tagged views fill the array: index 0 is the root container, 1 the dropoff board
        // and 2 the pickup board; no views are looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.boardPickup = ((ItemBoardView) bindings[2]);
        this.boardPickup.setTag(null);
        this.boardDropoff = ((ItemBoardView) bindings[1]);
        this.boardDropoff.setTag(null);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind, apart from the click bit 0x1; here both bits lead to
            // the same work.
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
    public boolean setVariable(final int variableId, final Object variable) {
        // Only id 1 is accepted; any other id returns false, and a value for id 1 that is not an
        // OnViewClickListener fails the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClick(OnViewClickListener click) {
        this.click = click;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses, so a click set after a pass
            // has taken its snapshot keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public OnViewClickListener getClick() {
        return click;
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
        android.view.View.OnClickListener androidViewViewOnClickListenerClickJavaLangObjectNull = null;
        OnViewClickListener click = this.click;

        // Mask 0x3 covers both bits: after setClick the flags are 0x1 and 0x1 & 0x3 = 1, after
        // invalidateAll they are 0x2 and 0x2 & 0x3 = 2, so either case rewires the boards.
        if ((dirtyFlags & 0x3L) != 0) {

            if (click != null) {
                androidViewViewOnClickListenerClickJavaLangObjectNull = (((clickHandler == null) ? (clickHandler = new ViewAddrBoardBinding.ClickHandler()) : clickHandler).wrap(click));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When click is null the local stays null, so this clears any listener set on an
            // earlier pass.
            this.boardPickup.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.boardDropoff.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
        }
    }


    public final ItemBoardView boardPickup;
    public final ItemBoardView boardDropoff;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    public static ViewAddrBoardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_addr_board_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAddrBoardBinding(bindingComponent, view);
    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        private OnViewClickListener click;

        public ViewAddrBoardBinding.ClickHandler wrap(OnViewClickListener value) {
            this.click = value;
            // Returning null for a null value lets the result go straight to setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // This runs only after wrap was given a non-null listener, since otherwise the handler
            // is never installed on a view.
            this.click.onClick(arg0);
        }
    }
}
