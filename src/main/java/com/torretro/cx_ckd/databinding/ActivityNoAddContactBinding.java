/*
 * Connects the no-add-contact layout's views to fields: the share, call-police and location rows,
 * the prompt and the bottom area. Clicks on its two add-contact text views go to an
 * OnViewClickListener set at runtime. The constructor resolves all twelve views once through
 * mapBindings, then invalidateAll makes the first rebind run executeBindings. setClick, called
 * directly or through setVariable with id 1, stores the listener and sets a dirty bit.
 * executeBindings reads and clears the bits under the lock and gives both text views one reusable
 * OnClickListenerImpl.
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
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ActivityNoAddContactBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot map for slots 4 to 11; slots 0 to 3 are absent and are found through their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ic_share_course, 4);
        sViewsWithIds.put(R.id.tv_share_course_title, 5);
        sViewsWithIds.put(R.id.ic_call_police, 6);
        sViewsWithIds.put(R.id.tv_call_police_title, 7);
        sViewsWithIds.put(R.id.ic_location_info, 8);
        sViewsWithIds.put(R.id.tv_location_info_title, 9);
        sViewsWithIds.put(R.id.tv_prompt, 10);
        sViewsWithIds.put(R.id.layout_bottom, 11);
    }

    // views
    public final ImageView ivCallPolice;
    /**
     * Cast from the same slot as contentLayout, so both fields refer to one view object.
     */
    public final View dividerView;
    public final ImageView ivLocationInfo;
    private final RelativeLayout rootLayout;
    public final ImageView ivShareCourse;
    public final LinearLayout layoutBottom;
    public final TextView tvAddContactPrimary;
    public final TextView tvAddContactSecondary;
    private final LinearLayout contentLayout;
    public final TextView tvCallPoliceTitle;
    public final TextView tvLocationInfoTitle;
    public final TextView tvPrompt;
    public final TextView tvShareCourseTitle;

    private OnViewClickListener click;

    /**
     * 0x1 marks a new click listener and 0x2 a full invalidation; the constructor replaces the
     * initial all-ones value with 0x2.
     */
    private long dirtyFlags = -1L;
    private OnClickListenerImpl clickListener;

    public ActivityNoAddContactBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: 0 is the root RelativeLayout, 1 is the view shared by dividerView and
        // contentLayout, 2 and 3 are the two add-contact text views, and 4 to 11 are mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.tvAddContactPrimary = (TextView) bindings[3];
        this.tvAddContactPrimary.setTag(null);
        this.tvAddContactSecondary = (TextView) bindings[2];
        this.tvAddContactSecondary.setTag(null);
        this.ivCallPolice = (ImageView) bindings[6];
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.ivLocationInfo = (ImageView) bindings[8];
        this.ivShareCourse = (ImageView) bindings[4];
        this.layoutBottom = (LinearLayout) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.tvCallPoliceTitle = (TextView) bindings[7];
        this.tvLocationInfoTitle = (TextView) bindings[9];
        this.tvPrompt = (TextView) bindings[10];
        this.tvShareCourseTitle = (TextView) bindings[5];
        setRootTag(root);
        // Forces one executeBindings pass, so both add-contact views always get an explicit
        // handler, which is null if no listener was set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 outright; that bit alone passes the 0x3 test in executeBindings.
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
        // Only id 1 is handled; other ids return false, and a value of the wrong type for id 1
        // throws on the cast.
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
            // Example: setClick right after construction leaves the flags at 0x3, and the next
            // executeBindings clears both bits together.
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
        // No observable fields are registered, so this always reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one lock lets a setClick that lands during the update
        // schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        OnClickListenerImpl clickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // When click is null the local stays null, and both text views lose any earlier
            // handler below.
            if (click != null) {
                if (this.clickListener == null) {
                    this.clickListener = new OnClickListenerImpl();
                }
                clickListener = this.clickListener.setListener(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both text views share one instance; the icons, titles and bottom area mapped in
            // sViewsWithIds get no handler here.
            this.tvAddContactPrimary.setOnClickListener(clickListener);
            this.tvAddContactSecondary.setOnClickListener(clickListener);
        }
    }


    public static ActivityNoAddContactBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Views from any other layout, or with no tag, are rejected with a RuntimeException.
        if (!"layout/activity_no_add_contact_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityNoAddContactBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private OnViewClickListener listener;

        public OnClickListenerImpl setListener(OnViewClickListener value) {
            this.listener = value;
            // Returning null for a null value means a view never holds a wrapper without a
            // listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // listener is non-null here, because a wrapper is attached to a view only after
            // setListener has been given a non-null value.
            this.listener.onClick(view);
        }
    }
}
