/*
 * Builds a one-field form in code. Tapping the button trims the entered code, shows a tip dialog
 * and stops when it is empty, and otherwise sends it to the coupon service. Every answer that
 * reaches onSuccess has its message toasted, but the screen closes only when the success flag
 * equals BaseRespose.SUCCESS_CODE_SUCCESS.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.CouponApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.result.ExchangeCouponsResultBean;

/**
 * Redeems a coupon code; the new coupon then shows in the coupon lists.
 */
public class Favorable_exchangeActivity extends BaseToolbarActivity {
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        codeEdit = new EditText(this);
        codeEdit.setHint("请输入兑换码");
        // Keeps the code on one line, so the enter key adds no line breaks.
        codeEdit.setSingleLine();
        form.addView(codeEdit);
        Button exchange = new Button(this);
        exchange.setText(R.string.exchange);
        exchange.setOnClickListener(v -> exchange());
        form.addView(exchange);
        setContentWithToolbar(form);
        setHeaderTitle(getString(R.string.exchange));
    }

    private void exchange() {
        // Trimmed, so a code padded with spaces is sent bare and an all-blank entry counts as
        // empty.
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            DialogHelper.showTipDialog(this, "请输入兑换码");
            return;
        }
        new CouponApi().exchangeCoupon(code, new ApiSubscriber<ExchangeCouponsResultBean>(this, true) {
            @Override
            public void onSuccess(ExchangeCouponsResultBean result) {
                ToastUtil.show(result.getMessage());
                // Codes 3, 4 and 5 arrive here too: the code was refused, and the screen stays for another.
                if (BaseRespose.SUCCESS_CODE_SUCCESS.equals(result.getSuccess())) {
                    finish();
                }
            }
        });
    }
}
