package com.torretro.cx_ckd.component.net;

import com.galvalor.core.component.net.ServiceProvider;
import com.torretro.cx_ckd.util.ServerHostHolder;

public class ApiServiceCreator extends ServiceProvider {

    // Services are created once per interface and cached (by ServiceProvider.getService). The
    // server host is read only on first creation, so a cached service keeps the host it was built
    // with.
    public static <T> T createService(final Class<T> clazz) {
        return getService(clazz, ServerHostHolder.getServerHost());
    }

}
