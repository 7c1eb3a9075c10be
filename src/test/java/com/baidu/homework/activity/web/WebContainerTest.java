/*
 * Drives one ZybWebActivity, opened on a fixed https page after the same init the launch runs,
 * through its hybrid web view. Tests either feed action urls to handleActionUrl or call the system
 * WebViewClient's callbacks directly. They then idle the main looper and read back dialogs,
 * toasts, views or the shadow web view's last loaded url. Two tests start a local HttpServer on a
 * free port, and one of them points UrlUtils.SERVER_PROPERTY at it; stopServer undoes both after
 * each test. Answers that arrive asynchronously are waited for by polling: sleep, advance the
 * looper, check again, up to a fixed count.
 */
package com.baidu.homework.activity.web;

import static com.baidu.homework.activity.init.Screens.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The web container as a page meets it: the page's share panel shows the channels the page asks for
 * and reports the chosen one back; a page that fails to load shows the retry view, which stays when
 * the failed load finishes and reloads the page when tapped; the page's update check, with no newer
 * version on the server, says the app is up to date; the page's own calls set the title, forbid and
 * allow back and turn swipe-back off and on; a page gets the app's own local pictures, and no other
 * local file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class WebContainerTest {
    /**
     * Built fresh for each test by openPage; dragMovesThePage casts it to ZybWebActivity to reach
     * its swipe-back layout.
     */
    private Activity page;
    /**
     * Found by searching the page's decor view; send, resource and the share test all go through
     * it.
     */
    private HybridWebView webView;
    /**
     * Set only by the tests that need a local server and left null otherwise, which is why
     * stopServer checks it.
     */
    private HttpServer server;


    @Before
    public void openPage() {
        // Runs the main-thread tasks already queued, up to one second ahead, before init starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Context app = BaseApplication.getApplication();
        // setup() takes the activity through create, start and resume, so its layout and web view
        // exist before webView searches the decor view.
        page = Robolectric.buildActivity(ZybWebActivity.class, ZybWebActivity.createIntent(app, "https://page.example/essay.html")).setup().get();
        webView = webView(page.getWindow().getDecorView());
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 closes the listener at once without waiting for open exchanges to
            // finish.
            server.stop(0);
        }
        // Cleared even when no test set it, so a server address never carries over into the next
        // test.
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    @Test
    public void theShareChoiceIsReportedToThePage() throws Exception {
        // The page's picture, which the share fetches for the link's thumbnail, on a local server.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real PNG, so the fetch receives valid image bytes; the size of this stream fixes the
        // Content-Length the handler sends.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, read back later through getAddress; a backlog
        // of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every path gets the same picture, so the exact image path named in the share data does
        // not matter.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The data is JSON, Uri-encoded so its quotes and braces survive in the query. typeArr
        // lists three channels, which the adapter count below checks, and callback names the page
        // function the answer is sent to.
        webView.handleActionUrl("hybridaction://core_share?data=" + Uri.encode("{\"shareStyle\":0,\"shareTitle\":\"\u300a\u6625\u6653\u300b\","
                + "\"shareContent\":\"\u6625\u7720\u4e0d\u89c9\u6653\",\"shareUrl\":\"https://page.example/poem/7\","
                + "\"shareImg\":\"http://localhost:" + server.getAddress().getPort() + "/poem/7.png\",\"typeArr\":[2,3,5]}") + "&callback=onShare");
        // Runs the posted work that builds and shows the share panel before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog panel = ShadowDialog.getLatestDialog();
        GridView channels = panel.findViewById(R.id.recyclerView1);
        assertEquals(3, channels.getAdapter().getCount());
        assertNotNull(find(channels, "\u670b\u53cb\u5708"));
        assertNotNull(find(channels, "\u590d\u5236\u94fe\u63a5"));
        View wechat = find(channels, "\u5fae\u4fe1");
        // find may return a label nested inside an item; climbing to the grid's direct child gives
        // the item view that performItemClick works on.
        while (wechat.getParent() != channels) {
            wechat = (View) wechat.getParent();
        }
        channels.performItemClick(wechat, 0, 0);
        // The stand-in device has no WeChat: the share fails, and the page is told so for channel 2.
        String told = null;
        // Polls up to 50 times, 100 ms apart, about five seconds in all. A last loaded url that
        // does not start with javascript: is not the page's answer yet, so the loop keeps waiting.
        for (int i = 0; i < 50 && (told == null || !told.startsWith("javascript:")); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            told = shadowOf(webView.getSystemWebView()).getLastLoadedUrl();
        }
        // The call is guarded by a check that window.onShare exists and ends in void(0), so
        // loading it does not navigate the page away.
        assertEquals("javascript:if(window.onShare){window.onShare({\"result\":0,\"code\":2})}void(0);", told);
    }

    @Test
    public void anUpdateCheckWithNoNewerVersionSaysSo() throws Exception {
        // The server's answer to /plutov2/app/checkappupdate names no package to download.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The length passed to sendResponseHeaders is the byte count of the UTF-8 body, not
            // its character count.
            byte[] body = "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"apkUrl\":\"\",\"vcname\":\"\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points the app's server base at the local server; stopServer clears it again.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        webView.handleActionUrl("hybridaction://checkNewVersion?data=" + Uri.encode("{}") + "&callback=onCheck");
        // Loops until the latest toast carries the expected text or about five seconds have
        // passed; the assert after the loop reports it if the text never came.
        for (int i = 0; i < 50 && !"\u5df2\u662f\u6700\u65b0\u7248\u672c".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("\u5df2\u662f\u6700\u65b0\u7248\u672c", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Wraps an action name and its JSON data into the hybridaction url form with a fixed callback
     * name. It then idles the looper so the action's main-thread work is done before the caller
     * asserts.
     */
    private void send(String action, String data) {
        webView.handleActionUrl("hybridaction://" + action + "?data=" + Uri.encode(data) + "&callback=fn");
        ShadowLooper.idleMainLooper();
    }

    /** A finger drags from the left edge across half the page and stays down; whether the page moves along. */
    private boolean dragMovesThePage() {
        View decor = page.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Touches at mid-height; x starts at 5 px so the gesture begins at the left edge.
        float y = decor.getHeight() / 2f;
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves reach 10% to 50% of the width, 10 ms apart. For example, on a 480 px wide
            // window the last move lands at x = 5 + 480 × 5 / 10 = 245.
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 5 + decor.getWidth() * i / 10f, y, 0));
        }
        // Read before the cancel, while the finger is still down and the first child may still be
        // shifted.
        boolean moved = ((ZybWebActivity) page).getSwapBackLayout().getChildAt(0).getTranslationX() > 0;
        // Cancelling ends the gesture, so the next drag starts from a clean state.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_CANCEL, 5 + decor.getWidth() / 2f, y, 0));
        return moved;
    }

    private void pressBack() {
        // A full down and up pair is sent, as a real key press gives.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void thePagesCallsSetTheTitleBackAndSwipeBack() {
        send("modifyTitleText", "{\"title\":\"\u6211\u7684\u9519\u9898\u672c\"}");
        // isShown also requires every ancestor to be visible, so the title must really be on
        // screen and not merely present in the title bar.
        assertTrue(find(page.findViewById(R.id.title_bar), "\u6211\u7684\u9519\u9898\u672c").isShown());
        send("modifyTitleText", "{\"title\":\"\u5468\u672b\u4f5c\u4e1a\"}");
        assertTrue(find(page.findViewById(R.id.title_bar), "\u5468\u672b\u4f5c\u4e1a").isShown());

        send("saleChangeBackGestureStatus", "{\"toStatus\":0}");
        assertFalse(dragMovesThePage());
        send("saleChangeBackGestureStatus", "{\"toStatus\":1}");
        assertTrue(dragMovesThePage());

        send("core_webCacheForbidBack", "{\"forbidBack\":true}");
        pressBack();
        // While back is forbidden the press is consumed and the activity keeps running.
        assertFalse(page.isFinishing());
        send("core_webCacheForbidBack", "{\"forbidBack\":false}");
        pressBack();
        assertTrue(page.isFinishing());
    }

    /** What the app's WebViewClient gives the page for a resource it asks for. */
    private android.webkit.WebResourceResponse resource(String url) {
        android.webkit.WebView system = webView.getSystemWebView();
        // Calls the client registered on the shadow web view directly with a hand-made GET request
        // that is not main-frame, a redirect or a gesture. It returns the client's response, which
        // is null when the client does not intercept the request.
        return shadowOf(system).getWebViewClient().shouldInterceptRequest(system, new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
    }

    @Test
    public void aPageGetsTheAppsOwnPicturesAndNoOtherLocalFile() throws Exception {
        // Three bytes are enough, since only the byte count and mime type are checked.
        File picture = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), "essay.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // A file that exists under the app's data dir but outside the image directory, so a null
        // answer for it cannot simply mean the file was not found.
        File prefs = new File(page.getDataDir(), "shared_prefs/login.xml");
        prefs.getParentFile().mkdirs();
        Files.write(prefs.toPath(), "<map/>".getBytes(StandardCharsets.UTF_8));

        android.webkit.WebResourceResponse served = resource("zybfile://" + picture.getPath());
        assertEquals("image/jpg", served.getMimeType());
        assertEquals(3, served.getData().readAllBytes().length);
        assertNull(resource("zybfile://" + prefs.getPath()));
    }

    @Test
    public void aFailedPageShowsTheRetryViewThatReloads() {
        android.webkit.WebView system = webView.getSystemWebView();
        android.webkit.WebViewClient client = shadowOf(system).getWebViewClient();
        // Calls start, error and finish in the order a real failed load gives them, so the finish
        // arrives after the error.
        client.onPageStarted(system, "https://page.example/essay.html", null);
        client.onReceivedError(system, android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://page.example/essay.html");
        client.onPageFinished(system, "https://page.example/essay.html");
        ShadowLooper.idleMainLooper();

        // The retry view is located by the text of the common_list_error string.
        View retry = find(page.getWindow().getDecorView(), page.getString(R.string.common_list_error));
        assertNotNull(retry);
        // The web content is hidden while the retry view is showing.
        assertEquals(View.GONE, page.findViewById(R.id.named_ZybWebActivity_web_content).getVisibility());
        // The text view itself may have no listener, so the loop climbs parents until it reaches
        // the clickable container.
        while (!retry.hasOnClickListeners()) {
            retry = (View) retry.getParent();
        }
        retry.performClick();
        // Exactly one reload follows a single tap.
        assertEquals(1, shadowOf(system).getReloadInvocations());
    }
}
