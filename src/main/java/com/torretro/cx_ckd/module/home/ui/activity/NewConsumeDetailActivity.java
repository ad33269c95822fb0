/*
 * Shows a fare breakdown built only from the launching Intent's extras. onCreate inflates the
 * layout and bindViews looks up the views. loadIntentData then parses each non-empty price string,
 * rounds it to one decimal and writes it into its view. A nonzero planMoney goes with chargeType
 * to showPlanMoney, which shows a coloured, enlarged estimate line or hides it. The toolbar's
 * right button opens MyFutureExcellentCosttActivty with bookDate.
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
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyFutureExcellentCosttActivty;
import com.torretro.cx_ckd.util.ColorUtil;

public class NewConsumeDetailActivity extends BaseToolbarActivity {

    private TextView moneyView;


    private TextView distanceView;

    private TextView appointTimeView;


    private TextView startPriceView;


    private TextView timePriceView;

    private TextView distancePriceView;
    private String totalPrice;

    private String appointDistance;
    private String appointTime;
    private String startPrice;
    private String timePrice;
    private String distancePrice;

    /**
     * Read from extra isshowticket with default true; it decides whether the right header button
     * is visible.
     */
    private boolean showTicket;
    /**
     * Starts as an empty string but is replaced by the bookDate extra, which is null when the
     * sender omits it; onRightClick passes it on unchanged.
     */
    private String bookDate = "";
    private double planMoney;
    private TextView planMoneyView;
    private LinearLayout overflowLayout;
    /**
     * Boxed, but always set from getIntExtra with default 2, so it is never null when
     * showPlanMoney unboxes it.
     */
    private Integer chargeType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_consumedetail);
        setToolbarTitle(getString(R.string.title_consume_detail));
        setHeaderRight(getString(R.string.title_voucher));
        // bindViews must run before loadIntentData, which writes straight into the looked-up
        // views; in the other order those fields would still be null.
        bindViews();
        loadIntentData();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Passes the fixed value 2 together with bookDate to the voucher screen.
        MyFutureExcellentCosttActivty.start(this, 2, bookDate);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            bookDate = intent.getStringExtra("bookDate");
            totalPrice = intent.getStringExtra("totalPrice");

            appointDistance = intent.getStringExtra("appointDistance");
            appointTime = intent.getStringExtra("appointTime");
            startPrice = intent.getStringExtra("startPrice");
            timePrice = intent.getStringExtra("timePrice");
            // The sender must use the key distacePrice; any other key leaves distancePrice null
            // and its view unchanged.
            distancePrice = intent.getStringExtra("distacePrice");
            planMoney = intent.getDoubleExtra("planMoney", 0);
            // The default 2 makes showPlanMoney hide the estimate block when the sender gives no
            // chargeType.
            chargeType = intent.getIntExtra("chargeType", 2);
            showTicket = intent.getBooleanExtra("isshowticket", true);
            if (showTicket) setHeaderRightVisibility(true);
            else setHeaderRightVisibility(false);

            String money = "约 0 元";
            // Float.valueOf throws NumberFormatException for non-numeric text, so every non-empty
            // price extra must parse as a number; %.1f rounds to one decimal, e.g. "12.46" becomes
            // "12.5".
            if (!TextUtils.isEmpty(totalPrice))
                money = "约 " + String.format("%.1f", Float.valueOf(totalPrice)) + " 元";
            // The size span starts at index 2, after "约 ", and stops before the final 元, so for "约
            // 12.5 元" (length 8) characters 2 to 7, "12.5 ", are drawn at 25dip.
            SpannableStringBuilder builder = new SpannableStringBuilder(money);
            //金额数字放大
            if (!TextUtils.isEmpty(money) && money.length() >= 3)
                builder.setSpan(new AbsoluteSizeSpan(25, true), 2, money.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyView.setText(builder);

            if (!TextUtils.isEmpty(appointDistance))
                distanceView.setText("预计" + String.format("%.1f", Float.valueOf(appointDistance)) + "公里");
            if (!TextUtils.isEmpty(appointTime))
                appointTimeView.setText(appointTime + "分钟");
            if (!TextUtils.isEmpty(startPrice))
                startPriceView.setText(String.format("%.1f", Float.valueOf(startPrice)) + "元");
            if (!TextUtils.isEmpty(timePrice))
                timePriceView.setText(String.format("%.1f", Float.valueOf(timePrice)) + "元");
            if (!TextUtils.isEmpty(distancePrice))
                distancePriceView.setText(String.format("%.1f", Float.valueOf(distancePrice)) + "元");
            // planMoney + "" is never empty (0 gives "0.0"), so only planMoney != 0 decides the
            // call; at 0 the overflow block keeps its layout visibility.
            if (!TextUtils.isEmpty(planMoney + "")) {
                if (planMoney != 0) {
                    showPlanMoney(overflowLayout, planMoneyView, chargeType, planMoney);
                }
            }
        }
    }

    private void bindViews() {
        moneyView = (TextView) findViewById(R.id.tv_money);
        distanceView = (TextView) findViewById(R.id.tv_appoint_distance);
        appointTimeView = (TextView) findViewById(R.id.tv_appoint_time);
        startPriceView = (TextView) findViewById(R.id.tv_start_price);
        distancePriceView = (TextView) findViewById(R.id.tv_distance_price);
        timePriceView = (TextView) findViewById(R.id.tv_time_price);
        planMoneyView = (TextView) findViewById(R.id.tv_planmoeny);
        overflowLayout = (LinearLayout) findViewById(R.id.rl_overflow);
    }

    /**
     * chargeType 0 formats estimated_price_multiple, 1 formats estimated_price, 2 hides rl, and
     * any other value changes nothing; planMoney becomes text by concatenation, e.g. 35.0 gives
     * "35.0".
     */
    private void showPlanMoney(LinearLayout rl, TextView tv, Integer chargeType, Double planMoney) {

        if (chargeType == 0) {
            rl.setVisibility(View.VISIBLE);
            String s = String.format(getString(R.string.estimated_price_multiple), planMoney + "");
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            ForegroundColorSpan orangeSpanColor = new ForegroundColorSpan(ColorUtil.getColor(R.color.common_bg_ponit));
            // Colour and size cover the text from the first space to the last space of s, so the
            // resource text needs a space on each side of the price; with no space indexOf returns
            // -1 and setSpan throws.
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
}
