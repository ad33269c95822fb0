package com.torretro.cx_ckd.module.order.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarEventActivity;
import com.torretro.cx_ckd.component.event.OrderIdWrapper;
import com.torretro.cx_ckd.module.order.ui.route.WaitingCarFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Waiting for a driver: hosts WaitingCarFragment, which reads the order extras (businessType,
 * orderId, orderType, time, addresses, max_time) from this activity's intent and sets the result.
 * The driver's acceptance push is handed to the fragment.
 */
public class SingleCarActivity extends BaseToolbarEventActivity {
    private WaitingCarFragment waitingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentWithToolbar(content);
        setHeaderTitle(getString(R.string.title_order_waitmeet));
        setHeaderRight(getString(R.string.dialog_button_cancle));

        waitingFragment = new WaitingCarFragment();
        getSupportFragmentManager().beginTransaction().replace(content.getId(), waitingFragment).commit();
    }

    @Override
    protected void onRightClick() {
        waitingFragment.onCancelRequested();
    }

    /**
     * A driver accepted an order; the fragment checks that it is this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOk(OrderIdWrapper bean) {
        Message message = Message.obtain();
        message.what = WaitingCarFragment.WHAT_ORDER_CONFIRMED;
        message.obj = bean.getOrderId();
        waitingFragment.enqueueMessage(message);
    }
}
