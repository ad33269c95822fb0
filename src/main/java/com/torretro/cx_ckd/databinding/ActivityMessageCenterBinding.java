/*
 * Connects the message-center layout's views to Java fields and sends clicks on rootLayout to an
 * OnViewClickListener set at runtime. The constructor resolves the views once through mapBindings,
 * then calls invalidateAll so that the first rebind runs executeBindings. setClick, called
 * directly or through setVariable with id 1, stores the listener and sets a dirty bit.
 * executeBindings reads and clears those bits under the object's lock and attaches a reusable
 * OnClickListenerImpl. dirtyFlags is the state shared by the setters, hasPendingBindings and
 * executeBindings.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ActivityMessageCenterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array that mapBindings returns; slots 0 to 2 are not
     * listed, so those views come from the layout's binding tags, which the constructor then
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_complaint_message_dot, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    // views
    public final RelativeLayout rootLayout;
    private final LinearLayout rootLinearLayout;
    public final ImageView ivComplaintMessageDot;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;

    private OnViewClickListener click;

    /**
     * Bit 0x1 means the click listener changed and bit 0x2 means a full invalidation; -1L starts
     * with every bit set, and the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;
    /**
     * Cached wrapper that every rebind reuses, so a listener object is created only the first time
     * a non-null click is bound.
     */
    private OnClickListenerImpl clickListener;
    private final LinearLayout contentLayout;
    public final View rootView;
    public final SmartRefreshLayout refreshLayout;

    public ActivityMessageCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: index 0 is the root and backs both rootView and rootLinearLayout, index 1
        // is contentLayout, index 2 is rootLayout, and indices 3 to 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.ivComplaintMessageDot = (ImageView) bindings[4];
        this.rootLinearLayout = (LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.refreshLayout = (SmartRefreshLayout) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Forces one executeBindings pass even if setClick is never called, so rootLayout always
        // gets an explicit handler, which is null in that case.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 on its own still
            // passes the 0x3 mask in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setClick(OnViewClickListener click) {
        this.click = click;
        synchronized (this) {
            // Example: after construction the flags are 0x2; a setClick before the first rebind
            // makes them 0x3, and the next executeBindings clears both bits together.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public OnViewClickListener getClick() {
        return click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the super call passes 0, so there is no
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock means a setClick that arrives while the views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        OnClickListenerImpl clickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // When click is null the local stays null, so the call below removes any earlier
            // handler from rootLayout.
            if (click != null) {
                if (this.clickListener == null) {
                    this.clickListener = new OnClickListenerImpl();
                }
                clickListener = this.clickListener.setListener(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }


    public static ActivityMessageCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Rejects views that were not inflated from this layout; a null tag also fails the check
        // and throws.
        if (!"layout/activity_message_center_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityMessageCenterBinding(bindingComponent, view);
    }

    /**
     * Adapts View.OnClickListener to OnViewClickListener and passes the clicked view through.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private OnViewClickListener listener;

        public OnClickListenerImpl setListener(OnViewClickListener value) {
            this.listener = value;
            // Returning null for a null listener means no view is ever given a wrapper with
            // nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
