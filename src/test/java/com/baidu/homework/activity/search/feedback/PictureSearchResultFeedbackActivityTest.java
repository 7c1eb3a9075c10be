/*
 * Checks that the answer report page sends its marked capture only after the page says it has
 * rendered. A shadowed WebView reports 600 px of content at scale 1, so there is something to
 * capture. The test plays the page's renderFinish bridge call, taps through marking and submit,
 * and waits for one POST to the local answerfeedback endpoint. It then checks the form fields that
 * request carries.
 */
package com.baidu.homework.activity.search.feedback;

import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.tap;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The report page of a search's answer (问题描述): once its page has rendered, 调整大小 lets the user
 * mark the captured page, and 提交 sends the marked picture as the answer's feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowClassUtils.class, PictureSearchResultFeedbackActivityTest.RenderedWebView.class},
        instrumentedPackages = "com.alibaba.android.arouter.utils")
public class PictureSearchResultFeedbackActivityTest {
    // Always created by the single test, so stopServer stops it without a null check.
    private HttpServer server;

    /** A page that has rendered 600 px of content at scale 1, so it can be captured. */
    @Implements(WebView.class)
    public static class RenderedWebView extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            // Content height times scale gives the capture height: 600 times 1 gives 600 px.
            return 600;
        }

        @Implementation
        protected float getScale() {
            return 1f;
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    @Test
    public void aMarkedPageIsSubmittedOnceRendered() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Only this path is handled; requests to other paths get the server's default not-found
        // answer and are not logged.
        server.createContext("/search/ajax/answerfeedback", exchange -> {
            // ISO-8859-1 maps every byte to one char, so the binary image data can't break the
            // decoding and the contains checks on the form fields still work.
            asked.add(new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            byte[] answer = "{\"errNo\":0,\"errstr\":\"\",\"data\":{}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        Screens.newInstall();
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // A plain Activity is enough as the launcher the intent is built from.
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        // What the whole-page search opens for 答案解析错误 (feedType 14) on question Q1.
        PictureSearchResultFeedbackActivity page = Robolectric.buildActivity(PictureSearchResultFeedbackActivity.class,
                PictureSearchResultFeedbackActivity.Companion.createIntent(search,
                        "https://www.example.com/static/report.html?tid=Q1&sid=S9&feedType=14", "\u95ee\u9898\u63cf\u8ff0")).setup().get();
        View screen = page.getWindow().getDecorView();

        // The page reports it has rendered; 调整大小, a stroke on the page, 完成, then 提交.
        WebView system = page.webView.getSystemWebView();
        // The page's bridge is simulated as a URL load: a hybridaction scheme, the renderFinish
        // action, URL-encoded empty data and a callback name.
        shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system,
                "hybridaction://renderFinish?data=" + Uri.encode("{}") + "&callback=onRender");
        // The taps find their buttons by label text, in the order the comment above gives; a
        // missing label fails the lookup.
        tap(find(screen, "\u8c03\u6574\u5927\u5c0f"));
        // A tap on the web view's root serves as the mark drawn on the page.
        tap(page.findViewById(com.baidu.homework.R.id.web_view_root));
        tap(find(screen, "\u5b8c\u6210"));
        tap(find(screen, "\u63d0\u4ea4"));
        // Waits at most 250 rounds of 20 ms, about 5 s, and stops as soon as a request is logged.
        // Each round runs the main looper so that posted work can go on.
        for (int i = 0; i < 250 && asked.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The marked picture goes out as this answer's feedback.
        assertTrue(asked.size() == 1 && asked.get(0).contains("&sid=S9&tid=Q1&image=") && asked.get(0).contains("&feedType=14&"));
    }
}
