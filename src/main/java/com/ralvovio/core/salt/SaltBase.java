/*
 * Turns a base salt into a derived salt through the native Security.getSalt, for subclasses and
 * classes in this package.
 */
package com.ralvovio.core.salt;

import com.ralvovio.core.except.PlutoException;
import com.ralvovio.ndk.Security;

public class SaltBase {


    protected static String deriveSalt(String baseSalt) throws PlutoException {
        String saltStr;
        saltStr = Security.getSalt(baseSalt);
        return saltStr;
    }
}
