/*
 * Popup with two buttons for an order. When an orderDetail extra is non-empty, the first button
 * notifies the static OnAgainBuyListener and closes. Otherwise it opens AirPickDetailsActivity for
 * the order with "AGAINBUY". The second button just closes.
 */
package com.torretro.cx_ckd.widget.PopUpActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.module.order.details.ui.activity.AirPickDetailsActivity;

public class IdentityCardVerifyActivity extends BaseToolbarActivity {
    private String orderId;
    private String orderDetail;
    private Button toLookButton;
    private Button giveUpLookButton;

    /**
     * Only orderId is put here, so when launched this way orderDetail is null and the first button
     * takes the details-screen path.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent();
        intent.setClass(context, IdentityCardVerifyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_card_verify_activity);
        orderId = getIntent().getStringExtra("orderId");
        orderDetail = getIntent().getStringExtra("orderDetail");
        initViews();
    }

    private void initViews() {
        toLookButton = (Button) findViewById(R.id.to_look);
        toLookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(orderDetail)) {
                    if (againBuyListener != null) {
                        againBuyListener.onAgainBuy();
                    }
                    finish();
                } else {
                    // In this branch the popup stays open; it is not finished.
                    AirPickDetailsActivity.start(IdentityCardVerifyActivity.this, orderId, "AGAINBUY");
                }
            }
        });
        giveUpLookButton = (Button) findViewById(R.id.give_up_look);
        giveUpLookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Static, so one listener is shared by all instances and stays set until replaced. Register it
     * with setOnAgainBuyListener before the tap; with a null listener the button only closes the
     * popup.
     */
    static OnAgainBuyListener againBuyListener;

    public static void setOnAgainBuyListener(OnAgainBuyListener onAgainBuyListener) {
        againBuyListener = onAgainBuyListener;
    }

    public interface OnAgainBuyListener {
        void onAgainBuy();
    }


}
