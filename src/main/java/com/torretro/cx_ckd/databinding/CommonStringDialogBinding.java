/*
 * Connects the views of the dialog layout tagged "layout/comom_string_dialog_0" to public fields
 * and sends taps on textLeft and textRight to one OnViewClickListener. bind checks the root tag,
 * and the constructor then collects the views with mapBindings and queues a first pass. setClick
 * stores the listener and raises flag 0x1. executeBindings then reads and clears the flags under
 * the object lock and installs, or removes, one shared wrapper on both text views.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommonStringDialogBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives mapBindings the array slot of each view it finds by id, here slots 3 to 9; slots 0 to
     * 2 are located by their binding tags, which the constructor clears once they are found.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.ll_title, 4);
        sViewsWithIds.put(R.id.dialog_content, 5);
        sViewsWithIds.put(R.id.dialog_conteant_time, 6);
        sViewsWithIds.put(R.id.tag_flow_cause, 7);
        sViewsWithIds.put(R.id.button, 8);
        sViewsWithIds.put(R.id.tv_cutoff, 9);
    }
    // views
    public final LinearLayout button;
    public final TextView dialogContentTime;
    public final TextView dialogContent;
    public final TextView dialogTitle;
    public final RelativeLayout llTitle;
    public final TextView textLeft;
    public final TextView textRight;
    public final RelativeLayout rootLayout;
    public final TagFlowLayout tagFlowCause;
    public final TextView tvCutoff;
    // variables
    private OnViewClickListener mClick;
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public CommonStringDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover indices 0 to 9; each cast below must match the view type at that slot in
        // the layout, otherwise the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.button = (LinearLayout) bindings[8];
        this.dialogContentTime = (TextView) bindings[6];
        this.dialogContent = (TextView) bindings[5];
        this.dialogTitle = (TextView) bindings[3];
        this.llTitle = (RelativeLayout) bindings[4];
        this.textLeft = (TextView) bindings[2];
        this.textLeft.setTag(null);
        this.textRight = (TextView) bindings[1];
        this.textRight.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagFlowCause = (TagFlowLayout) bindings[7];
        this.tvCutoff = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the full-refresh bit 0x2, which on its own is enough
                // for executeBindings to redo every binding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // Id 1 is the id setClick reports through notifyPropertyChanged; any other id
                // changes nothing and returns false.
                case 1 :
                    setClick((OnViewClickListener) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    public void setClick(OnViewClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Without this bit the pending pass would mask the flags to zero and skip the text
            // views, unless a full refresh were also pending.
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
        synchronized(this) {
            // Copying and zeroing under the same lock means a setClick that lands during the pass
            // raises a new flag for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickOnClickAndroidViewViewOnClickListener = null;
        OnViewClickListener click = mClick;

        // Example: after setClick(listener) the flags are 0x1, and 0x1 & 0x3 is 0x1, so the
        // wrapper is pointed at listener; after invalidateAll they are 0x2 and mClick is used the
        // same way.
        if (((dirtyFlags & 0x3L) != 0) && (click != null)) {

                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
        }
        // If click is null the local is still null here, so both text views are given a null
        // listener and lose any earlier one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textLeft.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.textRight.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }

    public static CommonStringDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/comom_string_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonStringDialogBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OnViewClickListener value;
        /**
         * Returns this for a non-null target and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(OnViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
