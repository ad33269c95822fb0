/*
 * Gives typed access to this dialog's views and sends clicks on leftButton and rightButton to one
 * OnViewClickListener. The constructor fills the fields from mapBindings and calls invalidateAll
 * (bit 0x2). setClick marks bit 0x1. executeBindings reads and clears the flags under the lock and
 * applies the wrapped listener to both buttons when either bit is set.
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

public class AucherizedDialogBinding extends ViewDataBinding {
            private static final ViewDataBinding.IncludedLayouts sIncludes;
            private static final SparseIntArray sViewsWithIds;
    public final LinearLayout buttonLayout;
    public final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;
    public final TextView leftButton;
    public final TextView rightButton;
    public final TextView contentText;

    static {
        sIncludes = null;

        // contentText and buttonLayout are found by id in slots 3 and 4. rootLayout, leftButton
        // and rightButton come from binding tags in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.button, 4);
    }

    public AucherizedDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonLayout = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftButton = (TextView) bindings[1];
        this.leftButton.setTag(null);
        this.rightButton = (TextView) bindings[2];
        this.rightButton.setTag(null);
        // Only the tagged views in slots 0 to 2 have their tags cleared; views found by id keep
        // whatever tag the layout gave them.
        this.contentText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which on its own makes the next executeBindings
            // reapply the listener.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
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
        // The flag change is made under the same lock executeBindings uses to read and clear, so
        // the two never interleave.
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
        // Reading and resetting together means a later setClick starts a new dirty state instead
        // of being wiped out by this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnViewClickListener Click = mClick;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // When no listener is set the buttons get null, which removes any click handling
                // they had.
                if (Click != null) {
                    // read Click::onClick(android.view.View)
                    androidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ClickListener()) : mClickListener).wrap(Click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // leftButton and rightButton share the wrapper; the view passed to onClick identifies
            // which was pressed.
            this.leftButton.setOnClickListener(androidViewViewOnClickListener);
            this.rightButton.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    private OnViewClickListener mClick;
    private ClickListener mClickListener;
    public static AucherizedDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag does not name this layout, throwing a RuntimeException that
        // shows the tag it found.
        if (!"layout/aucherized_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AucherizedDialogBinding(bindingComponent, view);
    }
    public static class ClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        public ClickListener wrap(OnViewClickListener value) {
            // Rewrapping stores the newest listener in the single reused instance; a null listener
            // returns null.
            this.value = value; return value==null?null:this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }

    }
}
