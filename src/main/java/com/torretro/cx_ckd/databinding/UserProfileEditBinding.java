/*
 * Data binding class for the user profile edit layout. It looks up the layout's views once,
 * exposes them as fields, and attaches one shared click handler to nine of them. The constructor
 * maps 19 views, clears the binding tags on the tagged ones and marks everything dirty. setClick
 * or setVariable stores a new handler and flags a rebind; executeBindings later reads and clears
 * the dirty bits under the object lock before setting listeners. OnClickListenerImpl is the single
 * stub that forwards clicks to the current handler, and bind checks the root view's layout tag
 * before building the class.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class UserProfileEditBinding extends ViewDataBinding {
    
    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 14–18 of the bindings array. Slots 0–13 are the layout's tagged
     * views. These five views get no tag clearing and no click listener.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_nickname, 14);
        sViewsWithIds.put(R.id.btn_gender, 15);
        sViewsWithIds.put(R.id.btn_level, 16);
        sViewsWithIds.put(R.id.fl_preferences_true_tag, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
        public final android.widget.TextView tvTitle;
        public final com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView jmpAddress;
        public final com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView jmpBirthday;
        public final com.torretro.cx_ckd.module.user.ui.widget.CommonEditImageView avatarEdit;
        public final com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView jmpPhone;
        public final com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView jmpEmail;
        public final com.torretro.cx_ckd.module.user.ui.widget.CommonEditTextView nickname;
        public final com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView jmpIdentity;
    private final android.widget.LinearLayout mboundView1;
        public final android.widget.RelativeLayout relativeLayout;
        public final com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView jmpSignature;
    private final android.widget.LinearLayout mboundView10;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.LinearLayout mboundView8;
        public final com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView gender;
        public final com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView level;
        public final com.zhy.view.flowlayout.TagFlowLayout preferencesTags;
        /**
         * The same root view as mboundView0 in slot 0, typed as a plain View.
         */
        public final View view;
        public final android.support.v7.widget.Toolbar toolbar;
    // variables
        private OnViewClickListener mClick;
        /**
         * Created lazily on the first bind with a non-null handler and reused afterwards.
         */
        private OnClickListenerImpl mClickListener;
        /**
         * Every bit starts set. Bit 0x1 means the click variable changed, and bit 0x2 means the
         * initial bind. invalidateAll() replaces the value with 0x2.
         */
        private long mDirtyFlags = -1L;

    public UserProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 19 slots are 0–13 for tagged views and 14–18 from sViewsWithIds. The casts below
        // depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.tvTitle = (android.widget.TextView) bindings[13];
        this.tvTitle.setTag(null);
        this.jmpAddress = (com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView) bindings[6];
        this.jmpAddress.setTag(null);
        this.jmpBirthday = (com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView) bindings[11];
        this.jmpBirthday.setTag(null);
        this.avatarEdit = (com.torretro.cx_ckd.module.user.ui.widget.CommonEditImageView) bindings[2];
        this.avatarEdit.setTag(null);
        this.jmpPhone = (com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView) bindings[4];
        this.jmpPhone.setTag(null);
        this.jmpEmail = (com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView) bindings[7];
        this.jmpEmail.setTag(null);
        this.gender = (com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView) bindings[15];
        // gender, level and nickname come from the id map, in slots 15, 16 and 14.
        this.level = (com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView) bindings[16];
        this.nickname = (com.torretro.cx_ckd.module.user.ui.widget.CommonEditTextView) bindings[14];
        this.jmpIdentity = (com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView) bindings[12];
        this.jmpIdentity.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[9];
        this.relativeLayout.setTag(null);
        this.jmpSignature = (com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView) bindings[5];
        this.jmpSignature.setTag(null);
        this.preferencesTags = (com.zhy.view.flowlayout.TagFlowLayout) bindings[17];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[18];
        this.view = (android.view.View) bindings[0];
        this.view.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // setRootTag marks the root with this binding, then invalidateAll schedules the first
        // bind.
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so any pending 0x1 is folded into the initial-bind bit,
            // which executeBindings treats the same way.
            mDirtyFlags = 0x2l;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 1, the click variable. Other ids are ignored and reported as
        // unhandled.
        boolean _true = false;
        switch(variableId) {
            case 1 :
                setClick((OnViewClickListener) variable);
                _true = true;
                break;
            default:
                break;
            }
        return _true;
    }

    public void setClick(OnViewClickListener Click) {
        // The field is written outside the lock; only the dirty bits are guarded.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Property id 1 here matches the case handled in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public OnViewClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setClick racing this bind sets its
            // bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when the handler is null, and the views below then lose any listener they
        // had.
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        OnViewClickListener Click = mClick;

        if ((dirtyFlags & 0x3l) != 0 && Click != null) {
            // one listener stub is kept and re-pointed at the current click handler
            androidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setClick2(Click));
        }
        // Either bit resets all nine listeners. For example, after setClick(null), dirtyFlags is
        // 0x1 and each view gets null.
        if ((dirtyFlags & 0x3l) != 0) {
            this.tvTitle.setOnClickListener(androidViewViewOnClickListener);
            this.jmpAddress.setOnClickListener(androidViewViewOnClickListener);
            this.jmpBirthday.setOnClickListener(androidViewViewOnClickListener);
            this.avatarEdit.setOnClickListener(androidViewViewOnClickListener);
            this.jmpPhone.setOnClickListener(androidViewViewOnClickListener);
            this.jmpEmail.setOnClickListener(androidViewViewOnClickListener);
            this.jmpIdentity.setOnClickListener(androidViewViewOnClickListener);
            this.relativeLayout.setOnClickListener(androidViewViewOnClickListener);
            this.jmpSignature.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    
    public static UserProfileEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // the root view must carry this layout's tag
        Object tag = view.getTag();
        // For example, a view from another layout, or one with no tag, fails here with its tag in
        // the message.
        if(!"layout/activity_userprofileedit_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new UserProfileEditBinding(bindingComponent, view);
    }
// Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced on every bind with a non-null handler, and read by onClick.
         */
        private OnViewClickListener value;
        
        public OnClickListenerImpl setClick2(OnViewClickListener value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the current handler.
            this.value.onClick(arg0); 
        }
    }
}
