// Stands in for com.iflytek.core.SpeechManager, the maker's wrapper of the iFlytek MSC speech SDK, which cannot be had.
package com.iflytek.core;

import android.content.Context;

public class SpeechManager {

    /**
     * There is no speech engine to set up.
     */
    public static void init(Context context, String appId) {
    }
}
