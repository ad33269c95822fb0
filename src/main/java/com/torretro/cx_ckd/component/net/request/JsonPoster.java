/*
 * Sends a JSONObject as the body of a POST over URLConnection and returns the reply text, or an
 * empty string on failure or cancellation. Each call sets a JSON content type and the current
 * token from TokenManager as the Authorization header. A cancel flag, raised from outside through
 * setCancelled, is checked before each line is read, so a cancel takes effect between lines rather
 * than mid-read.
 */
package com.torretro.cx_ckd.component.net.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.component.net.TokenManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class JsonPoster {
    private boolean cancelled = false;

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String post(String url, JSONObject param) {
        PrintWriter out = null;
        BufferedReader in = null;
        // The flag is cleared at the start of each call, so a poster that was cancelled earlier
        // can post again.
        cancelled = false;
        String result = "";
        try {

            URL realUrl = new URL(url);
            URLConnection conn = realUrl.openConnection();
            conn.addRequestProperty("Content-type", "application/json");
            conn.setRequestProperty("Authorization", TokenManager.getToken());
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // Each timeout is 10 seconds; a timeout surfaces as an IOException, is caught below,
            // and leaves the result empty.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            out = new PrintWriter(conn.getOutputStream());
            // The JSONObject is written as its JSON text.
            out.print(param);
            DLog.warn(url);
            out.flush();
            in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String line;
            // Lines are joined with no separator, so line breaks in the reply are lost.
            while (!isCancelled() && (line = in.readLine()) != null) {
                result += line;
            }
        } catch (MalformedURLException e) {
            System.out.println("发送POST请求出现异常！" + e);
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // On cancel, any partially read text is discarded and an empty string is returned and
        // logged.
        if (!isCancelled()) {
            result = TextUtils.isEmpty(result) ? "" : result;
            DLog.info(url, param, result);
        } else {
            DLog.info(url, param, "");
            result = "";
        }
        return result;
    }

}
