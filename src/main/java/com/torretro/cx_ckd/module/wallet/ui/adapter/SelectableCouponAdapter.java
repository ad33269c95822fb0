/*
 * Adapter for coupons that can be chosen for a payment. Each row shows the value, name, end date
 * and a minimum-spend line, plus a check icon driven by the checked list, whose entries match
 * coupons by index. Two click listeners are attached per row: DetailClickListener for the explain
 * area and SelectClickListener for the pay area. SelectClickListener mutates checked and reports
 * through CouponCheckListener.
 */
package com.torretro.cx_ckd.module.wallet.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.item.PayCanUserCouponsBean;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.text.TextStyleUtil;

import java.util.List;

public class SelectableCouponAdapter extends RecyclerView.Adapter {
    List<PayCanUserCouponsBean> coupons;
    /**
     * May be shorter than coupons or empty. When it is empty, binding leaves the check icon as the
     * layout or a recycled row left it.
     */
    List<Boolean> checked;
    Context context;
    CouponCheckListener listener;

    /**
     * Keeps the given lists by reference, so outside changes to them show on the next rebind.
     */
    public SelectableCouponAdapter(Context context, List<PayCanUserCouponsBean> dataList, List<Boolean> checked) {
        this.coupons = dataList;
        this.context = context;
        this.checked = checked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectableCouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_excellent_cost_lv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (checked.size() != 0) {
            // Each row's flag is read by position, so a non-empty checked list needs an entry for
            // every bound position.
            if (checked.get(position)) {
                ((SelectableCouponViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
            } else {
                ((SelectableCouponViewHolder) holder).checkIcon.setVisibility(View.GONE);
            }
        }
        ((SelectableCouponViewHolder) holder).moneyText.setText("" + (int) coupons.get(position).getValiableMoney());
        ((SelectableCouponViewHolder) holder).typeText.setText(coupons.get(position).getName());
        ((SelectableCouponViewHolder) holder).timeText.setText(String.format(context.getString(R.string.validity_time), DateFormatUtil.formatDate("" + coupons.get(position).getEndDate())));
        ((SelectableCouponViewHolder) holder).describeText.setText(coupons.get(position).getDescription());

        // The description set just above is always replaced here: a lowest money of 0 gives the
        // noconfine text, and any other amount gives the styled minimum-use string.
        String s = String.format(context.getString(R.string.tickte_min_use), "" + coupons.get(position).getLowestMoney());
        if (coupons.get(position).getLowestMoney() == 0) {
            ((SelectableCouponViewHolder) holder).describeText.setText(context.getString(R.string.noconfine));
        } else {
            ((SelectableCouponViewHolder) holder).describeText.setText(s);
            TextStyleUtil.applyStyle(((SelectableCouponViewHolder) holder).describeText, s);
        }

        ((SelectableCouponViewHolder) holder).explainLayout.setOnClickListener(DetailClickListener.create(this, position));
        ((SelectableCouponViewHolder) holder).payTimeLayout.setOnClickListener(SelectClickListener.create(this, position, holder));
    }

    /**
     * Only one listener is kept; SelectClickListener reads it at click time.
     */
    public void setOnclickListener(CouponCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // coupons must be non-null.
        return coupons.size();
    }

    /**
     * coupon is null when the click left nothing selected; checked is the adapter's list after the
     * change.
     */
    public interface CouponCheckListener {
        public void onCheckChanged(PayCanUserCouponsBean coupon, List<Boolean> checked);
    }

    /**
     * Non-static so the holder is tied to an adapter instance; the fields are read directly by
     * SelectClickListener.
     */
    public class SelectableCouponViewHolder extends RecyclerView.ViewHolder {

        TextView moneyText;
        TextView typeText;
        TextView timeText;
        ImageView checkIcon;
        TextView describeText;
        RelativeLayout explainLayout;
        LinearLayout payTimeLayout;

        public SelectableCouponViewHolder(View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.ec_money);
            typeText = itemView.findViewById(R.id.ec_BUSINESS_TYPE);
            timeText = itemView.findViewById(R.id.ec_time);
            checkIcon = itemView.findViewById(R.id.daijinquan2);
            describeText = itemView.findViewById(R.id.ec_describe);
            explainLayout = itemView.findViewById(R.id.quanexplainlayout);
            payTimeLayout = itemView.findViewById(R.id.pay_time_tikect);
        }
    }
}
