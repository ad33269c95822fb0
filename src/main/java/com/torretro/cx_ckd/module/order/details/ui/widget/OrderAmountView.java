/*
 * Shows the paid total of a finished order and an expandable breakdown of how it was paid.
 * setPayInfo only stores its inputs, while setType maps the status and calls refreshAmounts, which
 * fills in the total and the rows. So setPayInfo must come before setType, or refreshAmounts must
 * be called again. Tapping the header toggles the breakdown when breakdown data exists.
 */
package com.torretro.cx_ckd.module.order.details.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.ViewOrderAmountBinding;
import com.torretro.cx_ckd.model.vo.item.PayMoneyBean;
import com.torretro.cx_ckd.util.NumberUtil;
import com.torretro.cx_ckd.util.PriceFormatter;

public class OrderAmountView extends LinearLayout implements OnViewClickListener {
    private ViewOrderAmountBinding binding;

    /**
     * Null until setType runs; refreshAmounts treats null like any status other than finished and
     * hides the view.
     */
    private OrderType orderType;
    private Context context;
    private boolean forPeopleCallCar;
    private double totalMoney;
    private PayMoneyBean payMoneyBean;

    public OrderAmountView(Context context) {
        this(context, null);
    }

    public OrderAmountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderAmountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        this.context = context;
        binding = DataBindingUtil.inflate((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.view_order_amount, this, true);
        binding.setClick(this);
    }

    public void setPayInfo(int forPeopleCallCar, double totalMoney, PayMoneyBean payMoneyBean) {
        // Only the value 1 counts as a call made for another person; any other value gives false.
        this.forPeopleCallCar = (forPeopleCallCar == 1);
        this.totalMoney = totalMoney;
        this.payMoneyBean = payMoneyBean;
    }

    //设置状态
    public void setType(int orderStatus) {
        orderType = OrderType.getType(orderStatus);
        refreshAmounts();
    }

    //刷新订单金额内容
    public void refreshAmounts() {
        if (binding == null) return;
        // Every status except 4 hides the root. Nothing here makes it visible again, so a later
        // FINISHED refresh depends on it not having been hidden before.
        if (orderType != OrderType.FINISHED) {
            binding.layoutRoot.setVisibility(GONE);
            return;
        }
        // For a call made for another person, the total comes from payMoneyBean.getTotalPay();
        // otherwise it comes from totalMoney. Either way it is formatted to two decimals with the
        // currency suffix.
        if (forPeopleCallCar) binding.tvTotalMoney.setText(PriceFormatter.formatTwoDecimals(payMoneyBean.getTotalPay()) + context.getString(R.string.yuan));
        else binding.tvTotalMoney.setText(PriceFormatter.formatTwoDecimals(totalMoney) + context.getString(R.string.yuan));
        // Each refresh collapses the breakdown and points the arrow down again, so the toggle in
        // onClick always starts from collapsed.
        binding.llAccountDetail.setVisibility(GONE);
        binding.ivArrow.setImageResource(R.drawable.icon_arrow_bottom);
        if (payMoneyBean == null) {
            binding.ivArrow.setVisibility(GONE);
        } else {
            binding.ivArrow.setVisibility(VISIBLE);
            // Each payment row is hidden when its amount is exactly 0 and shown otherwise. For
            // example, an accountPay of 0.0 hides the account row, while a rideManPay of 12.5
            // shows its row with the value rounded to two places.
            double value = payMoneyBean.getAccountPay();
            binding.trAccountPay.setVisibility(value == 0 ? GONE : VISIBLE);
            binding.tvAccountPay.setText(NumberUtil.roundToScale(value, 2) + context.getString(R.string.yuan));
            value = payMoneyBean.getRideManPay();
            binding.trPassengerPay.setVisibility(value == 0 ? GONE : VISIBLE);
            binding.tvPassengerMoney.setText(NumberUtil.roundToScale(value, 2) + context.getString(R.string.yuan));
            value = payMoneyBean.getCouponPay();
            binding.trCouponsMoney.setVisibility(value == 0 ? GONE : VISIBLE);
            binding.tvCouponsMoney.setText(NumberUtil.roundToScale(value, 2) + context.getString(R.string.yuan));
            value = payMoneyBean.getAliPay();
            binding.trAliPayMoney.setVisibility(value == 0 ? GONE : VISIBLE);
            binding.tvAliPayMoney.setText(NumberUtil.roundToScale(value, 2) + context.getString(R.string.yuan));
            value = payMoneyBean.getWechatAppPay();
            binding.trWechatMoney.setVisibility(value == 0 ? GONE : VISIBLE);
            binding.tvWechatMoney.setText(NumberUtil.roundToScale(value, 2) + context.getString(R.string.yuan));
            value = payMoneyBean.getVirtualCurrenvyPay();
            binding.trVirtualMoney.setVisibility(value == 0 ? GONE : VISIBLE);
            binding.tvVirtualMoney.setText(NumberUtil.roundToScale(value, 2) + context.getString(R.string.yuan));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_order_amount:
                // Without breakdown data there is nothing to expand, which matches the arrow
                // hidden in refreshAmounts.
                if (payMoneyBean == null) return;
                if (binding.llAccountDetail.getVisibility() == VISIBLE) {
                    binding.llAccountDetail.setVisibility(GONE);
                    binding.ivArrow.setImageResource(R.drawable.icon_arrow_bottom);
                } else {
                    binding.llAccountDetail.setVisibility(VISIBLE);
                    binding.ivArrow.setImageResource(R.drawable.icon_arrow_top);
                }
                break;
        }
    }

    /**
     * Only status 4 maps to FINISHED; getType returns DEFAULT for every other value.
     */
    public enum OrderType {
        FINISHED(4),
        DEFAULT(-1);
        public int value;

        OrderType(int value) {
            this.value = value;
        }

        static OrderType getType(int value) {
            OrderType type;
            switch (value) {
                case 4:
                    type = FINISHED;
                    break;
                default:
                    type = DEFAULT;
                    break;
            }
            return type;
        }
    }
}
