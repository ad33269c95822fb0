/*
 * Forwards coupon check changes from the selectable coupon list to the screen reached through the
 * callback's outer reference. Each change swaps the icon, stores the check list and the chosen
 * coupon, then refreshes that adapter so its rows redraw from the new state.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.item.PayCanUserCouponsBean;
import com.torretro.cx_ckd.module.wallet.ui.adapter.SelectableCouponAdapter.CouponCheckListener;

import java.util.List;

/**
 * Adapter bridging a {@link CouponCheckListener} back to an outer
 * {@link ExcellentCostCallback}.
 */
final class CouponCallbackBridge implements CouponCheckListener {

    private final ExcellentCostCallback outer;

    private CouponCallbackBridge(ExcellentCostCallback outer) {
        this.outer = outer;
    }

    public static CouponCheckListener of(ExcellentCostCallback outer) {
        return new CouponCallbackBridge(outer);
    }

    @Override
    public void onCheckChanged(PayCanUserCouponsBean bean, List checkList) {
        // A null coupon shows new_choosed; any non-null coupon shows new_unchoosed.
        if (bean == null) {
            outer.outer.binding.iconView.setImageResource(R.drawable.new_choosed);
        } else {
            outer.outer.binding.iconView.setImageResource(R.drawable.new_unchoosed);
        }
        MyExcellentCostActivty.selectedFlags = checkList;
        outer.outer.selectedCoupon = bean;
        outer.outer.adapter.notifyDataSetChanged();
    }
}
