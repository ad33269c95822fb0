/*
 * Binds the layout tagged "layout/forget_the_password_activity_0" to fields and sends taps on
 * button, imageView, textView and textView2 to one OnViewClickListener. The four EditText fields
 * are assigned, but no binding pass touches them. bind checks the root tag, and the constructor
 * collects eleven views with mapBindings and queues a first pass. setClick raises flag 0x1 before
 * asking for a rebind. executeBindings consumes the flags under the object lock and gives all four
 * clickable views the same wrapper, or null when no listener is set.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ForgetThePasswordActivityBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four EditTexts sit at slots 7 to 10 and are found by id; slots 0 to 6 are found by
        // binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.forget_phone, 7);
        sViewsWithIds.put(R.id.forget_password_code, 8);
        sViewsWithIds.put(R.id.forget_new_password, 9);
        sViewsWithIds.put(R.id.forget_repeat_password, 10);
    }
    // views
    public final Button button;
    private final RelativeLayout rootLayout;
    /**
     * The two LinearLayouts at slots 1 and 3 are kept private and get no listener.
     */
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView3;
    public final EditText etNewPassword;
    public final EditText etPasswordCode;
    public final EditText etPhone;
    public final EditText etRepeatPassword;
    public final ImageView imageView;
    public final TextView textView;
    public final TextView textView2;
    // variables
    private OnViewClickListener mClick;
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public ForgetThePasswordActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots cover indices 0 to 10; a view type that differs from its cast makes the
        // constructor throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[5];
        this.button.setTag(null);
        this.etNewPassword = (EditText) bindings[9];
        this.etPasswordCode = (EditText) bindings[8];
        this.etPhone = (EditText) bindings[7];
        this.etRepeatPassword = (EditText) bindings[10];
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[4];
        this.textView.setTag(null);
        this.textView2 = (TextView) bindings[6];
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending flags with the full-refresh bit 0x2, which alone makes the
                // next pass rebind all four listeners.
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
                case 1 :
                    // The unchecked cast throws ClassCastException for a value of another type;
                    // unknown ids return false.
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
            // Zeroing inside the lock pairs with setClick setting its bit inside the same lock, so
            // no change is lost between passes.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickOnClickAndroidViewViewOnClickListener = null;
        OnViewClickListener click = mClick;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 0x2, so the current
        // mClick is wrapped if it is non-null.
        if (((dirtyFlags & 0x3L) != 0) && (click != null)) {

                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
        }
        // The same wrapper instance goes to all four views, so the listener can tell them apart
        // only by the View it receives.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.imageView.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.textView.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.textView2.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }

    public static ForgetThePasswordActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException that names the tag found.
        if (!"layout/forget_the_password_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForgetThePasswordActivityBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OnViewClickListener value;
        public OnClickListenerImpl setValue(OnViewClickListener value) {
            this.value = value;
            // Gives this back only for a non-null target, so the result can be passed to
            // setOnClickListener as is.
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
