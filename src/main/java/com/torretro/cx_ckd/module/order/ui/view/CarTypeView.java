/*
 * Shows three fixed car types (comfort, commerce, luxury) as tappable tiles and tracks each one's
 * status, normal, select or lock, in statusMap. Taps go from onClick to onCarTypeClick, which
 * applies the selection-count rules, flips the status via toggleCarType, redraws through
 * refreshCarViews and reports the tapped type to selectListener. Each enum constant carries a
 * CarTypeInfo with its name, icons and text colors, and CAR_TYPE.setStatus applies them to one
 * tile. putStatus and replaceStatus change only the map, so callers must call refreshCarViews
 * afterwards. setAllStatus, resetToNormal and lockAll redraw on their own.
 */
package com.torretro.cx_ckd.module.order.ui.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.callback.Callback;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.CarTypeBinding;
import com.torretro.cx_ckd.util.ColorUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 *
 * class CarTypeView 车型选择的view
 */

public class CarTypeView extends LinearLayout implements OnViewClickListener {
    /**
     * Holds one entry per car type once constructed; a type absent from the map is never redrawn
     * or counted.
     */
    protected final HashMap<CAR_TYPE, CAR_STATUS> statusMap = new HashMap<>();
    /**
     * Has no setter, so it stays 1 and blocks clearing the last selected type.
     */
    int minSelectCount = 1;
    int maxSelectCount = Integer.MAX_VALUE;
    boolean multipleChoice = false;
    Callback<CAR_TYPE> selectListener;
    CarTypeBinding binding;

    public enum CAR_STATUS {
        normal, select, lock;

        /**
         * normal and select swap; lock stays lock.
         */
        public static CAR_STATUS toggle(CAR_STATUS carStatus) {
            switch (carStatus) {
                case normal:
                    carStatus = select;
                    break;
                case select:
                    carStatus = normal;
                    break;
                case lock:
                    carStatus = lock;
                    break;
                default:
                    break;
            }
            return carStatus;
        }
    }


    public enum CAR_TYPE {
        comfort(0, new CarTypeInfo.CarTypeInfoBuilder()
                .setName("舒适型")
                .setSelectIcon(R.drawable.new_comfort_car_blue)
                .setNormalIcon(R.drawable.new_comfort_car)
                .build()),   //舒适型
        commerce(1, new CarTypeInfo.CarTypeInfoBuilder()
                .setName("商务型")
                .setSelectIcon(R.drawable.new_commerce_car_blue)
                .setNormalIcon(R.drawable.new_commerce_car)
                .build()),  //商务型
        luxury(2, new CarTypeInfo.CarTypeInfoBuilder()
                .setName("豪华型")
                .setSelectIcon(R.drawable.new_luxury_car_blue)
                .setNormalIcon(R.drawable.new_luxury_car)
                .build());   //豪华型

        /**
         * Used only to rank selected types in getWeightCarType: luxury (2) outranks commerce (1),
         * which outranks comfort (0).
         */
        public int weight = 0;

        CAR_TYPE(int weight, CarTypeInfo car) {
            this.weight = weight;
            this.car = car;
        }

        private CarTypeInfo car;

        public CarTypeInfo getCar() {
            // Falls back to an empty CarTypeInfo so callers never get null; iconRes and textColor
            // instead return 0 when car is null.
            return car == null ? (new CarTypeInfo.CarTypeInfoBuilder().build()) : car;
        }

        private int iconRes(CAR_STATUS carTypeStatus) {
            return car == null ? 0 : car.getIconRes(carTypeStatus);
        }

        private int textColor(CAR_STATUS carTypeStatus) {
            return car == null ? 0 : ColorUtil.getColor(car.getTextColorRes(carTypeStatus));
        }

        public static CAR_TYPE getDefault() {
            return comfort;
        }

        /**
         * Locked tiles are made unclickable so taps on them are not handled. The icon, text color
         * and name all come from the type's CarTypeInfo for the given status.
         */
        public static void setStatus(CAR_TYPE carType, CAR_STATUS carStatus, ViewGroup vgRoot, ImageView ivCarIcon, TextView tvCarName) {
            vgRoot.setClickable(carStatus != CAR_STATUS.lock);
            ivCarIcon.setImageResource(carType.iconRes(carStatus));
            tvCarName.setTextColor(carType.textColor(carStatus));
            tvCarName.setText(carType.getCar().name);
        }
    }

    /**
     * Display data for one car type: a name, one icon per status, and color resource ids per
     * status.
     */
    static class CarTypeInfo {
        public String name;
        public int selectIcon = 0;
        public int normalIcon = 0;

        /**
         * These hold color resource ids, not colors; CAR_TYPE.textColor resolves them through
         * ColorUtil.getColor.
         */
        public int normalTextColor;
        public int selectTextColor;
        public int lockTextColor;

        public int lockIcon = 0;

        private CarTypeInfo(CarTypeInfoBuilder builder) {
            name = builder.name;
            normalTextColor = builder.normalTextColor;
            selectTextColor = builder.selectTextColor;
            lockTextColor = builder.lockTextColor;
            selectIcon = builder.selectIcon;
            lockIcon = builder.lockIcon;
            normalIcon = builder.normalIcon;
        }

        public int getIconRes(CAR_STATUS carTypeStatus) {
            int iconRes;
            switch (carTypeStatus) {
                case normal:
                    iconRes = normalIcon;
                    break;
                case select:
                    iconRes = selectIcon;
                    break;
                case lock:
                    iconRes = lockIcon;
                    break;
                default:
                    iconRes = 0;
                    break;
            }
            return iconRes;
        }

        public int getTextColorRes(CAR_STATUS carTypeStatus) {
            int textColorRes;
            switch (carTypeStatus) {
                case normal:
                    textColorRes = normalTextColor;
                    break;
                case select:
                    textColorRes = selectTextColor;
                    break;
                case lock:
                    textColorRes = lockTextColor;
                    break;
                default:
                    textColorRes = 0;
                    break;
            }
            return textColorRes;
        }

        public static final class CarTypeInfoBuilder {
            private String name;
            private int selectIcon;
            private int normalIcon;
            /**
             * Only name and the select and normal icons have setters, so every type gets these
             * default colors and the shared lock icon.
             */
            private int normalTextColor = R.color.text_color_normal;
            private int selectTextColor = R.color.black3;
            private int lockTextColor = R.color.text_color_hint_1;

            private int lockIcon = R.drawable.icon_lock;

            public CarTypeInfoBuilder() {
            }

            public CarTypeInfoBuilder setName(String val) {
                name = val;
                return this;
            }

            public CarTypeInfoBuilder setSelectIcon(int val) {
                selectIcon = val;
                return this;
            }

            public CarTypeInfoBuilder setNormalIcon(int val) {
                normalIcon = val;
                return this;
            }

            public CarTypeInfo build() {
                return new CarTypeInfo(this);
            }
        }
    }

    public CarTypeView(Context context) {
        this(context, null);
    }

    public CarTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.view_car_type, this, true);
        this.binding.setClick(this);
        initDefaultStatus();

    }

    /**
     * Comfort starts selected and the other two normal, so a fresh view already meets
     * minSelectCount of 1; then the tiles are drawn once.
     */
    protected void initDefaultStatus() {
        putStatus(CAR_TYPE.comfort, CAR_STATUS.select);
        putStatus(CAR_TYPE.commerce, CAR_STATUS.normal);
        putStatus(CAR_TYPE.luxury, CAR_STATUS.normal);
        refreshCarViews();

    }

    protected void putStatus(CAR_TYPE carType, CAR_STATUS carStatus) {
        statusMap.put(carType, carStatus);
    }

    /**
     * Removing first has the same effect as a plain put, since either way the type ends up mapped
     * to carStatus. Views are not redrawn here.
     */
    public void replaceStatus(CAR_TYPE carType, CAR_STATUS carStatus) {
        if (statusMap.containsKey(carType)) {
            statusMap.remove(carType);
        }
        statusMap.put(carType, carStatus);
    }


    /**
     * 获取所有非 normal 状态的车型
     */
    public Set<CAR_TYPE> getSelectCarType() {
        // Locked types count too, because the test is only against normal, so after lockAll every
        // type is returned.
        Set<CAR_TYPE> set = new HashSet<>();
        for (CAR_TYPE car_type : statusMap.keySet()) {
            if (statusMap.containsKey(car_type)) {
                if (statusMap.get(car_type) != CAR_STATUS.normal) {
                    set.add(car_type);
                }
            }
        }
        return set;
    }

    /**
     * Returns true only when the type is in the map and not locked; the new status is written back
     * but nothing is redrawn here.
     */
    protected boolean toggleCarType(CAR_TYPE carType) {
        boolean change = false;
        CAR_STATUS carStatus = statusMap.get(carType);
        if (carStatus != null && carStatus != CAR_STATUS.lock) {
            CAR_STATUS newStatus = CAR_STATUS.toggle(carStatus);
            replaceStatus(carType, newStatus);
            change = true;
        }
        return change;
    }


    protected void onCarTypeClick(CAR_TYPE carType) {
        if (multipleChoice) {//如果是可多选则先把所有选择变为不选
            Iterator<Map.Entry<CAR_TYPE, CAR_STATUS>> iterator =
                    statusMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<CAR_TYPE, CAR_STATUS> entry = iterator.next();
                if (entry.getValue() == CAR_STATUS.select) {
                    entry.setValue(CAR_STATUS.normal);
                }
            }
        }
        //        单选时判断是否为空
        int selectCount = getSelectCount();
        // Passes when more than minSelectCount types are selected or the tapped type is not yet
        // selected, and the count is still below maxSelectCount. Trace with defaults and
        // multipleChoice false: comfort is selected, and tapping comfort gives a count of 1, not
        // above 1, on an already selected type, so nothing happens. Tapping commerce passes, and
        // commerce becomes selected alongside comfort. With multipleChoice true all selections
        // were just cleared, so the count is 0 and the tapped type ends as the only one selected.
        if ((selectCount > minSelectCount || statusMap.get(carType) != CAR_STATUS.select) && selectCount < maxSelectCount) {
            // Redraw happens only when toggleCarType reports a change.
            if (toggleCarType(carType)) {
                refreshCarViews();
            }

            // The listener is called whenever the checks pass, even when toggleCarType changed
            // nothing.
            if (selectListener != null) {
                selectListener.onResult(carType);
            }
        }
    }

    private int getSelectCount() {
        int selectCount = 0;
        Iterator<Map.Entry<CAR_TYPE, CAR_STATUS>> iterator = statusMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<CAR_TYPE, CAR_STATUS> entry = iterator.next();
            if (entry.getValue() == CAR_STATUS.select) {
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * Each map entry is routed to its own tile's layout, icon and text bindings.
     */
    public void refreshCarViews() {
        Iterator<Map.Entry<CAR_TYPE, CAR_STATUS>> iterator = statusMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<CAR_TYPE, CAR_STATUS> entry = iterator.next();
            switch (entry.getKey()) {
                case comfort:
                    CAR_TYPE.setStatus(entry.getKey(), entry.getValue(), binding.comfortCarLayout, binding.comfortCar, binding.comfortCarText);
                    break;
                case commerce:
                    CAR_TYPE.setStatus(entry.getKey(), entry.getValue(), binding.commerceCarLayout, binding.commerceCar, binding.commerceCarText);
                    break;
                case luxury:
                    CAR_TYPE.setStatus(entry.getKey(), entry.getValue(), binding.luxuryCarLayout, binding.luxuryCar, binding.luxuryCarText);
                    break;
            }
        }
    }

    /**
     * Returns the selected type with the highest weight, or null when none is selected; lock does
     * not count here. Example: with comfort and luxury selected it returns luxury, since 2 > 0.
     */
    public CAR_TYPE getWeightCarType() {
        Iterator<Map.Entry<CAR_TYPE, CAR_STATUS>> iterator = statusMap.entrySet().iterator();
        CAR_TYPE maxWeightCarType = null;
        while (iterator.hasNext()) {
            Map.Entry<CAR_TYPE, CAR_STATUS> entry = iterator.next();
            CAR_STATUS carStatus = entry.getValue();
            if (carStatus == CAR_STATUS.select) {
                CAR_TYPE carType = entry.getKey();
                if (maxWeightCarType == null) {
                    maxWeightCarType = carType;
                } else if (carType.weight > maxWeightCarType.weight) {
                    maxWeightCarType = carType;
                }
            }
        }
        return maxWeightCarType;
    }

    public void resetToNormal() {
        setAllStatus(CAR_STATUS.normal);
    }

    public void lockAll() {
        setAllStatus(CAR_STATUS.lock);
    }

    /**
     * Overwrites every entry in place through the entry iterator, then redraws all tiles.
     */
    private void setAllStatus(CAR_STATUS status) {
        Iterator<Map.Entry<CAR_TYPE, CAR_STATUS>> iterator = statusMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<CAR_TYPE, CAR_STATUS> entry = iterator.next();
            entry.setValue(status);
        }
        refreshCarViews();
    }

    /**
     * 设置支持多选和最大个数
     */

    public void setMaxSelectCount(int MAX_SELECT) {
        // The count is compared before toggling, so with 2 the user can reach two selections,
        // after which every tap, including one on a selected type, is refused.
        this.maxSelectCount = MAX_SELECT;
    }

    /**
     * When true, each accepted tap first clears all selections, as traced in onCarTypeClick.
     */
    public void setMultipleChoice(boolean multipleChoice) {
        this.multipleChoice = multipleChoice;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tile ids map one-to-one to car types; other ids are ignored.
            case R.id.comfort_car_Linear: {
                onCarTypeClick(CAR_TYPE.comfort);
                break;
            }
            case R.id.commerce_car_Linear: {
                onCarTypeClick(CAR_TYPE.commerce);
                break;
            }
            case R.id.luxury_car_Linear: {
                onCarTypeClick(CAR_TYPE.luxury);
                break;
            }
        }
    }

    /**
     * set call back
     */
    public void setOnSelectListener(Callback<CAR_TYPE> onSelectListener) {
        this.selectListener = onSelectListener;
    }
}
