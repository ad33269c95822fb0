// Stands in for com.uranus.core.UranusConfig of the maker's hot-fix/crash wrapper (Tinker, Bugly), which cannot be had.
package com.uranus.core;

public class UranusConfig {

    /**
     * Debug logging of the wrapper.
     */
    public static boolean DEBUG = false;
}
