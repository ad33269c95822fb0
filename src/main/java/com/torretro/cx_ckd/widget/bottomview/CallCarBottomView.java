/*
 * Shows a bottom sheet for calling a car and turns a submit tap into an order. The trip being
 * ordered is kept in one CallCarBean: pickup, drop-off, book date, order type and usage type.
 * Address picks, car-type changes and time-picker choices all write into that bean and then ask
 * the price view for a new estimate. A submit tap passes through a chain of checks before
 * createOrder runs: both addresses present, then auth status (onAuthStatus), then the city list
 * (loadCityAndCheck), then an optional same-city check, then the contact status. createOrder then
 * either posts the order or hands the built request to NoAddContactActivity. bindTrip must set
 * businessType and callCarBean before any click reaches onClick or createOrder.
 */
package com.torretro.cx_ckd.widget.bottomview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.push.PushManager;
import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.ContactApi;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.api.SysApi;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.base.activityresult.ActivityResultHost;
import com.torretro.cx_ckd.base.activityresult.ActivityResultListener;
import com.torretro.cx_ckd.component.callback.Callback;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.prefix.RequestPrefixes;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.presenter.AddressPickPresenter;
import com.torretro.cx_ckd.component.presenter.AuthPresenter;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.TaxiCallCarBinding;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.constants.cenum.CAR_BUSSINESS_TYPE;
import com.torretro.cx_ckd.model.constants.cenum.ORDER_TYPE;
import com.torretro.cx_ckd.model.database.ContactDao;
import com.torretro.cx_ckd.model.vo.data.ContactBean;
import com.torretro.cx_ckd.model.vo.data.EstimatedPriceBean;
import com.torretro.cx_ckd.model.vo.data.TripBean;
import com.torretro.cx_ckd.model.vo.item.PriceDataBean;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean2;
import com.torretro.cx_ckd.model.vo.requestbody.NewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.result.ContactStatusResultBean;
import com.torretro.cx_ckd.model.vo.result.NewOrderResultBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.home.ui.activity.NewTailoredConsumeDetailActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarActivity;
import com.torretro.cx_ckd.module.order.ui.view.BasePriceView;
import com.torretro.cx_ckd.module.order.ui.view.CallManView;
import com.torretro.cx_ckd.module.order.ui.view.CarTypeView;
import com.torretro.cx_ckd.module.security.ui.activity.NoAddContactActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.RechargeActivity;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.widget.PopUpActivity.CommonDialogActivity;
import com.torretro.cx_ckd.module.invoice.ui.widget.MakeSureDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sj.library.picker.TimePicker;
import sj.library.picker.TimePickerFactory;
import sj.library.picker.TimePickerConfig.TimePickerConfigBuilder;
import sj.library.picker.util.TimeUtils;

/**
 * The view is its own listener for layout clicks, address picks, car-type changes, activity
 * results and auth status, so every callback lands on the same fields and works on the one shared
 * callCarBean.
 */
public class CallCarBottomView extends BaseBottomView implements ActivityResultListener
        , OnViewClickListener, Callback<CarTypeView.CAR_TYPE>, AddressPickPresenter.AddrSelectListener, AuthPresenter.AuthStatusListener {
    /**
     * initViews clears this, and bindTrip or the time picker recreates it. onClick dereferences it
     * without a check, so a trip must be bound before the user taps addresses or submit.
     */
    CallCarBean callCarBean;//该类对应的Bean
    CAR_BUSSINESS_TYPE businessType;//服务类型
    /**
     * Stays null until first read. getCarTypes then fills it with the default type, and onResult
     * replaces it with the car-type view's current selection.
     */
    Set<CarTypeView.CAR_TYPE> carTypes;//车型
    /**
     * Given to AddressPickPresenter at construction; picked addresses come back through
     * onAddrSelected.
     */
    final int addrRequestCode = 1012;//地址选择Requestcode
    AuthPresenter authPresenter;//认证
    TaxiCallCarBinding binding;
    AddressPickPresenter addressPresenter;//地址选择
    ContactDao contactDao;
    /**
     * Assigned only in the low-balance branch of the order result handler.
     */
    CommonDialogActivity commonDialog;

    public CallCarBottomView(Context context, int themeResId) {
        super(context, themeResId, R.layout.view_callcar_taxi);
        // Checks the context kept by the base class, because the presenter below needs a
        // BaseAppCompatActivity; any other context makes construction throw IllegalStateException.
        if (!(this.context instanceof BaseAppCompatActivity)) {
            throw new IllegalStateException("Context must instanceof BaseAppCompatActivity!");
        }
        addressPresenter = new AddressPickPresenter((BaseAppCompatActivity) this.context, addrRequestCode);
        addressPresenter.setAddrSelectListener(this);
        // Binds to the content view that the base class inflated from view_callcar_taxi.
        // setClick(this) routes the layout's click handlers to onClick.
        binding = DataBindingUtil.bind(contentView);
        binding.setClick(this);
        // The DAO is given the application context, not the activity context passed in.
        contactDao = new ContactDao(context.getApplicationContext());
        initAuthPresenter();
        Analytics.onEvent("弹出下单页面CCBView");
    }

    private void initAuthPresenter() {
        authPresenter = new AuthPresenter(context);
    }

    /***
     * 初始化固定控件
     */
    public void initViews() {
        // Drops any earlier trip so bindTrip starts from a fresh bean.
        callCarBean = null;
        binding.callMan.showSelfContact();
        // The title is written in a post, so it runs after the caller's current work. If bindTrip
        // has already set callCarBean by then, a non-empty book date replaces the "use now" label
        // with the date in a darker color.
        binding.titleBar.post(() -> {
            binding.titleBar.getTitleView().setText(getView().getContext().getString(R.string.common_usecar_now));
            binding.titleBar.getTitleView().setTextColor(ColorUtil.getColor(context, R.color.money_color));
            binding.titleBar.getRightTextView().setText(getView().getContext().getString(R.string.common_appointment));
            binding.titleBar.getRightTextView().setTextColor(ColorUtil.getColor(R.color.airport_word_bg));
            binding.titleBar.getRightTextView().setVisibility(View.VISIBLE);
            if (callCarBean != null) {
                if (TextUtils.isEmpty(callCarBean.getBookDate())) {
                    binding.titleBar.getTitleView().setText(getView().getContext().getString(R.string.common_usecar_now));
                    binding.titleBar.getTitleView().setTextColor(ColorUtil.getColor(context, R.color.money_color));
                } else {
                    binding.titleBar.getTitleView().setText(callCarBean.getBookDate());
                    binding.titleBar.getTitleView().setTextColor(ColorUtil.getColor(context, R.color.black_light));
                }
            }
        });
        //专车时点击价格进入费用明细
        binding.priceView.setOnClickListener(v -> {
            // The fee-detail page opens only for business types that support choosing a car type,
            // and only when the price view has a selected price entry.
            if (businessType != null && businessType.isSupportSelectCarType()) {
                PriceDataBean priceDataBean = binding.priceView.getSelectPriceDataBean();
                if (priceDataBean != null) {
                    // The title text also stores the appointment time. It parses only when it
                    // holds a yyyy-MM-dd HH:mm:ss date. The "use now" label fails to parse, so
                    // dateAppoint stays null and the current time is sent instead.
                    SimpleDateFormat formatAppoint = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dateAppoint = null;
                    try {
                        dateAppoint = formatAppoint.parse(binding.titleBar.getTitleView().getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, NewTailoredConsumeDetailActivity.class);
                    if (dateAppoint == null) {
                        intent.putExtra("appointmenttime", DateFormatUtil.formatDateTime("" + System.currentTimeMillis()));
                    } else {
                        intent.putExtra("appointmenttime", binding.titleBar.getTitleView().getText().toString());
                    }
                    intent.putExtra("businessType", businessType.id);
                    intent.putExtra("totalPrice", "" + priceDataBean.getTotalPrice());
                    intent.putExtra("appointDistance", String.valueOf(priceDataBean.getMileage()));
                    intent.putExtra("appointTime", String.valueOf(priceDataBean.getTime()));
                    intent.putExtra("startPrice", String.valueOf(priceDataBean.getStartPrice()));
                    intent.putExtra("timePrice", String.valueOf(priceDataBean.getTimePrice()));
                    intent.putExtra("distacePrice", String.valueOf(priceDataBean.getMileagePrice()));
                    intent.putExtra("planMoney", priceDataBean.getPlanMoney());
                    intent.putExtra("chargeType", priceDataBean.getChargeType());
                    // isshowticket rule: an own call always shows the coupon. A substitute call
                    // shows it only when substitute pay is on and the price entry has a non-null,
                    // non-zero quantity. For example, substitute pay with quantity 0 sends false.
                    if (binding.callMan.isSubstituteCall()) {
                        if (!binding.callMan.isSubstitutePay()) {
                            intent.putExtra("isshowticket", false);
                        } else if (priceDataBean.getQuantity() == null || priceDataBean.getQuantity().intValue() == 0) {
                            intent.putExtra("isshowticket", false);
                        } else {
                            intent.putExtra("isshowticket", true);
                        }
                    } else {
                        intent.putExtra("isshowticket", true);
                    }
                    context.startActivity(intent);
                }
            }
        });

        //监听代叫行程
        binding.callMan.setSubstitutePayChangeListen(new CallManView.SubstitutePayListener() {
            @Override
            public void onSubstitutePayChanged(boolean isSubstitutePay) {
                // Net effect of the branches below: the coupon row is hidden only when this is a
                // substitute call and substitute pay is off. Every other case shows it.
                if (binding.callMan.isSubstituteCall()) {
                    if (isSubstitutePay) {//他人支付
                        if (binding.priceView.getSelectPriceDataBean() != null && binding.priceView.getSelectPriceDataBean().getQuantity() != null && binding.priceView.getSelectPriceDataBean().getQuantity() != 0) {
                            binding.priceView.setTvCouponShowOrHide(true);
                        } else {
                            binding.priceView.setTvCouponShowOrHide(true);
                        }
                    } else {
                        binding.priceView.setTvCouponShowOrHide(isSubstitutePay);
                    }
                } else {
                    binding.priceView.setTvCouponShowOrHide(true);
                }
            }
        });
    }

    /**
     * Does nothing when trip or businessType is null, so the earlier state remains. Otherwise it
     * switches the panel between the special-car layout (car-type selector shown and reset, count
     * hidden) and the taxi layout. It then copies the trip into callCarBean and triggers an
     * estimate through updateCallCar.
     */
    public void bindTrip(TripBean trip, CAR_BUSSINESS_TYPE businessType, Integer ordertype) {
        if (trip != null && businessType != null) {
            this.businessType = businessType;
            if (businessType.isSupportSelectCarType()) {//专车
                Analytics.onEvent(RequestPrefixes.orderZhuanche+"专车叫车面板弹出");
                binding.carType.setVisibility(View.VISIBLE);
                binding.carType.setOnSelectListener(this);
                binding.priceView.setTvCountShowOrHide(false);
                binding.carType.resetToNormal();
            } else {
                binding.carType.setVisibility(View.GONE);
                binding.priceView.setTvCountShowOrHide(true);
                Analytics.onEvent(RequestPrefixes.orderChuzu+"出租叫车面板弹出");
            }
            // Reuses a bean kept from an earlier bind, so contact data already stored on it, such
            // as callManBean, carries over.
            if (callCarBean == null) {
                callCarBean = new CallCarBean();
            }
            callCarBean.setBookDate(trip.getBookDate());
            callCarBean.setStartAddr(trip.getStartAddr());
            callCarBean.setEndAddr(trip.getEndAddr());
            callCarBean.setUsageType(businessType.id);
            // A null ordertype is stored as 0, the same value the time picker writes for immediate
            // use.
            callCarBean.setOrdertype(ordertype != null ? ordertype : 0);
            updateCallCar(callCarBean);
            // For special cars, the price list is filtered to entries whose car type equals the
            // weight of the car-type view's weight type. For example, a weight of 2 accepts only a
            // PriceDataBean with carType 2. Taxis get a null filter. The filter is installed after
            // updateCallCar has already requested the estimate.
            binding.priceView.setOnEstatePriceListener(businessType.isSupportSelectCarType() ? (new BasePriceView.PriceFilter() {
                @Override
                public boolean accept(PriceDataBean data) {
                    return data != null && data.getCarType() == binding.carType.getWeightCarType().weight;
                }
            }) : null);
        }
    }

    /**
     * Null input is ignored. Otherwise the bean becomes the current trip. The pickup address text
     * goes to boardEnd and the drop-off text to boardStart, with an empty title when an address is
     * missing.
     */
    private void updateCallCar(CallCarBean callCar) {
        if (callCar != null) {
            this.callCarBean = callCar;
            binding.boardEnd.setTitle(callCarBean.getStartAddr() == null ? "" : callCarBean.getStartAddr().getAddr());
            binding.boardStart.setTitle(callCarBean.getEndAddr() == null ? "" : callCarBean.getEndAddr().getAddr());
            // Every address or trip update sets comfort back to the select status and redraws the
            // car views before re-estimating.
            binding.carType.replaceStatus(CarTypeView.CAR_TYPE.comfort, CarTypeView.CAR_STATUS.select);
            binding.carType.refreshCarViews();

            getEstimatedPriceTask();
        }
    }

    /***
     * 重新估价方法
     */
    final void getEstimatedPriceTask() {
        // The price view receives the whole bean and does the estimate itself. Every change that
        // can affect price ends up here.
        binding.priceView.setEstimatedPrice(callCarBean);
    }

    /***
     * 选择用车时间
     */
    private void showTimePicker() {
        TimePicker timePicker = (TimePicker) TimePickerFactory.create(context, TimePickerFactory.Type.DHM_DIALOG);
        // The earliest bookable time is 30 minutes from now, the range is capped at 24 hours, and
        // an extra "use now" choice is offered. The listener gets a Date for a booked time and
        // some other value for "use now".
        timePicker.setConfig(new TimePickerConfigBuilder(TimeUtils.addSeconds(new Date(), 30 * 60)).setMaxHours(24).build(), "立即用车")
                .setOnTimeSelectListener(date -> {
                    if (callCarBean == null) {
                        callCarBean = new CallCarBean();
                    }
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dateStr;
                    // A booked time shows the formatted date as the title and sets ordertype 1.
                    // "Use now" restores the label, sets ordertype 0 and stores the current time
                    // as bookDate.
                    if (date instanceof Date) {//预约用车
                        dateStr = format.format((Date) date);
                        binding.titleBar.getTitleView().setText(dateStr);
                        binding.titleBar.getTitleView().setTextColor(ColorUtil.getColor(context, R.color.black_light));
                        callCarBean.setOrdertype(1);
                    } else {//立即用车
                        dateStr = format.format(new Date());
                        binding.titleBar.getTitleView().setText(getView().getContext().getString(R.string.common_usecar_now));
                        binding.titleBar.getTitleView().setTextColor(ColorUtil.getColor(context, R.color.money_color));
                        callCarBean.setOrdertype(0);
                    }
                    // The estimate is re-run only when the bookDate string changes. Because the
                    // format includes seconds, two "use now" picks a second apart still count as a
                    // change.
                    if (!dateStr.equals(callCarBean.getBookDate())) {
                        callCarBean.setBookDate(dateStr);
                        getEstimatedPriceTask();
                    }
                    timePicker.dismiss();
                })
                .setTitle("用车时间");
        timePicker.showWithAnimation(R.style.BottomToTopAnim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crv_addr_up://上车地址；
                // Both the pickup and drop-off pickers are seeded with the pickup's city name.
                addressPresenter.selectAddress(AddrInfoBean.Type.UP, callCarBean.getOrNewStartAddr().getAddrCityName());
                break;
            case R.id.crv_addr_drop://下车地址
                addressPresenter.selectAddress(AddrInfoBean.Type.DROP, callCarBean.getOrNewStartAddr().getAddrCityName());
                break;
            case R.id.bt_submit:
                Analytics.onEventWithClick("点击下单");
                // The analytics event depends on business type. A null type is logged as a taxi.
                if (businessType != null && businessType.isSupportSelectCarType()) {
                    Analytics.onEvent(RequestPrefixes.orderZhuanche+"专车点击叫车");
                } else {//出租车
                    Analytics.onEvent(RequestPrefixes.orderChuzu+"出租点击叫车");
                }
                // Only presence is checked here. The city checks run later, after auth returns
                // status "1".
                if (callCarBean.getStartAddr() == null) {
                    ToastUtil.show("请选择上车地点");
                } else if (callCarBean.getEndAddr() == null) {
                    ToastUtil.show("请选择下车地点");
                } else {
                    //授权或付款方式的事
                    authPresenter.setListener(this);
                    authPresenter.refreshAuthStatus();
                }
                break;
            case R.id.cjv_time:
                // Falls through to default, which only breaks.
                showTimePicker();
            default:
                break;
        }
    }

    /**
     * addContact comes from checkContactStatus: true when the contact status is "1". True posts
     * the order. False sends the built request to NoAddContactActivity and closes the sheet.
     */
    private void createOrder(boolean addContact) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//BookTime格式化
        Date bookTime = null;
        try {
            // Booked versus immediate is decided here by whether the title parses as a date, not
            // by the ordertype in callCarBean.
            bookTime = format.parse(binding.titleBar.getTitleView().getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        boolean isAppointment = bookTime != null;
        String carType = "";
        // For special cars, the selected type weights are joined with ";". For example, types with
        // weights 2 and 3 give "2;3", in HashSet iteration order. With no selection ever made,
        // only the default type is sent. Taxis send an empty string.
        if (businessType.isSupportSelectCarType()) {//专车
            for (CarTypeView.CAR_TYPE cartype : getCarTypes()) {
                if (!TextUtils.isEmpty(carType)) {
                    carType += ";";
                }
                carType += cartype.weight;
            }
        }
        PriceDataBean priceDataBean = binding.priceView.getSelectPriceDataBean();
        // The repeat check runs before the price check, so a tap rejected for price still records
        // a submit time and starts a new 3-second window.
        if (!checkRepeatSubmit()) {
            //避免反复点击下单
            ToastUtil.show(context.getString(R.string.common_order_repeatedly));
        } else if (priceDataBean==null||priceDataBean.getTotalPrice()<=0) {
            ToastUtil.show(context.getString(R.string.common_order_pricecheck));
        } else {
            final NewOrderRequestBody body = new NewOrderRequestBody.Builder()
                    .businessType(businessType.id + "")//业务类型标识
                    .orderType(ORDER_TYPE.parseOrderType(isAppointment))//订单类型 实时单或者预约单
                    .carType(carType)//车级别
                    .carNumber(1)//车辆数量
                    .expectedKm(priceDataBean == null ? 0 : priceDataBean.getMileage())//预估里程
                    .expectedPrice(priceDataBean == null ? 0 : priceDataBean.getTotalPrice())//预估总费用；
                    .callDate(new Date())//叫车时间；用户叫车时间
                    .bookDate(bookTime)//预约单时间；预约用车时间
                    .channelId(PushManager.getRegistrationId(DApplication.getApplicationContext()))//推送token；
                    .chargeType(priceDataBean == null ? 2 : priceDataBean.getChargeType())
                    .planMoney(priceDataBean == null ? 0 : priceDataBean.getPlanMoney())
                    .forPeopleCallCar(binding.callMan.isSubstituteCall())
                    .payMethod(binding.callMan.isSubstitutePay())
                    .startAddr(callCarBean.getStartAddr())//上车地址信息；
                    .endAddr(callCarBean.getEndAddr())//下车地址信息；
                    .callMan(callCarBean.getCallManBean())//联系人信息
                    .rideMan(binding.callMan.getRideContactBean())//乘车人信息
                    .build();
            if (addContact) {
                // Analytics gets the order type, book date, car type and business type before the
                // request is sent.
                Map map = new HashMap<>();
                map.put("orderType", body.getOrderType());
                map.put("bookDate", body.getBookDate());
                map.put("carType", body.getCarType());
                map.put("businessType", body.getBusinessType());
                Analytics.trackEventWithMap("进行下单请求", map);
                new OrderApi().createOrder(body, new ApiSubscriber(getView().getContext(), true) {
                    @Override
                    public void onSuccess(Object o) {
                        handleOrderResult((NewOrderResultBean) o);
                    }

                    @Override
                    protected void showErrorToast(ApiException ex) {
                        // Status 10 is shown as the server message in a confirm dialog, posted to
                        // the view. Every other error uses the subscriber's default toast.
                        if (ex.status == 10) {//防重提示 状态码写死10
                            CallCarBottomView.this.getView().post(() -> new MakeSureDialog.Builder(context)
                                    .setTitle("")
                                    .setContent(ex.message)
                                    .setPositiveButton(context.getString(R.string.dialog_button_know1), (dialog, what) -> dialog.dismiss())
                                    .create()
                                    .show());
                        } else {
                            super.showErrorToast(ex);
                        }
                    }

                    // Runs on a successful create. A rider who is not the user is saved through
                    // contactDao.replace, and the DAO is recreated if it has been cleared. The
                    // low-balance case is checked first. Otherwise the result must carry a
                    // non-empty order id to open the order page, and anything else is passed to
                    // onError.
                    public void handleOrderResult(NewOrderResultBean returnBean) {
                        Map<String, String> map = new HashMap<>();
                        Analytics.trackEventWithMap("下单请求成功", map);
                        //乘车人非本人，保存该乘车人
                        ContactBean bean = binding.callMan.getRideContactBean();
                        if (bean != null && !bean.isMe()) {
                            if (contactDao == null) {
                                contactDao = new ContactDao(context.getApplicationContext());
                            }
                            contactDao.replace(bean);
                        }

                        if (returnBean.isPoorMan()) {//余额不足
                            // The recharge dialog is built only when the context is not an
                            // activity, or is an activity that is not finishing. The cancel button
                            // does nothing beyond the dialog's own handling.
                            if(!(context instanceof Activity)||!((Activity) context).isFinishing()){
                                commonDialog = new CommonDialogActivity.Builder(context)
                                        .setImgTitle(R.drawable.remaindeficiencypop)
                                        .setContent(returnBean.getMessage())
                                        .setPositiveButton("去充值", new CommonDialogActivity.PositiveListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                RechargeActivity.start(context);
                                            }
                                        })
                                        .setNegativeButton("取消", new CommonDialogActivity.NegativeListener() {
                                            @Override
                                            public void onNegativeClick() {

                                            }
                                        }).create();
                            }
                        } else if ((returnBean != null && returnBean.getData() != null && !TextUtils.isEmpty(returnBean.getData().getOrderId()))) {//进入订单页
                            // Opens the order page for result with code 20019, the same code
                            // onActivityResult claims. Trip details are copied from the request
                            // body, not from callCarBean. The sheet is then dismissed.
                            Intent data = new Intent(context, SingleCarActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("businessType", body.getBusinessTypeInt());
                            bundle.putString("orderId", returnBean.getData().getOrderId());
                            bundle.putInt("orderType", body.getOrderType());
                            bundle.putString("time", body.getBookDate());
                            bundle.putString("city", body.getStartAddr().getAddrCityName());
                            bundle.putString("startaddress", body.getStartAddr().getAddr());
                            bundle.putString("start_lon", body.getStartAddr().getAddrLot());
                            bundle.putString("start_lat", body.getStartAddr().getAddrLat());
                            bundle.putString("stopaddress", body.getEndAddr().getAddr());
                            bundle.putString("stop_lon", body.getEndAddr().getAddrLot());
                            bundle.putString("stop_lat", body.getEndAddr().getAddrLat());

                            bundle.putInt("now", 100);
                            data.putExtras(bundle);
                            ((Activity) context).startActivityForResult(data, 20019);
                            CallCarBottomView.this.dismiss();
                        } else {
                            onError(new Throwable("NewOrderResultBean is null"));
                        }
                    }
                });
            } else {
                NoAddContactActivity.start(context, body);
                dismiss();
            }

        }
    }

    /**
     * Created on first need and reused. checkCrossBorder and onAddrSelected share it.
     */
    Dialog crossBorderDialog;

    /**
     * Reached only when the pickup city's cross-city flag is not 1. Different city names show the
     * tip and stop the submit. The same city continues to checkContactStatus. A missing bean or
     * address shows a toast instead.
     */
    private void checkCrossBorder() {//校验跨城市数据
        if (callCarBean != null && callCarBean.getStartAddr() != null && callCarBean.getEndAddr() != null) {
            if (!callCarBean.getStartAddr().getAddrCityName().equals(callCarBean.getEndAddr().getAddrCityName())) {
                if (crossBorderDialog == null) {
                    crossBorderDialog = DialogHelper.createTipDialog(context, "暂不支持跨城市订单，请重新输入下车地址");
                }
                Log.d("CrossBorder", "下单地址校验");
                crossBorderDialog.show();
            } else {
                checkContactStatus();
            }
        } else {
            ToastUtil.show("订单信息有误，请重新下单");
        }
    }

    /**
     * Queries the status for the logged-in user's phone. Both the cross-city-open path and the
     * same-city path end here. On success, createOrder runs with addContact true only when the
     * status string equals "1". Any other result shows the server message.
     */
    private void checkContactStatus() {//当地开放跨城，检测联系人信息
        new ContactApi().queryContactStatus(UserManager.getInstance().getPhone(), new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onStatusResult((ContactStatusResultBean) o);
            }

            public void onStatusResult(ContactStatusResultBean resultBean) {
                if (resultBean.isSuccess()) {
                    createOrder("1".equals(resultBean.getStatus()));
                } else {
                    ToastUtil.show(resultBean.getMessage());
                }
            }
        });
    }

    /**
     * Starts at 0, so the first submit always passes.
     */
    long lastSubmitTime; //上次提交时间
    final int submitInterval = 3 * 1000;

    /**
     * Every call records the current time, whether it passes or not. With taps at 0, 2000, 4500
     * and 8000 ms: the first passes; the second is rejected (2000 is not over 3000); the third is
     * rejected (2500 since the last tap); the fourth passes (3500). Taps exactly 3000 ms apart are
     * rejected because the comparison is strict.
     */
    private boolean checkRepeatSubmit() {
        boolean result = true;
        long currentTime = System.currentTimeMillis();
        if (lastSubmitTime <= 0) {
            lastSubmitTime = currentTime;
        } else if (currentTime - lastSubmitTime > submitInterval) {
            lastSubmitTime = currentTime;
        } else {
            lastSubmitTime = currentTime;
            result = false;
        }
        return result;
    }

    @Override
    public boolean onAddrSelected(AddrInfoBean addr, int reqestCode) {
        if (addr != null && addr.getType() != null) {
            if (addr.getType() == AddrInfoBean.Type.UP) {
                if (callCarBean != null) {
                    callCarBean.setStartAddr(addr);

                    // isCrossCityOpen reads the city list that CityManager stores in
                    // loadCityAndCheck. Before that list exists it returns false, so any city
                    // mismatch clears the drop-off.
                    if (callCarBean.getStartAddr() != null && callCarBean.getEndAddr() != null
                            && !isCrossCityOpen(addr) && !callCarBean.getStartAddr().getAddrCityName().equals(callCarBean.getEndAddr().getAddrCityName())) {
                        callCarBean.setEndAddr(null);
                        if (crossBorderDialog == null) {
                            crossBorderDialog = DialogHelper.createTipDialog(context, "暂不支持跨城市订单，请重新输入下车地址");
                        }
                        Log.d("CrossBorder", "上车地址校验");
                        // The shared dialog is not shown a second time while it is already open.
                        if (!crossBorderDialog.isShowing()) {
                            crossBorderDialog.show();
                        }
                    }
                }
            } else {
                callCarBean.setEndAddr(addr);
            }
            updateCallCar(callCarBean);
        }
        return false;
    }

    /***
     * 用车实体Bean
     */
    public static class CallCarBean extends EstimatedPriceBean {

        private ContactBean callManBean;//联系人信息
        private ContactBean passengerBean;//乘车人

        public ContactBean getPassengerBean() {
            return passengerBean;
        }

        public void setPassengerBean(ContactBean passengerBean) {
            this.passengerBean = passengerBean;
        }

        /**
         * Built on first call from UserManager's current name and phone, then kept. createOrder
         * sends it as the caller, so later account changes do not show up until a new bean is
         * made.
         */
        public ContactBean getCallManBean() {
            if (callManBean == null) {
                callManBean = new ContactBean();
                callManBean.setName(UserManager.getInstance().getName());
                callManBean.setPhone(UserManager.getInstance().getPhone());
            }
            return callManBean;
        }

        public void setCallManBean(ContactBean callManBean) {
            this.callManBean = callManBean;
        }
    }

    @Override
    public void dismiss() {
        // Removes this view as an activity-result listener when the host supports that, then lets
        // the base class close the sheet.
        if (context != null && context instanceof ActivityResultHost) {
            ((ActivityResultHost) context).removeListener(this);
        }
        super.dismiss();
    }

    /**
     * Never returns null. An empty state yields a set holding only the default car type.
     */
    public Set<CarTypeView.CAR_TYPE> getCarTypes() {
        if (carTypes == null) {
            carTypes = new HashSet<>();
            carTypes.add(CarTypeView.CAR_TYPE.getDefault());
        }
        return carTypes;
    }

    @Override
    public void onResult(CarTypeView.CAR_TYPE data) {
        this.carTypes = binding.carType.getSelectCarType();
        Log.d("carType", carTypes.toString());
        getEstimatedPriceTask();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = false;
        if (requestCode == 20019) {
            result = true;
            if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtil.show("您尚未添加联系人");
            } else {
                data.getSerializableExtra("EXTRA_DATA");
            }
        }
        return result;
    }


    @Override
    public void onAuthStatus(String status) {
        if (context instanceof Activity) {
            if (status.equals("0")) {
                authPresenter.getAucherizedDialog().show();
            } else if (status.equals("2")) {
                authPresenter.getAucherizingDialog().show();
            } else if (status.equals("-1")) {
                authPresenter.getAucherizedWithoutNameDialog().show();
            } else if (status.equals("1")) {
                loadCityAndCheck();
            }
        }
    }


    /**
     * Runs only when a pickup address exists. Otherwise the submit ends silently.
     */
    private void loadCityAndCheck() {//判断当地是否开放跨城
        if (callCarBean != null && callCarBean.getStartAddr() != null) {
            new SysApi().getCitys(1, new ApiSubscriber(context, true) {
                @Override
                public void onSuccess(Object o) {
                    handleCityList((CityBean) o);
                }

                public void handleCityList(CityBean city) {
                    // A null or empty area list ends the submit without a message.
                    if (city == null || city.getArea() == null || city.getArea().isEmpty()) {
                        return;
                    }
                    // The whole list is stored in CityManager once, then this returns on the first
                    // city whose name equals the pickup city. If no entry matches, nothing further
                    // happens and no order is placed.
                    CityManager.getInstance().setDredgecity_list(city);
                    for (int i = 0; i < city.getArea().size(); i++) {
                        if (city.getArea().get(i).getArea().equals(callCarBean.getStartAddr().getAddrCityName())) {
                            // A flag of 1 skips the same-city check and goes straight to the
                            // contact status. Any other value requires pickup and drop-off to be
                            // in the same city.
                            if (city.getArea().get(i).getCrossCityOpen() == 1) {
                                checkContactStatus();
                            } else {
                                checkCrossBorder();
                            }
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * The first city whose name equals the address's city decides the result, which is true only
     * when its flag is 1. A null address, an empty or missing cached list, or no matching name all
     * give false.
     */
    private boolean isCrossCityOpen(AddrInfoBean addr) {
        if (addr == null) {
            return false;
        } else {
            List<CityBean2> dredgerCitys = CityManager.getInstance().getDredgecity_list();
            if (dredgerCitys == null || dredgerCitys.isEmpty()) {
                return false;
            }
            for (int i = 0; i < dredgerCitys.size(); i++) {
                if (dredgerCitys.get(i).getArea().equals(addr.getAddrCityName())) {
                    return dredgerCitys.get(i).getCrossCityOpen() == 1;
                }
            }
            return false;
        }
    }
}
