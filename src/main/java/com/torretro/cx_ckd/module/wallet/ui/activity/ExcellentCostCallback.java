/*
 * Receives the list of coupons usable for a payment and rebuilds the MyExcellentCostActivty screen
 * from it. onSuccess hands the response to onDataLoaded. That method refills the activity's
 * coupons list, switches between the list views and the empty-state text, and writes a count label
 * with a colored span. It then marks the row matching the activity's couponId in the static
 * selectedFlags list and installs a new SelectableCouponAdapter. The adapter's check listener
 * writes back into the activity's selectedCoupon and selectedFlags, so the activity and the
 * adapter share one selection state.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.PayCanUserCouponsBean;
import com.torretro.cx_ckd.module.wallet.ui.adapter.SelectableCouponAdapter;
import com.torretro.cx_ckd.util.ColorUtil;

import java.util.List;

/**
 * Writes straight into the activity's package-private fields through outer instead of returning
 * data.
 */
class ExcellentCostCallback extends ApiSubscriber<BaseRespose<List<PayCanUserCouponsBean>>> {
    final MyExcellentCostActivty outer;

    /**
     * context and isShowLoad go to the ApiSubscriber base; outer.coupons, recyclerView and binding
     * must already be set when the response arrives, since onDataLoaded uses them.
     */
    ExcellentCostCallback(MyExcellentCostActivty outer, Context context, boolean isShowLoad) {
        super(context, isShowLoad);
        this.outer = outer;
    }

    @Override
    public void onSuccess(BaseRespose<List<PayCanUserCouponsBean>> listBaseRespose) {
        onDataLoaded(listBaseRespose);
    }

    public void onDataLoaded(BaseRespose<List<PayCanUserCouponsBean>> respose) {
        // Clearing first makes each load replace the list; null data leaves it empty, which sends
        // control into the empty-state branch below.
        outer.coupons.clear();
        if (respose.getData() != null) {
            outer.coupons.addAll(respose.getData());
        }
        if (outer.coupons == null || outer.coupons.size() < 1) {
            outer.recyclerView.setVisibility(View.GONE);
            outer.binding.ticketNumLayout.setVisibility(View.GONE);
            outer.binding.ticketContainer.setVisibility(View.GONE);
            outer.binding.ticketNumLayout.setVisibility(View.GONE);
            outer.binding.noResultText.setVisibility(View.VISIBLE);
        } else {
            outer.binding.noResultText.setVisibility(View.GONE);
            outer.binding.ticketNumLayout.setVisibility(View.VISIBLE);
            outer.binding.ticketContainer.setVisibility(View.VISIBLE);
            outer.binding.ticketNumLayout.setVisibility(View.VISIBLE);
            outer.recyclerView.setVisibility(View.VISIBLE);
            // Precondition: the formatted count text must contain a space, because the span bounds
            // come from indexOf and lastIndexOf. For example, "Use 3 coupons" gives bounds 3 and
            // 5, coloring " 3".
            String text = String.format(outer.getString(R.string.pay_tickte_num), outer.coupons.size());

            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ColorUtil.getColor(R.color.common_bg_ponit));
            spannable.setSpan(redSpan, text.indexOf(" "), text.lastIndexOf(" "),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            outer.binding.ticketText.setText(spannable);

        }

        // With no incoming id, the "no coupon" icon is shown as chosen. Otherwise each row gets
        // one flag inserted at its index. The row whose id matches is scrolled to the top and
        // becomes selectedCoupon.
        if (outer.couponId == null) {
            outer.binding.iconView.setImageResource(R.drawable.new_choosed);
        } else {
            for (int i = 0; i < outer.coupons.size(); i++) {
                if (outer.couponId.intValue() == outer.coupons.get(i).getId()) {
                    MyExcellentCostActivty.selectedFlags.add(i, true);
                    ((LinearLayoutManager) outer.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    outer.selectedCoupon = outer.coupons.get(i);
                } else {
                    MyExcellentCostActivty.selectedFlags.add(i, false);
                }
            }
        }
        // A fresh adapter is built on every load and shares the activity's coupons list and the
        // static flags list, so the activity's onClick reset and adapter clicks act on the same
        // objects.
        outer.adapter = new SelectableCouponAdapter(outer, outer.coupons, MyExcellentCostActivty.selectedFlags);
        outer.recyclerView.setAdapter(outer.adapter);
        outer.adapter.setOnclickListener(new SelectableCouponAdapter.CouponCheckListener() {
            @Override
            public void onCheckChanged(PayCanUserCouponsBean clickCouponsBean, List<Boolean> check) {
                // the "no coupon" icon is checked only while no coupon is selected
                if (clickCouponsBean == null) {
                    outer.binding.iconView.setImageResource(R.drawable.new_choosed);
                } else {
                    outer.binding.iconView.setImageResource(R.drawable.new_unchoosed);
                }
                // The static reference is replaced with the list the adapter reports, keeping the
                // activity's reset loop in step with the adapter.
                MyExcellentCostActivty.selectedFlags = check;
                outer.selectedCoupon = clickCouponsBean;
                outer.adapter.notifyDataSetChanged();
            }
        });
    }
}
