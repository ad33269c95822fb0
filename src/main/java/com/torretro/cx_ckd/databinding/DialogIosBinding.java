/*
 * Wires the layout tagged "layout/dialog_ios_0" to fields and forwards taps on its bound TextView
 * to an OnViewClickListener. bind validates the root tag, and the constructor gathers three views
 * with mapBindings before scheduling a first pass. setClick records the listener and marks flag
 * 0x1. executeBindings consumes that flag to give textView a reused wrapper, or null when no
 * listener is set.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class DialogIosBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // lyContent is the one view found by id, at slot 2; slots 0 and 1 come from binding tags,
        // which are cleared in the constructor.
        sViewsWithIds.put(R.id.ly_content, 2);
    }
    // views
    private final LinearLayout rootLayout;
    public final LinearLayout lyContent;
    public final TextView textView;
    // variables
    private OnViewClickListener mClick;
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public DialogIosBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.lyContent = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces earlier flags with 0x2 rather than adding to them; the full-refresh bit
                // alone makes the next pass rebind everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a pass is still owed; there are no child bindings to consult.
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
                case 1 :
                    // The cast is unchecked, so a value of another type for id 1 throws
                    // ClassCastException.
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
            // Clearing here, inside the lock, keeps a concurrent setClick from having its flag
            // wiped out after it was set.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickOnClickAndroidViewViewOnClickListener = null;
        OnViewClickListener click = mClick;

        // The 0x3 mask accepts either the click bit or the full-refresh bit; with flags at 0
        // nothing is touched.
        if (((dirtyFlags & 0x3L) != 0) && (click != null)) {

                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setClick(null) the local stays null, so textView is left with no
            // click listener.
            this.textView.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }

    public static DialogIosBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including none, ends in a RuntimeException naming the tag found.
        if (!"layout/dialog_ios_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogIosBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OnViewClickListener value;
        public OnClickListenerImpl setValue(OnViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the tapped view to the listener most recently given to setValue.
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
