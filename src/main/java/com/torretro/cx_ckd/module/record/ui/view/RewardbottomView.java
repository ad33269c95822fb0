/*
 * Bottom sheet where the user picks a reward of 5 or 10 and a payment method, then submits it for
 * the order set through setOrderId. Construction wires the clicks, selects FIVE and fetches the
 * wallet balances. The confirm button calls pay, which sends rewardOrder. For ALIPAY and WECHATPAY
 * it starts the external payment through PayHelper and remembers rewardId; for VIRTUALCOIN and
 * REMAIN it goes straight to showSuccess. After an external payment, the host must pass its
 * activity result to handleActivityResult. That method checks the payment through checkRecharge,
 * and checkRecharge keeps prompting for confirmation on errors other than code 1005. showSuccess
 * replaces this sheet with a success sheet, and that sheet's button notifies PayListener.
 */
package com.torretro.cx_ckd.module.record.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.pay.PayHelper;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.api.RechargeApi;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.component.pay.PayType;
import com.torretro.cx_ckd.component.pay.WeChatUtils;
import com.torretro.cx_ckd.model.vo.item.WechatPaySignRetBean;
import com.torretro.cx_ckd.model.vo.result.BagqueryResultBean;
import com.torretro.cx_ckd.model.vo.result.RechargeCBBean;
import com.torretro.cx_ckd.model.vo.result.RewardAndroidResultBean;
import com.torretro.cx_ckd.util.BottomViewManager;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.PriceFormatter;
import com.torretro.cx_ckd.widget.bottomview.BaseBottomView;

public class RewardbottomView extends BaseBottomView implements View.OnClickListener{

    View view;
    TextView tvFive;
    TextView tvTen;
    ImageView ivVirtualCoinCheck;
    ImageView ivWechatCheck;
    ImageView ivAliCheck;
    LinearLayout sureLayout;
    ImageView ivClose;
    RelativeLayout appointmentLayout;
    TextView tvAppointmentNumber;
    TextView tvPayPrice;
    PayListener payListener;
    private PayType payType;
    private String orderId;
    private double balance = -1;
    /**
     * Stays -1 until getBagCount succeeds, so until then the virtual-coin option is refused for
     * any amount, because -1 < 5.
     */
    private double virtualCoinBalance = -1;
    private RewardCountType countType = RewardCountType.FIVE;
    private Context hostContext;
    /**
     * Set only when an ALIPAY or WECHATPAY payment is started; handleActivityResult passes it to
     * checkRecharge.
     */
    private String rewardId;

    /**
     * The context is later cast to Activity to launch payments, so it must be an Activity.
     */
    public RewardbottomView( Context context, int theme){
        super(context, theme, R.layout.activity_new_reward_driver_details);
        hostContext = context;
        view = getView();
        initViews();
        setAnimation(R.style.BottomToTopAnim);
    }

    private void initViews() {
        tvFive = (TextView) view.findViewById(R.id.tv_rewad_five);
        tvTen =(TextView) view.findViewById(R.id.tv_rewad_ten);
        tvAppointmentNumber = (TextView) view.findViewById(R.id.tv_appointment_number);
        ivVirtualCoinCheck = (ImageView) view.findViewById(R.id.iv_appointment_number);
        ivVirtualCoinCheck = (ImageView) view.findViewById(R.id.iv_appointment_number);
        ivWechatCheck = (ImageView) view.findViewById(R.id.iv_wechat_pay);
        ivAliCheck = (ImageView) view.findViewById(R.id.iv_ali_pay);
        sureLayout = (LinearLayout) view.findViewById(R.id.ll_sure_rward);
        ivClose = (ImageView) view.findViewById(R.id.iv_closed_window);
        tvAppointmentNumber = (TextView) view.findViewById(R.id.tv_appointment_number);
        tvPayPrice = (TextView) view.findViewById(R.id.appointment_pay_price_tv);
        appointmentLayout = (RelativeLayout) view.findViewById(R.id.rl_appointment_pay_price);
        tvFive.setOnClickListener(this);
        tvTen.setOnClickListener(this);
        ivVirtualCoinCheck.setOnClickListener(this);
        ivWechatCheck.setOnClickListener(this);
        ivAliCheck.setOnClickListener(this);
        sureLayout.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Must run after all the views are found. It also selects ALIPAY through selectAlipay, so
        // payType is never null when the user first presses confirm.
        setSelectCountType(RewardCountType.FIVE);
        getDataTask();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private void getDataTask() {
        new BagInvoiceApi().getBagCount(new ApiSubscriber(hostContext, true) {

            @Override
            public void onSuccess(Object result) {
                handleResult((BagqueryResultBean) result);
            }

            public void handleResult(BagqueryResultBean bagqueryResultBean) {
                // When either object is missing, the balances stay -1 and the current payment
                // choice is kept.
                if (bagqueryResultBean != null && bagqueryResultBean.getMyBagOtherRet() != null) {
                    balance = bagqueryResultBean.getMyBagOtherRet().getBalance();
                    virtualCoinBalance = bagqueryResultBean.getMyBagOtherRet().getVirtualCurrenvyAvial();
                    tvAppointmentNumber.setText(hostContext.getString(R.string.user_center_integral_individual, PriceFormatter.formatDecimal(virtualCoinBalance, 2)));
                    // Resets the method to ALIPAY whenever balances arrive, and this replaces any
                    // choice the user made earlier.
                    selectAlipay();
                }
            }

        });
    }

    private void selectAlipay() {
        setPayType(PayType.ALIPAY);
    }

    /**
     * Rejects a missing pay type or an empty orderId with a toast and sends no request, so
     * setOrderId must be called before the user confirms.
     */
    private void pay(PayType payType) {
        if (payType == null) {
            ToastUtil.show("请选择打赏方式!");
            return;
        } else if (TextUtils.isEmpty(orderId)) {
            ToastUtil.show("无法获取订单号，请稍后重试!");
            return;
        }
        new OrderApi().rewardOrder(orderId, countType.value(), this.payType, new ApiSubscriber(hostContext, true) {

            @Override
            public void onSuccess(Object result) {
                handleResult((RewardAndroidResultBean) result);
            }

            public void handleResult(RewardAndroidResultBean rewardAndroidResultBean){
                if (rewardAndroidResultBean == null) {
                    ToastUtil.show("非法数据,支付失败");
                    return;
                }
                // Cleared on each reply so that a later activity result cannot check an id left
                // over from an earlier attempt.
                rewardId = "";
                switch (payType) {
                    case ALIPAY:
                        if (rewardAndroidResultBean.getAlipaySignRet() == null) {
                            ToastUtil.show("非法数据,支付失败");
                            return;
                        }
                        rewardId = rewardAndroidResultBean.getId();
                        // The signed string from the reply is handed unchanged to PayHelper, which
                        // needs the host Activity.
                        PayHelper.startAlipay((Activity) hostContext, rewardAndroidResultBean.getAlipaySignRet().getSign());
                        break;
                    case WECHATPAY:
                        if (!WeChatUtils.ensureWeChatAvailable()) {
                            return;
                        }
                        WechatPaySignRetBean bean = rewardAndroidResultBean.getWechatPaySignRet();
                        if (bean == null) {
                            ToastUtil.show("非法数据,支付失败");
                            return;
                        }
                        rewardId = rewardAndroidResultBean.getId();
                        PayHelper.startWxPay((Activity) hostContext, bean.toJson());
                        break;
                    // No external step is taken for these two types, so the reply alone leads to
                    // showSuccess, and checkRecharge is never run.
                    case VIRTUALCOIN:
                        showSuccess(PayType.VIRTUALCOIN);
                        break;
                    case REMAIN:
                        showSuccess(PayType.REMAIN);
                        break;
                }
            }


        });
    }

    /**
     * Each time the user confirms, checkRecharge runs again with showMessage true, so checking
     * repeats until it succeeds, returns error 1005, or the user stops confirming.
     */
    private void payWithConfirm(String id) {
        DialogHelper.showPaidConfirm(hostContext, new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirmed() {
                checkRecharge(id, true);
            }
        });
    }

    private void checkRecharge(String id, boolean showMessage) {
        // Checks the reward id against orderId. On success the listener later gets a null pay
        // type, because showSuccess is given null.
        new RechargeApi().tipsCallback(id, orderId,new ApiSubscriber(hostContext, true) {


            @Override
            public void onSuccess(Object result) {
                handleResult((RechargeCBBean) result);
            }

            public void handleResult(RechargeCBBean result) {
                showSuccess(null);
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // Error 1005 ends the cycle quietly; any other error code opens the
                // paid-confirmation dialog again.
                if (error.code != 1005) {
                    payWithConfirm(id);
                }
            }

            @Override
            protected void showErrorToast(ApiException apiException) {
                if (showMessage) {
                }
                super.showErrorToast(apiException);
            }

        });
    }

    /**
     * Dismisses this sheet first, then builds and shows the success sheet, whose views are looked
     * up after it is shown.
     */
    private void showSuccess(PayType Type) {
        dismiss();
        BaseBottomView rewardSucceebottomView = BottomViewManager.getInstance().createBottomView(hostContext, R.layout.activity_new_reward_driver_success);
        rewardSucceebottomView.show2(false);
        View rewardSucceebottomView_view = rewardSucceebottomView.getView();
        TextView tv_reward_price = (TextView) rewardSucceebottomView_view.findViewById(R.id.tv_reward_price);
        // The double value is concatenated directly, so FIVE shows as 5.0 before the fixed suffix.
        tv_reward_price.setText(countType.value() + "元");
        TextView tv_reward_finished = (TextView) rewardSucceebottomView_view.findViewById(R.id.tv_reward_finished);
        tv_reward_finished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives VIRTUALCOIN, REMAIN or null, depending on which path led
                // to showSuccess.
                rewardSucceebottomView.dismiss();
                if (payListener != null) {
                    payListener.onPay(Type);
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_closed_window:
                dismiss();
                break;
            case R.id.tv_rewad_five:
                setSelectCountType(RewardCountType.FIVE);
                break;

            case R.id.tv_rewad_ten:
                setSelectCountType(RewardCountType.TEN);
                break;
            // Compares the balance with the currently selected amount. A balance of 8 allows FIVE
            // (8 ≥ 5) but refuses TEN. Changing the amount afterwards resets the method to ALIPAY,
            // so this check cannot go stale.
            case R.id.iv_appointment_number:
                if (virtualCoinBalance < countType.value()) {
                    ToastUtil.show("专车币不足,请选择其他支付方式");
                    return;
                }
                setPayType(PayType.VIRTUALCOIN);
                break;
            // When WeChatUtils reports that WeChat is unavailable, the earlier selection is kept.
            case R.id.iv_wechat_pay:
                if (WeChatUtils.ensureWeChatAvailable()) {
                    setPayType(PayType.WECHATPAY);
                }
                break;
            case R.id.iv_ali_pay:
                setPayType(PayType.ALIPAY);
                break;
            case R.id.ll_sure_rward:
                pay(payType);
                break;
        }
    }

    private void setSelectCountType(RewardCountType type) {
        // The int cast shows 5.0 as 5 in the price label.
        tvPayPrice.setText(hostContext.getString(R.string.user_center_integral_individual,""+(int)type.value()));
        switch (type){
            case FIVE:
                countType = RewardCountType.FIVE;
                tvFive.setBackgroundResource(R.drawable.bg_layout_shape2);
                tvTen.setBackgroundResource(R.drawable.bg_layout_shape);
                tvFive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvFive.setTextColor(ColorUtil.getColor(R.color.white));
                tvTen.setTextColor(ColorUtil.getColor(R.color.black));
                // Every change of amount switches the method back to ALIPAY, which forces a fresh
                // virtual-coin balance check if that method is wanted again.
                selectAlipay();
                break;
            case TEN:
                countType = RewardCountType.TEN;
                tvFive.setBackgroundResource(R.drawable.bg_layout_shape);
                tvTen.setBackgroundResource(R.drawable.bg_layout_shape2);
                tvFive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTen.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvFive.setTextColor(ColorUtil.getColor(R.color.black));
                tvTen.setTextColor(ColorUtil.getColor(R.color.white));
                selectAlipay();
                break;
        }
    }

    /**
     * Only VIRTUALCOIN shows appointmentLayout and its coin balance; REMAIN marks none of the
     * three check icons.
     */
    private void setPayType(PayType type){
        this.payType = type;
        switch (type){
            case ALIPAY:
                ivVirtualCoinCheck.setImageResource(R.drawable.new_unchoosed);
                ivWechatCheck.setImageResource(R.drawable.new_unchoosed);
                ivAliCheck.setImageResource(R.drawable.new_choosed);
                appointmentLayout.setVisibility(View.GONE);
                break;
            case WECHATPAY:
                ivVirtualCoinCheck.setImageResource(R.drawable.new_unchoosed);
                ivWechatCheck.setImageResource(R.drawable.new_choosed);
                ivAliCheck.setImageResource(R.drawable.new_unchoosed);
                appointmentLayout.setVisibility(View.GONE);
                break;
            case VIRTUALCOIN:
                ivVirtualCoinCheck.setImageResource(R.drawable.new_choosed);
                ivWechatCheck.setImageResource(R.drawable.new_unchoosed);
                ivAliCheck.setImageResource(R.drawable.new_unchoosed);
                appointmentLayout.setVisibility(View.VISIBLE);
                break;
            case REMAIN:
                ivVirtualCoinCheck.setImageResource(R.drawable.new_unchoosed);
                ivWechatCheck.setImageResource(R.drawable.new_unchoosed);
                ivAliCheck.setImageResource(R.drawable.new_unchoosed);
                appointmentLayout.setVisibility(View.GONE);
                break;
        }

    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }


    /**
     * The host Activity's onActivityResult must forward its result here. Only request code 1010 is
     * handled. A cancel shows a toast, and every other result code checks the saved rewardId
     * without asking for a message.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtil.show("您已经取消了支付");
            } else {
                checkRecharge(rewardId, false);
            }
        }
    }

    public interface PayListener {
        void onPay(PayType payType);
    }

    /**
     * FIVE maps to 5 and TEN to 10. The same value is used for the request amount, the price label
     * and the virtual-coin balance check.
     */
    enum RewardCountType {
        FIVE, TEN;

        public double value() {
            double result = 0;
            switch (this) {
                case FIVE:
                    result = 5;
                    break;
                case TEN:
                    result = 10;
                    break;
            }
            return result;
        }
    }


}
