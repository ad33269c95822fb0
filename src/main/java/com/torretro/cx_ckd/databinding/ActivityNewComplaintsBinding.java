/*
 * Connects the complaint-submission layout's views to fields and sends clicks on the submit button
 * to an OnViewClickListener set at runtime. The constructor resolves the views once with
 * mapBindings and calls invalidateAll, so the first rebind runs executeBindings. setClick, called
 * directly or through setVariable with id 1, stores the listener and sets a dirty bit.
 * executeBindings takes and clears the bits under the lock, then attaches a reusable
 * OnClickListenerImpl to btSubmit. dirtyFlags links the setters, hasPendingBindings and
 * executeBindings.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ActivityNewComplaintsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot map for the views that have no binding tag; slots 0 and 1, the root and the
     * submit button, are absent and are found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.complaint_list, 2);
        sViewsWithIds.put(R.id.et_complain_content, 3);
        sViewsWithIds.put(R.id.tv_count_word, 4);
        sViewsWithIds.put(R.id.complaint_images, 5);
        sViewsWithIds.put(R.id.tv_add_image, 6);
    }

    // views
    public final Button btSubmit;
    public final RecyclerView complaintImages;
    public final RecyclerView complaintList;
    public final EditText etComplainContent;
    private final LinearLayout rootLayout;
    public final TextView tvAddImage;
    public final TextView tvCountWord;

    private OnViewClickListener click;

    /**
     * 0x1 records a new click listener and 0x2 a full invalidation; the constructor replaces the
     * initial all-ones value with 0x2.
     */
    private long dirtyFlags = -1L;
    private OnClickListenerImpl clickListener;
    public final View rootView;

    public ActivityNewComplaintsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at index 0 backs both rootView and rootLayout, index 1 is
        // btSubmit, and indices 2 to 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btSubmit = (Button) bindings[1];
        // btSubmit is found through its binding tag, which is cleared once the view is found; the
        // other children are found by id.
        this.btSubmit.setTag(null);
        this.complaintImages = (RecyclerView) bindings[5];
        this.complaintList = (RecyclerView) bindings[2];
        this.etComplainContent = (EditText) bindings[3];
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddImage = (TextView) bindings[6];
        this.tvCountWord = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, which on its own passes the 0x3 test in
            // executeBindings.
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
        // Only id 1 is handled; other ids return false, and a value for id 1 that is not an
        // OnViewClickListener throws on the cast.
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
            // Example: a setClick right after construction leaves the flags at 0x3, and one
            // executeBindings pass clears both bits.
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
        // Reading and zeroing the flags together lets a setClick made during the update schedule
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        OnClickListenerImpl clickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // When click is null the local stays null, and the handler on btSubmit is removed
            // below.
            if (click != null) {
                if (this.clickListener == null) {
                    this.clickListener = new OnClickListenerImpl();
                }
                clickListener = this.clickListener.setListener(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btSubmit.setOnClickListener(clickListener);
        }
    }


    public static ActivityNewComplaintsBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // A view from any other layout, or one with no tag, is rejected with a RuntimeException.
        if (!"layout/activity_new_complaints_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityNewComplaintsBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private OnViewClickListener listener;

        public OnClickListenerImpl setListener(OnViewClickListener value) {
            this.listener = value;
            // Returning null for a null listener keeps an empty wrapper off the button, so onClick
            // always has a target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
