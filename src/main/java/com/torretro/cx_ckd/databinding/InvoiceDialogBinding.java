/*
 * Binds a dialog layout that has a title, a content text and two text buttons, and sends taps on
 * the left and right texts to one OnViewClickListener. The constructor maps the view tree and
 * calls invalidateAll. setClick records the listener and sets bit 0 of the dirty flags. On the
 * framework's next pass, executeBindings takes and clears the flags under the instance lock and
 * puts the shared click adapter on both texts, or clears them when the listener is null. bind
 * refuses a root whose layout tag differs.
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

public class InvoiceDialogBinding extends ViewDataBinding {
    
    

    private OnViewClickListener click;
    /**
     * Created lazily and kept across rebinds; each rebind points it at the current listener, so
     * both texts share one object.
     */
    private OnClickListenerImpl clickListener;
    // bit 0: click variable changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;
    public final LinearLayout buttonLayout;
    public final TextView dialogContent;
    public final RelativeLayout dialogRoot;
    public final TextView dialogTitle;
    public final TextView leftText;
    public final TextView rightText;
    public final RelativeLayout titleLayout;

    public InvoiceDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns 7 slots. Slots 0 to 2 (root, right text, left text) are found by
        // binding tag, and their tags are cleared after mapping. Slots 3 to 6 are looked up
        // through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.buttonLayout = (LinearLayout) bindings[6];
        this.dialogRoot = (RelativeLayout) bindings[0];
        this.dialogRoot.setTag(null);
        this.dialogContent = (TextView) bindings[5];
        this.dialogTitle = (TextView) bindings[3];
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.rightText = (TextView) bindings[1];
        this.rightText.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[4];
        setRootTag(root);
        // Bit 1 forces the first executeBindings to apply the listener state, even a null one,
        // without any setClick call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero word means a setClick or invalidateAll has not yet been applied by
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 1 is the click listener. Passing another type fails the cast, and
            // unknown ids report false so the caller knows this layout has no such variable.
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
        this.click = Click;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property 1 before the rebind is scheduled, which matches the id in setVariable.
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
        synchronized(this) {
            // Swapping the flags to 0 under the lock means a concurrent setClick sets a new bit
            // and schedules another pass rather than having its change cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener Click = this.click;
        OnClickListenerImpl ClickListener = null;

        // For example, after setClick alone the flags are 0x1, and 0x1 & 0x3 = 1, so the wrapper
        // is rebuilt around the new listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Click != null) {
                    ClickListener = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).wrap(Click));
                }
        }
        // Both texts always get the same value: the wrapper when a listener is set, otherwise
        // null, which removes any previous click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftText.setOnClickListener(ClickListener);
            this.rightText.setOnClickListener(ClickListener);
        }
    }

    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // SparseIntArray keeps its keys sorted, so the order of these puts does not matter; each
        // id maps to the slot the constructor reads.
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.ll_title, 4);
        sViewsWithIds.put(R.id.dialog_content, 5);
        sViewsWithIds.put(R.id.button, 6);
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OnViewClickListener mHandler;
        @Override
        public void onClick(android.view.View arg0) {
            // mHandler is never null when this runs: wrap returns this only for a non-null
            // handler, and only that return value is attached to views.
            this.mHandler.onClick(arg0);
        }

        public OnClickListenerImpl wrap(OnViewClickListener handler) {
            this.mHandler = handler;
            return handler == null? null: this;
        }
    }
    public static InvoiceDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is compared exactly as written. A root with any other tag, or with none, throws
        // RuntimeException.
        if (!"layout/invoie_dialog_0".equals(view.getTag())){
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InvoiceDialogBinding(bindingComponent, view);
    }

}
