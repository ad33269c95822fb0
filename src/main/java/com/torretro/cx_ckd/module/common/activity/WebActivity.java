/*
 * Shows a web page in a DWebView under the toolbar, with a progress bar, an optional share button
 * and in-page back navigation. start passes the URL and title as extras. onCreate reads them, sets
 * the title and share button, and calls initWebView, which wires the progress, download and
 * URL-override listeners before loading the page. Both the toolbar arrow and the back key walk the
 * web history first and close the activity only when no history is left.
 */
package com.torretro.cx_ckd.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.model.vo.result.SelectOneResultBean;
import com.torretro.cx_ckd.widget.bottomview.BottomViewFactory;
import com.torretro.cx_ckd.widget.bottomview.ShareBottomView;
import com.torretro.cx_ckd.widget.webview.DWebView;

public class WebActivity extends BaseToolbarActivity {
    /**
     * Holds the most recently opened share sheet so the next click can dismiss it before a new one
     * is created; it stays null until the first click.
     */
    protected ShareBottomView shareBottomView;
    private DWebView webView;
    private ProgressBar progressBar;

    /**
     * Sets only the URL and title extras, so pages opened this way never show the share button,
     * because onCreate defaults EXTRA_ISSHARE to false.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = (DWebView) findViewById(R.id.wv_content);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        Intent intent = getIntent();
        // All view setup and loading happen only when an intent exists; a missing title or URL
        // falls back to an empty string instead of null.
        if (intent != null) {
            String title = intent.getStringExtra("EXTRA_TITLE");
            if (title == null)
                title = "";
            setToolbarTitle(title);

            showShareButton(getIntent().getBooleanExtra("EXTRA_ISSHARE", false), null);

            String url = intent.getStringExtra("EXTRA_URL");
            if (url == null)
                url = "";

            initWebView(url);

            // Goes back one page while the web view has history; otherwise it loads blank content
            // into the view and then finishes the activity.
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        webView.loadData("", "text/html; charset=UTF-8", null);
                        finish();
                    }
                }
            });
        }

    }

    /**
     * 是否显示分享按钮
     *
     * @param isShow
     */
    protected void showShareButton(boolean isShow, final SelectOneResultBean resultBean) {
        // The button appears only when isShow is true and the toolbar's right view is a Button;
        // otherwise the call does nothing.
        if (isShow) {
            View rightView = getRightView();
            if (rightView != null && rightView instanceof Button) {
                rightView.setVisibility(View.VISIBLE);
                ((Button) rightView).setText("分享");
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shareBottomView != null) {
                            shareBottomView.dismiss();
                        }

                        // A fresh share sheet is built on every click, and resultBean is attached
                        // only when the caller supplied one.
                        shareBottomView = (ShareBottomView) BottomViewFactory.create(WebActivity.this, BottomViewFactory.Type.Share);
                        shareBottomView.show2(true);
                        if (resultBean != null) {
                            shareBottomView.setResultBean(resultBean);
                        }
                    }
                });
            }
        }
    }

    protected void initWebView(String url) {
        // The maximum is 1000000 because updateProgress multiplies the web view's 0–100 percentage
        // by 10000, so 45 becomes 450000, which is 45% of the bar.
        progressBar.setMax(1000000);

        webView.setOnJWebViewProgressLinstener(new DWebView.ProgressListener() {
            @Override
            public void onProgressChanged(int newProgress) {
                updateProgress(newProgress);
            }

            @Override
            public void onLoadFinished() {
                hideProgress();
            }
        });


        // Downloads are not handled in the web view; each download URL is passed to openInBrowser.
        webView.setDownloadListener(new DownloadListener() {   //设置下载监听
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                openInBrowser(url);
            }
        });

        webView.setOnJWebViewOverrideUrlLoadingLinstener(new DWebView.OverrideUrlLoadingListener() {
            @Override
            public DWebView.OverrideUrlLoadingState shouldOverrideUrlLoading(WebView view, String url) {

                // Any URL containing "tel" is checked further. The text after its last slash is
                // parsed as a Uri, and only when that Uri's scheme is tel is a dialer-style
                // ACTION_VIEW started. In every other case the original URL is loaded in the same
                // view.
                if (url.contains("tel"))
                {

                    String  mobile=url.substring(url.lastIndexOf("/")+1);
                    Log.d("add",mobile);

                    Uri uri = Uri.parse(mobile);
                    if ("tel".equalsIgnoreCase(uri.getScheme()))
                    {
                        Intent intent=new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    else
                    {
                        view.loadUrl(url);
                    }
                }
                else
                {
                    view.loadUrl(url);
                }

                // The same state is returned on every path, whether the URL was sent to an intent
                // or reloaded in the view.
                return DWebView.OverrideUrlLoadingState.Ture;
            }
        });


        webView.requestFocusFromTouch();
        webView.loadUrl(url);
        DLog.info("web url:" + url);
    }


    /**
     * Starts an ACTION_VIEW intent in the BROWSABLE category for the given URL, so another app
     * handles it outside this web view.
     */
    private void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }


    protected void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress * 10000);
        // At 100 the bar is also hidden, which duplicates what onLoadFinished does through
        // hideProgress.
        if (newProgress == 100)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            });

    }

    protected void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The web view is paused and resumed together with the activity lifecycle.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling, so the activity closes only through the
        // finish call once the web history is exhausted.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.loadData("", "text/html; charset=UTF-8", null);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
