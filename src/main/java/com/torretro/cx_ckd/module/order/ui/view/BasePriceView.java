/*
 * Base LinearLayout for price cards that inflates the view_price layout and wires its own click
 * handler and the state layout's refresh callback. It renders a list of PriceDataBean entries into
 * a money line and a coupon line. Subclasses load the data and call showPrices. An optional
 * PriceFilter decides which entries are rendered, and whether the arrow with the estimated total
 * or the mileage-and-time text is shown. The last entry rendered becomes selectedPriceData, and
 * clicks on rl_content are forwarded to the listener kept by the overridden setOnClickListener.
 */
package com.torretro.cx_ckd.module.order.ui.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevex.core.statelayout.StateLayout;
import com.bralevex.core.statelayout.StateTagHelper;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.ViewPriceBinding;
import com.torretro.cx_ckd.model.vo.data.EstimatedPriceBean;
import com.torretro.cx_ckd.model.vo.item.PriceDataBean;
import com.torretro.cx_ckd.util.text.TextStyleUtil;

import java.util.List;

/**
 *
 * class BasePriceView 实时/预估价格基本的逻辑处理
 */

public abstract class BasePriceView extends LinearLayout implements StateLayout.OnRefreshListener, OnViewClickListener {

    /**
     * dataBinding
     */
    ViewPriceBinding binding;

    /**
     * 状态控制
     */
    StateTagHelper stateHelper;

    /**
     * 默认选中的车型价格信息
     * */
    PriceDataBean selectedPriceData;
    EstimatedPriceBean estimatedPrice;
    PriceFilter priceFilter;
    OnClickListener clickListener;

    /**
     * 按条件过滤控件线上显示对象
     */
    public interface PriceFilter {
        /**
         * 判定对象是否是当前显示的需要,用于筛选控制显示
         * @return true 表示接收该数据，否则舍弃
         */
        boolean accept(PriceDataBean priceDataBean);
    }

    public BasePriceView(Context context) {
        this(context, null);
    }

    public BasePriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates view_price and attaches it to this view; setClick routes the layout's click
        // bindings to onClick below.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.view_price, this, true);
        this.binding.setClick(this);
        this.binding.stateLayout.setRefreshListener(this);
        // The field has no initializer, so a helper is created here for every instance; subclasses
        // use it to tag each request.
        if (stateHelper == null){
            stateHelper = new StateTagHelper();
        }
    }

    @Override
    public void onErrorClick() {
    }

    @Override
    public void onEmptyClick() {
    }

    /**
     * 显示预估价格
     */
    protected void showPrices(List<PriceDataBean> priceDatas) {
        // A null or empty list leaves the previous text and selection in place.
        if (priceDatas == null || priceDatas.size() == 0) return;
        // Each bound entry overwrites the same text views, so the last one bound wins. Example:
        // with three entries and a filter that accepts only the second, just that one is bound,
        // with arrow and total. With no filter all three are bound in mode false and the third
        // stays shown.
        for (PriceDataBean priceData : priceDatas) {
            if (priceFilter == null) {
                bindPrice(priceData, false);
                continue;
            }
            if (priceFilter.accept(priceData)) {
                bindPrice(priceData, true);
            }
        }
    }

    public PriceDataBean getSelectPriceDataBean(){
        return selectedPriceData;
    }

    /**
     * 首次有数据显示价格
     */
    private void bindPrice(PriceDataBean priceDataBean, boolean isSupportSelectCarType) {
        // Stored before rendering so getSelectPriceDataBean returns the entry now on screen.
        this.selectedPriceData = priceDataBean;
        if (isSupportSelectCarType) {
            this.binding.ivArrow.setVisibility(View.VISIBLE);
            this.binding.tvMoney.setText(String.format(getContext().getString(R.string.common_money_estimate), priceDataBean.getTotalPrice() + ""));

            TextStyleUtil.setSizeSpan(this.binding.tvMoney, this.binding.tvMoney.getText().toString(), 1.5f);
        } else {
            this.binding.ivArrow.setVisibility(View.GONE);
            this.binding.tvMoney.setText(String.format(getContext().getString(R.string.estimated_price_distance),
                    priceDataBean.getMileage() + "", priceDataBean.getTime() + ""));
            TextStyleUtil.setSizeSpan(this.binding.tvMoney, this.binding.tvMoney.getText().toString(), 1.5f);
        }
        // Quantity is checked for null before unboxing; any non-zero count shows the coupon
        // amount, otherwise a fixed no-coupon message.
        if (priceDataBean.getQuantity() != null && priceDataBean.getQuantity() != 0) {
            this.binding.tvCoupon.setText(String.format(getContext().getString(R.string.pay_tickte_moeny),
                    priceDataBean.getCouponsMoney()));
            TextStyleUtil.applyStyle(this.binding.tvCoupon, this.binding.tvCoupon.getText().toString());
        } else {
            this.binding.tvCoupon.setText("暂无可用优惠券");
        }

    }

    public void setTvCouponShowOrHide(boolean b) {
        if (b) {
            this.binding.tvCoupon.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvCoupon.setVisibility(View.GONE);
        }

    }

    public void setTvCountShowOrHide(boolean b) {
        if (b) {
            this.binding.tvCount.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvCount.setVisibility(View.GONE);
        }

    }


    public void setOnEstatePriceListener(PriceFilter onEstatePriceListener) {
        priceFilter = onEstatePriceListener;
    }


    /**
     * Overridden so the listener is stored instead of being set on the view itself; it is invoked
     * only from onClick for rl_content.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_content && clickListener != null){
            clickListener.onClick(view);
        }
    }


}
