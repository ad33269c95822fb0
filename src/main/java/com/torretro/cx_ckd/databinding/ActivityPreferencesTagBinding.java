/*
 * Binds the activity_preferences_tag layout and exposes its title, tag flow view, divider and
 * submit layout as fields resolved by mapBindings. An OnViewClickListener given through setClick
 * or setVariable id 1 raises dirty bit 0x1 and requests a rebind. executeBindings then clears the
 * flags under the lock and attaches the listener, wrapped in a reused ClickListenerImpl, to the
 * title text only.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityPreferencesTagBinding extends ViewDataBinding {
    /**
     * No included layouts, so null goes to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView textTitle;
    public final TagFlowLayout preferencesTagFlow;
    public final View viewDivider;
    public final RelativeLayout btnSubmitLayout;
    private final LinearLayout layoutFirst;
    private final LinearLayout layoutSecond;
    private final LinearLayout layoutThird;
    private OnViewClickListener click;
    private ClickListenerImpl clickListenerImpl;
    /**
     * Bit 0x1 marks a new listener and 0x2 a full rebind; the -1 start is overwritten by the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        // Slots 0 to 3 are tagged views, and the three id lookups take slots 4 to 6, which gives
        // the array size of 7.
        sViewsWithIds.put(R.id.fl_preferences_tag, 4);
        sViewsWithIds.put(R.id.rl_btn_submit, 5);
        sViewsWithIds.put(R.id.view_divider, 6);
    }

    public ActivityPreferencesTagBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 must stay above the highest mapped slot, 6, or the divider lookup falls outside the
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The three layouts at slots 0 to 2 and the title at slot 3 are found by tags, which are
        // cleared after each cast.
        this.textTitle = (TextView) bindings[3];
        this.textTitle.setTag(null);
        this.preferencesTagFlow = (TagFlowLayout) bindings[4];
        this.viewDivider = (View) bindings[6];
        this.layoutFirst = (LinearLayout) bindings[0];
        this.layoutFirst.setTag(null);
        this.layoutSecond = (LinearLayout) bindings[1];
        this.layoutSecond.setTag(null);
        this.layoutThird = (LinearLayout) bindings[2];
        this.layoutThird.setTag(null);
        this.btnSubmitLayout = (RelativeLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A pending listener change is not lost by this assignment, since executeBindings
            // treats bits 0x1 and 0x2 alike.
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
        switch (variableId) {
            case 1:
                setClick((OnViewClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClick(OnViewClickListener Click) {
        // Assigned before the bit is raised, so the pass that sees 0x1 also sees this value.
        this.click = Click;
        synchronized (this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock; a change made after this point schedules a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null click leaves the local null, so the title's listener is removed.
            if (click != null) {
                // read click::onClick(v)
                if (clickListenerImpl == null) {
                    clickListenerImpl = new ClickListenerImpl();
                }
                androidViewViewOnClickListenerClick = clickListenerImpl.setHandler(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setClick(null) after a finished pass leaves the flags at 0x1, the mask
            // passes, and the title gets a null listener.
            this.textTitle.setOnClickListener(androidViewViewOnClickListenerClick);
        }
    }

    public static ActivityPreferencesTagBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's tag string throws a RuntimeException.
        if (!"layout/activity_preferences_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreferencesTagBinding(bindingComponent, view);
    }

    public static class ClickListenerImpl implements android.view.View.OnClickListener {
        private OnViewClickListener handler;

        public ClickListenerImpl setHandler(OnViewClickListener handler) {
            this.handler = handler;
            // Null in gives null out, which lets the caller clear view listeners without a branch.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked View unchanged to the stored handler.
            this.handler.onClick(arg0);
        }
    }
}
