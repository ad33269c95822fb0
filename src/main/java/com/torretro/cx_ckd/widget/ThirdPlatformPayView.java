/*
 * Keeps at most one third-party platform, ALIPAY or WECHATPAY, selected and mirrors it in two
 * checkboxes. A click on the selected platform clears it, while a click on the other one goes
 * through setPayType. setPayType refuses any choice while payTotal is 0 or less. Because payTotal
 * starts at 0, updatePayTotal has to be called with a positive amount before a selection can
 * stick, and a later non-positive total clears the choice. getCurrentThirdPlatformPayType reports
 * the result, with null meaning none.
 */
package com.torretro.cx_ckd.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.pay.PayType;
import com.torretro.cx_ckd.component.pay.WeChatUtils;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ThirdPlatformPayBinding;

/**
 * 第三方支付组件
 *
 */
public class ThirdPlatformPayView extends LinearLayout implements OnViewClickListener {

    private ThirdPlatformPayBinding binding;

    /**
     * 当前支付的第三方平台
     */
    private PayType currentPayType;
    /**
     * Amount left for the third-party platform; 0 until updatePayTotal is called.
     */
    double payTotal;

    public ThirdPlatformPayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ThirdPlatformPayView(Context context) {
        this(context, null);
    }

    public ThirdPlatformPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.view_thirdplatform_pay, this, true);
        binding.setClick(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay:
            case R.id.cb_alipapy:

                // Clicking the platform that is already selected clears the choice; only
                // firstCheckBox is unchecked here.
                boolean isReSet= currentPayType == PayType.ALIPAY;//重复选择则为取消当前支付方式
                if (isReSet) {
                    currentPayType = null;
                    binding.firstCheckBox.setChecked(false);
                } else {
                    setPayType(PayType.ALIPAY);
                }
                break;
            case R.id.rl_wechatpay:
            case R.id.cb_wechat:
                // When WeChat is unavailable, the box is unchecked and the current selection stays
                // as it was.
                if(!WeChatUtils.ensureWeChatAvailable())
                {
                    binding.secondCheckBox.setChecked(false);
                    break;
                }
                 isReSet= currentPayType == PayType.WECHATPAY;//重复选择则为取消当前支付方式
                if (isReSet) {
                    currentPayType = null;
                    binding.secondCheckBox.setChecked(false);
                } else {
                    setPayType(PayType.WECHATPAY);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 此方法不对外可见
     * @param payType
     */
    private void setPayType(PayType payType)
    {
        currentPayType=payType;
        // A null type clears both boxes; updatePayTotal reaches this path.
        if(currentPayType==null)
        {
            binding.firstCheckBox.setChecked(false);
            binding.secondCheckBox.setChecked(false);
        }else if(payTotal<=0d)
        {
            // A non-positive total refuses any platform, shows a toast and clears both boxes.
            currentPayType=null;
            ToastUtil.show("支付金额已足够");
            binding.firstCheckBox.setChecked(false);
            binding.secondCheckBox.setChecked(false);
        }else {
            // Checks only the chosen platform's box and unchecks the other, so the two stay
            // mutually exclusive.
            switch (payType)
            {
                case ALIPAY:
                    binding.firstCheckBox.setChecked(true);
                    binding.secondCheckBox.setChecked(false);
                    break;
                case WECHATPAY:
                    if(!WeChatUtils.ensureWeChatAvailable())
                    {
                        break;
                    }
                    binding.firstCheckBox.setChecked(false);
                    binding.secondCheckBox.setChecked(true);
                    break;
            }
        }
    }

    /**
     * 设置第三方支付总额，总额不大于0时取消已选的第三方支付
     *
     * @param payTotal
     */
    public void updatePayTotal(double payTotal) {
        this.payTotal=payTotal;
        // This only clears the choice; a positive total does not restore an earlier one.
        if(payTotal<=0d&&currentPayType!=null)
        {
            setPayType(null);
        }
    }

    /**
     * 设置要尝试支付的第三方支付方式
     * @param payType
     */
    public void setTriedPayType(PayType payType)
    {
        // Goes through the same payTotal check as a click, so the choice can be refused with a
        // toast.
        setPayType(payType);
    }

    public PayType getCurrentThirdPlatformPayType()
    {
        return currentPayType;
    }
}
