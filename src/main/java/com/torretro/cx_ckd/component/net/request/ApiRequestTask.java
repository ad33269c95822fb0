/*
 * Runs a JSON POST on a background thread and hands the reply string to a StringCallback on the
 * main thread. requestInBackground wraps the caller's JSON parameter string in a head/body
 * envelope and posts it through a JsonPoster. The head carries device and user values kept in
 * static fields shared by all instances. When the device reports no network, a canned failure
 * reply is returned instead. onResult dismisses the optional progress dialog, opens the version
 * download screen for upgrade codes, forces a logout on a token-error code, and otherwise passes
 * the raw reply on; cancelling the task flags the poster so its read loop stops.
 */
package com.torretro.cx_ckd.component.net.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.callback.StringCallback;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.module.setting.ui.activity.DownLoadVersionActivity;
import com.torretro.cx_ckd.util.ChannelHelper;
import com.torretro.cx_ckd.util.DeviceInfo;
import com.galvalor.core.component.net.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用于处理异步请求
 */
public class ApiRequestTask extends AsyncTask<String, Integer, String> {

    public static final String TAG = ApiRequestTask.class.getSimpleName();
    /**
     * 上下文
     */
    private Context context = null;

    /**
     * 网络请求
     */
    private JsonPoster httpRequest;

    /**
     * 服务器返回的结果监听器
     */
    private StringCallback listener;
    /**
     * 以下7个变量为公共参数，放在每个请求的头部
     *
     * @see #buildBody(String, String)
     */
    private static String screenX;//屏幕宽度
    private static String screenY;//屏幕高度
    private static String osVersion;//操作系统版本
    private static String imei;//设备号
    private static String currentTime;//发起请求的当前时间
    private static String clientId;//客户端id
    private static String phone;//登录手机号码

    /**
     * This is an instance field, so it starts true in every new task; the header-filling loop in
     * the two-argument constructor therefore runs once per construction.
     */
    private boolean firstRun = true; //该参数只在第一次运行并赋值一次

    /**
     * 进度框对象
     */
    private ProgressDialog progressDialog;

    /**
     * 是否显示进度框
     */
    private boolean showProgress;

    @Override
    protected String doInBackground(String... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onResult(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Raises the poster's cancel flag so JsonPoster.post stops reading between lines and
        // returns an empty string.
        httpRequest.setCancelled(true);
    }

    public JsonPoster getHttpRequest() {
        return httpRequest;
    }

    /**
     * 构造函数
     *
     * @param ctx 上下文
     */
    public ApiRequestTask(Context ctx) {
        // A null context is replaced by the application context, so the network check, dialog and
        // activity launch later have a context to use.
        context = ctx == null ? DApplication.getApplicationContext() : ctx;
        httpRequest = new JsonPoster();
    }

    /**
     * 构造函数
     *
     * @param ctx                      上下文
     * @param responseResultListener 服务器返回结果监听器
     */
    public ApiRequestTask(Context ctx, StringCallback responseResultListener) {

        this(ctx);
        // The body runs exactly once, because the first pass sets firstRun false. The fields it
        // fills are static, so each task built this way refreshes the header values seen by every
        // task, including the phone number read from the current session.
        while (firstRun) {//获取请求头部其他参数
            firstRun = false;
            clientId = "";
            screenX = "" + DeviceInfo.getScreenWidth(context);
            screenY = "" + DeviceInfo.getScreenHeight(context);
            osVersion = "android" + DeviceInfo.getOsVersion();
            imei = DeviceInfo.getDeviceId();
            phone = UserManager.getInstance().getPhone();
        }

        listener = responseResultListener;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 设置监听器
     * @param responseResultListener 服务器返回结果监听器
     */
    public void setResponseResultListener(StringCallback responseResultListener) {
        listener = responseResultListener;
    }


    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog appears only when showProgress is true; the back key can cancel it, but a
        // touch outside it cannot.
        if (context != null && showProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中，请稍候...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    /**
     * 接口处理完成并返回
     *
     * @param s 返回结果(json字符串)
     */
    protected void onResult(String s) {
        super.onPostExecute(s);
        // A listener is required by the time a result arrives; without one the task fails here,
        // before the dialog is dismissed.
        if (listener == null) {
            throw new NullPointerException("没有定义用于处理结果的监听器");
        }
        if (context != null) {
            try {
                // Any exception from dismissing the dialog is printed and ignored, so the result
                // is still delivered.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            // An empty reply, as produced after a cancel or an I/O failure, skips both code checks
            // through the null tests on data. Text that is not JSON throws JSONException, which is
            // only logged.
            JSONObject data = JSON.parseObject(s);
            //更新版本或升级版本
            if (data != null && data.containsKey("success") &&
                    (BaseRespose.SUCCESS_CODE_UPGRADE.equals(data.getString("success")) ||
                            BaseRespose.SUCCESS_CODE_UPGRADE_FOUCE.equals(data.getString("success")))) {
                Intent intent = new Intent(context, DownLoadVersionActivity.class);
                // NEW_TASK is needed because context may be the application context, which cannot
                // start an activity without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("json", s);
                context.startActivity(intent);
                // Upgrade replies end here: the listener is not called, and the download screen
                // receives the full reply as the "json" extra.
                return;
            }
            //token失效的返回值
            if(data != null && data.containsKey("success") && BaseRespose.SUCCESS_CODE_ERROR_TOKEN.equals(data.getString("success"))){
                // After the logout the reply still falls through to the listener.
                UserManager.getInstance().forceLogout();
            }
        } catch (JSONException e) {
            DLog.error(e);
        }
        // Every reply reaches the listener except upgrade ones, including text that failed to
        // parse.
        listener.onResult(s);
    }


    /**
     * 构建请求头部,执行网络请求
     */
    protected String requestInBackground(String... params) {
        String s;
        // A null context skips the connectivity check and always attempts the post. Offline, the
        // canned reply uses success code -1 so callers can handle it like a server failure.
        if (context == null || NetworkUtil.isNetworkAvailable(context)) {
            String url = params[0];
            String postParam = null;

            // params[1] is optional; with only a URL, the body is built from a null parameter
            // string.
            if (params.length > 1) {
                postParam = params[1];
            }
            s = httpRequest.post(url, buildBody(url, postParam));
        } else {
            s = "{\"success\":\"-1\",\"msg\":\"请检查你的网络\"}";
        }
        return s;
    }

    /**
     * 组装网络请求头部
     *
     * @param url             请求的接口地址
     * @param jsonObject 请求参数
     * @return 包含head和body的请求json
     */
    private JSONObject buildBody(String url, String jsonObject) {
        JSONObject body = JSONObject.parseObject(jsonObject);

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        Date currDate = new Date(System.currentTimeMillis());

        // currentTime is static, so each request's timestamp overwrites the shared value; the
        // pattern gives local time, year first, down to seconds.
        currentTime = formatter.format(currDate);

        JSONObject jsonHead = new JSONObject();
        jsonHead.put("screeny", screenY);
        jsonHead.put("screenx", screenX);
        jsonHead.put("",osVersion);
        jsonHead.put("",imei);
        jsonHead.put("",currentTime);
        jsonHead.put("",clientId);
        jsonHead.put("phone",phone);
        // indexOf returns -1 when the marker is absent and 0 when the URL starts with it, so
        // channel is added in both cases and left out only when the marker appears after the first
        // character.
        if(url.indexOf("rideservice.example") <= 0)
            jsonHead.put("channel",ChannelHelper.getChannel());

        // The result has the shape {"head":{...},"body":{...}}, with body holding the parsed
        // caller parameters.
        JSONObject json = new JSONObject();
        json.put("head",jsonHead);
        json.put("body",body);

        return json;
    }
}
