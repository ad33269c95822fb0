/*
 * Times each call and logs it through DLog. intercept proceeds first, then lines builds the
 * request and response lines for the current level: headers unless BASIC, and the request body at
 * BODY. intercept appends the response body at BODY. buildLog reuses lines at BODY for error
 * reports. level is volatile, so a setLevel from another thread is seen by later calls.
 */
package com.galvalor.core.component.net;

import com.galvalor.core.component.log.DLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its response through DLog, at the chosen level of detail.
 */
public class JHttpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // NONE skips timing and line building and passes the request straight on.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The time covers only the downstream chain, not the building of the log lines.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        List<String> lines = lines(request, response, tookMs, level);
        if (level == Level.BODY && response.body() != null) {
            // peekBody copies the body without consuming it, so the caller can still read the
            // returned response.
            lines.add(response.peekBody(Long.MAX_VALUE).string());
        }
        DLog.debug(lines.toArray());
        return response;
    }

    /**
     * The request with its headers and body, and the response status with its headers, for error
     * reports. The response body is left out: a converted Retrofit response has none to read.
     */
    public static String[] buildLog(Request request, Response response, long tookMs) throws IOException {
        List<String> lines = lines(request, response, tookMs, Level.BODY);
        return lines.toArray(new String[lines.size()]);
    }

    private static List<String> lines(Request request, Response response, long tookMs, Level level) throws IOException {
        List<String> lines = new ArrayList<>();
        lines.add("--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            addHeaders(lines, request.headers());
        }
        if (level == Level.BODY && request.body() != null) {
            // writeTo drains the body into a Buffer, and readUtf8 decodes it as UTF-8 whatever its
            // content type.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            lines.add(buffer.readUtf8());
        }
        // This uses response.request().url(), which may differ from the first request's URL after
        // redirects.
        lines.add("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level != Level.BASIC) {
            addHeaders(lines, response.headers());
        }
        return lines;
    }

    private static void addHeaders(List<String> lines, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            lines.add(headers.name(i) + ": " + headers.value(i));
        }
    }
}
