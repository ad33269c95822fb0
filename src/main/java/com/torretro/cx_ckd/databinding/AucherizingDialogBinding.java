/*
 * Gives typed access to this dialog's views and sends clicks on leftButton and rightButton to one
 * OnViewClickListener. Construction maps the views and schedules a full pass through
 * invalidateAll. setClick or setVariable with id 1 stores the listener and sets bit 0x1.
 * executeBindings then clears the flags under the lock and applies the listener to both buttons.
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

public class AucherizingDialogBinding extends ViewDataBinding {
            private static final ViewDataBinding.IncludedLayouts sIncludes;
            private static final SparseIntArray sViewsWithIds;
    public final LinearLayout buttonLayout;
    public final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;
    public final TextView leftButton;
    public final TextView rightButton;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Only buttonLayout is found by id, in slot 3. The tagged views fill slots 0 to 2.
        sViewsWithIds.put(R.id.button, 3);
    }

    public AucherizingDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots; buttonLayout is found by id but is never given a listener, so it keeps no
        // binding role after construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.buttonLayout = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftButton = (TextView) bindings[1];
        this.leftButton.setTag(null);
        this.rightButton = (TextView) bindings[2];
        this.rightButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind. It is distinct from 0x1 so that setClick can mark a
            // change without wiping this state.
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
        // The listener field is written before the flag; the scheduled pass reads mClick after it
        // has taken the flags.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A snapshot of the flags drives this pass; anything set afterwards belongs to the
            // next scheduled pass.
            mDirtyFlags = 0;
        }
        OnViewClickListener Click = mClick;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null listener skips wrapping, and both buttons are then given null.
                if (Click != null) {
                    // read Click::onClick(android.view.View)
                    androidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ClickListener()) : mClickListener).wrap(Click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons share one wrapper, so the pressed view reaches the handler as the
            // argument to onClick.
            this.leftButton.setOnClickListener(androidViewViewOnClickListener);
            this.rightButton.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    private OnViewClickListener mClick;
    private ClickListener mClickListener;
    public static AucherizingDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check ties this class to one layout; any other root tag throws.
        if (!"layout/aucherizing_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AucherizingDialogBinding(bindingComponent, view);
    }
    public static class ClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        public ClickListener wrap(OnViewClickListener value) {
            // Returning this lets executeBindings use the result directly as the views' listener.
            this.value = value; return value==null?null:this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }

    }
}
