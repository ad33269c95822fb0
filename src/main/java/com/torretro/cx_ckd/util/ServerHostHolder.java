/*
 * Supplies the server base URL, taking the first non-empty value from the process cache, then the
 * URL_KEY entry in DataConfig, then the built-in default host. The result is kept for the rest of
 * the process. getServerName turns that URL into the name of the matching entry from
 * DevMenuHelper.buildHostBeans, or returns the URL itself if none matches.
 */
package com.torretro.cx_ckd.util;

import android.text.TextUtils;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.model.prefs.config.DataConfig;

import sj.hello_developer.data.bean.HostOption;

public class ServerHostHolder {

    private static String cachedServerHost;

    public static String getServerHost() {
        if (TextUtils.isEmpty(cachedServerHost)) {
            cachedServerHost = (String) DataConfig.getInstance().get(DApplication.getApplicationContext(), DevMenuHelper.URL_KEY);
        }
        if (TextUtils.isEmpty(cachedServerHost)) {
            cachedServerHost = "https://api.service.example/";
        }
        return cachedServerHost;
    }

    public static String getServerName() {
        String url = getServerHost();
        if (TextUtils.isEmpty(url)) {
            url = "unkonwn";
        } else {
            HostOption[] hostBeens = DevMenuHelper.buildHostBeans(null);
            if (hostBeens != null) {
                for (HostOption hostBeen : hostBeens) {
                    if (hostBeen != null && url.equals(hostBeen.url)) {
                        url = hostBeen.name;
                        break;
                    }
                }
            }
        }

        return url;
    }
}
