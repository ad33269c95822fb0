/*
 * Adapts SecureConfig for the app's config singletons. It supplies the shared base name, a null
 * key and isEnabled false, and wraps put, remove and get so that a PlutoException is printed,
 * shown as a toast and swallowed instead of thrown. Subclasses add a config name and their own
 * accessors.
 */
package com.torretro.cx_ckd.model.prefs.base;

import android.content.Context;

import com.ralvovio.core.except.PlutoException;
import com.ralvovio.core.salt.SecureConfig;
import com.torretro.cx_ckd.component.toast.ToastUtil;

public abstract class SafeConfigBase extends SecureConfig {

    @Override
    protected String getBaseName() {
        return AppConstants.getCommonBaseS();
    }

    @Override
    protected String getKey() {
        return null;
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    public int put(Context context, String key, String value) {
        // Stays -1 when the write throws, so callers see -1 on failure.
        int ret = -1;
        try {
            ret = super.put(context, key, value);
        } catch (PlutoException e) {
            e.printStackTrace();
            ToastUtil.show(e.getDetailMessage());
        }
        return ret;
    }

    @Override
    public void remove(Context context, String key) {
        try {
            super.remove(context, key);
        } catch (PlutoException e) {
            e.printStackTrace();
            ToastUtil.show(e.getDetailMessage());
        }
    }

    @Override
    public Object get(Context context, String key) {
        // Stays null on failure, so callers cannot tell a failed read from an absent key.
        Object ret = null;
        try {
            ret = super.get(context, key);
        } catch (PlutoException e) {
            e.printStackTrace();
            ToastUtil.show(e.getDetailMessage());
        }
        return ret;
    }

}
