/*
 * Thin static wrappers over the native Security calls, for subclasses. Each passes the salt and
 * content through unchanged and rewraps any exception as GeneralSecurityException, so callers
 * handle one checked type.
 */
package com.ralvovio.core.salt.cipher;

import com.ralvovio.ndk.Security;

import java.security.GeneralSecurityException;

/**
 * Encrypts text with a key (a derived salt) through the Pluto library.
 */
public class CipherBase {

    protected static String encryptWithKey(String salt, String content) throws GeneralSecurityException {
        try {
            return Security.encryptWithKey(salt, content);
        } catch (Exception e) {
            // The original exception is kept as the cause for its stack trace.
            throw new GeneralSecurityException(e);
        }
    }

    protected static String decryptWithKey(String salt, String content) throws GeneralSecurityException {
        try {
            return Security.decryptWithKey(salt, content);
        } catch (Exception e) {
            throw new GeneralSecurityException(e);
        }
    }
}
