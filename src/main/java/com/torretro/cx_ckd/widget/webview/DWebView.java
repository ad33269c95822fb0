/*
 * Turns on JavaScript and DOM storage and installs its own chrome and view clients. These forward
 * progress, page-finished events and navigation decisions to listeners set through the two
 * setters. Listeners are read when each callback fires, so they can be set or replaced at any
 * time. Calling setWebChromeClient or setWebViewClient again would replace this routing.
 */
package com.torretro.cx_ckd.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView with scripts on that reports load progress and lets its owner decide on each
 * navigation.
 */
public class DWebView extends WebView {

    public interface ProgressListener {
        /** 0 to 100. */
        void onProgressChanged(int newProgress);

        /**
         * Comes from the view client's onPageFinished, separately from the progress values, which
         * come from the chrome client.
         */
        void onLoadFinished();
    }

    public interface OverrideUrlLoadingListener {
        OverrideUrlLoadingState shouldOverrideUrlLoading(WebView view, String url);
    }

    /** Ture: the owner handled the url; False: the view loads it; Default: the WebView decides. */
    public enum OverrideUrlLoadingState {
        Default, Ture, False
    }

    private ProgressListener progressListener;
    private OverrideUrlLoadingListener overrideUrlLoadingListener;

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public DWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressListener != null) {
                    progressListener.onProgressChanged(newProgress);
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no listener the state is Default, so the WebView keeps its usual handling.
                OverrideUrlLoadingState state = overrideUrlLoadingListener == null ? OverrideUrlLoadingState.Default
                        : overrideUrlLoadingListener.shouldOverrideUrlLoading(view, url);
                if (state == OverrideUrlLoadingState.Default) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Returning true means the owner handled the url and the WebView does not load it.
                // False lets the WebView load it in place.
                return state == OverrideUrlLoadingState.Ture;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressListener != null) {
                    progressListener.onLoadFinished();
                }
            }
        });
    }

    public void setOnJWebViewProgressLinstener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setOnJWebViewOverrideUrlLoadingLinstener(OverrideUrlLoadingListener listener) {
        this.overrideUrlLoadingListener = listener;
    }
}
