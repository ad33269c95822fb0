/*
 * Popup launched for result that cancels an order. Both buttons fetch the order's status first. If
 * the order is not yet being received, it is cancelled directly; otherwise CancelReasonActivity is
 * opened. The button chosen sets the service order type: 0 for the retain button and 1 for the
 * give-up button. finish() is overridden so that every finish() call reports result code 2018 to
 * the caller.
 */
package com.torretro.cx_ckd.widget.PopUpActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.GetOrderStatusResultBean;
import com.torretro.cx_ckd.module.order.ui.activity.CancelReasonActivity;

import java.util.ArrayList;
import java.util.List;

public class RetainServicePopUpActivity extends BaseToolbarActivity {
    private String orderId;
    private Button toRetainButton;
    private Button giveUpRetainButton;

    /**
     * Needs an Activity because it uses startActivityForResult with request code 2018, the same
     * code this activity returns from finish().
     */
    public static void start(Activity context, String orderId) {
        Intent intent = new Intent();
        intent.setClass(context, RetainServicePopUpActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivityForResult(intent, 2018);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retainserviceactivity);
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        toRetainButton = (Button) findViewById(R.id.to_retain);
        toRetainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status check runs on every tap; the handling below happens only in
                // onSuccess.
                new OrderApi().getOrderStatus(orderId, new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleOrderStatus((GetOrderStatusResultBean) o);
                    }

                    public void handleOrderStatus(GetOrderStatusResultBean getOrderStatusResultBean) {
                        // With isReceiving false the cancel request goes out at once; with it true
                        // the reason screen is opened instead.
                        if (!getOrderStatusResultBean.isReceiving()) {
                            cancelOrder(0);
                        } else {
                            openCancelReason(0);
                        }
                    }
                });
            }
        });
        giveUpRetainButton = (Button) findViewById(R.id.give_up_retain);
        giveUpRetainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OrderApi().getOrderStatus(orderId, new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleOrderStatus((GetOrderStatusResultBean) o);
                    }

                    public void handleOrderStatus(GetOrderStatusResultBean getOrderStatusResultBean) {
                        if (!getOrderStatusResultBean.isReceiving()) {
                            cancelOrder(1);
                        } else {
                            openCancelReason(1);
                        }
                    }
                });
            }
        });
    }

    public void cancelOrder(int serviceOrderType) {
        // The API takes a list, so the single orderId is wrapped; the fixed reason text and 0 are
        // passed as they stand.
        List<String> orderIds = new ArrayList<>();
        orderIds.add(orderId);
        new OrderApi().cancelOrders(orderIds, 0, "接单前乘客取消", serviceOrderType, new ApiSubscriber(this, true) {

            @Override
            public void onSuccess(Object o) {
                handleCancelResult((BaseRespose) o);
            }

            // Any successful response closes the popup, without inspecting its content.
            public void handleCancelResult(BaseRespose respose) {
                RetainServicePopUpActivity.this.finish();
            }
        });
    }

    private void openCancelReason(int serviceOrderType) {
        Intent intent = new Intent(this, CancelReasonActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("serviceOrderType", serviceOrderType);
        // The "Retain" extra is passed as a marker alongside the order id and type; 2019 is the
        // request code matched in onActivityResult.
        intent.putExtra("Retain", "Retain");
        startActivityForResult(intent, 2019);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2019: the popup closes only when the reason screen returns that
        // result, and it stays open after any other outcome, such as a back press.
        if (resultCode == 2019 && requestCode == 2019) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Set before super.finish() so the caller's onActivityResult sees 2018 from every close
        // path that calls finish().
        setResult(2018);
        super.finish();
    }
}
