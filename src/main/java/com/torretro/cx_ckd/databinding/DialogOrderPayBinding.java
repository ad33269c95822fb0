/*
 * Maps the dialog layout tagged "layout/dialog_order_pay_0" onto fields and routes taps on
 * textViewTop and imageView to one OnViewClickListener. Several fields read the same array slot,
 * so they name one view object. bind checks the root tag, and the constructor fills the fields
 * from mapBindings and queues a first pass. setClick sets flag 0x1 and requests a rebind.
 * executeBindings resets the flags under the object lock and attaches a shared wrapper, or null,
 * to both clickable views.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.widget.NormalPayView;
import com.torretro.cx_ckd.widget.ThirdPlatformPayView;

public class DialogOrderPayBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 11 are located by id; slots 0 to 3 are found by binding tags and have those
        // tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ly_pay_title, 4);
        sViewsWithIds.put(R.id.tv_pay_title, 5);
        sViewsWithIds.put(R.id.tv_paymoney, 6);
        sViewsWithIds.put(R.id.tv_paymoney_cointype, 7);
        sViewsWithIds.put(R.id.view_normalpay, 8);
        sViewsWithIds.put(R.id.tv_choosePayType, 9);
        sViewsWithIds.put(R.id.view_thirdplatformpay, 10);
        sViewsWithIds.put(R.id.tv_thirdplatform_pay, 11);
    }
    // views
    public final TextView textViewTop;
    public final ImageView imageView;
    private final LinearLayout rootLayout;
    private final LinearLayout mboundView1;
    public final LinearLayout lyPayTitle;
    /**
     * viewFirst, viewSecond and mboundView1 all read slot 1, so the three fields hold the same
     * LinearLayout.
     */
    public final View viewFirst;
    public final View viewSecond;
    public final TextView tvChoosePayType;
    public final TextView tvPayTitle;
    public final TextView tvPayMoney;
    public final TextView tvPayMoneyCointype;
    public final TextView tvThirdplatformPay;
    /**
     * viewNormalPay and normalPayView both read slot 8, while viewThirdPlatformPay, payTypeView
     * and thirdPayView all read slot 10.
     */
    public final NormalPayView viewNormalPay;
    public final ThirdPlatformPayView viewThirdPlatformPay;
    public final NormalPayView normalPayView;
    public final ThirdPlatformPayView payTypeView;
    public final ThirdPlatformPayView thirdPayView;
    // variables
    private OnViewClickListener mClick;
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public DialogOrderPayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots cover indices 0 to 11, and every cast must match the view type at its slot
        // or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.textViewTop = (TextView) bindings[3];
        this.textViewTop.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.lyPayTitle = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.viewFirst = (View) bindings[1];
        this.viewFirst.setTag(null);
        this.viewSecond = (View) bindings[1];
        this.viewSecond.setTag(null);
        this.tvChoosePayType = (TextView) bindings[9];
        this.tvPayTitle = (TextView) bindings[5];
        this.tvPayMoney = (TextView) bindings[6];
        this.tvPayMoneyCointype = (TextView) bindings[7];
        this.tvThirdplatformPay = (TextView) bindings[11];
        this.viewNormalPay = (NormalPayView) bindings[8];
        this.viewThirdPlatformPay = (ThirdPlatformPayView) bindings[10];
        this.normalPayView = (NormalPayView) bindings[8];
        this.payTypeView = (ThirdPlatformPayView) bindings[10];
        this.thirdPayView = (ThirdPlatformPayView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x2 replaces any pending flags; by itself it makes
                // executeBindings redo every binding.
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
                // Id 1 matches the id setClick passes to notifyPropertyChanged; other ids return
                // false and leave the binding as it was.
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
            // Marks only the click bit; without it the scheduled pass would find nothing to do
            // unless a full refresh were pending.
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
            // Reading and zeroing in one locked step means a flag raised by a later setClick
            // survives for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickOnClickAndroidViewViewOnClickListener = null;
        OnViewClickListener click = mClick;

        // Example: flags 0x1 from setClick give 0x1 & 0x3 = 0x1, so a non-null click is wrapped;
        // flags 0 give 0 and the views keep whatever listener they had.
        if (((dirtyFlags & 0x3L) != 0) && (click != null)) {

                if (mClickOnClickAndroidViewViewOnClickListener == null) {
                    mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(click);
        }
        // The pay views at slots 8 and 10 get no listener from this binding.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textViewTop.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.imageView.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }

    public static DialogOrderPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with no tag or a different tag throws before any view is looked up.
        if (!"layout/dialog_order_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogOrderPayBinding(bindingComponent, view);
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
            // Sends the tapped view, textViewTop or imageView, to the listener last passed to
            // setValue.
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
