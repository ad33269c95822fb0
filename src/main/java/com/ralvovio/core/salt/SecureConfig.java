package com.ralvovio.core.salt;

import android.content.Context;

import com.ralvovio.core.except.PlutoException;

/**
 * A named group of encrypted settings. Each key is stored as "configName_key" in the shared
 * preferences of SecurePrefs, encrypted with the salt of the base name.
 */
public abstract class SecureConfig {

    protected abstract String getConfigName();

    protected String getBaseName() {
        return getConfigName();
    }

    /**
     * The config's own base salt, used instead of the base name while isEnabled().
     */
    protected String getKey() {
        return null;
    }

    protected boolean isEnabled() {
        return false;
    }

    private String baseSalt() {
        return isEnabled() && getKey() != null ? getKey() : getBaseName();
    }

    private String prefKey(String key) {
        return getConfigName() + "_" + key;
    }

    /**
     * Returns 0 once stored.
     */
    public int put(Context context, String key, String value) throws PlutoException {
        SecurePrefs.putEncrypted(context, baseSalt(), prefKey(key), value);
        return 0;
    }

    public void remove(Context context, String key) throws PlutoException {
        SecurePrefs.removeValue(context, prefKey(key));
    }

    /**
     * The stored text, or null when the key was never stored.
     */
    public Object get(Context context, String key) throws PlutoException {
        if (!SecurePrefs.getPrefs(context).contains(prefKey(key))) {
            return null;
        }
        return SecurePrefs.getDecrypted(context, baseSalt(), prefKey(key));
    }
}
