package com.ralvovio.core.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodes a password for the login request: the hex MD5 of its UTF-8 bytes.
 */
public class PasswordEncoder {

    /**
     * An empty password stays empty, so the caller's empty check still holds.
     */
    public static String encode(String password, boolean upperCase) {
        if (password == null || password.isEmpty()) {
            return password;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(upperCase ? "%02X" : "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
