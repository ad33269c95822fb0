/*
 * Encrypts and decrypts strings, using the salt as key, through the inherited CipherBase methods.
 * It returns an empty string when the input or the salt is empty, and on failure, instead of
 * throwing.
 */
package com.ralvovio.core.salt.cipher;

import android.text.TextUtils;

import java.security.GeneralSecurityException;

public class StringCipher extends CipherBase {



    public static String encrypt(String salt, String content) {

        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(salt)) {
            return "";
        }
        String enStr = "";
        try {
            enStr = encryptWithKey(salt, content);
        } catch (GeneralSecurityException e) {
            // Only GeneralSecurityException is caught here, while decrypt catches every Exception.
            e.printStackTrace();
        }
        return enStr;
    }


    public static String decrypt(String salt, String content) {

        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(salt)) {
            return "";
        }
        String deStr = "";
        try {

            deStr = decryptWithKey(salt, content);
        } catch (Exception e) { // 解密失败就直接返回空
            e.printStackTrace();
        }
        return deStr;

    }

}
