/*
 * Binds the more-settings screen. Five CommonJmpView rows share one click listener built from the
 * click variable, and the fifth row's right-hand text shows setting.version. Each setter stores
 * its variable, sets its dirty bit (0x1 for setting, 0x2 for click, and invalidateAll uses 0x4),
 * notifies the property change and requests a rebind. executeBindings then snapshots and clears
 * the bits and reapplies only the parts those bits select. SettingMoreClickHandlerImpl adapts an
 * OnViewClickListener to View.OnClickListener; it is created once and reused on later passes.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.model.vo.databind.BaseBindingAdapter;
import com.torretro.cx_ckd.model.vo.databind.SettingMoreBean;
import com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView;

public class ActivitySettingMoreBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because the constructor finds each bound view through its layout tag, not an id, which
     * is why each of them has its tag cleared there.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final CommonJmpView jmpFirst;
    public final CommonJmpView jmpSecond;
    public final CommonJmpView jmpThird;
    public final CommonJmpView jmpFourth;
    public final CommonJmpView jmpFifth;
    public final View divider;
    private final LinearLayout rootLayout;
    private final LinearLayout bodyLayout;
    // variables
    private SettingMoreBean setting;
    private OnViewClickListener click;
    // listeners
    private SettingMoreClickHandlerImpl clickHandler;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivitySettingMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.jmpFirst = (CommonJmpView) bindings[6];
        this.jmpFirst.setTag(null);
        this.jmpSecond = (CommonJmpView) bindings[2];
        this.jmpSecond.setTag(null);
        this.jmpThird = (CommonJmpView) bindings[4];
        this.jmpThird.setTag(null);
        this.jmpFourth = (CommonJmpView) bindings[3];
        this.jmpFourth.setTag(null);
        this.jmpFifth = (CommonJmpView) bindings[5];
        this.jmpFifth.setTag(null);
        // divider and rootLayout both read slot 0, so they name the same root view under two
        // types.
        this.divider = (View) bindings[0];
        this.divider.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        // Overwrites the field's starting value of -1 with 0x4, so the first pass applies both the
        // listener and the version text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 4 and 1 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, meaning the variable is not part of this layout.
        switch(variableId) {
            case 4 :
                setSetting((SettingMoreBean) variable);
                return true;
            case 1 :
                setClick((OnViewClickListener) variable);
                return true;
        }
        return false;
    }

    public void setSetting(SettingMoreBean setting) {
        this.setting = setting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bit is set before the rebind is requested, so the scheduled pass sees it.
        // notifyPropertyChanged lets observers of this binding react to the new value.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public SettingMoreBean getSetting() {
        return setting;
    }
    public void setClick(OnViewClickListener click) {
        this.click = click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so a setter that runs mid-pass cannot mix old and new
        // values. Such a setter sets its bit again and requests another pass.
        com.torretro.cx_ckd.model.vo.databind.SettingMoreBean setting = this.setting;
        java.lang.String settingVersion = null;
        OnViewClickListener click = this.click;
        android.view.View.OnClickListener clickHandlerWrapClickAndroidViewViewOnClickListener = null;

        // Mask 0x5 is the setting bit plus the invalidate bit. For example, after only setClick
        // the flags are 0x2, and 0x2 & 0x5 is 0, so the version text is left as it is. A null
        // setting leaves settingVersion null, and that null is still passed to psetRightText.
        if ((dirtyFlags & 0x5L) != 0) {
                if (setting != null) {
                    // read setting.version
                    settingVersion = setting.version;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read click != null
                boolean clickJavaLangObjectNull = false;
                // read click
                OnViewClickListener click1 = click;
                // read click != null
                clickJavaLangObjectNull = (click1) != (null);

                // read click != null ? click.onClick(_) : null
                clickHandlerWrapClickAndroidViewViewOnClickListener = (clickJavaLangObjectNull) ? (((clickHandler == null) ? (clickHandler = new SettingMoreClickHandlerImpl()) : clickHandler).wrap(click)) : (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.jmpFirst.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.jmpSecond.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.jmpThird.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.jmpFourth.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.jmpFifth.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BaseBindingAdapter.psetRightText(this.jmpFifth, settingVersion);
        }
    }
    public static ActivitySettingMoreBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/activity_settingmore_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivitySettingMoreBinding(bindingComponent, root);
    }
    public static class SettingMoreClickHandlerImpl implements View.OnClickListener {
        private OnViewClickListener listener;
        public SettingMoreClickHandlerImpl wrap(OnViewClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener keeps a handler with no target from being
            // attached.
            return listener == null ? null : this;
            
        }
        @Override
        public void onClick(android.view.View arg0) {this.listener .onClick(arg0);
        }
        }
}
