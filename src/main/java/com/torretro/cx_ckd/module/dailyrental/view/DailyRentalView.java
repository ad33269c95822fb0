/*
 * Builds and submits a daily-rental order form made of an address board, a use-time bar, a package
 * selector, user info and a price view fed by the chosen package. A tap on the submit button
 * validates the addresses, time and package, throttles repeated submits, then sends the order
 * through RentApi. On success a payment bottom sheet is created, registered with the host activity
 * and loaded with the order builder and the returned data. It replaces any sheet left from an
 * earlier submit.
 */
package com.torretro.cx_ckd.module.dailyrental.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvalor.core.component.push.PushManager;
import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.RentApi;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.component.callback.Callback;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.DailyRentalBinding;
import com.torretro.cx_ckd.model.constants.cenum.CAR_BUSSINESS_TYPE;
import com.torretro.cx_ckd.model.vo.item.DailyRentalItemBean;
import com.torretro.cx_ckd.model.vo.requestbody.DayRentGetPriceRequesBody;
import com.torretro.cx_ckd.model.vo.requestbody.NewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.result.NewOrderResultBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.OrderTypeEnum;
import com.torretro.cx_ckd.widget.bottomview.BottomViewFactory;
import com.torretro.cx_ckd.widget.bottomview.PayBottomView;

import java.util.Date;

public class DailyRentalView extends LinearLayout implements OnViewClickListener {
    /**
     * Epoch milliseconds of the last submit attempt that passed validation; 0 until the first one.
     */
    long lastClickTime;
    final int clickIntervalMs = 2000;
    private DailyRentalBinding binding;
    private PayBottomView payDialog;
    /**
     * Request code handed to the address board and also returned by getRequestCode_Addr.
     */
    final int addrRequestCode = 1015;

    public DailyRentalView(Context context) {
        this(context, null);
    }

    public DailyRentalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyRentalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The form: its packages load for the city in use, and each package chosen is priced.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_dailyrental, this, true);
        binding.setClick(this);
        binding.addrBoardView.setRequestCode_Addr(addrRequestCode);
        binding.rentalTypeView.setOnSelectListener(new Callback<DailyRentalItemBean.ListBean>() {
            @Override
            public void onResult(DailyRentalItemBean.ListBean bean) {
                // Only a non-null selection triggers a price load, keyed by that item's package
                // id.
                if (bean != null) binding.priceView.loadDayRentPrice(new DayRentGetPriceRequesBody(bean.getPackageInfoId()));
            }
        });
        binding.rentalTypeView.loadByCity(CityManager.getInstance().getUse_cityId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitOrder();
                break;
        }
    }

    public void setStartAddr(AddrInfoBean bean, int badIndex) {
        // The address setters do nothing when the binding or the board is missing, so callers need
        // no check.
        if (binding != null && binding.addrBoardView != null) {
            binding.addrBoardView.setStartAddr(bean, badIndex);
        }
    }

    public void setEndAddr(AddrInfoBean bean, int badIndex) {
        if (binding != null && binding.addrBoardView != null) {
            binding.addrBoardView.setEndAddr(bean, badIndex);
        }
    }

    public int getRequestCode_Addr() {
        return addrRequestCode;
    }


    /**
     * -1 means no order type has been set; submitOrder then falls back to DailyRentNow.
     */
    private int orderType = -1;

    /**
     * An empty or null date gives the immediate-use type and any other string the appointment
     * type; the date itself is not stored.
     */
    public void setOrderTypeColor(String date) {
        if (TextUtils.isEmpty(date)) {
            orderType = OrderTypeEnum.UseCarWithapp.type;
        } else {
            orderType = OrderTypeEnum.UseCarWithappAppointment.type;
        }
    }

    private void submitOrder() {
        // The click is tracked before validation, so rejected attempts are counted too.
        Analytics.onEventWithClick("日租下单");

        // Checks run in a fixed order, and each failure shows a toast and returns before the
        // throttle, so an incomplete form never moves lastClickTime.
        if (binding.addrBoardView.getTripBean().getStartAddr() == null) {
            ToastUtil.show("上车地址为空，请完善");
            return;
        }
        if (binding.addrBoardView.getTripBean().getEndAddr() == null) {
            ToastUtil.show("下车地址为空，请完善");
            return;
        }
        if (binding.timeBarView.getDate() == null) {
            ToastUtil.show("请选择用车时间！");
            return;
        }
        final DailyRentalItemBean.ListBean listBean = binding.rentalTypeView.getDailyRentalData();
        if (listBean == null) {
            ToastUtil.show("无法获取日租信息");
            return;
        }
        if (!allowSubmit()) {
            ToastUtil.show("您下单太频繁了,请稍后再试");
            return;
        }

        // The current epoch milliseconds are turned into a string and formatted by DateFormatUtil
        // as the call time.
        final String callDate = DateFormatUtil.formatDateTime(String.valueOf(new Date().getTime()));
        // The builder itself is kept, not only its build result, because the pay sheet receives it
        // in loadOrder; carNumber is fixed at 1, and the car type and package id come from the
        // selected package.
        final NewOrderRequestBody.Builder newOrderRequestBody = new NewOrderRequestBody.Builder()
                .businessType("" + CAR_BUSSINESS_TYPE.TailoredTaxi.id)
                .orderType(orderType == -1 ? OrderTypeEnum.DailyRentNow.type : orderType)
                .carType("" + listBean.getCarType())
                .carNumber(1)
                .callDate(callDate)
                .channelId(PushManager.getRegistrationId(DApplication.getApplicationContext()))
                .forPeopleCallCar(binding.userInfoView.isSubstituteCall())
                .payMethod(binding.userInfoView.isSubstitutePay())
                .startAddr(binding.addrBoardView.getTripBean().getStartAddr())
                .endAddr(binding.addrBoardView.getTripBean().getEndAddr())
                .callMan(binding.userInfoView.getCallManBean())
                .rideMan(binding.userInfoView.getRideContactBean())
                .packageInfoId(listBean.getPackageInfoId());
        RentApi rzApi = new RentApi();
        rzApi.getRzOrderPayInfo(newOrderRequestBody.build(), new ApiSubscriber(getContext(), true) {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((NewOrderResultBean) data);
            }

            public void handleSuccess(NewOrderResultBean bean) {
                // An earlier sheet is dismissed and unregistered first, so the host never holds
                // two sheets listening for results.
                if (payDialog != null) {
                    payDialog.dismiss();
                    ((BaseAppCompatActivity) getContext()).removeListener(payDialog);
                }
                // The casts to BaseAppCompatActivity require the view's context to be that
                // activity; any other context throws ClassCastException.
                payDialog = (PayBottomView) BottomViewFactory.create(DailyRentalView.this.getContext(), BottomViewFactory.Type.Pay);
                // The sheet hears the Alipay/WeChat outcome (request 1010) through the host's results.
                ((BaseAppCompatActivity) getContext()).addListener(payDialog);
                payDialog.loadOrder(newOrderRequestBody, bean.getData());
                payDialog.show2(true);

            }
        });
    }

    // Rejects a submit that follows the previous attempt within the click interval
    private boolean allowSubmit() {
        boolean isClick;
        long nowTimeStamp = System.currentTimeMillis();
        // Example with the 2000 ms interval: taps at 1000, 2500 and 5000 are allowed (first tap),
        // rejected (1500 apart, stamp moves to 2500) and allowed (2500 apart). Because a rejection
        // also moves the stamp, steady taps under 2000 ms apart stay rejected.
        if (lastClickTime <= 0) {
            lastClickTime = nowTimeStamp;
            isClick = true;
        } else if (nowTimeStamp - lastClickTime > clickIntervalMs) {
            lastClickTime = nowTimeStamp;
            isClick = true;
        } else {
            lastClickTime = nowTimeStamp;
            isClick = false;
        }
        return isClick;
    }

}
