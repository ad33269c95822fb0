/*
 * Shows an order's details in DayRentDetailsFragment and leaves loading and status decisions to
 * RectDailyPresenter. The presenter is built with this activity as its OrderStatusCallback and
 * answers a load with one of the status callbacks below, each of which picks the fragment view,
 * the header right text and whether the countdown runs. Only the scheduling state starts the
 * countdown, whose ticks update the fragment and whose end reloads the order; every other state
 * and onDestroy cancel it. Header clicks go to the presenter's order action, and OrderIdWrapper
 * and OrderStub events reload.
 */
package com.torretro.cx_ckd.module.order.details.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarEventActivity;
import com.torretro.cx_ckd.component.event.OrderIdWrapper;
import com.torretro.cx_ckd.component.event.OrderStub;
import com.torretro.cx_ckd.model.vo.result.GetDayrentOrderDetailResultBean;
import com.torretro.cx_ckd.module.order.details.ui.airpickdetails.DayRentDetailsFragment;
import com.torretro.cx_ckd.module.order.details.ui.presenter.RectDailyPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RectDailyDetailsActivity extends BaseToolbarEventActivity implements
                                                                       RectDailyPresenter.OrderStatusCallback {


    private String            orderId;
    private DayRentDetailsFragment detailsFragment;
    private RectDailyPresenter     presenter;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, RectDailyDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rect_daily_details);
        initToolbar(getString(R.string.title_order_detail));
        initData();
    }

    Bundle savedState;

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        // The activity is both the context and the callback that receives status results,
        // countdown ticks and the countdown end.
        presenter = new RectDailyPresenter(this,this);

        initFragment();
        // The fragment is attached before the load so the status callbacks have a view to fill.
        getOrderDetail();
    }

    private void initFragment() {
        if (savedState != null) {
            detailsFragment = (DayRentDetailsFragment) getSupportFragmentManager()
                    .getFragment(savedState, "mFragment");
        }

        if (detailsFragment == null) {
            detailsFragment = DayRentDetailsFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, detailsFragment)
                .commit();
    }

    /**
     * 根据定单id,获取定单详情
     */
    public void getOrderDetail() {
        presenter.loadOrderDetail(orderId);
    }


    @Override
    protected void onRightClick() {
        // What the button does is decided by the presenter from orderId alone, not from the header
        // text set in the callbacks.
        presenter.handleOrderAction(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any countdown started in onScheduling when the screen goes away.
        presenter.cancelCountDown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOk(OrderIdWrapper bean) {
        getOrderDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(OrderStub bean) {
        getOrderDetail();
    }

    @Override
    public void onScheduling(GetDayrentOrderDetailResultBean data) {
        detailsFragment.showScheduled(data);
        // The presenter computes the countdown length from the booking date, and the cancel header
        // is offered while scheduling.
        presenter.startCountDown(presenter.getCountDownDuration(data.getBookDate()));
        setHeaderRight(getString(R.string.title_order_canal));
    }

    @Override
    public void onFinished(GetDayrentOrderDetailResultBean data) {
        detailsFragment.showFinished(data);
        presenter.cancelCountDown();
        // When complaints are not allowed the header text is cleared.
        if (data.isComplaintAble()) {
            setHeaderRight(getString(R.string.common_complaint_now));
        } else {
            setHeaderRight("");
        }
    }

    @Override
    public void onPayment(GetDayrentOrderDetailResultBean data) {
        detailsFragment.showInProgress(data);
        presenter.cancelCountDown();
        // During payment the header text is cleared and the countdown stopped.
        setHeaderRight("");
    }

    @Override
    public void onDistributed(GetDayrentOrderDetailResultBean data) {
        detailsFragment.showInService(data);
        presenter.cancelCountDown();
        setHeaderRight(getString(R.string.title_order_canal));
    }

    @Override
    public void onCanceled(GetDayrentOrderDetailResultBean data) {
        // This callback shows the fragment's overtime view, whereas onCanceledByUser shows the
        // cancelled view.
        detailsFragment.showOvertime(data);
        presenter.cancelCountDown();
        setHeaderRight("");
    }

    @Override
    public void onCanceledByUser(GetDayrentOrderDetailResultBean data) {
        detailsFragment.showCancelled(data);
        presenter.cancelCountDown();
        setHeaderRight("");
    }

    @Override
    public void onTick(long time) {
        // Forwards each remaining-time tick to the fragment's countdown display.
        detailsFragment.updateCountdown(time);
    }

    @Override
    public void onCountdownFinish() {
        // A reload when the countdown ends lets the presenter report the new status, which picks
        // the next view.
        getOrderDetail();
    }
}
