/*
 * Click handler for a selectable coupon row that keeps at most one checked flag. Clicking an
 * unchecked row checks only that row; clicking the checked row clears all flags. Each change is
 * reported to the adapter's CouponCheckListener along with the flags list.
 */
package com.torretro.cx_ckd.module.wallet.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SelectClickListener implements View.OnClickListener {
    private final SelectableCouponAdapter adapter;
    private final int position;
    private final RecyclerView.ViewHolder holder;

    private SelectClickListener(SelectableCouponAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static View.OnClickListener create(SelectableCouponAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        return new SelectClickListener(adapter, position, holder);
    }

    @Override
    public void onClick(View view) {
        try {

            // When no flags exist, as after a load with no incoming coupon id, clicks change
            // nothing.
            if (!adapter.checked.isEmpty()) {
                if (adapter.checked.get(position)) {
                    // Clicking the checked row deselects everything and reports null, meaning no
                    // coupon.
                    for (int i = 0; i < adapter.checked.size(); i++) {
                        adapter.checked.set(i, false);
                    }
                    if (adapter.listener != null) {
                        adapter.listener.onCheckChanged(null, adapter.checked);
                        ((SelectableCouponAdapter.SelectableCouponViewHolder) holder).checkIcon.setVisibility(View.GONE);
                    }
                } else {
                    // Single choice: all flags are cleared before this row is set, so exactly one
                    // stays true.
                    for (int i = 0; i < adapter.checked.size(); i++) {
                        adapter.checked.set(i, false);
                    }
                    adapter.checked.set(position, true);
                    if (adapter.listener != null) {
                        // The row's check icon is only toggled here when a listener exists; the
                        // listener in ExcellentCostCallback also calls notifyDataSetChanged, which
                        // rebinds every row.
                        adapter.listener.onCheckChanged(adapter.coupons.get(position), adapter.checked);
                        ((SelectableCouponAdapter.SelectableCouponViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            // Errors such as an index outside the flags list are printed, and the click is
            // dropped.
            e.printStackTrace();
        }
    }

}
