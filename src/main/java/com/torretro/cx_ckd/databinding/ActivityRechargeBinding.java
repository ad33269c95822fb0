/*
 * Binds the activity_recharge layout and resolves its payment option layouts, check boxes, amount
 * list, amount edit field and text views into fields through mapBindings. The single variable, an
 * OnViewClickListener, arrives through setClick or setVariable id 1, which sets dirty bit 0x1 and
 * asks for a rebind. executeBindings reads and clears the flags under the lock. It then attaches
 * one ClickListenerImpl that wraps the listener to the title, both check boxes and both payment
 * layouts, and the handler receives the clicked View for each of them.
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
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.widget.DRecyclerView.DFullyRecycleview;
import com.torretro.cx_ckd.widget.edittext.NoMenuEditText;

public class ActivityRechargeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView textRemark;
    public final TextView textRechargeTitle;
    public final CheckBox checkAlipay;
    public final CheckBox checkWechat;
    public final DFullyRecycleview countList;
    public final NoMenuEditText sumEdit;
    public final View viewDivider;
    public final ImageView imageAlipay;
    public final ImageView imageWechat;
    public final LinearLayout layoutDescription;
    public final LinearLayout layoutPayAmount;
    public final RelativeLayout layoutAlipay;
    public final RelativeLayout layoutWechat;
    public final TextView textDescription;
    public final TextView textPayType;
    public final TextView textProtocol;
    private final LinearLayout layoutRoot;
    private final LinearLayout layoutContainer;
    private OnViewClickListener click;
    private ClickListenerImpl clickListenerImpl;
    /**
     * All bits are set until the constructor's invalidateAll assigns 0x2; executeBindings clears
     * the field to 0.
     */
    private long dirtyFlags = -1;

    static {
        // Slots 0 to 7 come from tagged views, so ids start at slot 8. The highest slot is 17,
        // which gives the array size of 18.
        sViewsWithIds.put(R.id.tv_chooseDescription, 8);
        sViewsWithIds.put(R.id.drv_count_list, 9);
        sViewsWithIds.put(R.id.et_sum, 10);
        sViewsWithIds.put(R.id.ll4, 11);
        sViewsWithIds.put(R.id.ai_beizhu, 12);
        sViewsWithIds.put(R.id.tv_choosePayType, 13);
        sViewsWithIds.put(R.id.iv_alipay, 14);
        sViewsWithIds.put(R.id.iv_wechat, 15);
        sViewsWithIds.put(R.id.tv_recharge_protocl, 16);
        sViewsWithIds.put(R.id.view_divider, 17);
    }

    public ActivityRechargeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 18 must stay one more than the highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // Slots 8 and above come from ids and keep their tags; slots 0 to 7 were found by tag and
        // have the tag cleared after the cast.
        this.textRemark = (TextView) bindings[12];
        this.textRechargeTitle = (TextView) bindings[7];
        this.textRechargeTitle.setTag(null);
        this.checkAlipay = (CheckBox) bindings[4];
        this.checkAlipay.setTag(null);
        this.checkWechat = (CheckBox) bindings[6];
        this.checkWechat.setTag(null);
        this.countList = (DFullyRecycleview) bindings[9];
        this.sumEdit = (NoMenuEditText) bindings[10];
        this.viewDivider = (View) bindings[17];
        this.imageAlipay = (ImageView) bindings[14];
        this.imageWechat = (ImageView) bindings[15];
        this.layoutDescription = (LinearLayout) bindings[11];
        this.layoutPayAmount = (LinearLayout) bindings[2];
        this.layoutPayAmount.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[1];
        this.layoutContainer.setTag(null);
        this.layoutAlipay = (RelativeLayout) bindings[3];
        this.layoutAlipay.setTag(null);
        this.layoutWechat = (RelativeLayout) bindings[5];
        this.layoutWechat.setTag(null);
        this.textDescription = (TextView) bindings[8];
        this.textPayType = (TextView) bindings[13];
        this.textProtocol = (TextView) bindings[16];
        // The root is tagged with this binding before invalidateAll schedules the first pass with
        // bit 0x2.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // This overwrites the flags, but a pending 0x1 still leads to the same work, because both
        // bits share one mask in executeBindings.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean executeBindings has not run since the last change.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is known, and another id returns false with the state unchanged. A value of
        // the wrong type throws ClassCastException.
        switch (variableId) {
            case 1:
                setClick((OnViewClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClick(OnViewClickListener Click) {
        // Stored before the flag, so the pass that sees bit 0x1 reads this listener.
        this.click = Click;
        synchronized (this) {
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
        // Taking and zeroing the flags inside the lock lets a concurrent setClick schedule a fresh
        // pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

        // Worked case: construction leaves 0x2 and setClick adds 0x1, giving 0x3; 0x3 & 0x3 is 3,
        // so the wrapper is built.
        if ((dirtyFlags & 0x3L) != 0) {

            if (click != null) {
                // read click::onClick(v)
                if (clickListenerImpl == null) {
                    // The wrapper is created once and reused on later passes.
                    clickListenerImpl = new ClickListenerImpl();
                }
                androidViewViewOnClickListenerClick = clickListenerImpl.setHandler(click);
            }
        }
        // With a null click the five views below get a null listener, which removes any earlier
        // one; the check boxes receive the same listener as the layouts.
        if ((dirtyFlags & 0x3L) != 0) {

            this.textRechargeTitle.setOnClickListener(androidViewViewOnClickListenerClick);
            this.checkAlipay.setOnClickListener(androidViewViewOnClickListenerClick);
            this.checkWechat.setOnClickListener(androidViewViewOnClickListenerClick);
            this.layoutAlipay.setOnClickListener(androidViewViewOnClickListenerClick);
            this.layoutWechat.setOnClickListener(androidViewViewOnClickListenerClick);
        }
    }

    public static ActivityRechargeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with another tag, or none, fails here before any view is read.
        if (!"layout/activity_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargeBinding(bindingComponent, view);
    }

    public static class ClickListenerImpl implements android.view.View.OnClickListener {
        private OnViewClickListener handler;

        public ClickListenerImpl setHandler(OnViewClickListener handler) {
            this.handler = handler;
            // Returns null for a null handler so the caller passes null to setOnClickListener.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked View unchanged, so the handler can tell the five sources apart
            // by it.
            this.handler.onClick(arg0);
        }
    }
}
