/*
 * Reads the trip total and order ids from the intent and shows a one-line summary with the trip
 * count and the total rounded to two places. On next it forwards them to the invoice form.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.util.NumberUtil;

import java.util.ArrayList;

/**
 * The trips chosen for an invoice ("bymoenytwo" order ids) and their total ("Invoicesun"); next
 * fills in the invoice.
 */
public class MyInvoiceByMoneytwoActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads 0 when the extra is missing.
        final double total = getIntent().getDoubleExtra("Invoicesun", 0);
        final ArrayList<String> orderIds = getIntent().getStringArrayListExtra("bymoenytwo");
        // A missing id list counts as 0 trips, and null is still forwarded to the next screen.
        final int count = orderIds == null ? 0 : orderIds.size();

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView summary = new TextView(this);
        summary.setText("共" + count + "个行程，开票金额" + NumberUtil.roundToScale(total, 2) + "元");
        page.addView(summary);
        Button next = new Button(this);
        next.setText("下一步");
        // total fills both amount positions, where the by-amount screen passes its typed amount
        // and then its fetched balance.
        next.setOnClickListener(v -> MyIncoicePostActivity.start(this, total, count, total, orderIds));
        page.addView(next);
        setContentWithToolbar(page);
        setHeaderTitle(getString(R.string.title_invoice_byjourney));
    }
}
