/*
 * Click handler for a selectable coupon row's explain area: it opens
 * MyExcellentCost_new_detailsActivity for the coupon at the bound position.
 */
package com.torretro.cx_ckd.module.wallet.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torretro.cx_ckd.module.wallet.ui.activity.MyExcellentCost_new_detailsActivity;

final class DetailClickListener implements View.OnClickListener {
    private final SelectableCouponAdapter adapter;
    private final int position;

    private DetailClickListener(SelectableCouponAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(SelectableCouponAdapter adapter, int position) {
        return new DetailClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MyExcellentCost_new_detailsActivity.class);
        // The coupon is looked up at click time, so the adapter's list must still hold that index.
        intent.putExtra("id", adapter.coupons.get(position).getId());
        adapter.context.startActivity(intent);
    }
}
