/*
 * Opens the native wrong-question list for a signed-in user against a local HttpServer that
 * answers every path. The list path gets one page of HTML, the exam id path gets exam ex42, and
 * all others get empty data, each wrapped as errNo 0. The @Before method starts the server, sets
 * up the app and the user, opens the activity from its route, waits until the first page has been
 * handled and then reports the page as loaded. Every request's path and body is appended to the
 * shared list, which the tests and failure messages read. The @After method undoes the server, the
 * sign-in and the preference cache.
 */
package com.baidu.homework.activity.notebook;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stats.LoginManager;

/**
 * The native wrong-question list (route app://homework/practice/rectify) of a signed-in user: its
 * more button opens the menu of 已订正错题, 错题管理 and 标签管理; practising the chosen questions again
 * first shows the notice, whose confirm asks the server for the paper and opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class NoteBookCollectActivityTest {
    private HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Opened in openTheList() and used by both tests.
     */
    private NoteBookCollectActivity list;

    @Before
    public void openTheList() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The single context "/" takes every path, so the handler chooses the reply by path.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only the body is recorded, not the query, so the check on tagIds later looks at the
            // form body.
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // The list (Favoritelistv3) is one page of HTML; the paper (Favoritegetexamid) an exam id.
            String data = path.equals("/practice/favorite/listv3") ? "{\"hasMore\":0,\"pdf\":0,\"content\":\"<html><body>q1 q2</body></html>\"}"
                    : path.equals("/practice/favorite/getexamid") ? "{\"examId\":\"ex42\",\"type\":3,\"paperType\":1,\"useTestPaper\":0}" : "{}";
            // Each reply wraps the chosen data in the errNo 0 envelope.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        // onCreateInit() runs before initBaseParameters(), as the other tests in this project do.
        BaseApplication.mInitApplication.initBaseParameters();
        // What a sign-in leaves: the session token and the user.
        User user = new User();
        // A uid together with the session token is what the list needs in order to treat the user
        // as signed in.
        user.uid = 1001L;
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("token-1001");

        // parseIntent builds the route's intent without starting anything, so the activity can be
        // built from it directly.
        Intent route = SchemeIntentUtils.parseIntent(BaseApplication.getApplication(), "app://homework/practice/rectify");
        list = (NoteBookCollectActivity) Robolectric.buildActivity(NoteBookCollectActivity.class, route).setup().get();
        // Up to 50 rounds, each sleeping 100 ms and advancing the looper 100 ms, which is about
        // five seconds. The loop stops once isFirstPage turns false after the first reply is
        // handled.
        for (int i = 0; i < 50 && list.isFirstPage; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The recorded requests go in the message, so a timeout shows what was asked.
        assertFalse(asked.toString(), list.isFirstPage);
        // The page's HTML has loaded.
        android.webkit.WebView system = list.webView.getSystemWebView();
        // Robolectric's WebView does not run the page, so the test calls the client's
        // onPageFinished itself to give the list its loaded state.
        shadowOf(system).getWebViewClient().onPageFinished(system, "about:blank");
    }

    /** Signs out and leaves no preference (the notice's shown mark) for the tests after. */
    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        PassportSession.INSTANCE.setZybussToken("");
        LoginManager.getInstance().saveUser(null);
        // Clearing the cache drops the notice's shown mark; otherwise the next test might skip the
        // notice.
        PreferenceHelper.preferencesCache.clear();
    }

    @Test
    public void theMoreButtonOpensTheMenu() {
        // secondButton is the title bar's more button.
        list.secondButton.performClick();
        ShadowLooper.idleMainLooper();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(menu, "\u5df2\u8ba2\u6b63\u9519\u9898"));
        assertNotNull(find(menu, "\u9519\u9898\u7ba1\u7406"));
        assertNotNull(find(menu, "\u6807\u7b7e\u7ba1\u7406"));
    }

    @Test
    public void practisingAgainShowsTheNoticeThenOpensThePaper() throws Exception {
        // The reTraining action carries URI-encoded JSON with courseId 2, sourceId 5 and tagIds
        // "7,9".
        list.webView.handleActionUrl("hybridaction://reTraining?data=" + Uri.encode("{\"courseId\":2,\"sourceId\":5,\"tagIds\":\"7,9\"}"));
        ShadowLooper.idleMainLooper();
        Dialog notice = ShadowDialog.getLatestDialog();
        View root = notice.getWindow().getDecorView();
        assertNotNull(find(root, list.getString(com.baidu.homework.R.string.web_notebook_retraining_message)));
        // Clearing here makes asked.get(0) the first request sent after the confirm click.
        asked.clear();
        find(root, list.getString(com.baidu.homework.R.string.web_notebook_retraining_confirm)).performClick();
        Intent paper = null;
        // The exam id request is answered on another thread, so the started activity is polled for
        // up to about five seconds.
        for (int i = 0; i < 50 && paper == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            paper = shadowOf(list).getNextStartedActivity();
        }
        assertFalse(notice.isShowing());
        // The comma in "7,9" is form-encoded, so it appears as "7%2C9" in the recorded body.
        assertTrue(asked.toString(), asked.get(0).startsWith("/practice/favorite/getexamid ") && asked.get(0).contains("tagIds=7%2C9"));
        assertEquals(PaperDetailActivity.class.getName(), paper.getComponent().getClassName());
        // ex42 can only come from the exam id reply, so finding it in the extras shows that the
        // paper opened with the server's answer.
        assertTrue(paper.getExtras().toString(), paper.getExtras().toString().contains("ex42"));
    }
}
