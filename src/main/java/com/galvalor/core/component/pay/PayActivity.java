/*
 * Hosts one payment: onCreate reads payload, channel and caller bundle, startPay builds a
 * processor via PayHelper's factory, and the activity finishes with code, memo, raw result and the
 * caller's bundle. Runnable processors run on a single-thread executor and report through
 * ResultHandler; others start directly and call finishWithResult themselves.
 */
package com.galvalor.core.component.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galvalor.core.component.pay.wxpay.WxPayProcessor;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PayActivity extends Activity {
    private boolean restarted = false;
    private PayProcessor processor;
    /**
     * Created before the executor runs, so a Runnable processor finds it set when it delivers a
     * result; it stays null for processors started directly.
     */
    public ResultHandler resultHandler;
    private ExecutorService executor;
    private String payData;
    private String channel;
    private Bundle extraBundle;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        extraBundle = intent.getBundleExtra(PayHelper.EXTRA_BUNDLE);
        payData = intent.getStringExtra(PayHelper.EXTRA_DATA);
        channel = intent.getStringExtra(PayHelper.EXTRA_CHANNEL);
        // Missing payload or channel finishes without setResult, so the caller gets the default
        // RESULT_CANCELED and no data.
        if (TextUtils.isEmpty(payData) || TextUtils.isEmpty(channel)) {
            finish();
            return;
        }
        // init pay
        startPay();
    }

    /**
     * Holds the activity weakly so a late result is dropped once the activity is gone; built with
     * no Looper argument, it handles messages on the thread that created it, here the one running
     * startPay.
     */
    public static class ResultHandler extends Handler {
        WeakReference<PayActivity> activityRef;

        ResultHandler(PayActivity activity) {
            activityRef = new WeakReference<PayActivity>(activity);
        }

        @Override public void handleMessage(Message msg) {
            PayActivity activity = activityRef.get();

            if (activity != null && msg != null) {
                Bundle data = msg.getData();
                if (data != null) {
                    int extra_result_code = data.getInt(PayHelper.RESULT_CODE);
                    String extra_memo = data.getString(PayHelper.MEMO);
                    String extra_result = data.getString(PayHelper.RESULT);

                    activity.finishWithResult(extra_result_code, extra_memo, extra_result);
                }
            }
        }
    }

    @Override protected void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override protected void onResume() {
        super.onResume();
        // A resume after a stop, with the WeChat processor active, finishes with extra code
        // RESULT_CANCELED but activity result RESULT_OK.
        if (restarted) {
            restarted = false;
            if (processor != null && processor instanceof WxPayProcessor) {
                finishOnBack(true);
            }
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces getIntent so later reads see the newest intent, then lets the WeChat API
        // deliver any response it carries to onResp.
        setIntent(intent);
        if (processor != null && processor instanceof WxPayProcessor) {
            WxPayProcessor wxProcessor = (WxPayProcessor) processor;
            wxProcessor.setIntent(intent);
        }
    }

    public void startPay() {
        processor = PayHelper.PayProcessorFactory.create(this, PayHelper.PayChannel.get(channel), payData);
        if (processor != null) {
            if (processor instanceof Runnable) {
                resultHandler = new ResultHandler(this);
                executor = Executors.newSingleThreadExecutor();
                executor.execute((Runnable) processor);
            } else {
                processor.start();
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (executor != null && !executor.isShutdown()) {
            // Interrupts the worker if a processor's run is still in progress.
            executor.shutdownNow();
        }
    }

    public void finishWithResult(int extra_result_code, String extra_memo, String extra_result) {
        Intent intent = new Intent();
        intent.putExtra(PayHelper.RESULT_CODE, extra_result_code);
        intent.putExtra(PayHelper.MEMO, extra_memo);
        intent.putExtra(PayHelper.RESULT, extra_result);
        intent.putExtra(PayHelper.EXTRA_BUNDLE, extraBundle);
        // Only code 0 (RESULT_CANCELED) gives a cancelled activity result; every other code,
        // including failures -1 and -4, returns RESULT_OK, so callers must read extra_result_code.
        setResult(extra_result_code == RESULT_CANCELED ? RESULT_CANCELED : RESULT_OK, intent);
        finish();
    }

    @Override public void onBackPressed() {
        finishOnBack(false);
    }

    public void finishOnBack(boolean forWx) {
        Intent intent = new Intent();
        intent.putExtra(PayHelper.RESULT_CODE, RESULT_CANCELED);
        intent.putExtra(PayHelper.EXTRA_BUNDLE, extraBundle);
        // forWx only picks the activity result: RESULT_OK after returning from WeChat,
        // RESULT_CANCELED for the back key.
        setResult(forWx ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }
}
