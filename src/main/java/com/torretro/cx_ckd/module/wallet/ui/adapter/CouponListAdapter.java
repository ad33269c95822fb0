/*
 * Read-only list of PriceCouponsBean coupons. Each row shows the value truncated to an integer,
 * the coupon name, a validity range from start to end date, and a minimum-spend line. Tapping the
 * explain area opens MyExcellentCost_new_detailsActivity with that coupon's id. It keeps no
 * selection state, unlike SelectableCouponAdapter, which inflates the same row layout.
 */
package com.torretro.cx_ckd.module.wallet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.item.PriceCouponsBean;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyExcellentCost_new_detailsActivity;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.text.TextStyleUtil;

import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter {
    List<PriceCouponsBean> coupons;
    Context context;

    public CouponListAdapter(Context context, List<PriceCouponsBean> dataList) {
        // dataList must be non-null, because getItemCount calls size on it.
        this.coupons = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_excellent_cost_lv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The value is cast to int for display, so 9.9 shows as "9"; both dates go through
        // DateFormatUtil as strings.
        final PriceCouponsBean couponsBean = coupons.get(position);

        ((CouponViewHolder) holder).moneyText.setText("" + (int) couponsBean.getValiableMoney());
        ((CouponViewHolder) holder).typeText.setText(couponsBean.getName());
        ((CouponViewHolder) holder).timeText.setText("有效期：" + DateFormatUtil.formatDate("" + couponsBean.getStartDate()) + " ~ " + DateFormatUtil.formatDate("" + couponsBean.getEndDate()));
        // A lowest money of 0 shows a fixed no-limit text; any other value shows the formatted
        // minimum-use string styled by TextStyleUtil.
        String s = String.format(context.getString(R.string.tickte_min_use), "" + couponsBean.getLowestMoney());
        if (couponsBean.getLowestMoney() == 0) {
            ((CouponViewHolder) holder).describeText.setText("无使用金额限制");
        } else {
            ((CouponViewHolder) holder).describeText.setText(s);
            TextStyleUtil.applyStyle(((CouponViewHolder) holder).describeText, s);
        }

        ((CouponViewHolder) holder).explainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // couponsBean is captured per bind, so the click opens details for the coupon
                // shown when the row was bound.
                Intent intent = new Intent(context, MyExcellentCost_new_detailsActivity.class);
                intent.putExtra("id", couponsBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Caches the row views from my_excellent_cost_lv_item so binding does no lookups.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        TextView moneyText;
        TextView typeText;
        TextView timeText;
        TextView describeText;
        RelativeLayout explainLayout;


        public CouponViewHolder(View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.ec_money);
            typeText = itemView.findViewById(R.id.ec_BUSINESS_TYPE);
            timeText = itemView.findViewById(R.id.ec_time);
            describeText = itemView.findViewById(R.id.ec_describe);
            explainLayout = itemView.findViewById(R.id.quanexplainlayout);
        }
    }
}
