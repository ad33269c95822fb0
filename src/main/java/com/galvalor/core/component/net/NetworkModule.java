package com.galvalor.core.component.net;

/**
 * Network set-up hook run by AppContext.init once the application context is stored.
 */
public class NetworkModule {

    public static void init() {
        // Nothing to prepare ahead: ServiceProvider creates each service, and RetrofitFactory its
        // client, on first use.
    }
}
