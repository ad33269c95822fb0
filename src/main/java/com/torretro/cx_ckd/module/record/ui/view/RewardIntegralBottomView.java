/*
 * A bottom sheet for tipping a driver with points. setOrderId starts a fetch that fills in the
 * available balance, the input cap and three preset amounts, after which the sheet clicks the
 * first preset itself. The preset buttons and a custom-amount field set selectedIntegral, and
 * updateSubmitButton enables the reward button only for a positive amount within the balance.
 * Submitting closes the sheet and sends the amount; on success a second sheet opens whose finish
 * button notifies the PayListener.
 */
package com.torretro.cx_ckd.module.record.ui.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galvalor.core.component.net.BaseSubscriber;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.ViewBottomRewardBinding;
import com.torretro.cx_ckd.api.IntegralApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.result.IntegralInfoResultBean;
import com.torretro.cx_ckd.util.BottomViewManager;
import com.torretro.cx_ckd.util.NumberUtil;
import com.torretro.cx_ckd.widget.bottomview.BaseBottomView;

/**
 * Uses the contentView and context fields inherited from BaseBottomView. Clicks from the bound
 * layout arrive through onClick.
 */
public class RewardIntegralBottomView extends BaseBottomView implements OnViewClickListener {
    /**
     * Starts at 0, so the reward button stays disabled until the server answers.
     */
    private Double integralSum = 0d;//可用积分数
    private Integer selectedIntegral = 0;//选中积分数
    /**
     * Replaced by pointMax from the server when that parses as a whole number. An unparseable
     * value keeps the previous cap.
     */
    private Integer maxIntegral = 9999;//最大可输入整型，默认为9999
    /**
     * The three preset amounts as strings. It stays null until the list request returns, and while
     * it is null every selection gives 0.
     */
    private String[] pointValues;

    private IntegralApi rewardApi;
    private String orderId;

    ViewBottomRewardBinding binding;
    PayListener payListener;

    public RewardIntegralBottomView(Context context, int theme) {
        super(context, theme, R.layout.view_bottom_reward);
        // binding must be set before init, because initViews already touches the bound views.
        binding = DataBindingUtil.bind(contentView);
        binding.setClick(this);
        init();
    }

    private void init() {
        initViews();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
        refreshIntegral();
    }

    private void initViews() {
        // Runs before any data exists, so it only paints the first preset as selected and sets the
        // amount to 0.
        selectIntegral(binding.canUseLabel);
        // The success sheet is built up front; showSuccess creates one only if this is still null.
        successBottomView = BottomViewManager.getInstance().createBottomView(context, R.layout.activity_new_reward_driver_success);
    }

    /**
     * The balance text is written right away from the current integralSum, before the asynchronous
     * fetch can update it, so a first call shows the starting balance.
     */
    private void refreshIntegral() {//会去刷新
        if (!TextUtils.isEmpty(orderId)) {
            loadIntegralInfo();
        }
        binding.canUsedIntegralText.setText(context.getString(R.string.view_reward_anused_integral, NumberUtil.roundToScale(integralSum, 2).toString()));
    }

    private void loadIntegralInfo() {
        if (!TextUtils.isEmpty(orderId)) {
            if (rewardApi == null) {
                rewardApi = new IntegralApi();
            }
            rewardApi.getIntegralList(orderId, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleIntegralInfo((IntegralInfoResultBean) o);
                }

                public void handleIntegralInfo(IntegralInfoResultBean resultBean) {
                    // Any response that is not a success with data leaves every value and label as
                    // it was.
                    if (resultBean != null && resultBean.isSuccess() && resultBean.getData() != null) {//刷新界面
                        integralSum = resultBean.getData().getIntegralSum();
                        try {
                            // pointMax arrives as text; "500", for example, sets the cap to 500,
                            // and the input hint then shows that number.
                            maxIntegral = Integer.valueOf(resultBean.getData().getPointMax());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        Log.d("rewardIntegral", "maxRewardIntegral" + maxIntegral.toString());
                        // Expected in a form like "10,20,50". With fewer than three parts, the
                        // preset labels keep their old text.
                        pointValues = resultBean.getData().getPointValue().split(",");

                        if (pointValues != null && pointValues.length >= 3) {
                            binding.canUseLabel.setText(pointValues[0] + "积分");
                            binding.rewardValueText.setText(pointValues[1] + "积分");
                            binding.rewardText.setText(pointValues[2] + "积分");
                        }

                        binding.canUsedIntegralText.setText(context.getString(R.string.view_reward_anused_integral, NumberUtil.roundToScale(integralSum, 2).toString()));
                        binding.otherIntegralEdit.setHint(context.getString(R.string.view_reward_other_integral_input, maxIntegral));

                        // Posted so the click runs after the current UI pass. It selects the first
                        // preset with the freshly parsed values, which sets selectedIntegral from
                        // pointValues[0].
                        binding.canUseLabel.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.canUseLabel.performClick();
                            }
                        });
                    }
                }
            });

        } else {
            ToastUtil.show("订单信息有误");
        }
    }

    private void submitReward() {
        if (!TextUtils.isEmpty(orderId)) {
            if (rewardApi == null) {
                rewardApi = new IntegralApi();
            }
            // The sheet closes before the request is sent; the loading indicator comes from the
            // subscriber builder.
            dismiss();
            // The amount goes as a decimal string, so 20 is sent as "20".
            rewardApi.rewardIntegral(orderId, selectedIntegral + "", new ApiSubscriber(context, new BaseSubscriber.Builder().setShowLoading(true)) {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((BaseRespose) o);
                }

                public void handleResponse(BaseRespose s) {
                    if (s.isSuccess()) {//提示打赏成功
                        showSuccess();
                    } else {
                        ToastUtil.show("打赏" + s.getMessage());
                    }
                }
            });
        } else {
            ToastUtil.show("订单信息有误");
        }
    }

    @Override
    public void onClick(View view) {
        // The close button dismisses and the confirm button submits; the four amount buttons all
        // go through selectIntegral. Any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_closed_window:
                dismiss();
                break;
            case R.id.ll_sure_rward:
                submitReward();
                break;

            case R.id.btn_integral_one:
                selectIntegral(view);
                break;
            case R.id.btn_integral_two:
                selectIntegral(view);
                break;
            case R.id.btn_integral_three:
                selectIntegral(view);
                break;
            case R.id.btn_integral_other:
                selectIntegral(view);
                break;
        }
    }

    /**
     * Each case highlights one view and resets the other three to the plain white style: button
     * one highlights canUseLabel, two rewardValueText, three rewardText and other
     * integralRuleText. Only the custom option makes otherLayout visible.
     */
    private void selectIntegral(View view) {
        switch (view.getId()) {
            case R.id.btn_integral_one://改变style
                Log.d("rewardIntegral", "onclick btn_integral_one");
                binding.canUseLabel.setTextColor(context.getResources().getColor(R.color.white));
                binding.canUseLabel.setBackgroundResource(R.drawable.shape_round_all_btn);
                binding.rewardValueText.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.rewardValueText.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.rewardText.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.rewardText.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.integralRuleText.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.integralRuleText.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.otherLayout.setVisibility(View.GONE);//otherlayout 变为View.Gone
                applyIntegralSelection(view);
                break;
            case R.id.btn_integral_two:
                Log.d("rewardIntegral", "onclick btn_integral_two");
                binding.canUseLabel.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.canUseLabel.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.rewardValueText.setTextColor(context.getResources().getColor(R.color.white));
                binding.rewardValueText.setBackgroundResource(R.drawable.shape_round_all_btn);
                binding.rewardText.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.rewardText.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.integralRuleText.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.integralRuleText.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.otherLayout.setVisibility(View.GONE);//otherlayout 变为View.Gone
                applyIntegralSelection(view);
                break;
            case R.id.btn_integral_three:
                Log.d("rewardIntegral", "onclick btn_integral_three");
                binding.canUseLabel.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.canUseLabel.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.rewardValueText.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.rewardValueText.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.rewardText.setTextColor(context.getResources().getColor(R.color.white));
                binding.rewardText.setBackgroundResource(R.drawable.shape_round_all_btn);
                binding.integralRuleText.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.integralRuleText.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.otherLayout.setVisibility(View.GONE);//otherlayout 变为View.Gone
                applyIntegralSelection(view);
                break;
            case R.id.btn_integral_other:
                Log.d("rewardIntegral", "onclick btn_integral_other");
                binding.canUseLabel.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.canUseLabel.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.rewardValueText.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.rewardValueText.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.rewardText.setTextColor(context.getResources().getColor(R.color.black_linght_low));
                binding.rewardText.setBackgroundResource(R.drawable.shape_round_4_white);
                binding.integralRuleText.setTextColor(context.getResources().getColor(R.color.white));
                binding.integralRuleText.setBackgroundResource(R.drawable.shape_round_all_btn);//other中的其他积分按钮选中
                binding.otherLayout.setVisibility(View.VISIBLE);//otherlayout 变为View.Visibility
                applyIntegralSelection(view);
                break;
        }
    }

    private void applyIntegralSelection(View view) {
        // Without the three presets, every choice, the custom option included, leaves the amount
        // at 0.
        if (pointValues != null && pointValues.length >= 3) {
            switch (view.getId()) {
                case R.id.btn_integral_one:
                    try {
                        // A preset that is not a whole number, such as "5.5", falls back to 0,
                        // which disables the button.
                        selectedIntegral = Integer.valueOf(pointValues[0]);
                    } catch (NumberFormatException e) {
                        selectedIntegral = 0;
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_integral_two:
                    try {
                        selectedIntegral = Integer.valueOf(pointValues[1]);
                    } catch (NumberFormatException e) {
                        selectedIntegral = 0;
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_integral_three:
                    try {
                        selectedIntegral = Integer.valueOf(pointValues[2]);
                    } catch (NumberFormatException e) {
                        selectedIntegral = 0;
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_integral_other:
                    // Reset to 0 until the user types, so switching to the custom option never
                    // carries a preset amount over.
                    selectedIntegral = 0;
                    binding.otherIntegralEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            Integer ints = 0;
                            Log.d("rewardIntegral", "s" + s.toString());
                            Log.d("rewardIntegral ", "maxRewardIntegral" + maxIntegral.toString());
                            if (!TextUtils.isEmpty(s.toString())) {
                                try {
                                    // Text that does not parse as an int, such as "99999999999",
                                    // leaves ints at 0, so the cap check below does not shorten
                                    // it.
                                    ints = Integer.valueOf(s.toString());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Above the cap, the last typed character is removed: with a cap of
                            // 500, typing "5000" leaves "500". The delete edits s and runs this
                            // watcher again with the shorter text.
                            if (ints > maxIntegral && s.length() > 0) {//超过最大积分数
                                s.delete(s.length() - 1, s.length());//需要缩回到对应的数值.length
                            }
                            // Read again from the possibly shortened text; an empty field gives 0.
                            selectedIntegral = 0;
                            if (!TextUtils.isEmpty(s.toString())) {
                                try {
                                    selectedIntegral = Integer.valueOf(s.toString());
                                } catch (NumberFormatException e) {
                                    selectedIntegral = 0;
                                    e.printStackTrace();
                                }
                            }
                            updateSubmitButton();
                        }
                    });
                    binding.otherIntegralEdit.requestFocus();
                    break;
            }
        } else {
            selectedIntegral = 0;
        }
        Log.d("rewardIntegral", "rewardIntegral:" + selectedIntegral);
        // Runs after every selection so the button reflects the new amount.
        updateSubmitButton();//更新按钮
    }

    private void updateSubmitButton() {//打赏按钮状态刷新
        // The Integer is compared with the Double balance: with 120.5 points, 120 enables the
        // button and 121 does not, and 0 never does.
        if (selectedIntegral > 0 && selectedIntegral <= integralSum) {//如果选中积分大于0并且小于等于可用积分
            binding.rewardLayout.setBackgroundResource(R.drawable.shape_round_all_btn);
            binding.rewardLayout.setEnabled(true);
        } else {
            binding.rewardLayout.setBackgroundResource(R.drawable.shape_round_unable_click_bg);
            binding.rewardLayout.setEnabled(false);
        }
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Created in initViews and reused for each success.
     */
    private BaseBottomView successBottomView;

    public interface PayListener {
        void onSuccess();
    }

    private void showSuccess() {//打赏成功界面显示
        // The reward sheet is closed before the success sheet appears.
        dismiss();
        if (successBottomView == null) {
            successBottomView = BottomViewManager.getInstance().createBottomView(context, R.layout.activity_new_reward_driver_success);
        }
        successBottomView.show2(false);
        View rewardSucceebottomView_view = successBottomView.getView();

        TextView tv_reward_price = (TextView) rewardSucceebottomView_view.findViewById(R.id.tv_reward_price);
        // Uses selectedIntegral as it stands when the response arrives.
        tv_reward_price.setText(selectedIntegral + "积分");
        TextView tv_reward_finished = (TextView) rewardSucceebottomView_view.findViewById(R.id.tv_reward_finished);
        // The listener is set again on each success. Finishing closes the sheet and then calls the
        // PayListener if one was set.
        tv_reward_finished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successBottomView.dismiss();
                if (payListener != null) {
                    payListener.onSuccess();
                }
            }
        });
    }
}
