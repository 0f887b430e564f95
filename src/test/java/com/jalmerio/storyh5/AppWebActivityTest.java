/*
 * Robolectric tests for AppWebActivity that give each test a freshly set-up activity through the
 * field initializers. Each test then drives the web view's clients, back handling and download
 * bridge, and checks the results through shadows. The checks cover the start URL, the JavaScript
 * interface name, progress and title, in-place link loading, auth logging, history navigation, and
 * the title and host checks on downloads.
 */
package com.jalmerio.storyh5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppWebActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own created, started and
     * resumed activity.
     */
    ActivityController<AppWebActivity> controller = Robolectric.buildActivity(AppWebActivity.class).setup();
    AppWebActivity activity = controller.get();
    /**
     * The web view is reached through wvWeb.getView() and cast to the platform WebView so its
     * shadow can be inspected.
     */
    WebView view = (WebView) activity.wvWeb.getView();
    ShadowWebView web = shadowOf(view);

    @Test
    public void opensStoryPageAndDestroysView() {
        assertFalse(activity.getActionBar().isShowing());
        assertEquals("故事移动页", activity.getTitle());
        assertEquals("http://m.storyapp.example/app/play.php?do=Jf&sid=1009", web.getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertSame(activity, web.getJavascriptInterface("jalmerio"));
        controller.destroy();
        assertTrue(web.wasDestroyCalled());
    }

    @Test
    public void showsProgressAndTitle() {
        web.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, activity.webLoading.getProgress());
        // Progress 100 is expected to hide the loading bar.
        web.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, activity.webLoading.getVisibility());
        web.getWebChromeClient().onReceivedTitle(view, "Page");
        assertEquals("Page", activity.getTitle());
    }

    @Test
    public void loadsLinksInPlaceAndLogsAuth() {
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://a.example/"));
        assertEquals("http://a.example/", web.getLastLoadedUrl());
        web.getWebViewClient().onReceivedHttpAuthRequest(view, new HttpAuthHandler(), "h", "r");
        // The single auth request is expected to write three log lines that start with authdebug.
        assertEquals(3, ShadowLog.getLogsForTag("storyh5").stream().filter(l -> l.msg.startsWith("authdebug")).count());
    }

    @Test
    public void backGoesBackInHistory() {
        web.setCanGoBack(true);
        activity.onBackPressed();
        // The back press and the back key each go back once, giving two invocations.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With no history left, back finishes the activity without another goBack.
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(2, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadsOnlyTitledApksFromOwnHost() {
        ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
        // An empty title and a foreign host must both be refused before any request is queued.
        assertFalse(activity.appCtrl_download("", "http://m.storyapp.example/a.apk", "wait"));
        assertFalse(activity.appCtrl_download("Story", "http://a.example/a.apk", "wait"));
        assertEquals(0, downloads.getRequestCount());
        assertTrue(activity.appCtrl_download("Story", "http://m.storyapp.example/a.apk", "wait"));
        assertEquals("Story", shadowOf(downloads.getRequest(0)).getTitle());
        assertEquals("wait", ShadowToast.getTextOfLatestToast());
        // The accepted download also records an analytics event through MobclickAgent.
        assertEquals("onEvent More_Btn_Click", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
    }
}
