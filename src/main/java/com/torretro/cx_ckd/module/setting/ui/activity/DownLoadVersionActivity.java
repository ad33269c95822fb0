/*
 * Shows an app update prompt built from the JSON string in the launching intent's "json" extra,
 * and on request downloads the new package, checks it and hands it to the system installer. The
 * main thread parses the extra and wires the buttons. Once storage permission is granted,
 * startDownload runs DownloadTask on a new thread, which streams the file from the "ul" URL, then
 * calls verifyApk and installApk. The worker reports progress and failure back to the UI through
 * handler messages. The stopped flag, set in onDestroy, is read inside the download loop to abort
 * it.
 */
package com.torretro.cx_ckd.module.setting.ui.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseActivity;
import com.torretro.cx_ckd.module.home.ui.activity.SplashActivity;
import com.torretro.cx_ckd.util.FileUriHelper;
import com.torretro.cx_ckd.component.toast.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class DownLoadVersionActivity extends BaseActivity{
    ProgressBar progressBar;
    private Button waitButton;
    Button downloadButton;
    private TextView percentText;
    private TextView newVersionText;
    TextView descText;

    /**
     * Parsed update description; the keys read are "dec" (text shown to the user), "st" (whether
     * postponing is allowed) and "ul" (download URL).
     */
    private JSONObject versionInfo;

    private final int msgFailed = 1;
    private final int msgProgress = 2;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * the worker thread posts here to touch views. A failure message puts the download button
     * back, hides the progress bar and resets the description so the user can retry; a progress
     * message carries the integer percent in obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == msgFailed) {
                ToastUtil.show("下载新版本失败");
                descText.setText(R.string.havedownload);
                downloadButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
            if (msg.what == msgProgress) {
                percentText.setText(msg.obj.toString() + "%");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        initViews();
    }

    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        try {
            // If reading or parsing the extra throws, this returns before any view is looked up or
            // any listener is set.
            versionInfo = JSONObject.parseObject(bundle.getString("json"));
        } catch (Exception e) {
            return ;
        }

        // A null parse result closes the screen at once.
        if(versionInfo == null) {
            finish();
            return ;
        }
        DLog.warn("DownloadversionActivity","" + versionInfo);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        waitButton = (Button) findViewById(R.id.bt_waitDownLoad);
        downloadButton = (Button) findViewById(R.id.bt_nowDownLoad);
        percentText = (TextView) findViewById(R.id.tv_percentage);
        newVersionText = (TextView) findViewById(R.id.tv_new);
        // The description may contain literal backslash-n pairs; turning them into real newlines
        // lets the TextView break lines, so "a\\nb" shows as two lines.
        String intro = versionInfo.getString("dec").replace("\\n","\n");
        newVersionText.setText(intro);
        descText = (TextView)findViewById(R.id.tv_desc);

        // Only a state of 1 shows the wait button that lets the user postpone. Any other value,
        // including 0 when "st" is absent, hides it and leaves only the download option.
        int stateid = versionInfo.getIntValue("st");
        if(stateid == 1){
            waitButton.setVisibility(View.VISIBLE);
            waitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a task is rooted at SplashActivity, it is restarted in a new, cleared
                    // task before this screen closes; otherwise this screen only finishes.
                    if(isActivityRunning(SplashActivity.class)) {
                        Intent intent = new Intent(DownLoadVersionActivity.this, SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    finish();

                }
            });
        }else{
            waitButton.setVisibility(View.GONE);
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions permissionRequester = new RxPermissions(DownLoadVersionActivity.this);
                // Both storage permissions are requested together, and the single boolean the
                // subscriber receives is true only if all of them were granted.
                permissionRequester.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> onPermissionResult(granted));
            }

            void onPermissionResult(Boolean result) {
                if (result) {
                    // The download button is hidden before the worker starts, so it cannot be
                    // tapped again to start a second thread.
                    downloadButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    descText.setText(R.string.downloading);
                    startDownload();
                } else {
                    ToastUtil.show(DownLoadVersionActivity.this, getString(R.string.permissions_storage));
                }
            }
        });
    }

    /**
     * Returns false when the class resolves to no component. Otherwise it checks only the base
     * activity of up to ten recent tasks, so it reports true only when some task was started from
     * that activity.
     */
    private boolean isActivityRunning(Class<?> cls) {
        Intent intent = new Intent(DownLoadVersionActivity.this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Each call creates a new task and thread; downloadTask keeps only the latest one.
     */
    final void startDownload() {
        downloadTask = new DownloadTask();
        Thread downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }


    /**
     * The file URI comes from FileUriHelper and carries a read grant so the installer can open the
     * file. NEW_TASK lets the installer run in its own task.
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileUriHelper.getFileUri(getApplicationContext(), file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private DownloadTask downloadTask;

    /**
     * Written on the main thread in onDestroy and read by the worker between chunks.
     */
    boolean stopped = false;

    /**
     * Steps run in order: download, pause one second, verify, install, finish. Any exception sends
     * msgFailed so the UI offers a retry. This includes the SecurityException from verifyApk, the
     * stop exception, and the null file returned when storage is not mounted, which fails at
     * getAbsolutePath.
     */
    class DownloadTask implements Runnable {
        public void run() {
            try {
                File file = downloadFile(versionInfo.getString("ul"));

                Thread.sleep(1000);
                verifyApk(file);
                installApk(file);
                finish();
            } catch (Exception e) {
                // 告诉主线程更新失败
                Message msg = new Message();
                msg.what = msgFailed;// 消息标识
                handler.sendMessage(msg);// 发送消息
                e.printStackTrace();
            }
        }
    }

    /**
     * The archive is accepted only if its package name equals this app's and its signature array
     * is non-empty and equal, element by element and in order, to the installed app's. Otherwise a
     * SecurityException is thrown, which DownloadTask turns into a failure message.
     */
    private void verifyApk(File file) throws Exception {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            throw new SecurityException("invalid package");
        }
        PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        if (archive.signatures == null || archive.signatures.length == 0
                || !Arrays.equals(archive.signatures, installed.signatures)) {
            throw new SecurityException("signature mismatch");
        }
    }

    /***
     * 从服务器下载新版本安装包
     */
    private File downloadFile(String path)
            throws Exception {
        // Stays null when external storage is not mounted, and the caller then fails in verifyApk.
        File file = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);// 获取连接地址
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();// 连接
            conn.setConnectTimeout(5000);// 设置超时
            InputStream is = conn.getInputStream();// 获取文件流
            // A fixed name in the external storage root; FileOutputStream truncates it, so each
            // run overwrites the previous download.
            file = new File(Environment.getExternalStorageDirectory(),
                    "updata.apk");// 创建文件
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            long total = 0;
            // The percent is bytes so far times 100 divided by this length. For example, 512000 of
            // 2048000 bytes gives 25. The total is a long, so the multiplication does not overflow
            // int.
            int num = conn.getContentLength();// 获取文件总长度
            try {
                while ((len = bis.read(buffer)) != -1) {
                    // Checked before each 1024-byte chunk is written; throwing here leaves the
                    // loop, and the finally block still closes the streams.
                    if (stopped) {
                        throw new IllegalStateException("download stop!");
                    }
                    fos.write(buffer, 0, len);
                    total += len;
                    int progress = (int) (total * 100 / num);
                    progressBar.setProgress(progress);
                    Message msg = new Message();
                    msg.what = msgProgress;// 消息标识
                    msg.obj = progress;
                    handler.sendMessage(msg);// 发送消息
                }
            } finally {
                fos.close();// 关闭输入输出流
                bis.close();
                is.close();
            }
        }
        return file;
    }

    /**
     * 停止下载.
     */
    protected void onDestroy() {
        super.onDestroy();
        // A running download throws at its next chunk once this is set.
        stopped = true;
    }

    /**
     * 在下载界面按返回事件无效.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down keeps the user from leaving this screen with back; every
        // other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
