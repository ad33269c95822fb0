/*
 * Binds one OnViewClickListener to the reward bar layout, a root LinearLayout split into left,
 * middle and right parts with labels, images and an input field for another integral amount. The
 * constructor maps ten tagged views and four views found by resource id into fields, then tags the
 * root and schedules a full pass. setClick and invalidateAll set dirty bits and request a rebind.
 * executeBindings reads and clears them, builds or rewraps one ClickHandler, and installs it on
 * eight views; the root, the middle layout and the id-mapped views get no listener.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ViewBottomRewardBinding extends ViewDataBinding {

    /**
     * Index 0 in the bindings array, so this private field holds the root view itself.
     */
    private final LinearLayout leftLayout;
    private final LinearLayout middleLayout;
    /**
     * The right part is clickable as a whole and also holds separately clickable children; a tap
     * on a child reaches the listener through that child.
     */
    private final LinearLayout rightLayout;
    private OnViewClickListener click;
    private ViewBottomRewardBinding.ClickHandler clickHandler;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 10 to 13 come from resource ids; these views, including otherLayout and the
        // integral edit field, have no expressions and get no listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headLayout, 10);
        sViewsWithIds.put(R.id.tv_canused_integral, 11);
        sViewsWithIds.put(R.id.layout_other, 12);
        sViewsWithIds.put(R.id.et_other_integral, 13);
    }

    public ViewBottomRewardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the ten tagged views at 0 to 9 and the four id-mapped views at 10 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.canUseLabel = ((TextView) bindings[4]);
        this.canUseLabel.setTag(null);
        this.integralRuleText = ((TextView) bindings[8]);
        this.integralRuleText.setTag(null);
        this.rewardText = ((TextView) bindings[7]);
        this.rewardText.setTag(null);
        this.rewardValueText = ((TextView) bindings[5]);
        this.rewardValueText.setTag(null);
        // Found by id, not by tag, so no setTag(null) follows; callers read the entered text from
        // this field directly.
        this.otherIntegralEdit = ((EditText) bindings[13]);
        this.headLayout = ((RelativeLayout) bindings[10]);
        this.infoImage = ((ImageView) bindings[2]);
        this.infoImage.setTag(null);
        this.arrowImage = ((ImageView) bindings[3]);
        this.arrowImage.setTag(null);
        this.otherLayout = ((LinearLayout) bindings[12]);
        this.rewardLayout = ((LinearLayout) bindings[9]);
        this.rewardLayout.setTag(null);
        this.leftLayout = ((LinearLayout) bindings[0]);
        this.leftLayout.setTag(null);
        this.middleLayout = ((LinearLayout) bindings[1]);
        this.middleLayout.setTag(null);
        this.rightLayout = ((LinearLayout) bindings[6]);
        this.rightLayout.setTag(null);
        this.canUsedIntegralText = ((TextView) bindings[11]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2; since the mask is 0x3, a pending click update is
            // still applied on the next pass.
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
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 1 is known; other ids are ignored with a false result, and a wrong type
        // for id 1 fails the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the listener, marks bit 0x1 under the lock, reports property 1, then asks for a
     * rebind; the views change only when that pass runs.
     */
    public void setClick(OnViewClickListener click) {
        this.click = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        synchronized (this) {
            // Snapshot and reset share the lock used by setClick, so a click set after this point
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerClickJavaLangObjectNull = null;
        OnViewClickListener click = this.click;

        // For example flags 0x1 after setClick give 0x1 & 0x3 = 1, so a non-null click is wrapped;
        // with a null click the local stays null and the views below lose their listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            if (click != null) {
                androidViewViewOnClickListenerClickJavaLangObjectNull = (((clickHandler == null) ? (clickHandler = new com.torretro.cx_ckd.databinding.ViewBottomRewardBinding.ClickHandler()) : clickHandler).wrap(click));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Eight views share one handler here, so the listener must use the view passed to
            // onClick to tell them apart.
            this.canUseLabel.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.integralRuleText.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.rewardText.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.rewardValueText.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.infoImage.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.arrowImage.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.rewardLayout.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.rightLayout.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
        }
    }


    public final TextView canUseLabel;
    public final TextView canUsedIntegralText;
    public final TextView integralRuleText;
    public final TextView rewardText;
    public final TextView rewardValueText;
    /**
     * Has no listener from this binding, so taps on it reach no handler set by this class.
     */
    public final EditText otherIntegralEdit;
    public final ImageView infoImage;
    public final ImageView arrowImage;
    public final LinearLayout otherLayout;
    public final LinearLayout rewardLayout;
    public final RelativeLayout headLayout;

    private long mDirtyFlags = -1L;
    public static ViewBottomRewardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_bottom_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewBottomRewardBinding(bindingComponent, view);
    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        private OnViewClickListener click;

        public ViewBottomRewardBinding.ClickHandler wrap(OnViewClickListener value) {
            this.click = value;
            // Returns null for null input, so no handler ends up on the views when there is no
            // listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The tapped view is passed through unchanged; this handler is installed only after
            // wrap received a non-null listener.
            this.click.onClick(arg0);
        }
    }
}
