package com.torretro.cx_ckd.module.wallet.ui.activity;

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
    public void onCouponChecked(PayCanUserCouponsBean bean, List checkList) {
        ExcellentCostCallback.handleCouponCheck(outer, bean, checkList);
    }
}
