/*
 * Shows a tailored trip's fare breakdown in the activity_new_consumedetail layout, filled from
 * Intent extras. Price strings are shown exactly as received, with no parsing or rounding. The
 * taxi-fee line switches on taxiFeeDescription. The start, time and distance prices are filled
 * only when businessType is 1, and the detail block is hidden otherwise. onRightClick forwards
 * businessType and appointmentTime to MyFutureExcellentCosttActivty.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyFutureExcellentCosttActivty;
import com.torretro.cx_ckd.util.ColorUtil;

public class NewTailoredConsumeDetailActivity extends BaseToolbarActivity {

    private TextView moneyView;
    private TextView distanceView;
    private TextView appointTimeView;
    private TextView startPriceView;
    private TextView timePriceView;
    private TextView taxiFeeView;
    private String totalPrice;
    private String appointDistance;
    private String appointTime;
    private String startPrice;
    private String timePrice;
    /**
     * Filled from the extra key distacePrice and shown with a 元 suffix only when businessType is
     * 1.
     */
    private String distacePrice;
    private boolean showTicket;
    private String appointmentTime;
    private String taxiFeeDescription;
    /**
     * From extra businessType with default 0; 1 fills the three price rows, any other value hides
     * distancePriceLayout, and onRightClick passes it to the voucher screen.
     */
    private int businessType;
    private double planMoney;
    private Integer chargeType;
    private TextView planMoneyView;
    private LinearLayout overflowLayout;
    private TextView distancePriceView;


    /**
     * Bound to R.id.rl_new_consumedetail_detaol and hidden for every businessType other than 1.
     */
    private RelativeLayout distancePriceLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_consumedetail);
        setToolbarTitle(getString(R.string.title_consume_detail));
        setHeaderRight(getString(R.string.title_voucher));
        bindViews();
        // Views are bound first because loadIntentData writes to them directly.
        loadIntentData();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // appointmentTime comes from extra appointmenttime and is null if the sender left it out.
        MyFutureExcellentCosttActivty.start(this, businessType,appointmentTime);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            appointmentTime = intent.getStringExtra("appointmenttime");
            businessType = intent.getIntExtra("businessType", 0);
            totalPrice = intent.getStringExtra("totalPrice");
            appointDistance = intent.getStringExtra("appointDistance");
            appointTime = intent.getStringExtra("appointTime");
            startPrice = intent.getStringExtra("startPrice");
            timePrice = intent.getStringExtra("timePrice");
            distacePrice = intent.getStringExtra("distacePrice");
            taxiFeeDescription = intent.getStringExtra("taxiFeeDescription");
            planMoney = intent.getDoubleExtra("planMoney", 0);
            // The default 2 hides the estimate block in showPlanMoney; the boxed value is never
            // null because getIntExtra returns a primitive.
            chargeType = intent.getIntExtra("chargeType", 2);

            showTicket = intent.getBooleanExtra("isshowticket", true);
            // The right header button follows isshowticket and is visible when the extra is
            // absent.
            if (showTicket) setHeaderRightVisibility(true);
            else setHeaderRightVisibility(false);

            // Only the exact string "1" selects taxiFeeDesc; null, empty or any other value shows
            // nontaxiFeeDesc.
            if ("1".equals(taxiFeeDescription))
                taxiFeeView.setText(getResources().getString(R.string.taxiFeeDesc));
            else taxiFeeView.setText(getResources().getString(R.string.nontaxiFeeDesc));

            String money = "约 0 元";
            // totalPrice is inserted unparsed, so "36.40" shows as "约 36.40 元" with no rounding or
            // number check.
            if (!TextUtils.isEmpty(totalPrice))
                money = "约 " + totalPrice + " 元";
            // The size span runs from index 2, after "约 ", to length-1, before 元; for "约 0 元"
            // (length 5) it enlarges "0 ".
            SpannableStringBuilder builder = new SpannableStringBuilder(money);
            //金额数字放大
            if (!TextUtils.isEmpty(money) && money.length() >= 3)
                builder.setSpan(new AbsoluteSizeSpan(25, true), 2, money.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyView.setText(builder);

            // Empty or missing extras leave these views with their layout text.
            if (!TextUtils.isEmpty(appointDistance))
                distanceView.setText("预计" + appointDistance + "公里");
            if (!TextUtils.isEmpty(appointTime))
                appointTimeView.setText(appointTime + "分钟");
            // planMoney + "" is never empty, so the call depends only on planMoney != 0; at 0 the
            // overflow block keeps its layout visibility.
            if (!TextUtils.isEmpty(planMoney + "")) {
                if (planMoney != 0) {
                    showPlanMoney(overflowLayout, planMoneyView, chargeType, planMoney);
                }
            }


            // For businessType 1 the three prices get 元 appended exactly as received, and missing
            // ones leave their views untouched.
            if (businessType == 1) {
                if (!TextUtils.isEmpty(startPrice))
                    startPriceView.setText(startPrice + "元");
                if (!TextUtils.isEmpty(timePrice))
                    timePriceView.setText(timePrice + "元");
                if (!TextUtils.isEmpty(distacePrice))
                    distancePriceView.setText(distacePrice + "元");
            } else {
                // Hides distancePriceLayout; startPriceView and timePriceView are not written in
                // this branch.
                distancePriceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * chargeType 0 formats estimated_price_multiple, 1 formats estimated_price, 2 hides rl, and
     * other values do nothing; planMoney becomes text by concatenation, e.g. 20.0 gives "20.0".
     */
    private void showPlanMoney(LinearLayout rl, TextView tv, Integer chargeType, Double planMoney) {

        if (chargeType == 0) {
            rl.setVisibility(View.VISIBLE);
            String s = String.format(getString(R.string.estimated_price_multiple), planMoney + "");
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            ForegroundColorSpan orangeSpanColor = new ForegroundColorSpan(ColorUtil.getColor(R.color.common_bg_ponit));
            // Both spans run from the first to the last space of s, so the resource text needs a
            // space on each side of the price; with no space indexOf gives -1 and setSpan throws.
            builder.setSpan(orangeSpanColor, s.indexOf(" "), s.lastIndexOf(" "), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //价格字号放大
            builder.setSpan(new AbsoluteSizeSpan(25, true), s.indexOf(" "), s.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(builder);
        } else if (chargeType == 1) {
            rl.setVisibility(View.VISIBLE);
            String s = String.format(getString(R.string.estimated_price), planMoney + "");
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            //字号颜色
            ForegroundColorSpan orangeSpanColor = new ForegroundColorSpan(ColorUtil.getColor(R.color.common_bg_ponit));
            builder.setSpan(orangeSpanColor, s.indexOf(" "), s.lastIndexOf(" "), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //价格字号放大
            builder.setSpan(new AbsoluteSizeSpan(25, true), s.indexOf(" "), s.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(builder);
        } else if (chargeType == 2) {
            rl.setVisibility(View.GONE);
        }
    }

    private void bindViews() {

        moneyView = (TextView) findViewById(R.id.tv_money);
        distanceView = (TextView) findViewById(R.id.tv_appoint_distance);
        appointTimeView = (TextView) findViewById(R.id.tv_appoint_time);
        startPriceView = (TextView) findViewById(R.id.tv_start_price);
        timePriceView = (TextView) findViewById(R.id.tv_time_price);
        distancePriceView = (TextView) findViewById(R.id.tv_distance_price);
        distancePriceLayout = (RelativeLayout) findViewById(R.id.rl_new_consumedetail_detaol);
        taxiFeeView = (TextView) findViewById(R.id.tv_taxi_fee_description);
        planMoneyView = (TextView) findViewById(R.id.tv_planmoeny);
        overflowLayout = (LinearLayout) findViewById(R.id.rl_overflow);
    }
}
