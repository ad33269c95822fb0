/*
 * Shows one airport pickup or drop-off order together with the extra flight service bought with
 * it. The host activity first hands over the order through setData, then calls the show method for
 * the order's state. Each show method sets the state and amount views and then calls the bind
 * helpers, which fill the layout from orderDetail. bindTripInfo also records pickup or drop-off in
 * airServiceType, which requestOrderAction and the service buttons need later. Clicks arrive
 * through onClick, where the service button reads back the label bindServiceOrder wrote to choose
 * between buying and cancelling. Successful updates ask the host activity to reload the order.
 */
package com.torretro.cx_ckd.module.order.details.ui.airpickdetails;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.core.component.image.ImageLoader;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.FlightApi;
import com.torretro.cx_ckd.api.FlightOrderApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.FragmentAirPickDetailsBinding;
import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.item.ServiceOrderBean;
import com.torretro.cx_ckd.model.vo.oldBean.FlightInformation;
import com.torretro.cx_ckd.model.vo.result.FlightBean;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;
import com.torretro.cx_ckd.module.airport.ui.adapter.ServiceAdapter;
import com.torretro.cx_ckd.module.airport.ui.activity.NewAirprotinformationActivity;
import com.torretro.cx_ckd.module.order.details.ui.activity.AirPickDetailsActivity;
import com.torretro.cx_ckd.module.order.details.ui.presenter.FlightServicePresenter;
import com.torretro.cx_ckd.module.order.details.ui.widget.OrderAmountView;
import com.torretro.cx_ckd.module.order.details.ui.widget.OrderStateView;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.FlightInfoStateEnum;
import com.torretro.cx_ckd.util.ProtocolNavigator;
import com.torretro.cx_ckd.util.ServerOrderEnum;
import android.support.v7.widget.LinearLayoutManager;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE.DROP_OFF;
import static com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE.INFO_CHANG;
import static com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE.PICK_UP;
import static com.torretro.cx_ckd.util.OrderStatusEnum.ifCanBuyService;

/**
 * 机场接送机订单详情
 */
public class AirPickDetailsFragment extends AirPickBaseFragment implements OnViewClickListener, FlightServicePresenter.ServiceBookedCallback {
    /**
     * Created in onCreateView. Every bind and show method writes through it, so none of them may
     * run before the view exists.
     */
    private FragmentAirPickDetailsBinding binding;
    private FlightServicePresenter presenter;
    /**
     * Holds the last non-null order passed to setData. The show and bind methods read it without a
     * null check, so setData must be called first.
     */
    private OrderDetailRequestBean orderDetail;
    /**
     * Stays null until bindTripInfo runs. While it is null, requestOrderAction does nothing.
     */
    private AIR_SERVICE_TYPE airServiceType;

    public static AirPickDetailsFragment create() {
        return new AirPickDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_air_pick_details, container, false);
        binding = DataBindingUtil.bind(rootView);
        binding.setClick(this);
        // The presenter reports a booked service back to this fragment through onServiceBooked.
        presenter = new FlightServicePresenter(getContext());
        presenter.setCallBack(this);
        return rootView;
    }

    /**
     * The host activity must be AirPickDetailsActivity, or this cast throws ClassCastException.
     * Does nothing once the fragment is detached.
     */
    @Override
    protected void reloadOrderDetails() {
        if (isAdded()) {
            ((AirPickDetailsActivity) getActivity()).getOrderDetails();
        }
    }

    public void setData(OrderDetailRequestBean data) {
        // A null argument is ignored, and the previous order and orderId are kept.
        if (null != data) {
            this.orderId = data.getOrderId();
            this.orderDetail = data;
        }
    }

    private void bindTripInfo() {
        // Both the start and end addresses must be present, because their addr fields are read
        // directly.
        binding.tvAddrUp.setTitleText(orderDetail.getStartAddr().addr);
        binding.tvAddrDrop.setTitleText(orderDetail.getEndAddr().addr);
        binding.itOrderId.setContentText(orderDetail.getOrderId());
        binding.itOrderDate.setContentText(orderDetail.getCallDate());
        // When the order type reads as 'now', the car time shows the call date. Every other type,
        // unknown codes included, shows the book date.
        binding.itCarTime.setContentText(orderTypeText(orderDetail.getOrderType()).equals(getString(R.string.now))
                ? orderDetail.getCallDate() : orderDetail.getBookDate());
        binding.itCarType.setContentText(carTypeNames(orderDetail.getCarType()));
        FlightBean flightBean = orderDetail.getFlight();
        if (flightBean != null) {
            // A missing flight number shows as an empty string rather than as null.
            binding.textViewTail.setText(flightBean.getFlightNo() == null ? "" : flightBean.getFlightNo());
        }
        FlightBean flightbean = orderDetail.getFlight();

        // Only a flight with shuttle code 0 counts as a pickup. Any other code, or no flight at
        // all, is labelled and recorded as a drop-off.
        if (flightbean != null && flightbean.getFlightShuttle() == 0) {
            binding.itCarWay.setContentText("接机");
            airServiceType = PICK_UP;
        } else {
            binding.itCarWay.setContentText("送机");
            airServiceType = DROP_OFF;
        }

        // For an order placed on someone else's behalf (flag 1), the rider line and payer are
        // shown, and the amount view appears only when pay method is 0. For any other flag, both
        // rows are hidden.
        if (orderDetail.getForPeopleCallCar() == 1) {
            binding.itCarPerson.setContentText(formatRidemanContact(orderDetail.getRidemanName(), orderDetail.getRidemanPhone()));
            binding.itCarPay.setContentText(orderDetail.getPayMethod() == 0 ? getString(R.string.order_substitute_pay_caller) : getString(R.string.order_substitute_pay_rider));
            binding.orderAmount.setVisibility(orderDetail.getPayMethod() == 0 ? VISIBLE : GONE);
        } else {
            binding.itCarPerson.setVisibility(GONE);
            binding.itCarPay.setVisibility(GONE);
        }
    }

    private void bindGrade() {
        // A gradable order shows the rating button. Otherwise the button is hidden and the stored
        // grade is shown in the rating bar.
        if (orderDetail.getGradeAble()) {
            binding.button.setVisibility(VISIBLE);
            binding.layoutEvaluate.setVisibility(GONE);
        } else {
            binding.button.setVisibility(GONE);
            binding.layoutEvaluate.setVisibility(VISIBLE);
            binding.ratingBar.setRating(orderDetail.getCarUserGrade());
        }
    }

    private void bindTip() {
        if (orderDetail.getTipAble()) {
            binding.imageView.setVisibility(VISIBLE);
        } else {
            binding.imageView.setVisibility(GONE);
        }
    }

    private void bindDriverInfo() {
        binding.btnDriverInfo.setVisibility(VISIBLE);
        binding.btnDriverInfo.setNameText(orderDetail.getCarUserName());
        binding.btnDriverInfo.setCarNumText(orderDetail.getCarNumber());
        // Business type 0 is labelled as a taxi, and every other value gets the special car label.
        binding.btnDriverInfo.setCarTypeText(orderDetail.getBusinessType() == 0 ? getString(R.string.model_taxi) : getString(R.string.specialcar));
        binding.btnDriverInfo.setEvaluateNum(orderDetail.getCarUserGradeAvg());
        binding.btnDriverInfo.setPhone(orderDetail.getCarUserPhone());
        ImageLoader.load(binding.btnDriverInfo.getHeadPicView(), orderDetail.getHeadPic());
    }

    private void bindServiceAcceptor(ServiceOrderBean data) {
        // A null service order leaves the acceptor card untouched.
        if (data != null) {
            binding.btnServiceDriverInfo.setNameText(data.getAcceptName());
            binding.btnServiceDriverInfo.setCarNumText(data.getAcceptCompany());
            binding.btnServiceDriverInfo.switchToServiceMode();
            binding.btnServiceDriverInfo.setPhone(data.getAcceptPhone());
            ImageLoader.load(binding.btnServiceDriverInfo.getHeadPicView(), data.getAcceptHeadPic());
        }
    }

    /**
     * The text written to textViewOrder here is what onClick acts on. The 'buy' and 'again buy'
     * labels open the booking dialog, 'cancellation' opens the cancel dialog, and an empty label
     * makes the button do nothing.
     */
    private void bindServiceOrder() {
        ServiceOrderBean serviceData = orderDetail.getServiceOrder();
        // With no service order, the buy label is written only when the order status still allows
        // buying. Otherwise the label keeps whatever text it had before.
        if (serviceData == null) {
            if (ifCanBuyService(orderDetail.getStatus())) {
                binding.textViewOrder.setText(getString(R.string.buy_accessorial_service));
            }
            binding.btnServiceDriverInfo.setVisibility(GONE);
            binding.serverRecyclerview.setVisibility(GONE);
        } else {
            binding.tvServerNone.setVisibility(GONE);
            // A new layout manager and adapter are set on every bind, so a reload replaces the
            // previous service list.
            binding.serverRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.serverRecyclerview.setAdapter(new ServiceAdapter(getContext(), serviceData.getServices()));

            binding.tvServiceType.setBackgroundResource(R.drawable.shape_stroke_blue);
            // The status checks run in order and at most one branch applies. A status that matches
            // none of them leaves the service type text and button label as they were.
            if (ServerOrderEnum.isprocessed(serviceData.getServiceOrderStatus())) {
                binding.tvServiceType.setText(getString(R.string.order_being_processed));
                binding.tvServiceType.setTextColor(ColorUtil.getColor(R.color.server_ing));
                binding.textViewOrder.setText(getString(R.string.cancellation_of_order));
                binding.btnServiceDriverInfo.setVisibility(GONE);
            } else if (ServerOrderEnum.isOrderSucceed(serviceData.getServiceOrderStatus())) {
                binding.btnServiceDriverInfo.setVisibility(VISIBLE);
                binding.tvServiceType.setVisibility(VISIBLE);
                binding.tvServiceType.setText(getString(R.string.order_succeed));
                binding.tvServiceType.setTextColor(ColorUtil.getColor(R.color.server_succeed));
                binding.textViewOrder.setText(getString(R.string.cancellation_of_order));
                bindServiceAcceptor(serviceData);
            } else if (ServerOrderEnum.isCancel(serviceData.getServiceOrderStatus())) {
                binding.tvServiceType.setVisibility(VISIBLE);
                binding.tvServiceType.setText(getString(R.string.order_cancel));
                binding.tvServiceType.setTextColor(ColorUtil.getColor(R.color.server_cancel));
                binding.btnServiceDriverInfo.setVisibility(GONE);
                // A cancelled service offers buying again only when the order status allows it.
                // Otherwise the label is cleared so the button does nothing.
                if (ifCanBuyService(orderDetail.getStatus())) {
                    binding.textViewOrder.setText(getString(R.string.again_buy));
                } else {
                    binding.textViewOrder.setText("");
                }
            } else if (ServerOrderEnum.isFinish(serviceData.getServiceOrderStatus())) {
                binding.textViewOrder.setText("");
                binding.btnServiceDriverInfo.setVisibility(VISIBLE);
                binding.tvServiceType.setVisibility(VISIBLE);
                binding.tvServiceType.setText(getString(R.string.order_finish));
                binding.tvServiceType.setTextColor(ColorUtil.getColor(R.color.server_finish));
                bindServiceAcceptor(serviceData);
            } else if (ServerOrderEnum.isFail(serviceData.getServiceOrderStatus())) {
                binding.tvServiceType.setVisibility(VISIBLE);
                binding.tvServiceType.setText(getString(R.string.order_fail));
                binding.tvServiceType.setTextColor(ColorUtil.getColor(R.color.server_fail));
                binding.btnServiceDriverInfo.setVisibility(GONE);
                // A failed service follows the same rule as a cancelled one: buy again if allowed,
                // otherwise an empty label.
                if (ifCanBuyService(orderDetail.getStatus())) {
                    binding.textViewOrder.setText(getString(R.string.again_buy));
                } else {
                    binding.textViewOrder.setText("");
                }
            }
        }
    }

    /**
     * A waiting order shows no driver card, grade or evaluation, and bindDriverInfo is not called
     * here.
     */
    public void showScheduling() {
        binding.orderState.setType(OrderStateView.OrderType.SCHEDULING.value);
        binding.button.setVisibility(GONE);
        binding.layoutEvaluate.setVisibility(GONE);
        binding.orderAmount.setType(OrderAmountView.OrderType.DEFAULT.value);
        binding.btnDriverInfo.setVisibility(GONE);

        bindTripInfo();
        bindTip();
        bindServiceOrder();

        // Stretch the waiting animation to screen width, keeping its aspect ratio
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display width through the host activity, so this runs correctly only while the
        // fragment is attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The height is 157/1080 of the screen width, truncated to an int. A 1080-pixel width
        // gives 157, and a 720-pixel width gives 104.
        int height = (int) ((157 / 1080.0) * width);
        ViewGroup.LayoutParams lp = binding.gifLoad.getLayoutParams();
        lp.width = width;
        lp.height = height;
        binding.gifLoad.setLayoutParams(lp);
        binding.gifLoad.setImageResource(R.drawable.new_order_animation_flow);
    }

    public void showCanceled() {
        binding.orderState.setType(OrderStateView.OrderType.CANCELED.value);
        binding.button.setVisibility(GONE);
        binding.layoutEvaluate.setVisibility(GONE);
        binding.orderAmount.setType(OrderAmountView.OrderType.DEFAULT.value);
        binding.gifLoad.setVisibility(GONE);
        binding.btnDriverInfo.setVisibility(GONE);
        bindTripInfo();
        bindTip();
        bindServiceOrder();
    }

    /**
     * Once a driver is assigned, the driver card is shown and filled, and the flight number field
     * gets an input hint.
     */
    public void showDistributed() {
        binding.orderState.setType(OrderStateView.OrderType.DISTRIBUTED.value);
        binding.button.setVisibility(View.GONE);
        binding.layoutEvaluate.setVisibility(View.GONE);
        binding.orderAmount.setType(OrderAmountView.OrderType.DEFAULT.value);
        binding.gifLoad.setVisibility(GONE);
        binding.textViewTail.setHint(getString(R.string.air_flightnumber_input_hint));
        binding.btnDriverInfo.setVisibility(VISIBLE);

        bindTripInfo();
        bindTip();
        bindDriverInfo();
        bindServiceOrder();
    }

    public void showFinished() {
        binding.orderState.setType(OrderStateView.OrderType.FINISHED.value);
        // The amount view receives the payer flag, total price and paid amount before it switches
        // to the finished layout. bindGrade then decides between the rating button and the
        // evaluation layout, so this state does not hide them itself.
        binding.orderAmount.setPayInfo(orderDetail.getForPeopleCallCar(), orderDetail.getTotalPrice(), orderDetail.getPayMoney());
        binding.orderAmount.setType(OrderAmountView.OrderType.FINISHED.value);
        binding.gifLoad.setVisibility(GONE);

        bindGrade();
        bindDriverInfo();
        bindTripInfo();
        bindTip();
        bindServiceOrder();
    }

    public void showOvertime() {
        binding.orderState.setType(OrderStateView.OrderType.OVERTIME.value);
        binding.button.setVisibility(View.GONE);
        binding.layoutEvaluate.setVisibility(View.GONE);
        binding.orderAmount.setType(OrderAmountView.OrderType.DEFAULT.value);
        binding.gifLoad.setVisibility(GONE);
        binding.btnDriverInfo.setVisibility(GONE);

        bindTripInfo();
        bindTip();
        bindServiceOrder();
    }

    /**
     * Has an effect only after setData and one show method have run, since bindTripInfo is what
     * sets airServiceType.
     */
    public void requestOrderAction() {
        if (orderDetail != null && airServiceType != null)
            presenter.showFlightServiceDialog(orderDetail, airServiceType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Flight info entered on the airport information page
        if (requestCode == 2017) {
            // A missing intent, or an intent without the "airInfo" extra, ends the method at this
            // point.
            if (data == null)
                return;
            AirInfoBean airInfoBean = data.getParcelableExtra("airInfo");
            if (null == airInfoBean)
                return;
            ToastUtil.show(airInfoBean.getFlightNumber() + airInfoBean.getDepartureTime());
            // The returned flight number and departure time are written to this order, and the
            // details are reloaded once the update succeeds.
            new FlightOrderApi().updateOrder(orderId, airInfoBean.getFlightNumber(), airInfoBean.getDepartureTime(), new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    onUpdated((BaseRespose) o);
                }

                public void onUpdated(BaseRespose baseRespose) {
                    reloadOrderDetails();
                }
            });
        }

        // The host activity is closed only when both the request code and the result code are
        // 2018.
        if (resultCode == 2018 && requestCode == 2018) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sharebtn:
                ProtocolNavigator.openInvitePage(getActivity());
                break;
            case R.id.btn_evaluate:
                openCommentDriver();
                break;
            case R.id.iv_reward:
                showRewardDialog();
                break;
            case R.id.tv_title_server:
                // The airport information page opens only for a service-buyable order whose flight
                // exists but has both number and date empty. It is prefilled with the start
                // address for a pickup, the end address otherwise, and the book date.
                if (orderDetail != null && ifCanBuyService(orderDetail.getStatus())) {
                    FlightBean flightBean = orderDetail.getFlight();
                    if (flightBean != null) {
                        if (TextUtils.isEmpty(flightBean.getFlightNo()) && TextUtils.isEmpty(flightBean.getFlightDate())) {
                            NewAirprotinformationActivity.start(getContext(), airServiceType, INFO_CHANG,
                                    airServiceType == PICK_UP ? orderDetail.getStartAddr().getAddr() : orderDetail.getEndAddr().getAddr(),
                                    orderDetail.getBookDate());
                        }
                    }
                }
                break;
            case R.id.tv_info_server:
                if (orderDetail != null) {
                    FlightBean flightData = orderDetail.getFlight();
                    if (null != flightData) {
                        String flightNumber = flightData.getFlightNo();
                        String departureTime = flightData.getFlightDate();
                        // Flight details are fetched only when both number and date are set;
                        // otherwise a literal toast is shown.
                        if (!TextUtils.isEmpty(flightNumber) && !TextUtils.isEmpty(departureTime)) {
                            new FlightApi().getFlightInfo(flightNumber, departureTime, new ApiSubscriber(getContext(), true) {
                                @Override
                                public void onSuccess(Object o) {
                                    onFlightInfo((FlightInformation) o);
                                }

                                public void onFlightInfo(FlightInformation flightInformation) {
                                    // A cancelled flight shows a toast instead of the flight
                                    // details dialog.
                                    if (FlightInfoStateEnum.isCancel(flightInformation.getFlightState())) {
                                        ToastUtil.show(getString(R.string.flignt_cancel));
                                    } else {
                                        DialogHelper.showFlightInfoDialog(getActivity(), flightInformation);
                                    }
                                }
                            });
                        } else {
                            ToastUtil.show("航班信息不完全");
                        }
                    }
                }
                break;
            case R.id.tv_service_operation:
                if (orderDetail != null) {
                    // The action is chosen from the label bindServiceOrder last wrote, so these
                    // string checks must stay in line with the resources used there. An empty or
                    // other label does nothing.
                    String strServiceOperation = binding.textViewOrder.getText().toString();
                    if (strServiceOperation.equals(getString(R.string.again_buy)) || strServiceOperation.equals(getString(R.string.buy_accessorial_service))) {
                        presenter.showFlightServiceDialog(orderDetail, airServiceType);
                    } else if (strServiceOperation.equals(getString(R.string.cancellation_of_order))) {
                        // The cancel dialog receives the order id row view along with the order.
                        presenter.showCancelServiceDialog(orderDetail, binding.itOrderId);
                    }
                }
                break;
        }
    }

    @Override
    public void onServiceBooked() {
        ((AirPickDetailsActivity) getActivity()).setAgainBuy("");
        // After clearing the activity's again-buy value, the order is reloaded. This needs an
        // AirPickDetailsActivity host, like reloadOrderDetails.
        reloadOrderDetails();
    }
}
