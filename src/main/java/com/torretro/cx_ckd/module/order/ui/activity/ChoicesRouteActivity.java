/*
 * Loads the order detail for the orderId extra, writes the pickup and destination addresses into
 * the two boards, and then puts a RoutePlanFragment into content_frame with both coordinates. The
 * fragment is created only after the detail arrives, so the route area stays empty until then.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.amap.api.navi.model.NaviLatLng;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.databinding.ChoicesRouteBinding;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.module.order.ui.route.RoutePlanFragment;

/**
 * Once a special-car driver has accepted, the rider picks one of the planned routes from pickup
 * to destination (RoutePlanFragment); confirming it opens the trip page.
 */
public class ChoicesRouteActivity extends BaseAppCompatActivity {
    private ChoicesRouteBinding binding;

    /**
     * Static entry point; the order id is the only extra this screen reads.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ChoicesRouteActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choices_route);
        final String orderId = getIntent().getStringExtra("orderId");
        new OrderApi().getOrderDetail(orderId, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                // The unchecked cast expects the detail call to deliver a BaseRespose wrapping
                // OrderDetailRequestBean; any other payload type throws ClassCastException here.
                showOrder(orderId, ((BaseRespose<OrderDetailRequestBean>) o).getData());
            }
        });
    }

    private void showOrder(String orderId, OrderDetailRequestBean order) {
        // Returns quietly when either address is missing, since both are needed for coordinates.
        // It also returns when the activity is already finishing, because the response can arrive
        // after the user has left.
        if (order == null || order.getStartAddr() == null || order.getEndAddr() == null || isFinishing()) {
            return;
        }
        // boardSecond is the upper board of the layout (the pickup), boardFirst the lower one.
        binding.boardSecond.setTitle(order.getStartAddr().getAddr());
        binding.boardFirst.setTitle(order.getEndAddr().getAddr());
        // NaviLatLng takes latitude first, then longitude.
        NaviLatLng start = new NaviLatLng(order.getStartAddr().getLat(), order.getStartAddr().getLon());
        NaviLatLng end = new NaviLatLng(order.getEndAddr().getLat(), order.getEndAddr().getLon());
        // commitAllowingStateLoss lets the transaction run even if the response lands after
        // onSaveInstanceState, where a plain commit would throw. Using replace keeps a single
        // fragment in the frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, RoutePlanFragment.newInstance(orderId, start, end))
                .commitAllowingStateLoss();
    }
}
