/*
 * Drives the password login screen, where a phone number and password are checked and sent to the
 * login API. The session is stored and the app moves to the main screen. The account and password
 * fields share one TextWatcher that restyles the login button whenever either field changes. A
 * click on the button goes through login() to attemptLogin(), which validates the input and then
 * calls doLogin(). On success, doLogin() writes city, address-database, token and account data
 * into the session singletons before it starts MainActivity in a cleared task.
 */
package com.torretro.cx_ckd.module.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.LoginApi;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.net.TokenManager;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.AccountLoginBinding;
import com.torretro.cx_ckd.model.vo.requestbody.LoginNewRequestBody;
import com.torretro.cx_ckd.model.vo.result.LoginNewResultBean;
import com.torretro.cx_ckd.module.home.ui.activity.MainActivity;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.util.DeviceInfo;
import com.torretro.cx_ckd.util.ProtocolNavigator;

public class AccountLoginActivity extends BaseLoginActivity implements OnViewClickListener {

    /**
     * Uses an explicit intent with no extras, so the new screen always starts with empty fields.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AccountLoginActivity.class);
        context.startActivity(intent);
    }

    private AccountLoginBinding binding;
    private LoginApi loginApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.account_login_activity);
        // Routes every click bound in the layout to onClick below.
        binding.setClick(this);
        loginApi = new LoginApi();
        // Both fields share one watcher, so a change to either one re-evaluates the button from
        // both values.
        binding.accountLoginAccount.addTextChangedListener(textWatcher);
        binding.accountLoginPassword.addTextChangedListener(textWatcher);
        // Runs once at creation so the button style matches the fields before the user types
        // anything.
        updateLoginButton();
    }

    /**
     * Calls the update at all three stages. In beforeTextChanged the field still holds the old
     * text, so the call in afterTextChanged settles the final style.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            updateLoginButton();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateLoginButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    /**
     * Changes only the button's background. Nothing is disabled here, so a tap still reaches
     * attemptLogin, which does its own validation.
     */
    private void updateLoginButton() {
        if (isInputEmpty()) {
            binding.llAccountLoginButton.setBackgroundResource(R.drawable.shape_round_unabl_click_btn);
            binding.forgetPasswordView.setEnabled(true);
        } else {
            binding.llAccountLoginButton.setBackgroundResource(R.drawable.shape_round_all_btn);
            binding.forgetPasswordView.setEnabled(true);
        }
    }

    /**
     * Trims before testing, so a field that holds only spaces counts as empty.
     */
    private boolean isInputEmpty() {
        String account = binding.accountLoginAccount.getText().toString().trim();
        String password = binding.accountLoginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return true;
        }
        return false;
    }

    @Override
    void login() {
        attemptLogin();
    }

    @Override
    public void onClick(View view) {
        // Any view id that is not listed is ignored.
        switch (view.getId()) {
            case R.id.account_login_forget_password://忘记密码
                ForgetThePasswordActivity.start(this);
                break;
            case R.id.account_login_button://登陆
                login();
                break;
            case R.id.account_login_to_account://快速登陆
                // Finishes this screen after opening SMS login, so the two login screens replace
                // each other instead of stacking.
                SmsLoginActivity.start(this);
                finish();
                break;
            case R.id.account_user_rules://用户协议
                ProtocolNavigator.openRegisterAgreement(this);
                break;
        }
    }

    private void attemptLogin() {
        String phone = binding.accountLoginAccount.getText().toString().trim();
        String password = binding.accountLoginPassword.getText().toString().trim();
        // The password is encoded before the checks below, so the empty test further down looks at
        // the encoded string, not the typed one.
        password = com.ralvovio.core.security.PasswordEncoder.encode(password, true);
        boolean cancel = false;

        // Needs exactly 11 characters, all digits. For example, "1380000123" fails on length and
        // "1380000123a" fails the regex.
        if (phone.length() != 11 || !phone.matches("[0-9]+")) {
            cancel = true;
            ToastUtil.show("请输入正确的手机号码.");
        } else if (password.equals("")) {
            cancel = true;
            ToastUtil.show("请输入密码...");
        }

        // Only the first failing check shows a toast, and nothing is sent while any check fails.
        if (!cancel) {
            doLogin(phone, password);
        }
    }


    private void doLogin(String phone, String password) {
        // The device id goes with the phone and the encoded password.
        LoginNewRequestBody loginNewRequestBody = new LoginNewRequestBody(phone, password, DeviceInfo.getDeviceId());
        loginApi.login(loginNewRequestBody, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                handleLoginResult((LoginNewResultBean) o);
            }

            public void handleLoginResult(LoginNewResultBean loginNewResultBean) {
                // A custom error only shows the server's message and leaves the session unchanged.
                if (loginNewResultBean.isCustomError()) {
                    ToastUtil.show(loginNewResultBean.getMessage());
                } else {
                    CityManager.getInstance().setRegister_cityId(loginNewResultBean.getCityId());
                    CityManager.getInstance().setRegister_cityName(loginNewResultBean.getCity());
                    // Takes the characters from index 7 to the end of the returned phone. For
                    // "12345678901" that gives "8901", so the address database becomes "8901.db".
                    String addName = loginNewResultBean.getPhone().substring(7, loginNewResultBean.getPhone().length());
                    CityManager.getInstance().setAddressDb(addName + ".db");
                    TokenManager.saveToken(loginNewResultBean.getToken());
                    UserManager.getInstance().loadAccountFromJson(loginNewResultBean.toJsonString());
                    UserManager.getInstance().setLogoutflag(false);
                    Intent intent = new Intent(AccountLoginActivity.this, MainActivity.class);
                    // Clearing the task removes this login screen and everything under it, so Back
                    // from MainActivity does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    AccountLoginActivity.this.startActivity(intent);
                    AccountLoginActivity.this.finish();
                }
            }
        });

    }

}
