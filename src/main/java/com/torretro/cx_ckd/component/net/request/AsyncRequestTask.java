/*
 * Calls HttpHelper.request on a background thread with the first execute argument and the URL
 * given at construction, then passes the result to the callback on the main thread.
 */
package com.torretro.cx_ckd.component.net.request;

import android.os.AsyncTask;

import com.torretro.cx_ckd.component.callback.StringCallback;

public class AsyncRequestTask extends AsyncTask<String, Void, String> {

    private String url;
    private StringCallback listener;

    @Override
    protected String doInBackground(String... params) {
        return request(params);
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    public AsyncRequestTask(String url, StringCallback listener) {
        this.url = url;
        this.listener = listener;
    }

    protected String request(String... params) {
        return HttpHelper.request(params[0], this.url);
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
        // A null result or a missing listener is dropped without notice.
        if (result != null && listener != null) {
            listener.onResult(result);
        }
    }
}
