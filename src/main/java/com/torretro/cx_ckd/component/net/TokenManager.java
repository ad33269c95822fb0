/*
 * Keeps the auth token in a static field backed by AccountConfig. getToken loads it lazily when
 * the field is empty, loadToken re-reads storage with an account fallback, and saveToken and
 * clearToken update both the field and storage.
 */
package com.torretro.cx_ckd.component.net;

import android.text.TextUtils;

import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.prefs.config.AccountConfig;

public class TokenManager {
    /**
     * Public and mutable; an empty or null value makes the next getToken reload from storage.
     */
    public static String token = "";

    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            loadToken();
        }
        return token;
    }

    // Falls back to the logged-in account's token and stores it when the saved one is missing
    public static String loadToken() {
        token = AccountConfig.getInstance().getToken();
        if (TextUtils.isEmpty(token) && UserManager.getInstance().getAccount() != null) {
            token = UserManager.getInstance().getAccount().getToken();
            if (!TextUtils.isEmpty(token)) {
                saveToken(token);
            }
        }
        return token;
    }

    public static void saveToken(String token) {
        AccountConfig.getInstance().setToken(token);
        TokenManager.token = token;
    }

    public static void clearToken() {
        // Null counts as empty for TextUtils.isEmpty, so the next getToken reloads.
        token = null;
        AccountConfig.getInstance().clearToken();
    }
}
