/*
 * Fetches one coupon by the "id" intent extra and fills a single voucher card with it. onCreate
 * inflates the card and puts it under the toolbar before the request starts, so showCoupon can
 * later find its text views on that same view. When the reply carries no data, the card keeps
 * whatever the layout shows by default.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.CouponApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.BaseCouponsBean;
import com.torretro.cx_ckd.model.vo.result.SelectCouponDetailResultBean;
import com.torretro.cx_ckd.util.DateFormatUtil;

/**
 * One coupon ("id"): value, name, validity and the minimum spend, as in the coupon lists.
 */
public class MyExcellentCost_new_detailsActivity extends BaseToolbarActivity {
    /**
     * The inflated card, set in onCreate and read by showCoupon; views are looked up on it because
     * the layout is inflated by hand.
     */
    private View card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        card = LayoutInflater.from(this).inflate(R.layout.item_new_voucher, null);
        setContentWithToolbar(card);
        setHeaderTitle(getString(R.string.title_voucher));
        // A missing "id" extra sends -1 to the request.
        new CouponApi().getCouponDetail(getIntent().getIntExtra("id", -1), new ApiSubscriber<SelectCouponDetailResultBean>(this, true) {
            @Override
            public void onSuccess(SelectCouponDetailResultBean result) {
                if (result.getData() != null) {
                    showCoupon(result.getData());
                }
            }
        });
    }

    /**
     * The value is shown through an int cast, so it appears as a whole number. A lowest money of 0
     * picks the fixed no-limit text; any other amount goes into the tickte_min_use format.
     */
    private void showCoupon(BaseCouponsBean coupon) {
        ((TextView) card.findViewById(R.id.tv_voucherMoney)).setText("" + (int) coupon.getValiableMoney());
        ((TextView) card.findViewById(R.id.tv_voucherType)).setText(coupon.getName());
        ((TextView) card.findViewById(R.id.tv_voucherDate)).setText(DateFormatUtil.formatDate("" + coupon.getStartDate())
                + " 至 " + DateFormatUtil.formatDate("" + coupon.getEndDate()));
        ((TextView) card.findViewById(R.id.tv_voucherTips)).setText(coupon.getLowestMoney() == 0 ? "无使用金额限制"
                : String.format(getString(R.string.tickte_min_use), "" + coupon.getLowestMoney()));
    }
}
