/*
 * Shows one moving order as a scrolling column of "label：value" text lines. The order comes from
 * CityManager, not from the Intent. onCreate builds a padded vertical LinearLayout inside a
 * ScrollView, unwraps a "data" object when present, and passes the order to showOrder. showOrder
 * writes the status, booking time, start place, each end place in order, and the remark through
 * addPlace and addLine. Every line is appended to the shared lines field, so onCreate must create
 * it before showOrder runs.
 */
package com.torretro.cx_ckd.module.remover.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.StringNullUtil;
import com.torretro.cx_ckd.widget.progress.DensityUtils;

/**
 * A moving order, handed over beforehand through CityManager.setMovejson: either the order from a
 * list or the answer to placing it (the order then sits in "data").
 */
public class NewOrderDetailActivity extends BaseToolbarActivity {
    /**
     * Indexed by the order's status code; a code outside 0..3 shows an empty value instead of
     * throwing.
     */
    private static final String[] STATUS = {"已下单", "处理中", "已受理", "已取消"};
    private LinearLayout lines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lines = new LinearLayout(this);
        lines.setOrientation(LinearLayout.VERTICAL);
        // 12 dp is converted to pixels for the screen's density and applied equally on all four
        // sides.
        int padding = (int) DensityUtils.dpToPx(getResources(), 12);
        lines.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(lines);
        setContentWithToolbar(scroll);
        setHeaderTitle("搬家订单");

        JSONObject order = CityManager.getInstance().getMovejson();
        // The answer to placing an order wraps it in "data", while a list entry is the order
        // itself, so the order is unwrapped only when "data" holds an object. With a null order,
        // nothing but the toolbar title is shown.
        if (order != null && order.get("data") instanceof JSONObject) {
            order = order.getJSONObject("data");
        }
        if (order != null) {
            showOrder(order);
        }
    }

    private void showOrder(JSONObject order) {
        // getIntValue gives 0 when status is absent, so a missing status shows the first label.
        int status = order.getIntValue("status");
        addLine("订单状态", status >= 0 && status < STATUS.length ? STATUS[status] : "");
        // bookDate is a number of milliseconds; the answer to placing an order carries it as a decimal.
        addLine("用车时间", DateFormatUtil.formatDateTime(String.valueOf(order.getLong("bookDate"))));
        if (order.containsKey("startPlace")) {
            // startPlace is held as JSON text inside the order, so it is parsed again before its
            // address and contact are read.
            addPlace("起点", JSONObject.parseObject(order.getString("startPlace")));
        }
        if (order.containsKey("endPlace")) {
            // endPlace is JSON array text; destinations are numbered from 1, so two entries give
            // the labels "终点1" and "终点2".
            JSONArray endPlaces = JSONArray.parseArray(order.getString("endPlace"));
            for (int i = 0; i < endPlaces.size(); i++) {
                addPlace("终点" + (i + 1), endPlaces.getJSONObject(i));
            }
        }
        addLine("备注", order.getString("bakstr1"));
    }

    private void addPlace(String label, JSONObject place) {
        addLine(label, place.getString("address"));
        // A null name or phone becomes empty, so a place with neither still shows the label
        // followed by a single space.
        addLine("联系人", StringNullUtil.nullToEmpty(place.getString("consignee")) + " " + StringNullUtil.nullToEmpty(place.getString("phone")));
    }

    private void addLine(String label, String value) {
        TextView line = new TextView(this);
        // A null value shows as nothing after the full-width colon.
        line.setText(label + "：" + StringNullUtil.nullToEmpty(value));
        line.setTextSize(15);
        lines.addView(line);
    }
}
