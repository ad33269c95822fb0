/*
 * Wraps SecurePrefs' static putEncrypted and getDecrypted under the common base name. A
 * PlutoException is printed and shown as a toast instead of being thrown.
 */
package com.torretro.cx_ckd.model.prefs.base;

import android.content.Context;

import com.ralvovio.core.except.PlutoException;
import com.ralvovio.core.salt.SecurePrefs;
import com.torretro.cx_ckd.component.toast.ToastUtil;

public class SharedConfig extends SecurePrefs {

    public static void putValue(Context context, String key,String value){
        try {
            SharedConfig.putEncrypted(context, AppConstants.getCommonBaseS(),key,value);
        } catch (PlutoException e) {
            e.printStackTrace();
            ToastUtil.show(e.getDetailMessage());
        }
    }

    public static String getValue(Context context, String key){
        // Stays null when decryption throws, the same as when nothing is stored.
        String value=null;
        try {
            value = SharedConfig.getDecrypted(context,AppConstants.getCommonBaseS(),key);
        } catch (PlutoException e) {
            e.printStackTrace();
            ToastUtil.show(e.getDetailMessage());
        }
        return value;
    }
}
