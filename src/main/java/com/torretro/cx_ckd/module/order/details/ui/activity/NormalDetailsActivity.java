/*
 * Shows an order's details in NormalDetailsFragment with a complaint button in the header.
 * onCreate reads orderId and attaches the fragment before loading the detail, so both are ready
 * when the response arrives. Each load passes the bean to the fragment and shows or hides the
 * header button by its complaint flag. Returning from any started activity, or an OrderStub event,
 * reloads the detail.
 */
package com.torretro.cx_ckd.module.order.details.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.BaseToolbarEventActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.event.OrderStub;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.module.order.details.ui.airpickdetails.NormalDetailsFragment;
import com.torretro.cx_ckd.module.order.ui.activity.NewComplaintActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NormalDetailsActivity extends BaseToolbarEventActivity {

    private String orderId;

    private OrderDetailRequestBean orderDetail;
    private NormalDetailsFragment  detailsFragment;

    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, NormalDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_details);
        initToolbar(getString(R.string.title_order_detail));
        // The text is set up front; updateComplaintButton decides visibility once the detail has
        // loaded.
        setHeaderRight(getString(R.string.common_complaint_now));

        this.savedState = savedInstanceState;
        // initData must run first: the load reads orderId, and its callback writes into the
        // fragment that initFragment creates.
        initData();
        getOrderDetails();
    }

    Bundle savedState;

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        initFragment();
    }

    private void initFragment() {
        // Restores the fragment saved under "mFragment" after recreation, otherwise creates one;
        // either way it is placed in fl_content.
        if (savedState != null) {
            detailsFragment = (NormalDetailsFragment) getSupportFragmentManager()
                    .getFragment(savedState, "mFragment");
        }

        if (detailsFragment == null) {
            detailsFragment = NormalDetailsFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, detailsFragment)
                .commit();
    }

    /**
     * 根据定单id,获取定单详情
     */
    private void getOrderDetails() {
        new OrderApi().getOrderDetail(orderId, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                handleOrderDetail((BaseRespose<OrderDetailRequestBean>) o);
            }

            public void handleOrderDetail(BaseRespose<OrderDetailRequestBean> orderDetailRequest) {
                orderDetail = orderDetailRequest.getData();
                detailsFragment.setData(orderDetail);
                updateComplaintButton();
            }
        });
    }

    private void updateComplaintButton() {
        // Visibility follows getComplaintAble on each load, so it can change after the reload that
        // follows a complaint.
        if (orderDetail.getComplaintAble()) {
            setHeaderRightVisibility(true);
        }
        else {
            setHeaderRightVisibility(false);
        }
    }

    @Override
    protected void onRightClick() {
        // Request code 1 is passed, but onActivityResult reloads for any result whatever its code.
        super.onRightClick();
        Intent intent = new Intent(this, NewComplaintActivity.class);
        intent.putExtra("OrderId", orderId);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Reloads first, then forwards the same result to the fragment.
            getOrderDetails();
        detailsFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(OrderStub bean) {
        getOrderDetails();
    }

}
