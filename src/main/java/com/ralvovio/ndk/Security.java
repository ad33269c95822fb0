/*
 * Declares the native entry points of the Pluto library, which the static block loads when the
 * class is first used; each method is implemented there.
 */
package com.ralvovio.ndk;

public class Security {
    static {
        // If the library cannot be loaded, an UnsatisfiedLinkError fails class initialisation.
        System.loadLibrary("Pluto");
    }

    public static native String encrypt(String pszValue) throws Exception;

    public static native String encryptWithKey(String pszKey, String pszValue) throws Exception;

    public static native String decrypt(String pszValue) throws Exception;

    public static native String decryptWithKey(String pszKey, String pszValue) throws Exception;

    public static native boolean isDz(String info);

    public static native String getSign();

    public static native String getVersion();

    public static native String getSalt(String key);
}
