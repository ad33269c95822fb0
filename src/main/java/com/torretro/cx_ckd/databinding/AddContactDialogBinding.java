/*
 * Gives typed access to the add-contact dialog's views and sends clicks on okButton and
 * cancelButton to one OnViewClickListener. After mapBindings fills the fields, invalidateAll marks
 * bit 0x2 and schedules a pass. setClick stores the listener and marks bit 0x1. executeBindings
 * clears the flags under the lock and, if either bit was set, installs the wrapped listener on
 * both buttons.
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

public class AddContactDialogBinding extends ViewDataBinding {
            private static final ViewDataBinding.IncludedLayouts sIncludes;
            private static final SparseIntArray sViewsWithIds;
    public final LinearLayout confirmButton;
    public final LinearLayout dialogRoot;
    private long mDirtyFlags = -1;
    public final TextView dialogContent;
    public final RelativeLayout titleLayout;
    public final TextView cancelButton;
    public final TextView okButton;

    static {
        sIncludes = null;

        // titleLayout, dialogContent and confirmButton are found by id and take slots 3 to 5.
        // dialogRoot, okButton and cancelButton take slots 0 to 2 from their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 3);
        sViewsWithIds.put(R.id.dialog_content, 4);
        sViewsWithIds.put(R.id.button, 5);
    }

    public AddContactDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, one for each field, indexed as described for sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.confirmButton = (LinearLayout) bindings[5];
        this.dialogRoot = (LinearLayout) bindings[0];
        this.dialogRoot.setTag(null);
        this.dialogContent = (TextView) bindings[4];
        this.titleLayout = (RelativeLayout) bindings[3];
        this.cancelButton = (TextView) bindings[2];
        this.cancelButton.setTag(null);
        this.okButton = (TextView) bindings[1];
        this.okButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation uses bit 0x2; setClick uses bit 0x1, and both are tested by the
            // 0x3 mask in executeBindings.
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
        // Id 1 is the only variable. It is cast to OnViewClickListener, so a value of another type
        // for that id throws a ClassCastException, and any other id returns false with no change.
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
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 1, the same id setVariable accepts, before scheduling the rebind
        // that applies the new listener.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnViewClickListener Click = mClick;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        // Setting a listener gives 0x1 and invalidateAll gives 0x2; either makes the mask nonzero,
        // so the listener step runs.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Click != null) {
                    // read Click::onClick(android.view.View)
                    androidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ClickListener()) : mClickListener).wrap(Click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons share one wrapper, so the handler has to use the view passed to onClick
            // to tell cancel from OK.
            this.cancelButton.setOnClickListener(androidViewViewOnClickListener);
            this.okButton.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    private OnViewClickListener mClick;
    private ClickListener mClickListener;
    public static AddContactDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding a view inflated from another layout throws here rather than casting mismatched
        // views.
        if (!"layout/add_contact_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddContactDialogBinding(bindingComponent, view);
    }
    public static class ClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        public ClickListener wrap(OnViewClickListener value) {
            // Keeps the listener for onClick and returns null for a null listener, so clicks are
            // cleared rather than forwarded.
            this.value = value; return value==null?null:this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked button to the stored listener.
            this.value.onClick(arg0); 
        }

    }
}
