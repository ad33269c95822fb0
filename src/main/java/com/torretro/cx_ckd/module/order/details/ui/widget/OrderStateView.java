/*
 * Shows an order's state as an icon, title and info line, with an optional countdown that can take
 * the info line's place. setType maps a numeric status to an OrderType constant and redraws. The
 * view also draws once when it is inflated, before any type is set, using DEFAULT. The enum holds
 * each state's icon and texts, looked up once through the application context.
 */
package com.torretro.cx_ckd.module.order.details.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.ViewOrderStateBinding;

public class OrderStateView extends RelativeLayout {

    private ViewOrderStateBinding binding;
    private OrderType orderType;
    private Context context;

    /**
     * Each call replaces the icon, title and info from the mapped constant; unknown statuses fall
     * back to DEFAULT, whose texts are empty.
     */
    public void setType(int orderStatus) {
        orderType = OrderType.getType(orderStatus);
        refreshState();
    }

    public OrderStateView(Context context) {
        this(context, null);
    }

    public OrderStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        this.context = context;
        binding =
                DataBindingUtil.inflate((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_order_state, this, true);
        // Runs before any setType, so the first draw shows DEFAULT's icon with an empty title and
        // info.
        refreshState();
    }

    private void refreshState() {
        if (binding == null) return;
        if (orderType == null) orderType = OrderType.DEFAULT;
        binding.ivIcon.setImageResource(orderType.icon);
        binding.tvSchedulingTitle.setText(orderType.title);
        binding.tvSchedulingInfo.setText(orderType.info);
    }

    public void showCountDown(long targetTime, OrderCountDownView.TimeType timeType) {
        if (binding == null) return;
        binding.orderCountDown.setVisibility(VISIBLE);
        // The countdown takes the info text's place. hideCountDown makes the info text
        // visible again.
        binding.tvSchedulingInfo.setVisibility(GONE);
        // The countdown view draws once; showing a new time needs another showCountDown call.
        binding.orderCountDown.setCountDown(targetTime, timeType);
    }

    public void hideCountDown() {
        if (binding == null) return;
        binding.orderCountDown.setVisibility(GONE);
        binding.tvSchedulingInfo.setVisibility(VISIBLE);
    }

    public enum OrderType {
        /**
         * Resource strings are looked up when the enum class is initialized, through the static
         * application context. So the texts keep the locale in effect at that moment, and the
         * context must exist before OrderType is first used.
         */
        SCHEDULING(1, R.drawable.new_order_scheduling_icon, getString(R.string.order_scheduling), getString(R.string.order_scheduling_info)),
        /**
         * An empty info text leaves the info line blank but still visible.
         */
        CANCELED(2, R.drawable.new_order_schedule_cancel_icon, getString(R.string.canceled), ""),
        DISTRIBUTED(3, R.drawable.new_order_scheduled_icon, getString(R.string.order_distributed), getString(R.string.order_distributed_info)),
        FINISHED(4, R.drawable.new_order_schedule_done_icon, getString(R.string.finished), ""),
        OVERTIME(5, R.drawable.new_order_schedule_cancel_icon, getString(R.string.order_overtime), ""),
        /**
         * These two titles are fixed literals rather than resources, so they do not follow the
         * app's locale.
         */
        R_SCHEDULING(6, R.drawable.new_order_scheduling_icon, "司机取消订单正在重派", ""),
        D_CANCEL(7, R.drawable.new_order_schedule_cancel_icon, "重派失败，定单已取消", ""),
        DEFAULT(-1, R.drawable.new_order_scheduling_icon, "", "");
        public int value;
        private int icon;
        private String title;
        private String info;

        OrderType(int value, int icon, String title, String info) {
            this.icon = icon;
            this.title = title;
            this.info = info;
            this.value = value;
        }

        /**
         * Values 1 to 7 map to their constants; any other value, including -1, gives DEFAULT.
         */
        public static OrderType getType(int value) {
            OrderType type;
            switch (value) {
                case 1:
                    type = OrderType.SCHEDULING;
                    break;
                case 2:
                    type = OrderType.CANCELED;
                    break;
                case 3:
                    type = OrderType.DISTRIBUTED;
                    break;
                case 4:
                    type = OrderType.FINISHED;
                    break;
                case 5:
                    type = OrderType.OVERTIME;
                    break;
                case 6:
                    type = OrderType.R_SCHEDULING;
                    break;
                case 7:
                    type = OrderType.D_CANCEL;
                    break;
                default:
                    type = DEFAULT;
                    break;
            }
            return type;
        }

        /**
         * Package-private and static so the enum constants can call it in their constructor
         * arguments.
         */
        static String getString(int id) {
            return DApplication.getApplicationContext().getString(id);
        }
    }
}
