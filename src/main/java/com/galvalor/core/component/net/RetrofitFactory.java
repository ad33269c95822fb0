/*
 * Builds Retrofit service proxies that parse JSON with Gson, return RxJava observables and run on
 * OkHttp with a disk cache. Each createService call builds a new client through getClient. Every
 * such client reuses the single Cache from getCache. A cache-rewrite interceptor from
 * getInterceptor lets requests be served from that cache when the device is offline, and body
 * logging is added only in debug builds.
 */
package com.galvalor.core.component.net;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.galvalor.core.AppContext;
import com.galvalor.core.component.net.util.NetworkUtil;
import com.galvalor.core.util.AppConfig;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit构造类
 */
public class RetrofitFactory {


    /**
     * 创建带接口类实现的service对象
     * <br>可通过构建传入不同的baseUrl,来更改请求地址
     * @param clazz 输入接口类
     * @return 返回接口实现类
     */
    public static <T> T createService(Class<T> clazz,String baseUrl){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getClient())
                .build();
        return retrofit.create(clazz);
    }


    private static OkHttpClient getClient(){
        JHttpLoggingInterceptor loggingInterceptor = new JHttpLoggingInterceptor();
        loggingInterceptor.setLevel(JHttpLoggingInterceptor.Level.BODY);

        Cache cache = getCache();

        Interceptor mRewriteCacheControlInterceptor = getInterceptor();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The same interceptor instance is registered twice: as an application interceptor it
        // forces the cache when offline, and as a network interceptor it rewrites headers on
        // responses that come from the server before OkHttp stores them.
        httpClient.readTimeout(7676, TimeUnit.MILLISECONDS).connectTimeout(7676, TimeUnit.MILLISECONDS)
                .addInterceptor(mRewriteCacheControlInterceptor)
                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                .cache(cache);
        if(AppConfig.isDebug()){
            // Added after the cache interceptor, so debug logs show the request as already
            // rewritten.
            httpClient.addInterceptor(loggingInterceptor);
        }
        return httpClient.build();
    }


    private static Cache sCache;

    /**
     * Synchronized lazy creation gives one Cache instance shared by every client, stored in a
     * cache folder under the app cache directory with a limit of 1024*1024*100 = 104,857,600
     * bytes.
     */
    private static synchronized Cache getCache(){
        if (sCache == null) {
            File cacheFile = new File(AppContext.appContext.getCacheDir(), "cache");
            sCache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        }
        return sCache;
    }


    protected static Interceptor getInterceptor(){
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline, FORCE_CACHE makes OkHttp answer only from the cache; with nothing
                // stored it yields a 504 response, which ApiExceptionFactory maps to
                // CODE_NETWORK_ERROR.
                if (!NetworkUtil.isNetworkAvailable(AppContext.appContext)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response originalResponse = chain.proceed(request);
                Response finalResponse = null;
                if (NetworkUtil.isNetworkAvailable(AppContext.appContext)) {
                    String cacheControl = request.cacheControl().toString();
                    finalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", cacheControl)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // Offline, stored responses may be used up to 60*60*24*2 = 172,800 seconds,
                    // two days, past their expiry.
                    int maxStale = 60 * 60 * 24 * 2;
                    finalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return finalResponse;
            }
        };
    }

}
