/*
 * Connects the twenty-one views of the special-car booking layout to fields, but binds no data or
 * listeners to them. The constructor resolves each view once through mapBindings, then
 * invalidateAll marks the binding dirty. executeBindings only clears the dirty bits, so a rebind
 * changes nothing on screen. The typed setters and setVariable accept values without storing them,
 * and the getters return null. Callers therefore fill the views themselves through the public
 * fields.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.model.vo.databind.UserCenterBean;
import com.torretro.cx_ckd.model.vo.item.UserBean;

public class ActivityNewActionbarSpecialcarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigned in the static block at the end of the class; static initialisers finish before any
     * constructor runs, so the map is filled by the time mapBindings reads it.
     */
    private static final SparseIntArray sViewsWithIds;

    public final TextView tvAddPriceDetail;
    public final TextView tvAddPriceLabel;
    public final Button btSubmit;
    public final LinearLayout llAppointment;
    public final LinearLayout llCurrentPosition;
    public final LinearLayout llDestination;
    public final LinearLayout llDispatchCost;
    public final LinearLayout llTelephone;
    public final LinearLayout llUsecar;
    public final TextView taxiDispatchCost;
    public final TextView taxiTvDownAdress;
    public final TextView taxiTvUpAdress;
    public final TextView taxiTvUsephone;
    public final TextView tvAppointment;
    public final TextView tvCoupon;
    public final TextView tvNowcarTime;
    public final TextView tvTotalCost;
    public final TextView tvTotalCostTime;

    private final LinearLayout rootLayout;
    public final RelativeLayout rlTaxiPremium;
    public final RelativeLayout taxiAppmentDetail;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1;

    public ActivityNewActionbarSpecialcarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty-one slots: index 0 is the root LinearLayout, found through its binding tag, and
        // indices 1 to 20 come from the id map, one for each view field.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.tvAddPriceDetail = (TextView) bindings[19];
        this.tvAddPriceLabel = (TextView) bindings[18];
        this.btSubmit = (Button) bindings[20];
        this.llAppointment = (LinearLayout) bindings[9];
        this.llCurrentPosition = (LinearLayout) bindings[1];
        this.llDestination = (LinearLayout) bindings[3];
        this.llDispatchCost = (LinearLayout) bindings[11];
        this.llTelephone = (LinearLayout) bindings[5];
        this.llUsecar = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was found by tag, so it is the only view whose tag is cleared here.
        this.rootLayout.setTag(null);
        this.rlTaxiPremium = (RelativeLayout) bindings[17];
        this.taxiAppmentDetail = (RelativeLayout) bindings[13];
        this.taxiDispatchCost = (TextView) bindings[12];
        this.taxiTvDownAdress = (TextView) bindings[4];
        this.taxiTvUpAdress = (TextView) bindings[2];
        this.taxiTvUsephone = (TextView) bindings[6];
        this.tvAppointment = (TextView) bindings[10];
        this.tvCoupon = (TextView) bindings[16];
        this.tvNowcarTime = (TextView) bindings[8];
        this.tvTotalCost = (TextView) bindings[14];
        this.tvTotalCostTime = (TextView) bindings[15];
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit this class sets; hasPendingBindings and executeBindings treat
            // every non-zero value the same.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
            case 5:
            case 6:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts the bean and ignores it: nothing is stored and no rebind is requested.
     */
    public void setUserBean(UserBean userBean) {
    }

    /**
     * Returns null whatever was passed to setUserBean.
     */
    public UserBean getUserBean() {
        return null;
    }

    /**
     * Ignored in the same way, so no bean data ever reaches the views.
     */
    public void setUserCenter(UserCenterBean userCenter) {
    }

    public UserCenterBean getUserCenter() {
        return null;
    }

    /**
     * Also ignored, so no click handlers are attached to any view in this binding.
     */
    public void setClick(OnViewClickListener click) {
    }

    public OnViewClickListener getClick() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock but used for nothing else, because no view depends
        // on them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityNewActionbarSpecialcarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only views inflated from this layout carry this tag; any other view, including one with
        // a null tag, throws.
        if (!"layout/activity_new_actionbar_specialcar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewActionbarSpecialcarBinding(bindingComponent, view);
    }
    static {
        // Each id's slot number must match the index cast in the constructor; changing one without
        // the other binds the wrong view or fails the cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_current_position, 1);
        sViewsWithIds.put(R.id.taxi_tv_up_adress, 2);
        sViewsWithIds.put(R.id.ll_destination, 3);
        sViewsWithIds.put(R.id.taxi_tv_down_adress, 4);
        sViewsWithIds.put(R.id.ll_telephone, 5);
        sViewsWithIds.put(R.id.taxi_tv_usephone, 6);
        sViewsWithIds.put(R.id.ll_usecar, 7);
        sViewsWithIds.put(R.id.tv_nowcar_time, 8);
        sViewsWithIds.put(R.id.ll_appointment, 9);
        sViewsWithIds.put(R.id.tv_appointment, 10);
        sViewsWithIds.put(R.id.ll_dispatch_cost, 11);
        sViewsWithIds.put(R.id.taxi_dispatch_cost, 12);
        sViewsWithIds.put(R.id.taxi_appmentdetail, 13);
        sViewsWithIds.put(R.id.tv_total_cost, 14);
        sViewsWithIds.put(R.id.tv_total_cost_time, 15);
        sViewsWithIds.put(R.id.tv_coupon, 16);
        sViewsWithIds.put(R.id.rl_taxi_premium, 17);
        sViewsWithIds.put(R.id.addprice_label, 18);
        sViewsWithIds.put(R.id.addprice_detail, 19);
        sViewsWithIds.put(R.id.bt_submit, 20);
    }
}
