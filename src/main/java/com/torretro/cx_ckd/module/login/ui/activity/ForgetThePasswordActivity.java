/*
 * Resets a forgotten password using an SMS verification code. A TextWatcher keeps the submit
 * button disabled until all four fields hold text. Requesting a code records the typed phone in
 * verifiedPhone, and submitReset() later requires the submitted phone to match it. After a code is
 * sent, a background CountdownTask posts one message per second to the main-thread handler, which
 * writes the remaining seconds on the code view and re-enables it at zero. stopCountdown() and
 * onDestroy() both end that cycle.
 */
package com.torretro.cx_ckd.module.login.ui.activity;

import android.annotation.SuppressLint;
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

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.exception.ApiException;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.UserApi;
import com.torretro.cx_ckd.api.VerificationApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ForgetThePasswordActivityBinding;
import com.torretro.cx_ckd.model.vo.requestbody.ForgetRequestBody;
import com.torretro.cx_ckd.model.vo.result.forgetResultBean;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.ProtocolNavigator;

//忘记密码界面
public class ForgetThePasswordActivity extends BaseToolbarActivity implements OnViewClickListener {


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ForgetThePasswordActivity.class);
        context.startActivity(intent);
    }

    private ForgetThePasswordActivityBinding binding;
    private UserApi resetApi;
    private VerificationApi codeApi;
    /**
     * 验证码认证的手机号码
     */
    private String verifiedPhone;
    /**
     * The message "what" value that marks countdown ticks. The handler ignores any other value.
     */
    final int tickWhat = 1;
    /**
     * Holds the most recently started task. stopCountdown only acts on this reference.
     */
    CountdownTask countdownTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.forget_the_password_activity);
        binding.setClick(this);
        codeApi = new VerificationApi();
        resetApi = new UserApi();
        prefillPhone();
        binding.etPhone.addTextChangedListener(textWatcher);
        binding.etPasswordCode.addTextChangedListener(textWatcher);
        binding.etNewPassword.addTextChangedListener(textWatcher);
        binding.etRepeatPassword.addTextChangedListener(textWatcher);
        updateSubmitButton();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown first, then drops any queued tick messages, so no pending tick
        // updates the binding after the activity is gone.
        stopCountdown();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs the update at each stage. afterTextChanged sees the final text, so the button state
     * ends up matching the fields.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            updateSubmitButton();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    /**
     * Unlike the login screen, this also disables the button, so a click cannot reach submitReset
     * while any field is empty.
     */
    private void updateSubmitButton() {
        if (isFormIncomplete()) {
            binding.button.setBackgroundResource(R.drawable.shape_round_unabl_click_btn);
            binding.button.setEnabled(false);
        } else {
            binding.button.setBackgroundResource(R.drawable.shape_round_all_btn);
            binding.button.setEnabled(true);
        }
    }

    /**
     * Each of the four fields is trimmed, so a field with only spaces counts as empty.
     */
    private boolean isFormIncomplete() {
        String forgetPhone = binding.etPhone.getText().toString().trim();
        String forgetPasswordCode = binding.etPasswordCode.getText().toString().trim();
        String forgetNewPassword = binding.etNewPassword.getText().toString().trim();
        String forgetRepeatPassword = binding.etRepeatPassword.getText().toString().trim();
        if (TextUtils.isEmpty(forgetPhone) || TextUtils.isEmpty(forgetPasswordCode) || TextUtils.isEmpty(forgetNewPassword) || TextUtils.isEmpty(forgetRepeatPassword)) {
            return true;
        }
        return false;

    }


    /**
     * Both branches fill the field, but only a non-empty stored phone is recorded as
     * verifiedPhone. That lets the stored number pass the verifiedPhone checks in submitReset
     * without a new code request on this screen.
     */
    private void prefillPhone() {
        String mPhone = UserManager.getInstance().getPhone();
        if (TextUtils.isEmpty(mPhone)) {
            binding.etPhone.setText(mPhone);
        } else {
            binding.etPhone.setText(mPhone);
            verifiedPhone = mPhone;
        }
        // Puts the cursor after the filled-in number.
        binding.etPhone.setSelection(binding.etPhone.length());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_back://返回
                finish();
                break;
            case R.id.forget_password_code_pic://发短信
                requestCode();
                break;
            case R.id.forget_sure_botton://确定提交
                submitReset();
                break;
            case R.id.forget_user_rules://用户服务协议
                ProtocolNavigator.openRegisterAgreement(this);
                break;
        }
    }

    /**
     * verifiedPhone is overwritten before validation, so even a rejected number replaces the
     * previously recorded one.
     */
    private void requestCode() {
        String edPhone = binding.etPhone.getText().toString().trim();
        verifiedPhone = edPhone;
        if (edPhone.length() != 11 || !edPhone.matches("[0-9]+")) {
            ToastUtil.show("请输入正确的手机号码");
        } else {

            sendCode(edPhone);
        }
    }

    private void sendCode(String edPhone) {
        codeApi.sendVerificationCode(edPhone, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseRespose) o);

            }

            public void handleResponse(BaseRespose response) {
                if (response != null && response.isSuccess()) {
                    // The code view stays disabled and greyed while the countdown runs.
                    // initialize() turns it back on at zero or on failure.
                    binding.textView.setEnabled(false);
                    binding.textView.setTextColor(ColorUtil.getColor(R.color.et_text_hint));

                    startCountdown();
                    ToastUtil.show("获取验证码成功");
                } else {
                    // On an unsuccessful or null response, the view is re-enabled as "重新获取" and
                    // any running countdown is cancelled, so the user can retry at once.
                    initialize();
                    stopCountdown();
                }
            }

            @Override
            public void handleError(ApiException error) {
                // Does the same reset on a transport or API error, after the superclass handling.
                super.handleError(error);
                initialize();
                stopCountdown();
            }
        });
    }


    /**
     * The checks run in a fixed order and only the first failure is reported: phone present, code
     * requested, phone valid and unchanged, code numeric, password at least 6 characters, and both
     * passwords equal.
     */
    private void submitReset() {
        String mPhone = binding.etPhone.getText().toString().trim();
        String upCode = binding.etPasswordCode.getText().toString().trim();
        String password = binding.etNewPassword.getText().toString().trim();
        String repeatPassword = binding.etRepeatPassword.getText().toString().trim();
        // A non-numeric or over-range code leaves -1 and is reported as missing; "0000" passes.
        // "0123" parses to 123 and passes, and the raw string "0123" is what gets sent.
        int code = -1;
        if (TextUtils.isEmpty(upCode)) {
            code = -1;
        } else {
            try {
                code = Integer.parseInt(upCode);
            } catch (Exception e) {
                DLog.error(e);
            }
        }


        if (TextUtils.isEmpty(mPhone)) {
            ToastUtil.show("请输入手机号码");
        } else if (TextUtils.isEmpty(verifiedPhone)) {
            ToastUtil.show("请获取验证码");
        } else if (mPhone.length() != 11 || !mPhone.matches("[0-9]+") || !verifiedPhone.equals(mPhone)) {
            stopCountdown();
            ToastUtil.show("你已更换注册手机号码,请重新获取验证码...");
        } else if (code < 0) {
            ToastUtil.show("请输入验证码");
        } else if (password.length() < 6) {
            ToastUtil.show("请输入6位以上的密码...");
        } else if (!password.equals(repeatPassword)) {
            ToastUtil.show("两次输入的密码不同");
        } else {
            ForgetRequestBody forgetRequestBody = new ForgetRequestBody(mPhone, upCode, password);
            resetApi.forget(forgetRequestBody, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleResetResult((forgetResultBean) o);
                }

                public void handleResetResult(forgetResultBean resetResult) {
                    // isforget() returning false counts as success. The countdown is then stopped
                    // and the screen closes. Any other non-null result shows the server message.
                    if (resetResult != null && !resetResult.isforget()) {
                        stopCountdown();
                        finish();
                        ToastUtil.show("修改密码成功");
                    } else if (resetResult != null) {
                        ToastUtil.show(resetResult.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Restores the code view to its clickable state with the retry label and the normal colour.
     */
    public void initialize() {

        binding.textView.setEnabled(true);
        binding.textView.setText("重新获取");
        binding.textView.setTextColor(ColorUtil.getColor(R.color.bg_login_bule));
    }


    //--------------验证码倒计时----------------
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == tickWhat) {
                // msg.obj is the Integer from CountdownTask, so toString() gives "0" on the last
                // tick.
                if (msg.obj.toString().equals("0")) {
                    initialize();
                } else {
                    binding.textView.setText(msg.obj.toString());
                }
            }
        }
    };

    /**
     * Each call starts a new thread and replaces the task reference.
     */
    public void startCountdown() {
        countdownTask = new CountdownTask();
        Thread thread = new Thread(countdownTask);
        thread.start();
    }

    public void stopCountdown() {

        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }

    class CountdownTask implements Runnable {

        /**
         * The worker thread and the main thread (through cancel) both write this, so it is
         * volatile.
         */
        volatile int secondsLeft = 60;

        @Override
        public void run() {
            // Sends 60, 59, and so on down to 0, one per second, then stops once the value drops
            // to -1. That is 61 ticks, about 61 seconds.
            while (secondsLeft >= 0) {
                try {

                    // If the sleep is interrupted, only the stack trace is printed, and the tick
                    // is sent early.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Locks on the task, as cancel() does, so a cancel cannot fall between sending a
                // value and decrementing it.
                synchronized (this) {
                    Message msg = new Message();
                    msg.what = tickWhat;
                    msg.obj = secondsLeft;
                    handler.sendMessage(msg);
                    secondsLeft--;
                }
            }
        }

        public synchronized void cancel() {
            // Forcing the value to 0 makes the next tick send 0, which resets the view through
            // initialize(). The decrement to -1 then ends the loop.
            secondsLeft = 0;
        }
    }

}
