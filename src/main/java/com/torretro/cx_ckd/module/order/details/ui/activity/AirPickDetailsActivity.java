/*
 * Shows an order's details in AirPickDetailsFragment and keeps them current. onCreate reads
 * orderId and againBuy from the intent, attaches the fragment and fetches the order from OrderApi.
 * Each successful load hands the bean to the fragment, and updateStatusView maps the status to an
 * OrderType, the header text, the fragment state and a 60-second reload timer. The toolbar back
 * arrow, the hardware back key and the header right button all branch on that OrderType; in
 * SCHEDULING they query the receiving status so OrderDetailNavigator can pick the next screen.
 * Event bus messages trigger reloads or a switch to the single-car details screen.
 */
package com.torretro.cx_ckd.module.order.details.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.BaseToolbarEventActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.event.OrderIdLabel;
import com.torretro.cx_ckd.component.event.OrderIdValue;
import com.torretro.cx_ckd.component.event.OrderIdWrapper;
import com.torretro.cx_ckd.component.event.OrderStub;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.result.GetOrderStatusResultBean;
import com.torretro.cx_ckd.module.order.details.ui.airpickdetails.AirPickDetailsFragment;
import com.torretro.cx_ckd.module.order.details.ui.presenter.OrderDetailNavigator;
import com.torretro.cx_ckd.module.order.ui.activity.NewComplaintActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarDetailsActivity;
import com.torretro.cx_ckd.util.OrderStatusEnum;
import com.torretro.cx_ckd.util.ServerOrderEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirPickDetailsActivity extends BaseToolbarEventActivity {


    private String     orderId;
    /**
     * When equal to "AGAINBUY", every successful bind asks the fragment to request the order
     * action, including timer and event reloads; setAgainBuy can change it.
     */
    private String     againBuy;
    /**
     * Null until the first load, and updateStatusView leaves it unchanged when the status matches
     * none of its five checks; while null the header button does nothing and back simply closes
     * the screen.
     */
    private OrderType  orderType;

    private AirPickDetailsFragment detailsFragment;

    private OrderDetailRequestBean orderDetail;
    private OrderDetailNavigator   presenter;

    /**
     * Packs the two values under the "orderId" and "againBuy" keys that initData reads back.
     */
    public static void start(Context activity, String orderId, String againBuy) {
        Intent intent = new Intent(activity, AirPickDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("againBuy", againBuy);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_air_pick_details);
        initToolbar(getString(R.string.title_order_detail));

        setHeaderRight(getString(R.string.title_order_canal));
        // Stored before initData because initFragment reads it to restore the fragment after
        // recreation.
        this.savedState = savedInstanceState;
        initData();
    }

    Bundle savedState;

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            againBuy = bundle.getString("againBuy");
        }
        presenter = new OrderDetailNavigator(this);

        initFragment();
        getOrderDetails();
    }

    private void initFragment() {
        // After recreation the fragment is looked up in the saved bundle under "mFragment";
        // otherwise a fresh one is created, and replace puts whichever it is into fl_content.
        if (savedState != null) {
            detailsFragment = (AirPickDetailsFragment) getSupportFragmentManager()
                    .getFragment(savedState, "mFragment");
        }

        if (detailsFragment == null) {
            detailsFragment = AirPickDetailsFragment.create();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, detailsFragment)
                .commit();
    }

    @Override
    protected void initToolbar(String title) {
        super.initToolbar(title);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the order is being scheduled, leaving is routed through the status check
                // instead of closing the screen.
                if (orderType == OrderType.SCHEDULING) {
                    checkReceivingStatus();
                }
                else {
                    finish();
                }
            }
        });
    }

    /**
     * 根据定单id,获取定单详情
     */
    public void getOrderDetails() {
        // The response is cast unchecked to the detail wrapper; its data becomes orderDetail,
        // which the header button and the status check later pass on to the navigator.
        new OrderApi().getOrderDetail(orderId, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                handleOrderDetail((BaseRespose<OrderDetailRequestBean>) o);
            }

            public void handleOrderDetail(BaseRespose<OrderDetailRequestBean> orderDetailRequest) {
                orderDetail = orderDetailRequest.getData();
                bindOrderDetail();
            }
        });
    }

    /**
     * 根据定单id查询定单状态
     */
    private void checkReceivingStatus() {
        new OrderApi().getOrderStatus(orderId, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleOrderStatus((GetOrderStatusResultBean) o);
            }

            public void handleOrderStatus(GetOrderStatusResultBean getOrderStatusResultBean) {
                // The activity stays open here; OrderDetailNavigator decides what to show from the
                // receiving flag and the last loaded detail.
                if (getOrderStatusResultBean.isReceiving()) {
                    presenter.showOrderInfo(orderDetail);
                }
                else {
                    presenter.showOrderDetail(orderDetail);
                }
            }
        });
    }

    private void bindOrderDetail() {
        // An answer that comes after the user left finds the fragment detached: nothing to show.
        if (!detailsFragment.isAdded()) {
            return;
        }
        detailsFragment.setData(orderDetail);
        updateStatusView();

        // 再来一单
        if ("AGAINBUY".equals(againBuy)) {
            detailsFragment.requestOrderAction();
        }
    }

    /**
     * The checks run in this order and the first match wins. Underway and dispatching both start
     * the 60-second timer, so those states reload every minute until the status moves on, while
     * the other states stop it. For example, a dispatching order that has become underway is
     * reloaded when the timer ends, and then stopTimer followed by start begins a fresh minute.
     */
    private void updateStatusView() {
        int status = orderDetail.getStatus();
        if (OrderStatusEnum.isUnderWay(status)) {
            orderType = OrderType.DISTRIBUTED;
            setHeaderRight(getString(R.string.title_order_canal));
            detailsFragment.showDistributed();
            stopTimer();
            countDownTimer.start();
        }
        else if (OrderStatusEnum.isOffTheStocks(status)) {
            orderType = OrderType.FINISHED;
            // A finished order offers complaints only when the detail allows it; otherwise the
            // header button is hidden.
            if (orderDetail.getComplaintAble()) {
                setHeaderRight(getString(R.string.common_complaint_now));
            }
            else {
                setHeaderRightVisibility(false);
            }
            detailsFragment.showFinished();
            stopTimer();
        }
        else if (OrderStatusEnum.isDispatching(status)) {
            orderType = OrderType.SCHEDULING;
            setHeaderRight(getString(R.string.title_order_canal));
            detailsFragment.showScheduling();
            countDownTimer.start();
        }
        else if (OrderStatusEnum.isCancel(status)) {
            orderType = OrderType.CANCELED;
            // With the header text empty there is no action either, since onRightClick has no
            // branch for canceled or overtime.
            setHeaderRight("");
            detailsFragment.showCanceled();
            stopTimer();
        }
        else if (OrderStatusEnum.isOverTime(status)) {
            orderType = OrderType.OVERTIME;
            setHeaderRight("");
            detailsFragment.showOvertime();
            stopTimer();
        }
    }

    @Override
    protected void onRightClick() {
        // Request code 1 marks the complaint screen, so onActivityResult reloads the detail when
        // it returns.
        if (orderType == OrderType.FINISHED) {
            Intent intent = new Intent(this, NewComplaintActivity.class);
            intent.putExtra("OrderId", orderId);
            startActivityForResult(intent, 1);
        }
        else if (orderType == OrderType.DISTRIBUTED || orderType == OrderType.SCHEDULING) {
            if (orderType == OrderType.SCHEDULING) {
                checkReceivingStatus();
            }
            else {
                // Only a distributed order reaches here. A service order id other than "0" whose
                // status ServerOrderEnum flags for the retain popup gets the retain dialog; any
                // other order goes to the navigator.
                if (!orderDetail.getServiceOrderId().equals("0")
                    && ServerOrderEnum.isShowRetainPop(orderDetail.getServiceOrderStatus())) {
                    DialogHelper.showRetainService(this, orderId);
                }
                else {
                    presenter.showOrderInfo(orderDetail);
                }
            }
        }
    }

    public void setAgainBuy(String againBuy) {
        this.againBuy = againBuy;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            getOrderDetails();
        }
        else {
            // Any request code other than the complaint's is forwarded to the fragment.
            detailsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key press in SCHEDULING is consumed, to run the status check; any other key,
        // or back in another state, goes to the default handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            event.getAction() == KeyEvent.ACTION_DOWN) {
            if (orderType == OrderType.SCHEDULING) {
                checkReceivingStatus();
                result = true;
            }
        }
        if (!result) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Runs 60000 ms with a tick every 1000 ms; the ticks do nothing and only the finish matters.
     * On finish it reloads the detail unless the activity is finishing, and that load decides
     * whether the timer starts again.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (!isFinishing()) {
                getOrderDetails();
            }
        }
    };

    private void stopTimer() {
        // Cancelling may run more than once, for example after a status change and again in
        // onDestroy; the timer is kept, so a later reload can start it again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOk(OrderIdWrapper bean) {
        // The timer is cancelled before reloading; the new status restarts it if it is still
        // needed.
        stopTimer();
        getOrderDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickPassenger(OrderIdValue bean) {
        // Hands the same order id to the single-car details screen and closes this one.
        SingleCarDetailsActivity.start(this, orderId);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceChange(OrderIdLabel bean) {
        // Service changes and comments only need a fresh load of the detail.
        getOrderDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(OrderStub bean) {
        getOrderDetails();
    }

    /**
     * updateStatusView sets these from the server status, and the header button, back arrow and
     * back key branch on them.
     */
    public enum OrderType {
        SCHEDULING, CANCELED, DISTRIBUTED, FINISHED, OVERTIME, DEFAULT
    }

}
