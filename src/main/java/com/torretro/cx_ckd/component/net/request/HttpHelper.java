package com.torretro.cx_ckd.component.net.request;

import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.component.net.TokenManager;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {

    /**
     * Blocking POST of the local file as the raw request body to url. Returns the response text,
     * or null when the file is missing or the request fails.
     */
    public static String request(String url, String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (TokenManager.getToken() != null) {
            builder.header("Authorization", TokenManager.getToken());
        }
        Request request = builder.build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            DLog.debug(e.getMessage());
            return null;
        }
    }
}
