/*
 * Memoizes Retrofit services by interface class, so baseUrl only matters on the first request for
 * a class; later calls get that first instance.
 */
package com.galvalor.core.component.net;

import java.util.HashMap;

public class ServiceProvider{

    protected static HashMap<Class, Object> cache = new HashMap<Class, Object>();

    public static <T> T getService(Class<T> clazz,String baseUrl) {
        T service = (T)cache.get(clazz);
        if(service == null) {
            service = RetrofitFactory.createService(clazz,baseUrl);
            cache.put(clazz, service);
        }
        return service;
    }

}
