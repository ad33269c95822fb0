/*
 * Gives typed access to the views of the account login layout and sends clicks from four of them
 * to one OnViewClickListener. The constructor looks up every view by binding index through
 * mapBindings, then calls invalidateAll so a first binding pass is scheduled. setClick, or
 * setVariable with id 1, stores the listener and sets bit 0x1 of mDirtyFlags. executeBindings
 * later reads and clears the flags under the instance lock and puts the wrapped listener on
 * forgetPasswordView, registerView, loginButtonLayout and loginButtonText. bind only accepts a
 * root view whose tag names this layout.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class AccountLoginBinding extends ViewDataBinding {
            private static final ViewDataBinding.IncludedLayouts sIncludes;
            /**
             * Maps view ids to binding indices for views found by id rather than by binding tag;
             * they take slots 6 to 9, after the tagged views in slots 0 to 5.
             */
            private static final SparseIntArray sViewsWithIds;
    public final EditText accountLoginAccount;
    public final TextView forgetPasswordView;
    /**
     * Bit 0x1 means the click listener changed and bit 0x2 means rebind everything. It starts at
     * -1 (all bits set) until the constructor's invalidateAll sets it to exactly 0x2.
     */
    private long mDirtyFlags = -1;
    public final TextView registerView;
    public final EditText accountLoginPassword;
    public final LinearLayout loginButtonLayout;
    public final TextView loginButtonText;
    public final LinearLayout llAccountLoginButton;
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    public final TextView textView17;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_login_account, 6);
        sViewsWithIds.put(R.id.account_login_password, 7);
        sViewsWithIds.put(R.id.ll_account_login_button, 8);
        sViewsWithIds.put(R.id.textView17, 9);
    }

    public AccountLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree under root and fills a 10-slot array: tagged views by the index in
        // their tag, and id-only views by the index given in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.accountLoginAccount = (EditText) bindings[6];
        this.forgetPasswordView = (TextView) bindings[3];
        this.forgetPasswordView.setTag(null);
        this.registerView = (TextView) bindings[2];
        this.registerView.setTag(null);
        this.accountLoginPassword = (EditText) bindings[7];
        this.loginButtonLayout = (LinearLayout) bindings[4];
        this.loginButtonLayout.setTag(null);
        this.loginButtonText = (TextView) bindings[5];
        this.loginButtonText.setTag(null);
        this.llAccountLoginButton = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.textView17 = (TextView) bindings[9];
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x2 already covers a pending 0x1 and
            // executeBindings tests both bits with the same mask.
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
        // Takes a snapshot and clears the flags in one locked step. A setClick that arrives during
        // the pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnViewClickListener Click = mClick;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listeners are applied
        // even if setClick was never called.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no listener the local value stays null, so the later setOnClickListener
                // calls remove any earlier click handling.
                if (Click != null) {
                    // read Click::onClick(android.view.View)
                    androidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ClickListener()) : mClickListener).wrap(Click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.forgetPasswordView.setOnClickListener(androidViewViewOnClickListener);
            this.registerView.setOnClickListener(androidViewViewOnClickListener);
            this.loginButtonLayout.setOnClickListener(androidViewViewOnClickListener);
            this.loginButtonText.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    private OnViewClickListener mClick;
    /**
     * Created on first use and rewrapped on each pass, so rebinding does not allocate a new
     * listener object.
     */
    private ClickListener mClickListener;
    public static AccountLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other tag, including none, raises a
        // RuntimeException instead of binding the wrong views.
        if (!"layout/account_login_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountLoginBinding(bindingComponent, view);
    }
    public static class ClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        public ClickListener wrap(OnViewClickListener value) {
            // Returns itself only when a listener was given. Passing null yields null, so the
            // views are left with no listener.
            this.value = value; return value==null?null:this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view through, so one handler can tell the four views apart.
            this.value.onClick(arg0); 
        }

    }
}
