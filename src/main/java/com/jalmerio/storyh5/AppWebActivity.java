/*
 * Hosts one web page in an activity. onCreate fixes the start URL, then initData sets up the X5
 * web view, adds a progress and title listener, loads the URL and installs a client that loads
 * every followed link in the same view. Back presses step through the web view's history before
 * the activity closes. Page scripts reach the activity through the "jalmerio" bridge, where
 * appCtrl_download checks the download host against the url field.
 */
package com.jalmerio.storyh5;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.jalmerio.storyh5.base.BaseActivity;
import com.jalmerio.storyh5.common.utils.LogUtils;
import com.jalmerio.storyh5.common.utils.StrUtil;
import com.jalmerio.storyh5.view.x5.X5WebView;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class AppWebActivity extends BaseActivity {
    public static final String SHARE_JS_INTERFACE = "jalmerio";
    X5WebView wvWeb;
    ProgressBar webLoading;
    public String url = "";
    public boolean needBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_web_activity);
        hideCustomerTitBar();
        setTitle("故事移动页");
        wvWeb = findViewById(R.id.wvWeb);
        webLoading = findViewById(R.id.webLoading);
        // initData reads url, so it must be set before that call.
        url = "http://m.storyapp.example/app/play.php?do=Jf&sid=1009";
        initData();
    }

    public void initData() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // If url is empty, the site root is used so the load below still has a target.
        if (StrUtil.null2Str(url).equals(""))
            url = "http://m.storyapp.example";
        wvWeb.getSettings().setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface, here appCtrl_download, can be called from page
        // scripts through this bridge.
        wvWeb.addJavascriptInterface(this, SHARE_JS_INTERFACE);
        wvWeb.setMyListener(new X5WebView.MyListener() {

            @Override
            public void onRequest(String url) {
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100. At 40 the bar shows 40 and is made visible if
                // hidden; at 100 it is filled and then hidden until the next load.
                webLoading.setMax(100);
                if (progress < 100) {
                    if (webLoading.getVisibility() == View.GONE)
                        webLoading.setVisibility(View.VISIBLE);
                    webLoading.setProgress(progress);
                } else {
                    webLoading.setProgress(100);
                    webLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceverTitle(String title) {
                setTitle(title);
            }

        });
        if ((StrUtil.null2Str(url).length() > 0 && url.toLowerCase().startsWith("http://")) || url.toLowerCase().startsWith("https://"))
            wvWeb.loadUrl(url);
        wvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("webapp shouldOverrideUrlLoading = " + url);
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onReceivedHttpAuthRequest(final WebView webview, final HttpAuthHandler handler, final String host, final String realm) {
                boolean auth = handler.useHttpAuthUsernamePassword();
                LogUtils.i("authdebug useHttpAuthUsernamePassword is" + auth);
                LogUtils.i("authdebug HttpAuth host is" + host);
                LogUtils.i("authdebug HttpAuth realm is" + realm);
                // Every HTTP auth challenge is only logged and then cancelled, so no login prompt
                // is shown.
                handler.cancel();
            }


            @Override
            public void onDetectedBlankScreen(String url, int blankType) {
                super.onDetectedBlankScreen(url, blankType);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is released when the activity is destroyed, so it must not be used after
        // this point.
        wvWeb.destroy();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, the back key moves back one page and is consumed; the
        // activity closes only from the first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvWeb.canGoBack()) {
            wvWeb.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (wvWeb.canGoBack()) {
            wvWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @JavascriptInterface
    public boolean appCtrl_download(String title, String apkUrl, String toastStr) {
        LogUtils.i("appWeb StoryAppShare");
        // Returns false if the title is empty or if apkUrl's host differs from the host of url.
        // For example, a page on m.storyapp.example cannot start a download from another host.
        if (TextUtils.isEmpty(title) || !TextUtils.equals(Uri.parse(StrUtil.null2Str(apkUrl)).getHost(), Uri.parse(url).getHost()))
            return false;
        // The analytics event is logged only after the checks pass.
        MobclickAgent.onEvent(this, "More_Btn_Click");
        new UpdateManager(this).downloadApk(title, apkUrl, toastStr);
        return true;
    }
}
