/*
 * Drives the app's login flows end to end under Robolectric: SMS login with its input checks and
 * device limit, a password reset followed by account login, logout from the profile, and two
 * forced exits where home's message-count call answers with an error code. Each test reaches a
 * screen by clicking the views a user would, then picks up the activity launched next with follow
 * or AppHarness.nextStarted. BACKEND.answerOnce queues one reply for one path, so the home call's
 * answer must be queued before the login that opens home, as loginThenExpired does. Each test uses
 * its own phone number so the users it registers do not collide.
 */
package com.torretro.cx_ckd.module.login;

import static com.torretro.cx_ckd.AppHarness.waitToast;
import static com.torretro.cx_ckd.module.user.UserCentreJobsTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torretro.cx_ckd.AppHarness;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.common.activity.WebActivity;
import com.torretro.cx_ckd.module.home.ui.activity.MainActivity;
import com.torretro.cx_ckd.module.login.ui.activity.AccountLoginActivity;
import com.torretro.cx_ckd.module.login.ui.activity.ForgetThePasswordActivity;
import com.torretro.cx_ckd.module.login.ui.activity.SmsLoginActivity;
import com.torretro.cx_ckd.module.user.UserCentreJobsTest;
import com.torretro.cx_ckd.module.user.ui.activity.UserProfileEditActivity;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.widget.PopUpActivity.OffLineActivity;
import com.torretro.cx_ckd.widget.edittext.phone.PhoneEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Login and account (L1-L5) against the backend stand-in. */
public class LoginJobsTest extends AppTestBase {
    /** Home asks for the message count each time it shows; the stand-in's next answer there is set by a test. */
    static final String MSG_COUNT = "dzcx_ck/m/notice/msgCount";

    /**
     * Polls through AppHarness.waitFor until the most recent dialog Robolectric recorded holds
     * this exact text in its view tree; only the latest dialog is checked, so text in an earlier
     * dialog that another dialog has since covered is not found.
     */
    static void waitDialog(String text) {
        AppHarness.waitFor(text, () -> ShadowDialog.getLatestDialog() != null
                && AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
    }

    /** Sets the stand-in's next answer on home's message count: an error envelope with this code. */
    static void nextHomeCallAnswers(String success, String msg) {
        // The JSON is built by plain concatenation with no escaping, so success and msg must not
        // contain quotes or backslashes.
        AppHarness.BACKEND.answerOnce(MSG_COUNT, "{\"success\":\"" + success + "\",\"msg\":\"" + msg + "\"}");
    }

    /** A new phone logs in and home's first call answers token expired (-1): the SMS login screen that follows. */
    static Activity loginThenExpired(String phone) {
        // Queued before login, because home makes its message-count call as soon as it shows
        // during login.
        nextHomeCallAnswers("-1", "登录已过期");
        AppHarness.login(phone);
        // follow comes from UserCentreJobsTest; here it picks up the SMS login screen that the -1
        // answer sends the user to.
        return follow(SmsLoginActivity.class);
    }

    @Test
    public void smsLoginRegistersANewPhoneAndOpensHome() {
        // A phone BACKEND has not seen before still ends on MainActivity, which is the
        // registration case, and the session keeps that phone.
        assertTrue(AppHarness.login("13700000001") instanceof MainActivity);
        assertEquals("13700000001", UserManager.getInstance().getPhone());
    }

    @Test
    public void smsLoginRefusesEmptyPhoneWrongCodesAndShowsTheDeviceLimit() {
        // With no user logged in, the app starts on SMS login; the steps then meet the checks in
        // turn: the phone first, then the picture code, then the SMS code.
        Activity a = AppHarness.startApp(s -> { });
        a.findViewById(R.id.sms_user_rules).performClick();
        assertTrue(AppHarness.nextStarted(WebActivity.class) != null);
        // With no phone typed, asking for an SMS code is refused before the picture code is looked
        // at.
        a.findViewById(R.id.sms_login_get_mesage).performClick();
        waitDialog("请输入正确的手机号码");
        AppHarness.type(a, R.id.sms_login_phone, "13700000002");
        // A one-character picture code cannot match the code shown, so this click must stop at the
        // picture-code check.
        AppHarness.type(a, R.id.sms_login_code, "0");
        a.findViewById(R.id.sms_login_get_mesage).performClick();
        waitDialog("请输入正确的图形验证码");
        // The picture code is a TextView on this screen, so its own text is the right answer.
        AppHarness.type(a, R.id.sms_login_code, ((TextView) a.findViewById(R.id.sms_login_code_pic)).getText());
        a.findViewById(R.id.sms_login_get_mesage).performClick();
        // The send button turning disabled is taken as the sign that the code went out; the code
        // itself is then read from BACKEND.
        AppHarness.waitFor("the SMS code to be sent", () -> !a.findViewById(R.id.sms_login_get_mesage).isEnabled());
        // Prefixing 1 gives a code one digit longer than the one sent, so it can never match.
        AppHarness.type(a, R.id.sms_login_mesage, "1" + AppHarness.BACKEND.smsCode("13700000002"));
        a.findViewById(R.id.sms_login).performClick();
        waitDialog("验证码错误");
        // The next login call answers success -4 with this message; the screen is expected to show
        // a general failure dialog and then the server's message.
        AppHarness.BACKEND.answerOnce("dzcx_ck/nm/login/loginSMSNew", "{\"success\":\"-4\",\"msg\":\"绑定设备已达上限\"}");
        a.findViewById(R.id.sms_login).performClick();
        waitDialog("登录失败");
        waitDialog("绑定设备已达上限");
        // Waits up to 1000 ms to confirm that no screen was started, so a refused login leaves the
        // user on this screen and logged out.
        assertNull(AppHarness.nextStarted(1000));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /** L3 then L2, after a forced logout: the reset password logs in, and a later expired token logs out again. */
    @Test
    public void resetPasswordThenLogInWithIt() {
        String phone = "13700000003";
        // The forced logout leaves the user on SMS login; from there, the account-login link leads
        // to the account screen, and its forgot-password link leads to the reset screen.
        loginThenExpired(phone).findViewById(R.id.sms_login_to_account).performClick();
        Activity account = follow(AccountLoginActivity.class);
        account.findViewById(R.id.account_login_forget_password).performClick();
        Activity forget = follow(ForgetThePasswordActivity.class);
        AppHarness.type(forget, R.id.forget_phone, phone);
        // On this screen, the tap on forget_password_code_pic requests the SMS code; the toast
        // confirms it before the code is read from BACKEND.
        forget.findViewById(R.id.forget_password_code_pic).performClick();
        waitToast("获取验证码成功");
        AppHarness.type(forget, R.id.forget_password_code, AppHarness.BACKEND.smsCode(phone));
        AppHarness.type(forget, R.id.forget_new_password, "secret7");
        AppHarness.type(forget, R.id.forget_repeat_password, "secret7");
        forget.findViewById(R.id.forget_sure_botton).performClick();
        waitToast("修改密码成功");
        // A successful reset must finish the reset screen; AppHarness.back then returns to the
        // account screen already held in account.
        assertTrue(forget.isFinishing());
        AppHarness.back();
        AppHarness.type(account, R.id.account_login_account, phone);
        // secret6 differs from the new password by one character and must be refused.
        AppHarness.type(account, R.id.account_login_password, "secret6");
        account.findViewById(R.id.account_login_button).performClick();
        waitToast("密码错误");
        AppHarness.type(account, R.id.account_login_password, "secret7");
        account.findViewById(R.id.account_login_button).performClick();
        // Queued between the successful click and home showing, so the answer lands on home's
        // first message-count call and the new session ends at SMS login again.
        nextHomeCallAnswers("-1", "登录已过期");
        follow(MainActivity.class);
        follow(SmsLoginActivity.class);
    }

    @Test
    public void logoutReturnsToSmsLogin() {
        // userCentre logs this phone in and opens the user centre; the profile row leads to the
        // edit screen that holds the logout button.
        UserCentreJobsTest.userCentre("13700000004").findViewById(R.id.rl_userprofile).performClick();
        follow(UserProfileEditActivity.class).findViewById(R.id.bt_logout).performClick();
        Intent login = AppHarness.nextStarted(SmsLoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK on the login intent clears the back stack, so pressing back
        // cannot return to the logged-in screens.
        assertTrue(login != null && (login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserManager.getInstance().isLoggedIn());
        // Checks that logout reached the server as well as ending the local session.
        assertTrue(AppHarness.BACKEND.served().contains("dzcx_ck/nm/login/logout"));
    }

    @Test
    public void expiredTokenReturnsToSmsLoginWithThePhone() {
        Activity login = loginThenExpired("13700000005");
        // The login screen reached after an expired token must come prefilled with the phone that
        // was logged in.
        assertEquals("13700000005", ((PhoneEditText) login.findViewById(R.id.sms_login_phone)).getPhone());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void offlineAnswerShowsTheOfflineScreenThenLogin() {
        // -3 covers the account being logged in on another device; unlike -1, it goes through
        // OffLineActivity before login.
        nextHomeCallAnswers("-3", "您的账号已在其他设备登录");
        AppHarness.login("13700000006");
        Activity offline = follow(OffLineActivity.class);
        // The first dialog of the offline screen must carry the server's message word for word.
        Dialog d = AppHarness.dialogs(offline).get(0);
        assertTrue(AppHarness.texts(d.getWindow().getDecorView()).contains("您的账号已在其他设备登录"));
        // Dismissing the dialog with its button leads on to SMS login.
        AppHarness.withText(d.getWindow().getDecorView(), "我知道了").performClick();
        follow(SmsLoginActivity.class);
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
