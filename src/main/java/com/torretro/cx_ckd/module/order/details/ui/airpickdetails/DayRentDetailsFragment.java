/*
 * Shows the details of a day-rent order and changes the screen layout to match the order's state.
 * The host calls one of the show methods with the detail result. Each one stores the result and
 * its day-rent part in the fields and shows or hides the state, pay, cancel, driver and grading
 * sections. It then fills the shared address, car and price rows and animates the kilometre and
 * hour bars. A show method must run after onCreateView, because every step writes through the
 * binding created there. The amount button later reads the stored result to fetch a price and open
 * a React Native price page.
 */
package com.torretro.cx_ckd.module.order.details.ui.airpickdetails;

import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.galvalor.core.component.image.ImageLoader;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.RectDailyBinding;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.rn.RNRouter;
import com.torretro.cx_ckd.model.vo.result.GetDayrentOrderDetailResultBean;
import com.torretro.cx_ckd.model.vo.result.GetExceptedPriceResultBean;
import com.torretro.cx_ckd.model.vo.result.TotalPriceResultBean;
import com.torretro.cx_ckd.module.order.details.ui.activity.RectDailyDetailsActivity;
import com.torretro.cx_ckd.module.order.details.ui.widget.OrderCountDownView;
import com.torretro.cx_ckd.module.order.details.ui.widget.OrderStateView;
import com.torretro.cx_ckd.util.NumberParseUtils;
import com.torretro.cx_ckd.util.OrderStatusEnum;
import com.torretro.cx_ckd.util.ProtocolNavigator;

public class DayRentDetailsFragment extends AirPickBaseFragment implements OnViewClickListener {


    /**
     * Created in onCreateView from the inflated root and null before that, so no show method or
     * countdown update may run earlier.
     */
    RectDailyBinding binding;

    /**
     * Latest detail result stored by a show method; it stays null until one runs, which is why the
     * amount button checks it first.
     */
    private GetDayrentOrderDetailResultBean orderResult;
    /**
     * Day-rent part of orderResult, read for the end city, package price, package kilometres and
     * package hours.
     */
    private GetDayrentOrderDetailResultBean.DayRentOrderBeanBean dayRentBean;

    public static DayRentDetailsFragment newInstance() {
        return new DayRentDetailsFragment();
    }


    public DayRentDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rect_daily, container, false);
        binding = DataBindingUtil.bind(rootView);
        // Routes clicks on the layout's click-bound views into onClick below.
        binding.setClick(this);
        return rootView;
    }

    /**
     * Fills the rows common to every state. The pick-up row takes the start address and the drop
     * row takes the end city. The total is the package price followed by the yuan string, so 680
     * reads as 680 plus that suffix. The passenger row is filled only when the order was called
     * for someone else (flag 1); otherwise it is hidden.
     */
    private void bindDayRentInfo(){
        binding.addrUp.setTitleText(orderResult.getStartAddr().getAddr());
        binding.addrDrop.setTitleText(dayRentBean.getEndCity());
        binding.carType.setContentText(carTypeNames(orderResult.getCarType()));
        binding.carTime.setContentText(orderResult.getBookDate());
        binding.orderDate.setContentText(orderResult.getCallDate());

        binding.totalMoney.setText(dayRentBean == null ? "" :
                dayRentBean.getPackagePrice()+getString(R.string.yuan));

        if (orderResult.getForPeopleCallCar() == 1) {
            binding.carPerson.setContentText(formatRidemanContact(orderResult.getRidemanName(),
                    orderResult.getRidemanPhone()));
        }else {
            binding.carPerson.setVisibility(View.GONE);
        }
    }

    /**
     * When the order can still be graded, the evaluate button shows and the rating block hides;
     * otherwise the rating block shows and the stars display the grade already given.
     */
    private void bindGradeView(){
        if (orderResult.isGradeAble()) {
            binding.evaluate.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
        }else {
            binding.evaluate.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.ratingBar.setRating(orderResult.getCarUserGrade());
        }
    }

    /**
     * Makes the driver card visible and fills it from the stored result, loading the head picture
     * through ImageLoader.
     */
    private void bindDriverCard(){
        binding.driverInfo.setVisibility(View.VISIBLE);
        binding.driverInfo.setNameText(orderResult.getCarUserName());
        binding.driverInfo.setCarNumText(orderResult.getCarNumber());
        binding.driverInfo.setCarTypeText( orderResult.getBrand());
        binding.driverInfo.setEvaluateNum(orderResult.getCarUserGradeAvg());
        binding.driverInfo.setPhone(orderResult.getCarUserPhone());
        ImageLoader.load(binding.driverInfo.getHeadPicView(), orderResult.getHeadPic());
    }

    /**
     * Animates the hour bar over one second with deceleration. The bar runs from endProgress to
     * startProgress, so callers pass the remaining value first and the package value second; for
     * example, (3, 8) slides from 8 down to 3.
     */
    private void animateDurationProgress(int startProgress, int endProgress){
        ObjectAnimator anim = ObjectAnimator.ofInt(binding.timeProgress,
                "progress", endProgress, startProgress);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(1000);
        anim.start();
    }

    /**
     * Works like the hour animation but on the kilometre bar; passing the package value twice
     * leaves the bar full.
     */
    private void animateKilometreProgress(int startProgress, int endProgress){
        ObjectAnimator anim = ObjectAnimator.ofInt(binding.distanceProgress,
                "progress", endProgress, startProgress);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(1000);
        anim.start();
    }

    /**
     * Reloading is delegated to the host, so this fragment must sit in a RectDailyDetailsActivity.
     * Any other host throws ClassCastException. Does nothing once the fragment is detached.
     */
    @Override
    protected void reloadOrderDetails() {
        if (isAdded()) {
            ((RectDailyDetailsActivity)getActivity()).getOrderDetail();
        }
    }

    /**
     * Scheduled state: there is no driver yet, so the driver, grading, cancel, pay and overtime
     * sections are hidden and the state view shows the scheduling type. Both bars are set full,
     * with their package labels and no bottom text.
     */
    public void showScheduled(GetDayrentOrderDetailResultBean data){
        this.orderResult = data;
        this.dayRentBean = data.getDayRentOrderBean();
        binding.driverInfo.setVisibility(View.GONE);
        binding.evaluate.setVisibility(View.GONE);
        binding.cancelLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);

        binding.orderState.setType(OrderStateView.OrderType.SCHEDULING.value);
        binding.payLayout.setVisibility(View.GONE);
        binding.overTimeLayout.setVisibility(View.GONE);

        bindDayRentInfo();

        int packageKilometre = dayRentBean.getPackageKilometre();
        binding.distanceProgress.setMax(packageKilometre);
        binding.distanceProgress.setBottomText("");
        binding.distanceProgress.setLabelText(getString(R.string.package_kilometre));
        animateKilometreProgress(packageKilometre, packageKilometre);

        int packagDuration = dayRentBean.getPackageDuration();
        binding.timeProgress.setMax(packagDuration);
        binding.timeProgress.setBottomText("");
        binding.timeProgress.setLabelText(getString(R.string.package_time));
        animateDurationProgress(packagDuration, packagDuration);

        // Only this state sizes and starts the header image; every other show method hides it.
        setupHeaderImage();

    }

    /**
     * In-service state: the driver card shows and the top countdown is set from the remaining
     * time. Both bars slide from their package totals down to the remaining amounts, converted to
     * int through Double.valueOf and NumberParseUtils. For example, a 100 km package with 37.5 km
     * left ends near 37.
     */
    public void showInService(GetDayrentOrderDetailResultBean data){
        this.orderResult = data;
        this.dayRentBean = data.getDayRentOrderBean();
        binding.evaluate.setVisibility(View.GONE);
        binding.cancelLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);

        binding.orderState.setVisibility(View.GONE);
        binding.payLayout.setVisibility(View.GONE);

        binding.orderCountDown.setCountDown(data.getRemainTimen(), OrderCountDownView.TimeType.STYLE_TWO);
        binding.gifLoad.setVisibility(View.GONE);

        bindDriverCard();
        bindDayRentInfo();

        int packageKilometre = dayRentBean.getPackageKilometre();
        binding.distanceProgress.setMax(packageKilometre);
        binding.distanceProgress.setBottomText("");
        animateKilometreProgress(NumberParseUtils.toInt(Double.valueOf(orderResult.getRemainKilometre()), 0), packageKilometre);

        int packagDuration= dayRentBean.getPackageDuration();
        binding.timeProgress.setMax(packagDuration);
        binding.timeProgress.setBottomText("");
        animateDurationProgress(NumberParseUtils.toInt(Double.valueOf(orderResult.getRemainDuration()), 0), packagDuration);


    }

    /**
     * In-progress state: the same as in-service, except that the pay section shows and each bar
     * carries its package total as bottom text, such as 8 followed by the hour string.
     */
    public void showInProgress(GetDayrentOrderDetailResultBean data){
        this.orderResult = data;
        this.dayRentBean = data.getDayRentOrderBean();
        binding.evaluate.setVisibility(View.GONE);
        binding.cancelLayout.setVisibility(View.GONE);

        binding.orderState.setVisibility(View.GONE);
        binding.payLayout.setVisibility(View.VISIBLE);

        binding.bottomLayout.setVisibility(View.GONE);
        binding.overTimeLayout.setVisibility(View.GONE);

        binding.gifLoad.setVisibility(View.GONE);

        bindDriverCard();
        bindDayRentInfo();

        int packageKilometre = dayRentBean.getPackageKilometre();
        binding.distanceProgress.setMax(packageKilometre);
        binding.distanceProgress.setBottomText(packageKilometre + getString(R.string.km));
        animateKilometreProgress(NumberParseUtils.toInt(Double.valueOf(orderResult.getRemainKilometre()), 0), packageKilometre);


        int packagDuration= dayRentBean.getPackageDuration();
        binding.timeProgress.setMax(packagDuration);
        binding.timeProgress.setBottomText(packagDuration + getString(R.string.hour));
        animateDurationProgress(NumberParseUtils.toInt(Double.valueOf(orderResult.getRemainDuration()), 0), packagDuration);


    }

    /**
     * Finished state: fills the driver card, then the grade view, then the common rows. The bars
     * show remaining against package, as in the in-progress state.
     */
    public void showFinished(GetDayrentOrderDetailResultBean data){
        this.orderResult = data;
        this.dayRentBean = data.getDayRentOrderBean();
        binding.cancelLayout.setVisibility(View.GONE);
        binding.orderState.setVisibility(View.GONE);
        binding.payLayout.setVisibility(View.GONE);
        binding.overTimeLayout.setVisibility(View.GONE);
        binding.gifLoad.setVisibility(View.GONE);

        bindDriverCard();
        bindGradeView();
        bindDayRentInfo();

        int packageKilometre = dayRentBean.getPackageKilometre();
        binding.distanceProgress.setMax(packageKilometre);
        binding.distanceProgress.setBottomText(packageKilometre + getString(R.string.km));
        animateKilometreProgress(NumberParseUtils.toInt(Double.valueOf(orderResult.getRemainKilometre()), 0), packageKilometre);


        int packagDuration= dayRentBean.getPackageDuration();
        binding.timeProgress.setMax(packagDuration);
        binding.timeProgress.setBottomText(packagDuration + getString(R.string.hour));
        animateDurationProgress(NumberParseUtils.toInt(Double.valueOf(orderResult.getRemainDuration()), 0), packagDuration);

    }

    /**
     * Overtime state: the driver and pay sections are hidden, and the state view shows the
     * overtime type with its countdown hidden. Both bars are full with package labels, as in the
     * scheduled state.
     */
    public void showOvertime(GetDayrentOrderDetailResultBean data){
        this.orderResult = data;
        this.dayRentBean = data.getDayRentOrderBean();
        binding.driverInfo.setVisibility(View.GONE);
        binding.evaluate.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.payLayout.setVisibility(View.GONE);
        binding.cancelLayout.setVisibility(View.GONE);
        binding.overTimeLayout.setVisibility(View.GONE);

        binding.gifLoad.setVisibility(View.GONE);

        binding.orderState.setType(OrderStateView.OrderType.OVERTIME.value);
        binding.orderState.hideCountDown();

        bindDayRentInfo();

        int packageKilometre = dayRentBean.getPackageKilometre();
        binding.distanceProgress.setMax(packageKilometre);
        binding.distanceProgress.setBottomText("");
        binding.distanceProgress.setLabelText(getString(R.string.package_kilometre));
        animateKilometreProgress(packageKilometre, packageKilometre);

        int packagDuration= dayRentBean.getPackageDuration();
        binding.timeProgress.setMax(packagDuration);
        binding.timeProgress.setBottomText("");
        binding.timeProgress.setLabelText(getString(R.string.package_time));
        animateDurationProgress(packagDuration, packagDuration);

    }

    /**
     * Cancelled state: the cancel section shows, grading and payment are hidden, and both bars are
     * full with package labels.
     */
    public void showCancelled(GetDayrentOrderDetailResultBean data){
        this.orderResult = data;
        this.dayRentBean = data.getDayRentOrderBean();
        binding.evaluate.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.orderState.setVisibility(View.GONE);
        binding.payLayout.setVisibility(View.GONE);

        binding.overTimeLayout.setVisibility(View.GONE);
        binding.gifLoad.setVisibility(View.GONE);

        binding.cancelLayout.setVisibility(View.VISIBLE);

        GetDayrentOrderDetailResultBean.DayRentOrderCancelRecodBeanBean cancelRecodBeanBean = data.getDayRentOrderCancelRecodBean();
        // Refund, fee, cancel time and order time are filled only when a cancel record came back;
        // otherwise those rows keep the text from the layout.
        if(cancelRecodBeanBean != null){
            // Concatenating with an empty string turns the numeric value into its text form.
            binding.refundPrice.setText(""+orderResult.getRefundPrice());
            binding.cancelCost.setContentText(""+cancelRecodBeanBean.getCancelFee());
            binding.cancelTime.setContentText(cancelRecodBeanBean.getCancelTime());
            binding.orderTime.setContentText(orderResult.getCallDate());
        }

        bindDayRentInfo();

        int packageKilometre = dayRentBean.getPackageKilometre();
        binding.distanceProgress.setMax(packageKilometre);
        binding.distanceProgress.setBottomText("");
        binding.distanceProgress.setLabelText(getString(R.string.package_kilometre));
        animateKilometreProgress(packageKilometre, packageKilometre);

        int packagDuration= dayRentBean.getPackageDuration();
        binding.timeProgress.setMax(packagDuration);
        binding.timeProgress.setBottomText("");
        binding.timeProgress.setLabelText(getString(R.string.package_time));
        animateDurationProgress(packagDuration, packagDuration);

    }

    /**
     * Shows a countdown of the given time on the state view in the second style; it writes through
     * the binding, so it must run after onCreateView.
     */
    public void updateCountdown(long time){
        binding.orderState.showCountDown(time, OrderCountDownView.TimeType.STYLE_TWO);
    }

    /**
     * Sizes the header image to the full screen width, with the height a fixed fraction of that
     * width truncated by the int cast; a screen 1080 pixels wide gives 157 pixels. It reads the
     * display through getActivity, so the fragment must be attached.
     */
    private void setupHeaderImage(){
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height =  (int)(0.14537037037037037 * width);
        ViewGroup.LayoutParams lp = binding.gifLoad.getLayoutParams();
        lp.width  = width;
        lp.height = height;
        binding.gifLoad.setLayoutParams(lp);
        binding.gifLoad.setImageResource(R.drawable.new_order_animation_flow);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        switch (v.getId()){
            case R.id.sharebtn:
                ProtocolNavigator.openInvitePage(getActivity());
                break;
            case R.id.btn_evaluate:
                openCommentDriver();
                break;
            case R.id.btn_amount:
                // Does nothing until a show method has stored a result.
                if (orderResult != null) {
                    // Declared final so that the subscriber below can fill it when the response
                    // arrives.
                    final Bundle bundle = new Bundle();
                    // Orders whose status OrderStatusEnum.isOffTheStocks accepts get the
                    // total-price page; all other orders get the prepayment page.
                    if (OrderStatusEnum.isOffTheStocks(orderResult.getStatus())) {
                        new OrderApi().getRentTotalPrice(orderResult.getOrderId(), new ApiSubscriber() {
                            @Override
                            public void onSuccess(Object o) {
                                handleTotalPrice((TotalPriceResultBean)o);
                            }

                            public void handleTotalPrice(TotalPriceResultBean totalPriceResultBean){
                                // The whole total-price result goes to the React Native page as
                                // one JSON string under the key data.
                                bundle.putString("data", totalPriceResultBean.toJsonString());
                                RNRouter.open(getActivity(), RNRouter.RNPage.price_total, bundle, true);
                            }
                        });
                    } else {
                        //显示预付费界面
                        new OrderApi().getExceptedPrice( orderResult.getOrderId(),new ApiSubscriber() {
                            @Override
                            public void onSuccess(Object o) {
                                handleExceptedPrice((GetExceptedPriceResultBean)o);
                            }

                            public void handleExceptedPrice(GetExceptedPriceResultBean resultBean){
                                // The prepayment page reads three string keys: prepayment,
                                // comboPrice and couponPrice.
                                bundle.putString("prepayment", resultBean.getTotalPrice());
                                bundle.putString("comboPrice", resultBean.getActualPay());
                                bundle.putString("couponPrice", resultBean.getCouponsPrice());
                                RNRouter.open(getActivity(), RNRouter.RNPage.prepayment, bundle, true);
                            }
                        });
                    }
                }
                break;
        }
    }

}
