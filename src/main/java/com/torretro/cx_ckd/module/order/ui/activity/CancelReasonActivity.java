/*
 * Builds a scrolling form in code, with one checkbox per entry of DialogHelper.CANCEL_CAUSES and a
 * confirm button, so no layout file is involved. Confirming gathers the ticked causes in list
 * order and sends them in one cancel request, together with the order id and service type read
 * from the intent. The screen closes only from the success callback, after a toast.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cancels an order ("orderId") after the rider ticks the reasons. "serviceOrderType" says whether
 * the linked airport service goes too; started from the retain prompt ("Retain"), the result code
 * 2019 tells it the order is gone.
 */
public class CancelReasonActivity extends BaseToolbarActivity {
    /**
     * Filled once in onCreate in the same order as CANCEL_CAUSES, so the reasons sent keep that
     * order.
     */
    private final List<CheckBox> reasonBoxes = new ArrayList<CheckBox>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        for (String cause : DialogHelper.CANCEL_CAUSES) {
            CheckBox box = new CheckBox(this);
            box.setText(cause);
            reasonBoxes.add(box);
            form.addView(box);
        }
        Button confirm = new Button(this);
        confirm.setText(R.string.dialog_button_cancle2);
        confirm.setOnClickListener(v -> cancelOrder());
        form.addView(confirm);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentWithToolbar(scroll);
        setHeaderTitle(getString(R.string.title_order_canal));
    }

    private void cancelOrder() {
        List<String> reasons = new ArrayList<String>();
        for (CheckBox box : reasonBoxes) {
            if (box.isChecked()) {
                reasons.add(box.getText().toString());
            }
        }
        String orderId = getIntent().getStringExtra("orderId");
        int serviceOrderType = getIntent().getIntExtra("serviceOrderType", 0);
        // reasons.toString() gives the list's bracketed, comma-and-space form; for example,
        // ticking the first and third causes A and C sends "[A, C]". The order id goes as a
        // one-element list, and the second argument is fixed at 0.
        new OrderApi().cancelOrders(Collections.singletonList(orderId), 0, reasons.toString(), serviceOrderType,
                new ApiSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.show(getString(R.string.cancel_success));
                        // Only a caller that put the Retain extra gets a result code. Every other
                        // caller just sees the activity finish with the default result.
                        if (getIntent().hasExtra("Retain")) {
                            setResult(2019);
                        }
                        finish();
                    }
                });
    }
}
