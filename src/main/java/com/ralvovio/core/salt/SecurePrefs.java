/*
 * Stores string values encrypted in the app's default SharedPreferences under caller-given keys.
 * Each put or get first turns the base salt into a derived salt through getSalt, which caches
 * results in a static map, then applies StringCipher with that salt. putConfig serialises a map to
 * JSON before storing it the same way.
 */
package com.ralvovio.core.salt;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ralvovio.core.config.ConfigJson;
import com.ralvovio.core.except.PlutoException;
import com.ralvovio.core.salt.cipher.StringCipher;

import java.util.HashMap;

import org.json.JSONException;

public class SecurePrefs {


    /**
     * Created lazily on the first getSalt; it maps each base salt to its derived salt for the life
     * of the process.
     */
    static HashMap<String, String> saltCache;

    // derived salts are cached per base salt
    public static String getSalt(Context context, String baseSalt) throws PlutoException {
        if (baseSalt == null) {
            throw new NullPointerException("base salt can't be null!");
        }
        if (saltCache == null) {
            saltCache = new HashMap<>();
        }
        if (saltCache.containsKey(baseSalt)) {
            String salt = saltCache.get(baseSalt);
            // An empty cached salt falls through, so it is derived again and overwritten.
            if (!TextUtils.isEmpty(salt)) {
                return salt;
            }
        }
        String salt;
        salt = SaltBase.deriveSalt(baseSalt);
        saltCache.put(baseSalt, salt);
        return salt;
    }


    public static SharedPreferences.Editor getEditor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
    }


    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }


    public static void putEncrypted(Context context, String baseSalt, String key, String value) throws PlutoException {
        String enVal = StringCipher.encrypt(getSalt(context, baseSalt), value);
        // commit writes synchronously; if encryption fails or the value is empty, an empty string
        // is stored.
        getEditor(context).putString(key, enVal).commit();
    }



    public static String getDecrypted(Context context, String baseSalt, String key) throws PlutoException {
        // A missing key reads as an empty string, which decrypt turns into an empty result.
        String enVal = getPrefs(context).getString(key, "");
        String deVal = StringCipher.decrypt(getSalt(context, baseSalt), enVal);
        return deVal;
    }


    public static void removeValue(Context context, String key) {
        getEditor(context).remove(key).commit();
    }


    public static int putConfig(Context context, String baseSalt, String key, HashMap<String, String> developConfig) throws PlutoException {
        int reCode = 0;
        try {
            String js = ConfigJson.toJson(developConfig);
            SecurePrefs.putEncrypted(context, baseSalt, key, js);
        } catch (JSONException e) {
            // Only JSON errors give -1; a PlutoException from salt derivation propagates to the
            // caller.
            reCode = -1;
            e.printStackTrace();
        }
        return reCode;
    }
}
