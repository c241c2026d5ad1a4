/*
 * Shows a titled web page inside the app. start packs the title and URL into the launch intent,
 * and initData reads them back. initData also makes this screen the view model's command target,
 * configures the WebView and loads the page. Back requests from the layout reach toggleBack
 * through the view model.
 */
package com.sq.tool.record.moudle.ui.web.activity;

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
import com.sq.tool.record.databinding.SqActivityWebBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.ui.web.js.JavaScriptInterface;

public class H5UrlActivity extends BaseActivity<SqActivityWebBinding, H5ActivityModel> implements H5ActivityCommands {
    static final String TITLE = "title";
    static final String URL = "url";
    private String web_url = "";

    public static void start(Context context,String title,String url) {
        Intent intent = new Intent(context, H5UrlActivity.class);
        intent.putExtra(TITLE,title);
        intent.putExtra(URL,url);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_web;
    }

    @Override
    public void initData() {
        // The view model must hold this screen as its command target before the binding is
        // attached, or back clicks would find no callback and be dropped.
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        web_url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(TITLE);
        binding().h5TitleSub.setText(title);
        WebSettings settings = binding().webview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some insecure subresources the way a
            // modern browser would; it needs API 21 or later.
            binding().webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        binding().webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts can reach the methods JavaScriptInterface exposes through the global name
        // android.
        binding().webview.addJavascriptInterface(new JavaScriptInterface(this), "android");
        settings.setDomStorageEnabled(true);
        binding().webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding, so such pages are
                // not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        binding().webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        // Loading comes last so that every setting, both clients and the script bridge apply to
        // the first page.
        binding().webview.loadUrl(web_url);
    }




    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void toggleBack() {
        // Steps back through the pages visited inside the WebView first; the screen closes only
        // when no history is left.
        if (binding().webview!=null&&binding().webview.canGoBack()){
            binding().webview.goBack();
        }else{
            finish();
        }
    }
}
