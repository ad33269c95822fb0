/*
 * Process-wide singleton holding the logged-in user's account. The account is loaded lazily from
 * JSON in AppDataStore, merged with later updates and written back. Being logged in means having
 * both a phone and a token. Every logout path clears the stored account and token; forceLogout and
 * redirectToLogin then open SmsLoginActivity in a fresh task, prefilled with the previous phone.
 */
package com.torretro.cx_ckd.session;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galvalor.core.component.net.exception.ApiException;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.api.LoginApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.crash.CrashReporter;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.net.TokenManager;
import com.torretro.cx_ckd.model.prefs.AppDataStore;
import com.torretro.cx_ckd.model.vo.data.LoginedUserBean;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.torretro.cx_ckd.module.login.ui.activity.SmsLoginActivity;

/**
 * 这个类用来暂存用户信息
 */
public class UserManager {
    private UserBean account;

    private UserManager() {
    }

    private static UserManager instance;

    synchronized public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public boolean loadAccountFromLocal() {
        boolean result = false;
        String accountInfo = AppDataStore.getAccountData();
        LoginedUserBean userBean = null;
        try {
            userBean = new Gson().fromJson(accountInfo, LoginedUserBean.class);
            // Writing back is skipped because the data has just come from the store.
            result = applyAccount(userBean, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public boolean loadAccountFromJson(String jsonString) {
        LoginedUserBean user = null;

        try {
            user = new Gson().fromJson(jsonString, LoginedUserBean.class);
            return applyAccount(user, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    public boolean updateAccount(UserBean bean) {
        return applyAccount(bean, true);
    }

    private boolean applyAccount(UserBean bean, boolean writeLocal) {
        // Only a non-null, successful bean is applied. The first one becomes the account as it is,
        // later ones are merged through updateSelf, and CrashReporter.reportUser is called each
        // time.
        boolean result = false;
        if (bean != null && bean.isSuccess()) {
            if (this.account == null) {
                this.account = bean;
            } else {
                this.account = this.account.updateSelf(bean);
            }

            CrashReporter.reportUser();
            result = true;
            if (writeLocal) {
                AppDataStore.setAccountData(this.account.toJsonString());
            }
        }

        return result;
    }

    public UserBean getAccount() {
        if (this.account == null) {
            // May read from storage; the result is still null when nothing valid is stored.
            loadAccountFromLocal();
        }

        return account;
    }

    public String getLocationCity() {
        if (this.account == null) {
            loadAccountFromLocal();
        }

        return this.account == null ? "" : this.account.getLocationCity();
    }

    public void setLocationCity(String city) {
        this.account.setLocationCity(city);
    }

    public String getPhone() {
        // Also reloads from storage when the in-memory phone is empty.
        if (this.account == null || TextUtils.isEmpty(this.account.getPhone())) {
            loadAccountFromLocal();
        }

        return this.account == null ? "" : this.account.getPhone();
    }

    public String getName() {
        if (this.account == null || TextUtils.isEmpty(this.account.getPhone())) {
            loadAccountFromLocal();
        }

        return this.account == null ? "" : this.account.getName();
    }

    public boolean isLoggedIn() {
        // Example: a stored phone with a cleared token gives false, and so does a token with no
        // phone.
        return !TextUtils.isEmpty(getPhone()) &&
                !TextUtils.isEmpty(TokenManager.getToken());
    }

    public void logout(Context context) {
        new LoginApi().logout(new ApiSubscriber() {
            @Override
            public void onSuccess(Object object) {
                onResult((BaseRespose) object);
            }

            public void onResult(BaseRespose object) {

            }
        });
        // Local data is cleared right away, without waiting for the server, whose reply is
        // ignored.
        clearAccount(context);
    }


    /**
     * Set by forceLogout so that repeated triggers act only once; only setLogoutflag(false) allows
     * another forced logout.
     */
    boolean loggingOut = false;

    public void setLogoutflag(boolean flag) {
        loggingOut = flag;
    }

    public void forceLogout() {

        if (!loggingOut) {
            loggingOut = true;
        } else {
            return;
        }
        // Read before clearAccount, which sets the account to null, so the login screen can
        // receive the phone as its extra.
        final String phone = UserManager.getInstance().getPhone();

        UserManager.getInstance().clearAccount(DApplication.getApplicationContext());
        Intent mintent = new Intent();
        mintent.setClass(DApplication.getApplicationContext(), SmsLoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK drops
        // the activities already in the task.
        mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mintent.putExtra("phone", phone);
        DApplication.getApplicationContext().startActivity(mintent);
        // The server logout runs after the local state is gone. API errors and token expiry are
        // swallowed, while other errors go to the base subscriber.
        new LoginApi().logout(new ApiSubscriber() {
            @Override
            public void onSuccess(Object object) {
                onResult((BaseRespose) object);
            }

            public void onResult(BaseRespose object) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onApiError(ApiException e) {
            }

            @Override
            protected void onTokenExpired(ApiException e) {

            }
        });

    }

    public void redirectToLogin() {
        // Acts only when logged in. It clears the account and redirects as forceLogout does, but
        // sends no server logout and ignores the loggingOut flag.
        if (isLoggedIn()) {
            final String phone = UserManager.getInstance().getPhone();

            UserManager.getInstance().clearAccount(DApplication.getApplicationContext());
            Intent mintent = new Intent();
            mintent.setClass(DApplication.getApplicationContext(), SmsLoginActivity.class);
            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mintent.putExtra("phone", phone);
            DApplication.getApplicationContext().startActivity(mintent);
        }
    }

    public void clearAccount(Context context) {
        AppDataStore.clearAccountData();
        TokenManager.clearToken();
        this.account = null;
    }
}
