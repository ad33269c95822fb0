/*
 * Popup with a message and two actions: one closes it, the other opens RechargeActivity and then
 * closes it.
 */
package com.torretro.cx_ckd.widget.PopUpActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.RechargeActivity;
import com.torretro.cx_ckd.util.text.TextStyleUtil;

public class RemaindeFiciencyPopActivity extends BaseToolbarActivity {
    private String content;

    public static void start(Context context, String content) {
        Intent intent = new Intent();
        intent.setClass(context, RemaindeFiciencyPopActivity.class);
        intent.putExtra("content", content);
        // Unlike the other popups' start methods, this adds no NEW_TASK flag, so an Activity
        // context is the expected caller.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remaindeficiencypop);
        if (getIntent() != null) {
            content = getIntent().getStringExtra("content");
            TextView ex_p_l1_2_text = (TextView) findViewById(R.id.ex_p_l1_2_text);

            // Null or empty content keeps the layout's default text and skips the styling.
            if (!TextUtils.isEmpty(content)) {
                ex_p_l1_2_text.setText(content);
                TextStyleUtil.applyStyle(ex_p_l1_2_text);
            }
        }
        TextView wait_little = (TextView) findViewById(R.id.wait_little);
        TextView to_recharge = (TextView) findViewById(R.id.to_recharge);
        wait_little.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        to_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recharge is launched before finish, so the recharge screen replaces this popup
                // in the task.
                RechargeActivity.start(RemaindeFiciencyPopActivity.this);
                finish();
            }
        });
    }

}
