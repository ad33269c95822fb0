package com.torretro.cx_ckd.component.net;

import com.galvalor.core.component.net.ServiceProvider;
import com.torretro.cx_ckd.util.ServerHostHolder;

public class ApiServiceCreator extends ServiceProvider {

    // Services are created once per interface and cached
    public static <T> T createService(final Class<T> clazz) {
        T service = (T) serviceCache.get(clazz);
        if (service == null) {
            // The server host is read only on first creation, so a cached service keeps the host
            // it was built with.
            service = serviceFactory.create(clazz, ServerHostHolder.getServerHost());
            serviceCache.put(clazz, service);
        }
        return service;
    }

}
