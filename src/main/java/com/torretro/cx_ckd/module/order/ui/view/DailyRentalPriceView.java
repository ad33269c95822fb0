/*
 * Price card for daily rentals. loadDayRentPrice requests the package price through RentApi and
 * drives the inherited state layout from loading to content, empty or error. The last non-null
 * request body is kept so the state layout's refresh callback can resend it. Each request takes a
 * tag from stateHelper in onStart, and results are applied only while StateTagHelper.isCurrent
 * accepts that tag. On success the package price and coupon amount are written straight into the
 * inherited money and coupon views, bypassing showPrices.
 */
package com.torretro.cx_ckd.module.order.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.rx.SThrowable;
import com.bralevex.core.statelayout.StateTagHelper;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.RentApi;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.DayRentGetPriceRequesBody;
import com.torretro.cx_ckd.model.vo.result.GetPriceDayRentBean;
import com.torretro.cx_ckd.util.ThrowableUtils;
import com.torretro.cx_ckd.util.text.TextStyleUtil;

public class DailyRentalPriceView extends BasePriceView {

    private RentApi rentApi;
    private DayRentGetPriceRequesBody requestBody;

    public DailyRentalPriceView(Context context) {
        super(context);
    }

    public DailyRentalPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DailyRentalPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onRefresh() {
        // Resends the last stored body; until a non-null body has been loaded it is null and
        // nothing happens.
        loadDayRentPrice(requestBody);
    }


    public void loadDayRentPrice(DayRentGetPriceRequesBody dayRentGetPriceRequesBody) {
        // A null body is ignored and leaves the stored body unchanged; RentApi is created once on
        // first use.
        if (dayRentGetPriceRequesBody != null) {
            if (rentApi == null) {
                rentApi = new RentApi();
            }
            requestBody = dayRentGetPriceRequesBody;
            rentApi.getDayRentPrice(dayRentGetPriceRequesBody, new ApiSubscriber() {
                String stateTag;

                @Override
                public void onSuccess(Object o) {
                    onPriceLoaded((GetPriceDayRentBean) o);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (stateHelper != null) {
                        stateTag = stateHelper.createTag();
                    }
                    binding.stateLayout.showLoading();
                }

                @Override
                public void onCompleted() {
                    if(!StateTagHelper.isCurrent(stateHelper, stateTag)){

                    }
                }

                @Override
                public void onError(Throwable e) {
                    DLog.debug(ThrowableUtils.getMessageOrEmpty(e));
                    if (StateTagHelper.isCurrent(stateHelper, stateTag)) {
                        // An SThrowable with status 1 shows the empty state; any other error,
                        // including null, shows the error state.
                        if(e != null && e instanceof SThrowable && ((SThrowable)e).getStatus() == 1){
                            binding.stateLayout.showEmpty();
                        }else {
                            binding.stateLayout.showError();
                        }
                    }
                }

                public void onPriceLoaded(GetPriceDayRentBean baseRespose) {
                    // Only the request whose tag is still current may switch to content and
                    // render.
                    if (StateTagHelper.isCurrent(stateHelper, stateTag)) {
                        binding.stateLayout.showContent();
                        showDayRentPrice(baseRespose);
                    }
                }
            });
        }
    }


    /**
     * Protected hook that subclasses can override to change how the response is shown.
     */
    protected void showDayRentPrice(GetPriceDayRentBean baseRespose) {
        renderPrice(baseRespose);
    }

    private void renderPrice(GetPriceDayRentBean baseRespose) {
        // A null response leaves the current text untouched. Unlike bindPrice, a non-null response
        // always shows the arrow and uses the package price.
        if (baseRespose != null) {
            this.binding.ivArrow.setVisibility(View.VISIBLE);
            this.binding.tvMoney.setText(String.format(getContext().getString(R.string.common_money_estimate), baseRespose.getPackagePrice() + ""));
            // Uses the same 1.5f size factor as BasePriceView.
            TextStyleUtil.setSizeSpan(this.binding.tvMoney, this.binding.tvMoney.getText().toString(), 1.5f);
            // The coupon amount is shown only when couponMoney is present and above zero; for
            // example, 0 or a negative value gives the no-coupon message.
            if(baseRespose.getCouponMoney() != null && !(baseRespose.getCouponMoney().doubleValue() <= 0.0)){
                this.binding.tvCoupon.setText(String.format(getContext().getString(R.string.pay_tickte_moeny),
                        baseRespose.getCouponMoney()));
                TextStyleUtil.applyStyle(this.binding.tvCoupon, this.binding.tvCoupon.getText().toString());
            }else{
                this.binding.tvCoupon.setText("暂无可用优惠券");
            }

        }
    }
}
