/*
 * Drives an SMS-code login screen: the user types a phone number, copies a four-digit picture code
 * generated on the device, asks the server for an SMS code, then submits phone and SMS code with
 * the device id and a city. Before a code is sent, the server is asked whether the phone is valid,
 * and an invalid answer sets cityRequired so that a city must be chosen. The city is the one
 * picked in CityPickerActivity, otherwise the located one. A successful send starts a background
 * CountdownTask whose ticks reach the send button through countdownHandler. A successful login
 * stores the session and replaces the task with MainActivity.
 */
package com.torretro.cx_ckd.module.login.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.galvalor.core.component.net.BaseSubscriber;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.LoginApi;
import com.torretro.cx_ckd.api.UserApi;
import com.torretro.cx_ckd.api.VerificationApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.amap.LocationHelper;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.net.TokenManager;
import com.torretro.cx_ckd.component.prefix.RequestPrefixes;
import com.torretro.cx_ckd.databinding.SmsLoginActivityBinding;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.requestbody.LoginSMSNewRequestBody;
import com.torretro.cx_ckd.model.vo.result.IsValidResultBean;
import com.torretro.cx_ckd.model.vo.result.LoginSMSNewResultBean;
import com.torretro.cx_ckd.module.common.activity.CityPickerActivity;
import com.torretro.cx_ckd.module.home.ui.activity.MainActivity;
import com.torretro.cx_ckd.util.BadgeHelper;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.DeviceInfo;
import com.torretro.cx_ckd.util.PhoneDialer;
import com.torretro.cx_ckd.util.ProtocolNavigator;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

import java.util.Random;

/**
 * 手机登录
 */

public class SmsLoginActivity extends BaseLoginActivity implements AMapLocationListener, OnViewClickListener {

    /**
     * Starts the screen with no extras, so onCreate leaves the phone box empty; only an intent
     * carrying a "phone" string prefills it.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, SmsLoginActivity.class);
        context.startActivity(starter);
    }

    SmsLoginActivityBinding binding;
    LocationHelper locationHelper;
    /**
     * Message 'what' value that CountdownTask puts on each tick and countdownHandler checks for.
     */
    final int MSG_COUNTDOWN = 1001;
    /**
     * Request code given to CityPickerActivity and matched again in onActivityResult.
     */
    final int REQUEST_PICK_CITY = 1002;
    private String selectedCity;
    /**
     * Fallback city that getCity returns until a successful location fix or a picked city replaces
     * it.
     */
    private String locatedCity = "上海市";
    /**
     * Set by checkPhoneRegistered from the server's validity answer; when true, login refuses an
     * empty city and the city row is shown once a code is sent.
     */
    private boolean cityRequired = false;
    /**
     * True from startCountdown until stopCountdown; it guards stopCountdown and lets a phone edit
     * cancel a running countdown.
     */
    private boolean countingDown = false;
    private UserApi phoneValidityApi;
    private VerificationApi smsCodeApi;
    private LoginApi loginApi;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.sms_login_activity);
        binding.setClick(this);
        BadgeHelper.clearBadge(getApplicationContext());
        phoneValidityApi = new UserApi();
        smsCodeApi = new VerificationApi();
        loginApi = new LoginApi();
        locationHelper = new LocationHelper(SmsLoginActivity.this);
        locationHelper.setMapLocationListener(this);
        locationHelper.startLocation(true);

        Intent data = getIntent();
        // A missing "phone" extra gives an empty box rather than null text.
        if (data != null) {
            String phone = data.getStringExtra("phone");
            binding.phoneEdit.setText(phone == null ? "" : phone);
        }


        // Location is already started above; it is started again only when the permission request
        // reports granted, so a fix can still arrive after the user grants access.
        new com.tbruyelle.rxpermissions.RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        Boolean granted = (Boolean) o;
                        if (granted) {
                            locationHelper.startLocation(true);
                        }
                    }
                });

        // The picture code is generated and the phone watcher attached before the first
        // updateButtonState, so the initial state reflects any prefilled phone.
        initViews();
        updateButtonState();
        binding.codeEdit.addTextChangedListener(inputWatcher);
        binding.messageEdit.addTextChangedListener(inputWatcher);
        Analytics.onEvent(RequestPrefixes.gate + "打开登录页");
        Analytics.onEvent(RequestPrefixes.login + "打开登录页");
    }


    /**
     * The login background and getCodeText follow one test: all three boxes must hold non-blank
     * text; for example, phone and picture code filled but an empty SMS box leaves both disabled.
     */
    private void updateButtonState() {
        if (!isInputIncomplete()) {
            binding.loginLayout.setBackgroundResource(R.drawable.shape_round_all_btn);
            binding.getCodeText.setEnabled(true);
        } else {
            binding.loginLayout.setBackgroundResource(R.drawable.shape_round_unabl_click_btn);
            binding.getCodeText.setEnabled(false);
        }
    }

    /**
     * Each box is trimmed, so a box holding only spaces counts as empty.
     */
    private boolean isInputIncomplete() {
        String phone = binding.phoneEdit.getText().toString().trim();
        String loginCode = binding.codeEdit.getText().toString().trim();
        String messaageCode = binding.messageEdit.getText().toString().trim();
        return TextUtils.isEmpty(phone) || TextUtils.isEmpty(loginCode) || TextUtils.isEmpty(messaageCode);
    }

    void initViews() {
        generateImageCode();
        addPhoneWatcher();
    }

    private void addPhoneWatcher() {
        binding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateButtonState();
                // Editing the phone during a countdown restores the send button and stops the
                // countdown; the worker then posts one final 0 tick.
                if (countingDown) {
                    binding.registerText.setEnabled(true);
                    binding.registerText.setText("重新获取");
                    binding.registerText.setBackgroundResource(R.drawable.btn_white);
                    stopCountdown();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sms_login_choose_city://开始选择城市
                CityPickerActivity.start(this, REQUEST_PICK_CITY);
                break;
            case R.id.sms_login_code_pic://图片验证码
                generateImageCode();
                break;
            case R.id.sms_login_get_mesage://短信验证码
                getMessageVerificationCode();
                break;
            case R.id.sms_login://登录
                Analytics.onEventWithClick("点击登录按钮");
                login();
                break;
            case R.id.sms_login_to_account://去账号登录
                AccountLoginActivity.start(this);
                break;
            case R.id.sms_user_rules://用户协议
                ProtocolNavigator.openRegisterAgreement(this);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a tip dialog: city (only when
     * cityRequired), numeric SMS code, picture code match, non-empty phone, present SMS code.
     */
    @Override
    public void login() {
        Analytics.onEvent(RequestPrefixes.login + "点击登录按钮");
        //验证输入是否为空
        String edPhone = binding.phoneEdit.getPhone().toString().trim();
        String edCode = binding.messageEdit.getText().toString().trim();
        String code1 = binding.codeEdit.getText().toString();
        String code2 = binding.submitText.getText().toString();
        if (cityRequired && TextUtils.isEmpty(getCity())) {
            DialogHelper.showTipDialog(this, "请选择注册城市");
            return;
        }
        // -1 marks an empty SMS box. A non-numeric entry such as "12a4" ends here with the
        // picture-code message. "007" parses to 7 and passes, and the string edCode, not the
        // number, is what gets sent.
        int code = -1;
        if (TextUtils.isEmpty(edCode)) {
            code = -1;
        } else {
            try {
                code = Integer.parseInt(edCode);
            } catch (Exception e) {
                DialogHelper.showTipDialog(this, "图形验证码错误");
                return;
            }
        }
        // The typed picture code is not trimmed, so "4821 " does not match a shown "4821".
        if (!code1.equals(code2)) {
            DialogHelper.showTipDialog(this, "图形验证码错误");
            return;
        }

        if (TextUtils.isEmpty(edPhone)) {
            DialogHelper.showTipDialog(this, "请输入手机号码");
            return;
        }
        if (code < 0) {
            DialogHelper.showTipDialog(this, "请输入验证码");
            return;
        }


        Analytics.onEvent(RequestPrefixes.login + "发送登录请求");
        // City name and city id both come from getCity, so a picked city wins over the located
        // one.
        LoginSMSNewRequestBody loginSMSNewRequestBody = new LoginSMSNewRequestBody(edPhone, edCode, DeviceInfo.getDeviceId(), getCity(), CityManager.getInstance().getCityId(getCity()));
        loginApi.loginSms(loginSMSNewRequestBody, new
                ApiSubscriber(this, new BaseSubscriber.Builder<LoginSMSNewResultBean>()
                        .setShowLoading(true)
                        .setShowErrorToast(true)) {


                    @Override
                    public void onSuccess(Object o) {
                        handleLoginResult((LoginSMSNewResultBean) o);
                    }

                    public void handleLoginResult(LoginSMSNewResultBean loginSMSNewResultBean) {
                        // When the result's isBindingFacilityMore flag is set, login stops here
                        // and shows the server message, with one button that dials the
                        // company_phone string and one that only closes the dialog.
                        if (loginSMSNewResultBean.isBindingFacilityMore()) {
                            final CommonDialog dialog = new CommonDialog.Builder(SmsLoginActivity.this)
                                    .setTitle(getString(R.string.dialog_title_login_fail))
                                    .setContent(loginSMSNewResultBean.getMessage())
                                    .setNegativeButton(getString(R.string.dialog_button_call), (dialog1, which) -> {
                                        PhoneDialer.call(SmsLoginActivity.this, SmsLoginActivity.this.getString(R.string.company_phone));
                                        dialog1.dismiss();
                                    })
                                    .setPositiveButton(getString(R.string.dialog_button_know), (dialog12, which) -> dialog12.dismiss())
                                    .create();
                            dialog.show();
                        } else {
                            Analytics.onEvent(RequestPrefixes.login + "登录成功");
                            Analytics.onEvent("登录成功");
                            // Session state is written before MainActivity starts: the token, the
                            // account parsed from the result's JSON, a cleared logout flag, and
                            // the registration city name and id.
                            TokenManager.saveToken(loginSMSNewResultBean.getToken());
                            UserManager.getInstance().loadAccountFromJson(loginSMSNewResultBean.toJsonString());
                            UserManager.getInstance().setLogoutflag(false);
                            CityManager.getInstance().setRegister_cityName(loginSMSNewResultBean.getCity());
                            CityManager.getInstance().setRegister_cityId(loginSMSNewResultBean.getCityId());
                            Intent intent1 = new Intent(SmsLoginActivity.this, MainActivity.class);
                            // NEW_TASK with CLEAR_TASK removes this screen and everything under
                            // it, so Back from MainActivity cannot return here; finish() ends this
                            // instance as well.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);
                            finish();
                        }
                    }

                    @Override
                    public void handleError(ApiException error) {
                        // After the superclass's default handling, the send button is restored and
                        // any countdown stopped.
                        super.handleError(error);
                        resetSendButton();
                        stopCountdown();
                    }

                    @Override
                    public void onExpectedError(ApiException error) {
                        resetSendButton();
                        stopCountdown();
                        DialogHelper.showTipDialog(SmsLoginActivity.this, error.message);
                    }

                    @Override
                    public boolean isExpectedError(ApiException e) {
                        // Also treats as expected any status whose decimal string equals
                        // SUCCESS_CODE_ERROR_SERVER; expected errors reach onExpectedError, which
                        // resets the send state and shows error.message in a tip dialog.
                        return super.isExpectedError(e) || BaseRespose.SUCCESS_CODE_ERROR_SERVER.equals(e.status + "");
                    }
                });

    }

    /**
     * 获取短信验证码
     */
    private void getMessageVerificationCode() {
        String code1 = binding.codeEdit.getText().toString();
        String code2 = binding.submitText.getText().toString();
        String edPhone = this.phone = binding.phoneEdit.getPhone().toString().trim();
        // Exactly eleven ASCII digits are accepted; a ten-digit entry or "138-0013-8000" fails.
        if (edPhone.length() != 11 || !edPhone.matches("[0-9]+")) {
            DialogHelper.showTipDialog(this, "请输入正确的手机号码");
            return;
        }
        if (!code1.equals(code2)) {
            DialogHelper.showTipDialog(this, "请输入正确的图形验证码");
            return;
        }

        // No SMS is requested here: checkPhoneRegistered first settles cityRequired and then calls
        // sendSmsCode.
        checkPhoneRegistered(edPhone);

    }

    private void sendSmsCode(String edPhone) {
        Analytics.onEvent(RequestPrefixes.login + "点击获取验证码");
        smsCodeApi.sendVerificationCode(edPhone, new ApiSubscriber(this, true) {

            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseRespose) o);
            }

            public void handleResponse(BaseRespose baseRespose) {
                // A null or unsuccessful response falls through to the else branch, which restores
                // the send button.
                if (baseRespose != null && baseRespose.isSuccess()) {
                    if (cityRequired) {
                        binding.cityLayout.setVisibility(View.VISIBLE);
                        binding.cityText.setText(getCity());
                    } else {
                        // INVISIBLE hides the city row but keeps its space in the layout.
                        binding.cityLayout.setVisibility(View.INVISIBLE);
                    }
                    // The countdown starts only after the server accepts the send; the greyed,
                    // disabled button comes back through resetSendButton or the final 0 tick.
                    startCountdown();
                    binding.registerText.setEnabled(false);
                    binding.registerText.setTextColor(ColorUtil.getColor(R.color.et_text_hint));
                } else {
                    Analytics.onEvent(RequestPrefixes.login + "验证码接口返回成功");
                    resetSendButton();
                    stopCountdown();
                }
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                resetSendButton();
                stopCountdown();
            }
        });

    }

    /**
     * 查询手机号是否有效，无效时需要选择注册城市
     */
    private void checkPhoneRegistered(String edPhone) {
        phoneValidityApi.isValid(edPhone, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((IsValidResultBean) o);
            }

            public void handleResult(IsValidResultBean isValidResultBean) {
                // Only an explicit invalid answer requires a city, and a null result counts as
                // valid; in both cases the SMS request follows.
                if (isValidResultBean != null && !isValidResultBean.isValid()) {
                    cityRequired = true;
                } else {
                    cityRequired = false;
                }
                sendSmsCode(edPhone);
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // On failure no SMS is requested, and cityRequired is cleared.
                cityRequired = false;
                stopCountdown();
            }
        });
    }

    private void generateImageCode() {
        Random rand = new Random();
        int num = 0;

        // nextInt(9999) yields 0 to 9998, and draws below 1000 are redrawn, so the code always has
        // four digits from 1000 to 9998; a draw of 537 is redrawn, while 4821 is shown.
        while (num < 1000) {
            num = rand.nextInt(9999);
        }
        binding.submitText.setText(num + "");
    }

    public void startCountdown() {
        // Each call builds a new task on a new thread and points countdownTask at it; the flag is
        // set after the thread starts.
        countdownTask = new CountdownTask();
        Thread countTask = new Thread(countdownTask);
        countTask.start();
        countingDown = true;
    }

    public void stopCountdown() {
        // Cancelling does not stop the thread at once: secondsLeft becomes 0, so after its current
        // sleep the task posts a final 0, which makes the handler call resetSendButton, and then
        // exits.
        if (countingDown) {
            if (countdownTask != null)
                countdownTask.cancel();
            countingDown = false;
        }
    }

    public void resetSendButton() {
        // Unlike the phone watcher, this leaves the button's background unchanged and only
        // restores its text, colour and enabled state.
        binding.registerText.setEnabled(true);
        binding.registerText.setText("重新获取");
        binding.registerText.setTextColor(ColorUtil.getColor(R.color.bg_login_bule));
    }

    CountdownTask countdownTask;

    private String getCity() {
        // An empty or unset pick falls back to the located city.
        return TextUtils.isEmpty(selectedCity) ? locatedCity : selectedCity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An AMap error code of 0 marks a successful fix. The text is refreshed through getCity,
        // so a picked city stays displayed.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            locatedCity = aMapLocation.getCity();
            binding.cityText.setText(getCity());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns without data leaves the current city unchanged.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_PICK_CITY:
                // An empty "_city" extra is ignored, keeping any earlier choice.
                if (!TextUtils.isEmpty(data.getStringExtra("_city"))) {
                    selectedCity = data.getStringExtra("_city");
                    binding.cityText.setText(getCity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage can update views even though the ticks come from the worker thread. msg.obj
     * holds an Integer, so toString yields plain digits such as "0".
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_COUNTDOWN) {
                if (msg.obj.toString().equals("0")) {
                    resetSendButton();
                } else {
                    binding.registerText.setText(msg.obj.toString());
                }
            }
        }
    };
    /**
     * Shared by the picture-code and SMS-code boxes; every callback just re-evaluates
     * updateButtonState.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateButtonState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            updateButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonState();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The running countdown is cancelled; its worker still sleeps once more and posts its
        // final 0 tick before ending.
        stopCountdown();
    }

    class CountdownTask implements Runnable {
        /**
         * Volatile because the worker thread reads it in the loop condition while cancel writes it
         * from the main thread.
         */
        volatile int secondsLeft = 60;

        @Override
        public void run() {
            // From 60 the task posts 60, 59, ..., 1, 0, one second apart, and leaves when the
            // value reaches -1. The button shows "60" after the first second and resets after
            // about 61 seconds.
            while (secondsLeft >= 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Holds the same monitor as cancel, so cancel cannot fall between posting a value
                // and decrementing it.
                synchronized (this) {
                    Message msg = new Message();
                    msg.what = MSG_COUNTDOWN;
                    msg.obj = secondsLeft;
                    countdownHandler.sendMessage(msg);
                    secondsLeft--;
                }
            }
        }

        /**
         * Sets 0 instead of ending the loop, so the final tick still resets the send button.
         */
        public synchronized void cancel() {
            secondsLeft = 0;
        }

    }

}
