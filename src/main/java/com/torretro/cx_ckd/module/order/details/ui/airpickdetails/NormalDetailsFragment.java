/*
 * Shows the details of a ride order. Data comes either from setData, which also records the order
 * id, or from reloadOrderDetails, which fetches the detail by that id. Both paths end in
 * refreshViews, which fills the address and car rows and then, depending on status, the driver
 * card, amount, tip icon and grading section. Filling the driver card also asks the security API
 * for the phone number status and shows it on the card when the reply succeeds.
 */
package com.torretro.cx_ckd.module.order.details.ui.airpickdetails;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.core.component.image.ImageLoader;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.NormalDetailsBinding;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.api.SecurityApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.result.VirtualNumStatusResultBean;
import com.torretro.cx_ckd.module.order.details.ui.widget.OrderAmountView;
import com.torretro.cx_ckd.module.order.ui.adapter.TagAdapter;
import com.torretro.cx_ckd.util.OrderStatusEnum;
import com.torretro.cx_ckd.util.ProtocolNavigator;

import java.util.Arrays;

public class NormalDetailsFragment extends AirPickBaseFragment
        implements OnViewClickListener {

    /**
     * Set in onCreateView; every bind step writes through it.
     */
    private NormalDetailsBinding binding;
    /**
     * Latest detail from setData or a reload; it stays null until one of them supplies it.
     */
    private OrderDetailRequestBean orderDetail;

    /**
     * Replaced by a new adapter each time the evaluation tags are bound.
     */
    TagAdapter evaluateAdapter;

    public static NormalDetailsFragment newInstance() {
        return new NormalDetailsFragment();
    }

    public NormalDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_normal_details, container, false);
        binding = DataBindingUtil.bind(rootView);
        binding.setClick(this);
        return rootView;
    }

    @Override
    protected void reloadOrderDetails() {
        // Fetches by the orderId held in the base class, so setData or the base class must have
        // set it first. The reply replaces orderDetail and redraws the views.
        new OrderApi().getOrderDetail(orderId, new ApiSubscriber(getContext(), true) {
            @Override
            public void onSuccess(Object o) {
                handleOrderDetail((BaseRespose<OrderDetailRequestBean>)o);
            }

            public void handleOrderDetail(BaseRespose<OrderDetailRequestBean> orderDetailRequest){
                orderDetail = orderDetailRequest.getData();
                refreshViews();
            }
        });
    }

    public void setData(OrderDetailRequestBean data){
        // A null detail is ignored, which leaves the id and the current views unchanged.
        if(data != null){
            this.orderId = data.getOrderId();
            this.orderDetail = data;
            refreshViews();
        }
    }


    /**
     * Needs orderDetail set and onCreateView already run, because every bind step dereferences
     * both. Does nothing once the fragment is detached (the user left before the details came).
     */
    private void refreshViews(){
        if (!isAdded()) {
            return;
        }
        bindOrderInfo();
        if(OrderStatusEnum.isCancel(orderDetail.getStatus())){
            // 取消状态
            if(!TextUtils.isEmpty(orderDetail.getCarNumber())
                    && !TextUtils.isEmpty(orderDetail.getCarUserName())
                    && !TextUtils.isEmpty(orderDetail.getCarUserPhone())){
                bindDriverInfo();
            }
        }else {
            // 完成评价状态
            bindDriverInfo();
            bindAmountView();
            bindTipView();
            bindEvaluation();
        }
    }

    /**
     * Each address row prefers the short address and falls back to the detailed one when the short
     * one is empty. The time row shows the call time when the order type text equals the now
     * string, and the booking time otherwise. Business type 0 shows the taxi model name instead of
     * the car type.
     */
    private void bindOrderInfo(){
        binding.addrUp.setTitleText(!TextUtils.isEmpty(orderDetail.getStartAddr().getAddr())
                ? orderDetail.getStartAddr().getAddr() : orderDetail.getStartAddr().getAddrDetail());

        binding.addrDrop.setTitleText(!TextUtils.isEmpty(orderDetail.getEndAddr().getAddr())
                ? orderDetail.getEndAddr().getAddr() : orderDetail.getEndAddr().getAddrDetail() );

        binding.carWay.setContentText(orderTypeText(orderDetail.getOrderType()));
        binding.carTime.setContentText(orderTypeText(orderDetail.getOrderType())
                .equals(getString(R.string.now)) ? orderDetail.getCallDate() : orderDetail.getBookDate());
        binding.carType.setContentText(orderDetail.getBusinessType() == 0
                ? getString(R.string.model_taxi) : carTypeNames(orderDetail.getCarType()));
        if (orderDetail.getForPeopleCallCar() == 1) {
            binding.carPerson.setContentText(formatRidemanContact(orderDetail.getRidemanName(),
                    orderDetail.getRidemanPhone()));
            binding.carPay.setContentText(orderDetail.getPayMethod() == 0 ?
                    getString(R.string.order_substitute_pay_caller) :
                    getString(R.string.order_substitute_pay_rider));
            // Shown only when the caller pays (method 0). For any status other than cancelled,
            // bindAmountView runs afterwards and shows it anyway.
            binding.orderAmount.setVisibility(orderDetail.getPayMethod() == 0 ? View.VISIBLE : View.GONE);
        }else {
            binding.carPay.setVisibility(View.GONE);
            binding.carPerson.setVisibility(View.GONE);
        }

    }

    /**
     * A gradable order shows the evaluate button; an order already graded shows its stars and tags
     * instead.
     */
    private void bindEvaluation(){
        if (orderDetail.getGradeAble()) {
            binding.evaluateLayout.setVisibility(View.VISIBLE);
            binding.container.setVisibility(View.GONE);
        } else {
            binding.evaluateLayout.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            binding.ratingBar.setRating(orderDetail.getCarUserGrade());
            bindEvaluateTags();
        }
    }

    /**
     * Splits the comma-separated evaluation into tags in a two-column grid that cannot be clicked;
     * "polite,on time" gives two tags. A null evaluation leaves the list untouched.
     */
    private void bindEvaluateTags(){
        if(orderDetail.getCarUserEvaluate() != null){
            binding.evaluationLabels.setLayoutManager(new GridLayoutManager(getContext(), 2));
            evaluateAdapter = new TagAdapter();
            evaluateAdapter.setDataSetLable(Arrays.asList(orderDetail.getCarUserEvaluate().split(",")));
            evaluateAdapter.setTagClickable(false);
            binding.evaluationLabels.setAdapter(evaluateAdapter);
        }
    }

    /**
     * The icon ends up visible only when tipping is allowed, because the branch below overrides
     * the first line.
     */
    private void bindTipView(){
        binding.icon.setVisibility(View.VISIBLE);
        if (orderDetail.getTipAble()) {
            binding.icon.setVisibility(View.VISIBLE);

        } else {
            binding.icon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the amount view unconditionally and passes it the for-someone-else flag, the total
     * price and the paid amount.
     */
    private void bindAmountView(){
        binding.orderAmount.setVisibility(View.VISIBLE);
        binding.orderAmount.setPayInfo(orderDetail.getForPeopleCallCar(), orderDetail.getTotalPrice(), orderDetail.getPayMoney());
        binding.orderAmount.setType(OrderAmountView.OrderType.FINISHED.value);
    }

    /**
     * Fills the driver card; the car-type row shows taxi for business type 0 and special car
     * otherwise. It ends by requesting the number status, so each call sends one request.
     */
    private void bindDriverInfo(){
        binding.driverInfo.setVisibility(View.VISIBLE);
        binding.driverInfo.setNameText(orderDetail.getCarUserName());
        binding.driverInfo.setCarNumText(orderDetail.getCarNumber());
        binding.driverInfo.setCarTypeText( orderDetail.getBusinessType() == 0
                ? getString(R.string.model_taxi) : getString(R.string.specialcar));
        binding.driverInfo.setEvaluateNum(orderDetail.getCarUserGradeAvg());
        binding.driverInfo.setPhone(orderDetail.getCarUserPhone());
        ImageLoader.load(binding.driverInfo.getHeadPicView(), orderDetail.getHeadPic());
        requestVirtualNumStatus();
    }

    private void requestVirtualNumStatus() {
        new SecurityApi().getVirtualNumStatus(orderId, new ApiSubscriber(){
            @Override
            public void onSuccess(Object o) {
                handleVirtualNumStatus((VirtualNumStatusResultBean)o);
            }

            public void handleVirtualNumStatus(VirtualNumStatusResultBean virtualNumStatusResultBean){
                Log.d("virtualNumIsExpire", String.valueOf(virtualNumStatusResultBean));

                // The card status is set only for a non-null, successful reply; any other reply
                // leaves the status unchanged.
                if (virtualNumStatusResultBean!= null && virtualNumStatusResultBean.isSuccess()) {
                    binding.driverInfo.setStatue(virtualNumStatusResultBean.getData().getStatus());
                }

            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()){
            case R.id.sharebtn:
                ProtocolNavigator.openInvitePage(getActivity());
                break;
            case R.id.btn_evaluate:
                openCommentDriver();
                break;
            case R.id.iv_reward:
                showRewardDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
