/*
 * Binds a two-row payment choice, each row holding a CheckBox and an icon, and routes clicks on
 * both rows and both checkboxes to one OnViewClickListener. setClick records the listener, sets
 * bit 0 and requests a rebind. executeBindings takes and clears the flags under a lock, then gives
 * the same adapter, or null, to all four views. The handler receives the clicked view and has to
 * tell from it which row or box was touched.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ThirdPlatformPayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two icons are found by id in slots 5 and 6. The rows and checkboxes take tagged slots
     * 1–4, in pairs: row 1 with box 2, and row 3 with box 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_alipay, 5);
        sViewsWithIds.put(R.id.iv_wechat, 6);
    }
    // views
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final ImageView alipayIcon;
    public final ImageView wechatIcon;
    private final LinearLayout rootLayout;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    // variables
    private OnViewClickListener click;
    // listeners
    private ClickListener clickListener;
    // bit 0: click changed, bit 1: everything needs rebinding
    private long dirtyFlags = -1L;

    public ThirdPlatformPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover the root, the two row/checkbox pairs and the two icons.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.firstCheckBox = (CheckBox) bindings[2];
        this.firstCheckBox.setTag(null);
        this.secondCheckBox = (CheckBox) bindings[4];
        this.secondCheckBox.setTag(null);
        this.alipayIcon = (ImageView) bindings[5];
        this.wechatIcon = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstRow = (RelativeLayout) bindings[1];
        this.firstRow.setTag(null);
        this.secondRow = (RelativeLayout) bindings[3];
        this.secondRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 is enough, since that bit alone passes the 0x3 mask.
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
            // Only id 1 is bound; other ids return false, and a non-listener value fails the cast.
            case 1 :
                setClick((OnViewClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClick(OnViewClickListener click) {
        // Storing the field before setting the flag means the clearing pass reads the new
        // listener; null later detaches all four views.
        this.click = click;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
            // The snapshot and reset share one lock, so a setter arriving mid-pass schedules its
            // own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        View.OnClickListener clickClickListenerInSetClickAndroidViewViewOnClickListener = null;

        // If click is null, no adapter is made or retargeted, and the four views receive null.
        if ((dirtyFlags & 0x3L) != 0 && click != null) {

                // One lazily created adapter serves all four views and later passes, with only its
                // target replaced.
                if (this.clickListener == null) {
                    this.clickListener = new ClickListener();
                }
                clickClickListenerInSetClickAndroidViewViewOnClickListener = this.clickListener.setTarget(click);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Checkbox clicks are routed to the same handler as their rows.
            this.firstCheckBox.setOnClickListener(clickClickListenerInSetClickAndroidViewViewOnClickListener);
            this.secondCheckBox.setOnClickListener(clickClickListenerInSetClickAndroidViewViewOnClickListener);
            this.firstRow.setOnClickListener(clickClickListenerInSetClickAndroidViewViewOnClickListener);
            this.secondRow.setOnClickListener(clickClickListenerInSetClickAndroidViewViewOnClickListener);
        }
    }
    public static ThirdPlatformPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the root tag is not the expected string, naming the tag actually found.
        if (!"layout/view_thirdplatform_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThirdPlatformPayBinding(bindingComponent, view);
    }
    /**
     * Adapter from View.OnClickListener to OnViewClickListener, shared by several views.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener target;

        @Override
        public void onClick(android.view.View arg0) {
            this.target.onClick(arg0);
        }

        public ClickListener setTarget(OnViewClickListener value) {
            this.target = value;
            // Returning null for a null target makes setOnClickListener clear the listener.
            return value == null ? null : this;
        }
    }
}
