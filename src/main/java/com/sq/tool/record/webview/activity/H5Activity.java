/*
 * Shows a web page in a WebView under a title, both read from Intent extras that start puts in.
 * initData makes this activity the view model's command target and passes it the handler. It then
 * configures the WebView with JavaScript, DOM storage, no caching and a JavaScript bridge named
 * "android", and finally loads the URL. toggleBack, reached through the model's click command,
 * steps back through WebView history and finishes the activity only when there is no page to
 * return to.
 */
package com.sq.tool.record.webview.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.databinding.ActivityWebBinding;
import com.sq.tool.record.webview.js.JavaScriptInterface;

public class H5Activity extends BaseActivity<ActivityWebBinding, H5ActivityModel> implements H5ActivityCommands {
    /**
     * Replaced in initData by the URL extra, which is null if the Intent was not built by start.
     */
    private String web_url = "";

    /**
     * Extra keys shared by start and initData; both sides must use these same constants.
     */
    static final String URL = "url";
    static final String TITLE = "title";

    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, H5Activity.class);
        starter.putExtra(TITLE, title);
        starter.putExtra(URL, url);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        // Registers this activity so the model's clickManager can call toggleBack on it.
        getViewModel().setCommands(this);
        //绑定Handler
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        //使用WebView加载显示url
        web_url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(TITLE);
        binding().h5TitleSub.setText(title);

        WebSettings settings = binding().webview.getSettings();
        // Safe Browsing can only be set from API 26, and mixed-content mode from API 21, so older
        // devices skip these calls.
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(true);  // api 26
        }
        if (Build.VERSION.SDK_INT >= 21) {
            binding().webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        //设置不使用缓存,网页更新后加载不及时.
        binding().webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //注册与h5 js交互的接口
        binding().webview.addJavascriptInterface(new JavaScriptInterface(this), "android");
        //开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        binding().webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error type is refused the same way, with no prompt to proceed.
                handler.cancel();//证书无效时不继续加载
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        binding().webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

        });
        // Runs last, after the clients, settings and JavaScript bridge are installed, so the first
        // load already uses them.
        binding().webview.loadUrl(web_url);
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void toggleBack() {
        // When the WebView has no history to go back to, finish closes the activity instead.
        if (binding().webview != null && binding().webview.canGoBack()) {
            binding().webview.goBack(); //goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
    }
}
