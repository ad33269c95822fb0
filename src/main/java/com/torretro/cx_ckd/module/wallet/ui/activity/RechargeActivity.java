/*
 * Runs the wallet recharge flow: the user picks a preset amount or types one, picks Alipay or
 * WeChat, and submits. The preset grid and the amount field keep each other in sync through setSum
 * and syncAmountSelection, and getSelectNum decides the final amount. submitRecharge creates the
 * order through BagInvoiceApi and hands the returned signature to PayHelper along with a bundle
 * holding the order id. onActivityResult reads an id back from the result bundle, and
 * queryRechargeStatus confirms the outcome through RechargeApi, offering a retry dialog on errors.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.pay.PayHelper;
import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.api.RechargeApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.prefix.RequestPrefixes;
import com.torretro.cx_ckd.component.pay.PayType;
import com.torretro.cx_ckd.component.pay.WeChatUtils;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ActivityRechargeBinding;
import com.torretro.cx_ckd.model.vo.result.RechargeAndroidResultBean;
import com.torretro.cx_ckd.model.vo.result.RechargeCBBean;
import com.torretro.cx_ckd.module.wallet.ui.adapter.AmountAdapter;
import com.torretro.cx_ckd.module.wallet.ui.adapter.AmountAdapter.AmountItem;
import com.torretro.cx_ckd.util.text.TextStyleUtil;
import android.support.v7.widget.GridLayoutManager;
import com.torretro.cx_ckd.widget.DRecyclerView.GridSpacingItemDecoration;
import com.torretro.cx_ckd.widget.edittext.AmountInputFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Use case: 钱包>>充值
 */
public class RechargeActivity extends BaseToolbarActivity implements OnViewClickListener {
    private ActivityRechargeBinding binding;
    private BagInvoiceApi apiClient;
    /**
     * Preset amounts shown in a three-column grid, so two rows of three; the first one starts
     * selected.
     */
    private final int[] amounts = new int[]{
            100, 300, 500, 1000, 3000, 5000
    };

    private final List<AmountItem> amountItems = new ArrayList<>();
    /**
     * Chosen payment method, ALIPAY by default; only selectPayType changes it, and it is read when
     * the recharge button is pressed.
     */
    private PayType payType = PayType.ALIPAY;
    /**
     * 控制edittext输入时影响session选中
     * <p> true时保持原状态，false时会可能影响最终的选中</p>
     */
    private boolean ignoreSumChange = true;

    /**
     * 静态启动您的页面，固定的方式方便常常跳转和启动
     *
     * @param context 上下文依赖
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recharge);
        setHeaderTitle(getString(R.string.common_recharge));
        setHeaderRight(getString(R.string.wallet_recharge_history));
        // Routes clicks declared in the layout to onClick below.
        binding.setClick(this);
        initViews();
        Analytics.onEvent(RequestPrefixes.recharge + "打开充值页面");
    }

    private void initViews() {
        InputFilter[] filters = new InputFilter[]{
                new AmountInputFilter()
        };
        binding.sumEdit.setFilters(filters);
        for (int num : amounts) {
            // size() == 0 is true only on the first iteration, so only the 100 item starts
            // selected.
            amountItems.add(new AmountItem(num, amountItems.size() == 0));
        }

        binding.countList.addItemDecoration(new GridSpacingItemDecoration(
                (int) getResources().getDimension(R.dimen.dp_big),
                (int) getResources().getDimension(R.dimen.dp_normal)
        ));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.countList.setLayoutManager(layoutManager);
        final AmountAdapter adapter = new AmountAdapter(amountItems);
        adapter.setSelectListener(new AmountAdapter.AmountSelectListener() {
            @Override
            public void onSelect(int position) {
                // Tapping the selected item deselects it and writes 0; tapping another item
                // selects it alone and writes its amount. Once the field is writable, the text
                // watcher then re-derives the selection from the new text, e.g. tapping 300 writes
                // "300" and the sync marks 300 again.
                for (int i = 0; i < amountItems.size(); i++) {
                    if (position == i) {
                        //当前checked，解选
                        if (amountItems.get(i).isSelect) {
                            amountItems.get(i).isSelect = false;
                            // Once written, 0 matches no preset, so the sync leaves every item
                            // unselected and submit refuses the amount.
                            setSum(0);
                        } else {
                            amountItems.get(i).isSelect = true;
                            setSum(amountItems.get(i).amount);
                        }
                    } else {
                        amountItems.get(i).isSelect = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        binding.countList.setAdapter(adapter);

        TextStyleUtil.ProtocolStyle.apply(binding.textProtocol);
        selectPayType(payType);
        binding.sumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including one made by setSum, lets later preset taps write into the
                // field; nothing in this class sets the flag back to true.
                ignoreSumChange=false;
                if(syncAmountSelection()){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 同步选中金额到edittext中
     */
    private void setSum(int amount) {
        // Before the first edit the field is left untouched, so a preset tap only moves the
        // highlight, and getSelectNum uses the highlighted preset while the field is empty.
        if (!ignoreSumChange) {
            binding.sumEdit.setText("" + amount);
            try {
                // Moves the cursor to the end of the new text; a failure here is only logged.
                binding.sumEdit.setSelection(binding.sumEdit.getText().toString().length());
            } catch (Exception e) {
                DLog.error(e);
            }
        }
    }

    /**
     * 同步金额和选中状态
     * 若手动输入数值和选中相同，则选中同状态；选中则取消，则只取消选中
     *
     * @return true 当有选中变化时
     */
    private boolean syncAmountSelection() {
        boolean isChange = true;
        String sumStr = binding.sumEdit.getText().toString();
        // Empty text clears the selection and reports a change only if some item was selected.
        if (TextUtils.isEmpty(sumStr)) {
            return clearAmountSelection();
        }
        // The selection follows the typed value exactly: "500" selects the 500 item, while "500.5"
        // or "50" selects none. Non-empty text always reports a change, so the grid is redrawn on
        // every such edit.
        double sum = Double.parseDouble(sumStr);
        for (AmountItem bean : amountItems) {
            bean.isSelect = false;
            if (sum == bean.amount) {
                bean.isSelect = true;
            }
        }
        return isChange;
    }

    /**
     * 清理选中
     *
     * @return true表选中有变化
     */
    private boolean clearAmountSelection() {
        boolean isChange = false;
        for (AmountItem bean : amountItems) {
            //选中清理
            if (bean.isSelect) {
                isChange = true;
                bean.isSelect = false;
            }

        }
        return isChange;
    }

    /**
     * 选中金额
     *
     * @return 输入或选中的金额，都没有时为 -1
     */
    private double getSelectNum() {
        // Typed text takes priority over the grid; only when the field is empty is the first
        // selected preset used, e.g. empty text with the preselected 100 gives 100.
        String sumStr = binding.sumEdit.getText().toString();
        if (TextUtils.isEmpty(sumStr)) {
            for (AmountItem bean : amountItems) {
                if (bean != null && bean.isSelect) {
                    return bean.amount;
                }
            }
            // Returns -1 when nothing is typed or selected, which submitRecharge rejects because
            // it needs a positive amount.
            return -1;
        } else {
            return Double.parseDouble(sumStr);
        }
    }

    /**
     * 刷新pay type状态
     */
    private void selectPayType(PayType payType) {
        // A null type is ignored and the previous choice stays; for ALIPAY and WECHATPAY the two
        // checkboxes are set opposite each other.
        if (payType != null) {
            this.payType = payType;
            switch (payType) {
                case ALIPAY:
                    binding.checkAlipay.setChecked(true);
                    binding.checkWechat.setChecked(false);
                    break;
                case WECHATPAY:
                    binding.checkAlipay.setChecked(false);
                    binding.checkWechat.setChecked(true);
                    break;
            }
        }
    }

    private void submitRecharge(final PayType payType) {
        Analytics.onEvent(RequestPrefixes.recharge + "");
        Analytics.onEventWithClick("");
        double num = getSelectNum();
        // Zero, negative amounts and the -1 nothing-chosen result are refused with a toast before
        // any request.
        if (num > 0) {
            // The API client is created on the first submit and reused for later ones.
            if (apiClient == null) {
                apiClient = new BagInvoiceApi();
            }
            apiClient.recharge(payType, num, new ApiSubscriber(this, true) {
                @Override
                public void onSuccess(Object o) {
                      handleRechargeResult((RechargeAndroidResultBean) o);
                }

                public void handleRechargeResult(RechargeAndroidResultBean rechargeAndroidResultBean) {
                    // Without an order id nothing can be paid or queried later, so the flow stops
                    // with a toast.
                    if (rechargeAndroidResultBean == null || TextUtils.isEmpty(rechargeAndroidResultBean.getId())) {
                        ToastUtil.show("");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The order id travels with the payment launch inside this bundle.
                    bundle.putString("", rechargeAndroidResultBean.getId());
                    switch (payType) {
                        case ALIPAY:
                            // Alipay launches only when the response flags a valid signature; the
                            // sign is passed as a string.
                            if (rechargeAndroidResultBean.isAlipayVaildSign()) {
                                Analytics.onEvent(RequestPrefixes.recharge + "接口回掉成功");
                                PayHelper.startAlipayWithBundle(RechargeActivity.this,
                                        rechargeAndroidResultBean.getAlipaySignRet().getSign().toString(), bundle);
                            } else {
                                ToastUtil.show("");
                            }
                            break;
                        case WECHATPAY:
                            // WeChat needs the signature object, which is serialized to JSON for
                            // the launch.
                            if (rechargeAndroidResultBean.getWechatPaySignRet() != null) {
                                Analytics.onEvent(RequestPrefixes.recharge + "接口回掉成功");
                                PayHelper.startWxPayWithBundle(RechargeActivity.this,
                                        rechargeAndroidResultBean.getWechatPaySignRet().toJson(), bundle);
                            } else {
                                ToastUtil.show("");
                            }
                            break;
                    }
                }
            });
        } else {
            ToastUtil.show("");
        }
    }

    /**
     * 充值记录
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent();
        intent.setClass(this, MyRemainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_alipay:
            // The row id and the checkbox id map to the same choice, so tapping either one works.
            case R.id.cb_alipapy:
                selectPayType(PayType.ALIPAY);
                break;
            case R.id.rl_wechatpay:
            case R.id.cb_wechat:
                // WeChat is chosen only when this check passes; otherwise the previous method
                // stays.
                if (WeChatUtils.ensureWeChatAvailable()) {
                    selectPayType(PayType.WECHATPAY);
                }
                break;
            case R.id.btn_recharge:
                submitRecharge(payType);
                break;
        }
    }

    /* ・※・───────────────────────────
     * 【Description】查询充值状态
     * ・※  ────────────────────────── */

    /**
     * 查询充值状态
     */
    public void queryRechargeStatus(final String id, final boolean showMessage) {
        // Confirms a recharge by its order id. On any error code other than 1005, a confirm dialog
        // offers a retry, and each confirmation re-runs this method with showMessage true.
        new RechargeApi().rechargeCallback(id, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                handleQueryResult((RechargeCBBean) o);
            }

            public void handleQueryResult(RechargeCBBean jsonObject) {
                Analytics.onEvent(RequestPrefixes.recharge + "");
                ToastUtil.show("");
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                if (error.code != 1005) {
                    DialogHelper.showRechargeConfirm(RechargeActivity.this, new DialogHelper.ConfirmListener() {
                        @Override
                        public void onConfirmed() {
                            queryRechargeStatus(id, true);
                        }
                    });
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1010 are handled; a cancel shows a toast, otherwise the
        // order id is read from the EXTRA_BUNDLE extra.
        if (requestCode == 1010) {
            if (resultCode == RESULT_CANCELED) {
                ToastUtil.show("");
            } else {
                Bundle bundle = data.getBundleExtra("EXTRA_BUNDLE");
                // A missing bundle ends the flow without any message; an empty id shows the
                // pay_fail message; otherwise the status is queried with showMessage false.
                if (bundle != null) {
                    String id = bundle.getString("");
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.show(getString(R.string.pay_fail));
                    } else {
                        //充值结果查询
                        queryRechargeStatus(id, false);
                    }
                }
            }
        }
    }
}
