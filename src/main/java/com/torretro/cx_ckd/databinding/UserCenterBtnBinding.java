/*
 * Fills a user-centre button from a bean: an icon drawable, a title, a content text and a marker
 * view's visibility. setUserCenterBtn stores the bean, flags bit 0 and requests a rebind.
 * executeBindings copies and clears the flags under a lock, then reads the four bean fields and
 * applies them to the views. Because onFieldChange returns false, edits to the bean's fields show
 * up only after the bean is set again or invalidateAll is called.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.databind.BaseBindingAdapter;
import com.torretro.cx_ckd.model.vo.databind.UserCenterBean;

public class UserCenterBtnBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the content layout is found by id, in slot 5; the other five views use tagged slots
     * 0–4, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ly_content, 5);
    }
    // views
    public final ImageView icon;
    public final ImageView pointView;
    public final LinearLayout content;
    private final RelativeLayout rootLayout;
    public final TextView contentText;
    public final TextView titleText;
    // variables
    private UserCenterBean userCenterBtn;
    // bit 0: userCenterBtn changed, bit 1: everything needs rebinding
    private long dirtyFlags = -1L;

    public UserCenterBtnBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots hold indices 0 through 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.pointView = (ImageView) bindings[4];
        this.pointView.setTag(null);
        this.content = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Because bit 1 alone matches the 0x3 mask, there is no need to keep bit 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 7 is handled; other ids return false.
            case 7 :
                setUserCenterBtn((UserCenterBean) variable);
                return true;
        }
        return false;
    }

    public void setUserCenterBtn(UserCenterBean userCenterBtn) {
        // Only the reference is kept; the bean's fields are read on the next pass, not now.
        this.userCenterBtn = userCenterBtn;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about id 7 before the rebind runs.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public UserCenterBean getUserCenterBtn() {
        return userCenterBtn;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a concurrent setter either joins this pass
            // or triggers the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable iconUserCenterBtn = null;
        // 0 is View.VISIBLE, so with a null bean the marker view is shown, while the texts and
        // icon receive null.
        int pointViewVisibilityUserCenterBtn = 0;
        UserCenterBean userCenterBtn = this.userCenterBtn;
        String contentUserCenterBtn = null;
        String titleUserCenterBtn = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // The fields are read only when the bean is non-null; otherwise the defaults above
                // are applied.
                if (userCenterBtn != null) {
                    // read userCenterBtn.icon
                    iconUserCenterBtn = userCenterBtn.icon;
                    // read userCenterBtn.pointVisibility
                    pointViewVisibilityUserCenterBtn = userCenterBtn.pointVisibility;
                    // read userCenterBtn.title
                    titleUserCenterBtn = userCenterBtn.title;
                    // read userCenterBtn.content
                    contentUserCenterBtn = userCenterBtn.content;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BaseBindingAdapter.loadSrc(this.icon, iconUserCenterBtn);
            // The bean's integer is passed as given, so it must be View.VISIBLE, INVISIBLE or
            // GONE.
            this.pointView.setVisibility(pointViewVisibilityUserCenterBtn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentUserCenterBtn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleUserCenterBtn);
        }
    }
    public static UserCenterBtnBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind refuses any root whose tag is not this layout's string and throws with the tag it
        // found.
        if (!"layout/view_usercenterbtn_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserCenterBtnBinding(bindingComponent, view);
    }
}
