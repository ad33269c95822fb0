/*
 * Shared booking form for airport pick-up and drop-off; subclasses supply the direction (isPickUp,
 * getTransterType) and the flight data. Form state lives in serviceBean (addresses, flight,
 * booking time), selectedCarTypes and orderType. Changing flight info, the time or the car type
 * re-renders the form and calls loadPriceEstimate. That method checks the form, requests prices,
 * and pushes the price that matches the heaviest selected car type into the call bar. onCallNow
 * checks the same state again, builds the order request from it, throttles rapid repeat submits,
 * and passes the reply to AirOrderResultSubscriber.
 */
package com.torretro.cx_ckd.module.airport.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.push.PushManager;
import com.galvalor.core.component.rx.SThrowable;
import com.galvalor.core.component.tracking.Analytics;
import com.bralevex.core.statelayout.IStateEnum;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.FlightApi;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.api.PriceEstimateApi;
import com.torretro.cx_ckd.api.SysApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.base.map.ViewFragment;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.FragmentAirservicePickupBinding;
import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.model.constants.cenum.CAR_BUSSINESS_TYPE;
import com.torretro.cx_ckd.model.database.ContactDao;
import com.torretro.cx_ckd.model.vo.item.CarTypeInfoBean;
import com.torretro.cx_ckd.model.vo.item.PriceDataBean;
import com.torretro.cx_ckd.model.vo.item.ServicesBean;
import com.torretro.cx_ckd.model.vo.oldBean.FlightInformation;
import com.torretro.cx_ckd.model.vo.requestbody.GetPriceRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.NewFlightOrderRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.NewOrderRequestBody;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;
import com.torretro.cx_ckd.module.airport.data.AirServiceBean;
import com.torretro.cx_ckd.module.airport.ui.activity.NewAirprotinformationActivity;
import com.torretro.cx_ckd.module.airport.ui.widget.AdditionalServiceView;
import com.torretro.cx_ckd.module.airport.ui.widget.CallBaBaBar;
import com.torretro.cx_ckd.module.common.activity.SelectAddressActivity;
import com.torretro.cx_ckd.module.home.ui.activity.NewConsumeDetailActivity;
import com.torretro.cx_ckd.module.order.ui.view.CallManView;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.FlightInfoStateEnum;
import com.torretro.cx_ckd.util.OrderTypeEnum;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.ProtocolNavigator;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sj.library.picker.BasePicker;
import sj.library.picker.TimePicker;
import sj.library.picker.TimePickerConfig;
import sj.library.picker.TimePickerConfig.TimePickerConfigBuilder;
import sj.library.picker.TimePickerFactory;
import sj.library.picker.util.TimeUtils;

/**
 * Listens to its own layout clicks and to the call bar's "call now", reload and price-detail
 * events.
 */
public abstract class AirPickServiceBaseFragment extends ViewFragment
        implements OnViewClickListener, CallBaBaBar.OnCallBaBaBarListener, CallBaBaBar.OnClickTicketListener {
    /**
     * Null until onCreateView runs. Methods that touch views, such as refreshForm and
     * toggleCarType, must not run before that.
     */
    protected FragmentAirservicePickupBinding binding;
    /**
     * Final and kept across view re-creation, so flight, address and time data set before or
     * between views stay available to initViews.
     */
    protected final AirServiceBean serviceBean = new AirServiceBean();
    private int orderType = -1;/** -1 表示未选择，下单时按立即用车处理*/
    /**
     * The selected car types. toggleCarType never removes the last entry, so once an entry is
     * added the set stays non-empty.
     */
    protected final HashSet<CAR_TYPE> selectedCarTypes = new HashSet<>();

    /**
     * Whether the price detail screen should show the coupon/ticket part; recalculated on each
     * onClickTicket.
     */
    private boolean showTicket;

    protected AlertDialog flightDialog;
    ContactDao contactDao;
    /**
     * Time of the last submit attempt in milliseconds, allowed or not; 0 means none yet.
     */
    long lastSubmitTime;
    final int submitIntervalMs = 3000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before initViews, because every step there reads or writes views
        // through it.
        rootView = inflater.inflate(R.layout.fragment_airservice_pickup, container, false);
        binding = DataBindingUtil.bind(rootView);
        binding.setClick(this);
        initViews();
        return rootView;
    }

    private void initViews() {
        // refreshForm runs first because it sets the booking date that the price request needs.
        refreshForm();
        // Because selectedCarTypes persists, on a re-created view this call toggles comfort rather
        // than simply selecting it. On the first run the set is empty, so comfort gets added.
        // toggleCarType also starts a price estimate.
        toggleCarType(CAR_TYPE.comfort);
        loadPriceEstimate();
        if (!TextUtils.isEmpty(serviceBean.getFlightNumber())) {
            binding.additionalServiceView.loadServices(getAirInfoData(), getTransterType());
        }
    }

    /**
     * Returns false for a null bean and leaves serviceBean unchanged. Otherwise it merges the bean
     * into serviceBean for the current transfer direction and returns true.
     */
    protected boolean updateAirInfo(AirInfoBean bean) {
        boolean update;
        if (bean == null) {
            update = false;
        } else {
            serviceBean.update(bean, getTransterType());
            update = true;
        }
        return update;
    }

    public void setAirInfo(AirInfoBean bean) {
        // With no binding yet, the data is kept only in serviceBean, and initViews renders it when
        // the view is created.
        if (updateAirInfo(bean) && binding != null) {
            refreshForm();
            loadPriceEstimate();
            if (!TextUtils.isEmpty(bean.getFlightNumber())) {
                binding.additionalServiceView.loadServices(bean, getTransterType());
            }
        }
    }

    /**
     * 刷新表单数据
     */
    private void refreshForm() {

        binding.flightText.setText(serviceBean.getFlightNumber());
        binding.addrStart.setText(serviceBean.getStartAddr() == null ? "" : serviceBean.getStartAddr().getAddr());
        binding.addrEnd.setText(serviceBean.getEndAddr() == null ? "" : serviceBean.getEndAddr().getAddr());
        // Once a flight is set, the airport side is greyed: the start address for pick-up, the end
        // address for drop-off. onClick also blocks editing it.
        if(!TextUtils.isEmpty(serviceBean.getFlightNumber())){
            if(isPickUp()){
                binding.addrStart.setTextColor(ColorUtil.getColor(R.color.text_color_hint_light));
            }else{
                binding.addrEnd.setTextColor(ColorUtil.getColor(R.color.text_color_hint_light));
            }

        }
        // Turns the stored time into a booking: empty means "use now". A value without '-' is
        // treated as a millisecond string and formatted, the same form onCallNow passes. A value
        // with '-' is kept for pick-up only if it is still in the future, otherwise it becomes
        // now. For drop-off it is formatted. For any other direction, orderType and bookDate keep
        // their previous values.
        if (TextUtils.isEmpty(serviceBean.getTimeWidget())) {
            setOrderTypeColor("");
        } else if (serviceBean.getTimeWidget().indexOf("-") < 0) {
            setOrderTypeColor(DateFormatUtil.formatDateTime(serviceBean.getTimeWidget()));
        } else if (getTransterType().value == AIR_SERVICE_TYPE.PICK_UP.value) {
            if (DateFormatUtil.parseDateTime(serviceBean.getTimeWidget()) > System.currentTimeMillis()) {
                setOrderTypeColor(serviceBean.getTimeWidget());
            } else {
                setOrderTypeColor("");
            }
        } else if (getTransterType().value == AIR_SERVICE_TYPE.DROP_OFF.value) {
            setOrderTypeColor(DateFormatUtil.formatDateTime(serviceBean.getTimeWidget()));
        }

        binding.flightContact.setText(UserManager.getInstance().getPhone());

        binding.additionalServiceView.setOnExpandListener(new AdditionalServiceView.ExpandListener() {
            @Override
            public void onExpand() {
                // The scroll is posted so it runs after the expanded service list has been laid
                // out; scrolling at once would stop short of the new bottom.
                binding.rootScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.rootScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
        binding.additionalServiceView.setOnAdditionServiceListener(new AdditionalServiceView.ServiceListener() {
            @Override
            public void getFlight() {
                openFlightInput();
            }

            @Override
            public void onServicesChanged(List<ServicesBean> selectDataList) {

            }
        });
        binding.callBaBaBar.setOnCallBaBaBarListener(this);
        binding.callBaBaBar.setOnClickTicketListen(this);
        // Rule for the coupon line: your own call always shows it. A substitute call without
        // substitute pay hides it. A substitute call with substitute pay shows it only if the
        // selected price has a non-null, non-zero quantity. onClickTicket uses the same rule for
        // showTicket.
        binding.callManView.setSubstitutePayChangeListen(new CallManView.SubstitutePayListener() {
            @Override
            public void onSubstitutePayChanged(boolean isSubstitutePayType) {
                //是不是代叫
                if (binding.callManView.isSubstituteCall()) {
                    if (!isSubstitutePayType) {
                        binding.callBaBaBar.setTvCouponShowOrHide(isSubstitutePayType);
                    } else {
                        if (binding.callBaBaBar.getSelectPriceDataBean() == null || binding.callBaBaBar.getSelectPriceDataBean().getQuantity() == null || binding.callBaBaBar.getSelectPriceDataBean().getQuantity() == 0) {
                            binding.callBaBaBar.setTvCouponShowOrHide(false);
                        } else {
                            binding.callBaBaBar.setTvCouponShowOrHide(true);
                        }
                    }
                } else {
                    binding.callBaBaBar.setTvCouponShowOrHide(true);
                }

            }
        });
    }

    /**
     * 清除起点和终点地址
     */
    public void clearAddrForType(int status) {
        // Statuses -1 and 2 leave the addresses alone; every other status is passed to
        // serviceBean.clearAdrData.
        switch (status) {
            case -1:
                break;
            case 2:
                break;
            default:
                serviceBean.clearAdrData(status);
                break;
        }

    }

    private void toggleCarType(CAR_TYPE type) {
        // A selected type is removed only if another one stays selected. For example, with only
        // {comfort}, tapping comfort does nothing; with {comfort, luxury}, tapping comfort leaves
        // {luxury}.
        if (selectedCarTypes.contains(type)) {
            if (selectedCarTypes.size() > 1) {
                selectedCarTypes.remove(type);
            }
        } else {
            selectedCarTypes.add(type);
        }
        // The *Select flags are true when the type is NOT selected. Those get the plain icon and
        // normal text; selected types get the blue icon and black3 text.
        boolean comfortSelect = !selectedCarTypes.contains(CAR_TYPE.comfort);
        binding.comfortCarIcon.setImageResource(comfortSelect ?
                R.drawable.new_comfort_car :
                R.drawable.new_comfort_car_blue);
        binding.comfortCarText.setTextColor(ColorUtil.getColor(comfortSelect ? R.color.text_color_normal : R.color.black3));

        boolean commerceSelect = !selectedCarTypes.contains(CAR_TYPE.commerce);
        binding.commerceCarIcon.setImageResource(commerceSelect ?
                R.drawable.new_commerce_car :
                R.drawable.new_commerce_car_blue);
        binding.commerceCarText.setTextColor(ColorUtil.getColor(commerceSelect ? R.color.text_color_normal : R.color.black3));

        boolean luxurySelect = !selectedCarTypes.contains(CAR_TYPE.luxury);
        binding.luxuryCarIcon.setImageResource(luxurySelect ?
                R.drawable.new_luxury_car :
                R.drawable.new_luxury_car_blue);
        binding.luxuryCarText.setTextColor(ColorUtil.getColor(luxurySelect ? R.color.text_color_normal : R.color.black3));
        // The price shown depends on the heaviest selected type, so every toggle asks for a new
        // estimate.
        loadPriceEstimate();
    }

    /**
     * Returns the selected type with the highest weight, or comfort when the set is empty. Weights
     * are distinct, so there are no ties. Example: {comfort(0), luxury(2)} returns luxury.
     */
    protected CAR_TYPE getWeightCarType() {

        if (selectedCarTypes == null || selectedCarTypes.isEmpty()) {
            return CAR_TYPE.comfort;
        }
        CAR_TYPE type = null;
        Iterator<CAR_TYPE> it = selectedCarTypes.iterator();
        while (it.hasNext()) {
            if (type == null) {
                type = it.next();
            } else {
                CAR_TYPE temp = it.next();
                if (type.weight < temp.weight) {
                    type = temp;
                }
            }
        }
        return type;
    }


    /**
     * Checks that the form is complete. It emits serviceBean only when both address fields show
     * text and a booking date is set; otherwise it signals SThrowable with status 1. It emits no
     * completion.
     */
    protected Observable<AirServiceBean> getOrderInfoObservable() {
        return Observable.create(new Observable.OnSubscribe<AirServiceBean>() {
            @Override
            public void call(Subscriber<? super AirServiceBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    if (TextUtils.isEmpty(binding.addrStart.getText().toString())) {
                        subscriber.onError(new SThrowable(1));
                        return;
                    }
                    if (TextUtils.isEmpty(binding.addrEnd.getText().toString())) {
                        subscriber.onError(new SThrowable(1));
                        return;
                    }
                    if (TextUtils.isEmpty(serviceBean.getBookDate())) {
                        subscriber.onError(new SThrowable(1));
                        return;
                    }
                    subscriber.onNext(serviceBean);
                }
            }
        });
    }

    /**
     * Wraps the callback-based price API as an Observable. Success emits the response's data list;
     * an API error runs the default handling and then is passed downstream as onError. It needs
     * both addresses set, with coordinate strings that Double.parseDouble accepts; otherwise it
     * throws while building the request.
     */
    protected Observable<List<PriceDataBean>> getEstimatePriceObservable() {
        return Observable.create(new Observable.OnSubscribe<List<PriceDataBean>>() {
            @Override
            public void call(final Subscriber<? super List<PriceDataBean>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    GetPriceRequestBody params = new GetPriceRequestBody();
                    params.setPhone(UserManager.getInstance().getPhone());
                    params.setUsage(2);
                    params.setCityId(serviceBean.getStartAddr().getAddrCityId());
                    params.setType(0);
                    params.setDate(serviceBean.getBookDate());

                    // Only the immediate airport type maps to 0; any other orderType value maps to
                    // 1.
                    params.setOrderType(orderType != OrderTypeEnum.AirportTransportationNow.type ? 1 : 0);

                    GetPriceRequestBody.StartAddrBean startAddrBean = new GetPriceRequestBody.StartAddrBean();
                    startAddrBean.setLat(Double.parseDouble(serviceBean.getStartAddr().getAddrLat()));
                    startAddrBean.setLon(Double.parseDouble(serviceBean.getStartAddr().getAddrLot()));
                    GetPriceRequestBody.EndAddrBean endAddrBean = new GetPriceRequestBody.EndAddrBean();
                    endAddrBean.setLat(Double.parseDouble(serviceBean.getEndAddr().getAddrLat()));
                    endAddrBean.setLon(Double.parseDouble(serviceBean.getEndAddr().getAddrLot()));
                    params.setStartAddr(startAddrBean);
                    params.setEndAddr(endAddrBean);

                    new PriceEstimateApi().getPrice(params, new ApiSubscriber() {
                        @Override
                        public void onSuccess(Object result) {
                            handleResponse((BaseRespose<List<PriceDataBean>>) result);
                        }

                        public void handleResponse(BaseRespose<List<PriceDataBean>> result) {
                            List<PriceDataBean> priceDataBean = result.getData();
                            subscriber.onNext(priceDataBean);
                        }

                        @Override
                        public void handleError(ApiException e) {
                            super.handleError(e);
                            subscriber.onError(e);
                        }
                    });
                }
            }
        });
    }

    protected abstract boolean isPickUp();

    /**
     * Pipeline: the form check runs on the io scheduler. The loading state and the price request
     * start on the main thread. Results and errors are delivered on the main thread. Each call
     * starts an independent subscription.
     */
    protected void loadPriceEstimate() {
        Observable.just("").flatMap(new Func1<String, Observable<AirServiceBean>>() {
            @Override
            public Observable<AirServiceBean> call(String s) {
                return getOrderInfoObservable();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Func1<AirServiceBean, Observable<List<PriceDataBean>>>() {
                    @Override
                    public Observable<List<PriceDataBean>> call(AirServiceBean orderInfo) {
                        binding.callBaBaBar.dispatchState(IStateEnum.onLoading, null);
                        return getEstimatePriceObservable();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PriceDataBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        DLog.error(null, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Status 1 comes only from the form check, so an incomplete form shows the
                        // call bar's empty state instead of an error.
                        if (e != null && (e instanceof SThrowable) && ((SThrowable) e).getStatus() == 1) {
                            binding.callBaBaBar.dispatchState(IStateEnum.onEmpty, null);
                        } else {
                            binding.callBaBaBar.dispatchState(IStateEnum.onError, null);
                        }
                    }

                    @Override
                    public void onNext(List<PriceDataBean> priceDataBeanList) {
                        // Only the price for the heaviest selected car type reaches the call bar;
                        // see applyPrices.
                        applyPrices(priceDataBeanList);
                    }
                });
    }

    protected void getFlightTask() {
        // Needs both a flight number and a departure time; without either the tap does nothing.
        if (!TextUtils.isEmpty(serviceBean.getFlightNumber()) && !TextUtils.isEmpty(serviceBean.getDepartureTime())) {
            new FlightApi().getFlightInfo(serviceBean.getFlightNumber(),
                    serviceBean.getDepartureTime(),
                    new ApiSubscriber(getActivity(), true) {
                        @Override
                        public void onSuccess(Object result) {
                            handleFlightInfo((FlightInformation) result);
                        }

                        public void handleFlightInfo(FlightInformation result) {
                            // A cancelled flight only shows a toast; any other state opens the
                            // flight info dialog.
                            if (!FlightInfoStateEnum.isCancel(result.getFlightState())) {
                                showFlightInfo(result);
                            } else {
                                ToastUtil.show(getString(R.string.flignt_cancel));
                            }
                        }
                    });
        }
    }


    protected void getCarTypeInfoTask() {
        new SysApi().getCarTypeInfo("",
                new ApiSubscriber(getActivity(), true) {
                    @Override
                    public void onSuccess(Object result) {
                        handleCarTypes((BaseRespose<List<CarTypeInfoBean>>) result);
                    }

                    public void handleCarTypes(BaseRespose<List<CarTypeInfoBean>> result) {
                        List<CarTypeInfoBean> list = result.getData();
                        if (list != null && !list.isEmpty()) {
                            for (CarTypeInfoBean type : list) {
                            }
                        }
                    }
                });
    }

    @Override
    public void onReload() {
        // The call bar's reload action reruns the whole check-and-estimate chain.
        loadPriceEstimate();
    }

    @Override
    public void onCallNow(final PriceDataBean selectDataBean) {
        Analytics.onEventWithClick("接送机立即叫车");

        // These checks run in order, and only the first failing one shows a toast.
        if (serviceBean.getStartAddr() == null) {
            ToastUtil.show("上车地址为空，请完善");
        } else if (serviceBean.getEndAddr() == null) {
            ToastUtil.show("下车地址为空，请完善");
        } else if (TextUtils.isEmpty(serviceBean.getBookDate())) {
            ToastUtil.show("请选择用车时间！");
        } else if (selectDataBean == null) {
            ToastUtil.show("无法获取预估信息！");
        } else {
            // One "now" value, formatted from a millisecond string, is used as the call date. It
            // is also the booking date unless orderType is 5.
            String newBootDate = DateFormatUtil.formatDateTime(String.valueOf(new Date().getTime()));
            NewOrderRequestBody orderBody = new NewOrderRequestBody.Builder()
                    .businessType(CAR_BUSSINESS_TYPE.TailoredTaxi.id + "")
                    .orderType(orderType == -1 ? OrderTypeEnum.AirportTransportationNow.type : orderType)
                    .carType(NewFlightOrderRequestBody.getCarTypeStr(selectedCarTypes))
                    .carNumber(1)
                    .expectedKm((selectDataBean == null ? 0 : selectDataBean.getMileage()))
                    .expectedPrice(selectDataBean == null ? 0 : selectDataBean.getTotalPrice())
                    .callDate(newBootDate)
                    .bookDate(orderType == 5 ? serviceBean.getBookDate() : newBootDate)
                    .channelId(PushManager.getRegistrationId(DApplication.getApplicationContext()))
                    .chargeType(selectDataBean == null ? 2 : selectDataBean.getChargeType())
                    .planMoney(selectDataBean == null ? 0 : selectDataBean.getPlanMoney())
                    .forPeopleCallCar(binding.callManView.isSubstituteCall())
                    .payMethod(binding.callManView.isSubstitutePay())
                    .startAddr(serviceBean.getStartAddr())
                    .endAddr(serviceBean.getEndAddr())
                    .callMan(binding.callManView.getCallManBean())
                    .rideMan(binding.callManView.getRideContactBean())
                    .flight(AirInfoBean.parserAirServiceBean(getTransterType(), serviceBean))
                    .additionalService(binding.additionalServiceView.getAdditionalServiceBean())
                    .build();
            // The throttle is checked after the request is built but before sending. A rejected
            // tap still resets the timer; see isSubmitAllowed.
            if (!isSubmitAllowed()) {
                ToastUtil.show("您下单太频繁了,请稍后再试");
            } else {
                // Uses the view's context, and the subscriber is told to show a loading indicator
                // while the request runs.
                new OrderApi().createOrder(orderBody, new AirOrderResultSubscriber(this, getView().getContext(), true));
            }
        }


    }

    @Override
    public void onClickTicket(PriceDataBean selectPriceData) {
        // Same visibility rule as the coupon line in refreshForm, here read from the call man
        // view's current state.
        if (binding.callManView.isSubstituteCall()) {
            if (!binding.callManView.isSubstitutePay()) {
                this.showTicket = false;
            } else {
                if (selectPriceData.getQuantity() == null || selectPriceData.getQuantity() == 0) {
                    this.showTicket = false;
                } else {
                    this.showTicket = true;
                }
            }
        } else {
            this.showTicket = true;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), NewConsumeDetailActivity.class);
        // Most price figures go to the detail screen as strings, while planMoney, chargeType and
        // the ticket flag keep their own types. Both bookDate and appointTime carry the estimate's
        // time value.
        intent.putExtra("bookDate", selectPriceData.getTime());
        intent.putExtra("totalPrice", String.valueOf(selectPriceData.getTotalPrice()));
        intent.putExtra("appointDistance", String.valueOf(selectPriceData.getMileage()));
        intent.putExtra("appointTime", String.valueOf(selectPriceData.getTime()));
        intent.putExtra("startPrice", String.valueOf(selectPriceData.getStartPrice()));
        intent.putExtra("timePrice", String.valueOf(selectPriceData.getTimePrice()));
        intent.putExtra("distacePrice", String.valueOf(selectPriceData.getMileagePrice()));
        intent.putExtra("planMoney", selectPriceData.getPlanMoney());
        intent.putExtra("chargeType", selectPriceData.getChargeType());
        intent.putExtra("isshowticket", showTicket);
        getContext().startActivity(intent);
    }


    /**
     * Allows a submit if none was made before, or if more than submitIntervalMs has passed since
     * the last attempt. Every call records the current time, even a rejected one. Example: taps at
     * 0, 2000 and 4000 ms give allowed, rejected (2000 ms gap), rejected (2000 ms since the
     * rejected tap).
     */
    private boolean isSubmitAllowed() {
        long nowTime = System.currentTimeMillis();
        boolean isAllowed = true;
        if (lastSubmitTime > 0) {
            if (nowTime - lastSubmitTime > submitIntervalMs) {
                lastSubmitTime = nowTime;
            } else {
                lastSubmitTime = nowTime;
                isAllowed = false;
            }
        } else {
            lastSubmitTime = nowTime;
        }
        return isAllowed;
    }

    protected abstract AIR_SERVICE_TYPE getTransterType();

    /**
     * The picker opens in the city of the address being edited. When the end address is empty it
     * falls back to the start address's city, and it passes null if neither is known. The airport
     * side (pick-up start, drop-off end) requests a terminal; the other side requests DROP for
     * pick-up and UP for drop-off. The request code is 1.
     */
    protected void showAddressPicker(boolean isStartAddr, boolean isPickUp) {
        String cityName = null;
        if (isStartAddr) {
            cityName = serviceBean.getStartAddr() == null ? null : serviceBean.getStartAddr().getAddrCityName();
        } else if (serviceBean.getEndAddr() == null) {
            cityName = serviceBean.getStartAddr() == null ? null : serviceBean.getStartAddr().getAddrCityName();
        } else {
            cityName = serviceBean.getEndAddr().getAddrCityName();
        }
        SelectAddressActivity.start(getActivity(), 1, (isPickUp && isStartAddr) || (!isPickUp && !isStartAddr) ?
                AddrInfoBean.Type.TERMINAL.value :
                (isPickUp ? AddrInfoBean.Type.DROP.value : AddrInfoBean.Type.UP.value), cityName);
        DLog.error(null, "航站楼：" + ((isPickUp && isStartAddr) || (!isPickUp && !isStartAddr)) + "，地址：" + (isPickUp ? AddrInfoBean.Type.DROP.value : AddrInfoBean.Type.UP.value));
    }

    public abstract AirInfoBean getAirInfoData();

    /**
     * Ignores an empty list, null entries, and entries whose orderType is neither 0 nor 1. Each
     * entry whose carType equals the heaviest selected weight is sent to the call bar as a success
     * state. Example: with {comfort, commerce} selected, only entries with carType 1 are shown.
     */
    private void applyPrices(List<PriceDataBean> priceDataBeanList) {
        if (priceDataBeanList == null || priceDataBeanList.size() == 0) {
            return;
        }
        for (PriceDataBean bean : priceDataBeanList) {
            if (bean == null || (bean.getOrderType().intValue() != 1 && bean.getOrderType().intValue() != 0)) {
                continue;
            }
            if (bean.getCarType().intValue() == getWeightCarType().weight) {
                binding.callBaBaBar.dispatchState(IStateEnum.onSucceed, bean);
            }
        }
    }

    private void showFlightInfo(FlightInformation result) {
        // The previous flight dialog is dismissed first, so repeated taps do not stack dialogs.
        if (flightDialog != null) {
            flightDialog.dismiss();
        }
        flightDialog = DialogHelper.showFlightInfoDialog(getActivity(), result);
    }

    /**
     * Pre-fills the flight input with the current flight text and uses request code 2.
     */
    private void openFlightInput() {
        String flightNo = null;
        if (binding.flightText != null) {
            flightNo = binding.flightText.getText().toString();
        }
        NewAirprotinformationActivity.startForResult(getActivity(), getTransterType(), flightNo, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_flight_number:
                openFlightInput();
                break;
            case R.id.comfort_car_Linear:
                toggleCarType(CAR_TYPE.comfort);
                break;
            case R.id.commerce_car_Linear:
                toggleCarType(CAR_TYPE.commerce);
                break;
            case R.id.luxury_car_Linear:
                toggleCarType(CAR_TYPE.luxury);
                break;
            case R.id.tv_airport_information:
                getFlightTask();
                break;
            case R.id.rl_addr_start:
                // Once a flight is set and the airport-side address exists, that address is locked
                // to the flight.
                if (isPickUp() && serviceBean.getStartAddr() != null && !TextUtils.isEmpty(serviceBean.getFlightNumber())) {
                    ToastUtil.show("已与航班号对应，无法修改");
                } else {
                    showAddressPicker(true, isPickUp());
                }
                break;
            case R.id.rl_addr_end:
                if (!isPickUp() && serviceBean.getEndAddr() != null && !TextUtils.isEmpty(serviceBean.getFlightNumber())) {
                    ToastUtil.show("已与航班号对应，无法修改");
                } else {
                    showAddressPicker(false, isPickUp());
                }
                break;
            case R.id.rl_time: {
                final TimePicker picker = (TimePicker) TimePickerFactory.create(getActivity(),
                        TimePickerFactory.Type.DHM);
                TimePickerConfig config;
                // Pick-up with no time, or with a past time, starts the picker at an offset of
                // 1800 from now and adds a "use now" entry. A future pick-up time starts the
                // picker at that time with no "use now" entry. Drop-off always uses the first
                // setup.
                if (getTransterType().value == AIR_SERVICE_TYPE.PICK_UP.value) {
                    if (TextUtils.isEmpty(serviceBean.getTimeWidget())) {
                        config = new TimePickerConfigBuilder(TimeUtils.offset(new Date(), 1800))
                                .setRange(8)
                                .setShowNow(true)
                                .build();
                        picker.setConfig(config, "立即用车");
                    } else if (DateFormatUtil.parseDateTime(serviceBean.getTimeWidget()) > System.currentTimeMillis()) {
                        Date date = DateFormatUtil.parseDate(serviceBean.getTimeWidget());
                        if (date == null) {
                            // If the stored time cannot be parsed, the method returns and no
                            // picker is shown.
                            return;
                        }
                        config = new TimePickerConfigBuilder(TimeUtils.offset(date, 0))
                                .setRange(8)
                                .build();
                        picker.setConfig(config);
                    } else {
                        config = new TimePickerConfigBuilder(TimeUtils.offset(new Date(), 1800))
                                .setRange(8)
                                .setShowNow(true)
                                .build();
                        picker.setConfig(config, "立即用车");
                    }

                } else if (getTransterType().value == AIR_SERVICE_TYPE.DROP_OFF.value) {
                    config = new TimePickerConfigBuilder(TimeUtils.offset(new Date(), 1800))
                            .setRange(8)
                            .setShowNow(true)
                            .build();
                    picker.setConfig(config, "立即用车");
                }

                picker.setOnSelectListener(new BasePicker.OnPickerSelectListener() {
                    @Override
                    public void onSelect(Object selectValue) {
                        if (selectValue == null) {
                            ToastUtil.show("选择时间有误");
                            return;
                        }

                        // A Date result becomes an appointment formatted from its milliseconds.
                        // Any other non-null value means "use now". Either way prices are
                        // re-estimated before the picker closes.
                        if (selectValue instanceof Date) {
                            setOrderTypeColor(DateFormatUtil.formatDateTime(String.valueOf(((Date) selectValue).getTime())));
                        } else {
                            setOrderTypeColor("");
                        }

                        loadPriceEstimate();
                        picker.dismiss();
                    }
                }).setTitle("用车时间").show();
                break;
            }

            case R.id.tv_additional_protocol:
                ProtocolNavigator.openFlightServiceProtocol(getActivity());
                break;
        }
    }

    /**
     * Sets orderType, bookDate and the time label together. An empty time means the immediate
     * type, a booking date of the current moment, the "use car now" text in money color. A
     * non-empty time means the appointment type, with that time stored and shown in black.
     */
    public void setOrderTypeColor(String time) {
        orderType = TextUtils.isEmpty(time) ? OrderTypeEnum.AirportTransportationNow.type
                : OrderTypeEnum.AirportTransportationAppointment.type;
        serviceBean.setBookDate(TextUtils.isEmpty(time) ? DateFormatUtil.formatDateTime(String.valueOf
                (System.currentTimeMillis())) :
                time);
        binding.flightTime.setText(TextUtils.isEmpty(time) ? getString(R.string.common_usecar_now) : serviceBean
                .getBookDate());
        binding.flightTime.setTextColor(TextUtils.isEmpty(time) ? ColorUtil.getColor(R.color.money_color)
                : ColorUtil.getColor(R.color.black_light));
    }

    /**
     * 车型约束
     */
    public enum CAR_TYPE {
        /**
         * Weight ranks the types for getWeightCarType and is matched against the carType of each
         * price entry in applyPrices.
         */
        comfort(0), commerce(1), luxury(2);

        public int weight = 0;

        CAR_TYPE(int weight) {
            this.weight = weight;
        }

    }
}
