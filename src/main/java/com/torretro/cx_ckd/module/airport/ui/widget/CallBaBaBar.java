/*
 * A bottom bar view that shows a price estimate, coupon text and surcharge details, and forwards
 * taps to two listener interfaces. Its inflated layout holds a StateLayout that switches between
 * default, loading, empty and error views. Each load carries a string flag, and state callbacks or
 * price updates whose flag differs from the current one are ignored, so results from an earlier
 * request cannot overwrite the bar. dispatchState can create a new flag before passing the state
 * on, and a successful state with data fills the price fields through updatePriceData.
 */
package com.torretro.cx_ckd.module.airport.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevex.core.statelayout.FlagStateListener;
import com.bralevex.core.statelayout.IStateEnum;
import com.bralevex.core.statelayout.StateLayout;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.AirportOverflowBinding;
import com.torretro.cx_ckd.model.vo.item.PriceDataBean;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.text.TextStyleUtil;

import java.util.UUID;

public class CallBaBaBar extends LinearLayout
        implements StateLayout.OnRefreshListener, FlagStateListener, OnViewClickListener {


    /**
     * Tag of the load now shown; while it is null or empty, every incoming flag is accepted.
     */
    protected String flag;
    /**
     * Last price data accepted by updatePriceData; it is cleared on each flag change and handed to
     * both listeners on taps.
     */
    protected PriceDataBean selectPriceData;

    OnClickTicketListener onClickTicketListener;
    OnCallBaBaBarListener callBaBaBarListener;
    protected AirportOverflowBinding binding;

    public CallBaBaBar(Context context) {
        this(context, null);
    }

    public CallBaBaBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallBaBaBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout and the binding holds references to them.
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE),
                R.layout.view_callbababar,
                this, true);
        // Clicks declared in the layout come to onClick below, and the state layout's retry
        // callbacks come back through the OnRefreshListener methods.
        binding.setClick(this);
        binding.stateLayout.setRefreshListener(this);
    }

    private boolean isSameFlag(String flag) {
        // Example: with flag "A" shown, events tagged "A" pass and events tagged "B" are dropped;
        // before any flag is set, every event passes.
        return TextUtils.isEmpty(this.flag) || this.flag.equals(flag);
    }

    @Override
    public void onChangeFlag(String flag) {
        // A new flag drops the previous selection, so taps cannot send data from an older load
        // before new data arrives.
        this.flag = flag;
        selectPriceData = null;
        binding.stateLayout.showDefault();
    }

    @Override
    public void onLoading(String flag) {
        if (isSameFlag(flag))
            binding.stateLayout.showLoading();

    }

    @Override
    public void onEmpty(String flag) {
        if (isSameFlag(flag))
            binding.stateLayout.showEmpty();
    }

    @Override
    public void onError(String flag) {
        if (isSameFlag(flag))
            binding.stateLayout.showError();

    }


    public void updatePriceData(String flag, PriceDataBean data) {
        if (isSameFlag(flag)) {
            this.selectPriceData = data;

            // A null result for the current flag shows the empty state and leaves the text views
            // as they were.
            if (selectPriceData == null) {
                onEmpty(flag);
                return;
            }
            // A total of zero or less shows fixed placeholder text; a total of 35 is passed to the
            // money format string as "35".
            binding.money.setText(data.getTotalPrice() > 0
                    ?
                    String.format(getContext().getString(R.string.common_money_estimate),
                            "" + data.getTotalPrice())
                    :
                    "正在计价");
            // Reads back the text just set, so the size span applies to whichever of the two
            // strings is shown.
            TextStyleUtil.setSizeSpan(binding.money, binding.money.getText().toString(), 1.5f);

            // A null or zero quantity both lead to the fixed no-coupon text.
            if (data.getQuantity() != null && data.getQuantity() != 0) {
                binding.coupon.setText(String.format(
                        getContext().getString(R.string.pay_tickte_moeny), data.getCouponsMoney()));
                TextStyleUtil.applyStyle(binding.coupon, binding.coupon.getText().toString());
            } else
                binding.coupon.setText("暂无可用优惠券");

            if (data.getChargeType() != null) {
                showChargeText(binding.airportOverflow, binding.addpriceDetail, data.getChargeType(), data.getPlanMoney());
            }
        }
    }

    private void showChargeText(LinearLayout haspremium, TextView tv_addpriceDetail, Integer chargeType, Double surchargeAmount) {
        // Types 0 and 1 differ only in their format string; a value other than 0, 1 or 2 leaves
        // the row as it was. The unboxing relies on the caller's null check.
        if (chargeType == 0) {//0:加成倍数，1：加成费用，2：没有加价费用
            haspremium.setVisibility(VISIBLE);
            //加成倍数
            String str = String.format(getContext().getString(R.string.special_premium_multiple), "" + surchargeAmount);
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtil.getColor(R.color.common_bg_ponit));
            // The color and 25dp size spans run from the first space up to, but not including, the
            // last space; for a text "x 1.5 y" that is indices 1 to 5, the part " 1.5".
            builder.setSpan(colorSpan, str.indexOf(" "), str.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(25, true), str.indexOf(" "), str.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_addpriceDetail.setText(builder);
        } else if (chargeType == 1) {
            haspremium.setVisibility(VISIBLE);
            //加成费用
            String str = String.format(getContext().getString(R.string.special_premium_price), "" + surchargeAmount);
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtil.getColor(R.color.common_bg_ponit));
            builder.setSpan(colorSpan, str.indexOf(" "), str.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(25, true), str.indexOf(" "), str.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_addpriceDetail.setText(builder);
        } else if (chargeType == 2) {
            haspremium.setVisibility(GONE);
        }
    }


    /**
     * 提示层处理
     *
     * @param state
     */
    public void dispatchState(IStateEnum state, PriceDataBean data) {
        // The new flag joins the current time in milliseconds with a random UUID, so calls made
        // within the same millisecond still get different flags.
        if (state.isChangeFlag())
            flag = "" + System.currentTimeMillis() + UUID.randomUUID();

        state.invoke(this, flag);

        // Data is applied under the flag just used, which always passes isSameFlag; data passed
        // with any other state is ignored.
        if (state == IStateEnum.onSucceed && data != null)
            updatePriceData(flag, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow:
            case R.id.tv_coupon:
            case R.id.tv_money:
            case R.id.rl_bill_information:
            case R.id.ly_info_money:
                // Ticket taps are dropped until price data exists, while the call-now taps below
                // are forwarded even when selectPriceData is null.
                if (selectPriceData != null && onClickTicketListener != null)
                    onClickTicketListener.onClickTicket(selectPriceData);
                break;
            case R.id.rl_callbabanow:
            case R.id.tv_callnow:

                if (callBaBaBarListener != null)
                    callBaBaBarListener.onCallNow(selectPriceData);
                break;
        }
    }

    @Override
    public void onRefreshEmpty() {

    }

    @Override
    public void onRefreshError() {
        // A retry from the error view asks the owner to reload; the empty and loading refresh
        // callbacks do nothing.
        if (callBaBaBarListener != null)
            callBaBaBarListener.onReload();
    }

    @Override
    public void onRefreshLoading() {

    }

    public void setTvCouponShowOrHide(boolean status) {
        if (status) {
            binding.coupon.setVisibility(VISIBLE);
        } else {
            binding.coupon.setVisibility(GONE);
        }
    }

    public PriceDataBean getSelectPriceDataBean() {
        return selectPriceData;
    }

    public interface OnCallBaBaBarListener {
        void onCallNow(PriceDataBean data);

        void onReload();
    }

    public interface OnClickTicketListener {
        void onClickTicket(PriceDataBean data);
    }

    public void setOnClickTicketListen(OnClickTicketListener onClickTicketListen) {
        this.onClickTicketListener = onClickTicketListen;
    }

    public void setOnCallBaBaBarListener(OnCallBaBaBarListener onCallBaBaBarListener) {
        this.callBaBaBarListener = onCallBaBaBarListener;
    }
}
