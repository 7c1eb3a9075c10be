/*
 * Robolectric test that follows a guest from the user tab into the settings web page and through
 * the grade sheet, against a local HTTP server. The server logs each request path with its decoded
 * body and fails only the grade-list request. The find helper locates labels and the web view
 * throughout. After the pick, the test checks the JavaScript callback the page receives. It then
 * switches tabs and back, and looks for the picked grade in the user tab's later requests.
 */
package com.baidu.homework.activity.user.user_tab;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The user tab's settings as a guest meets them: the "我的" tab lists "设置", which opens the settings
 * page; the page's grade choice shows the grade sheet by school stage, the user picks 初一, the page
 * is told the grade and the tab's next requests (its function list, its member card) send it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class TabUserGradeSettingTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // Stops the server and clears the server property so the next test starts without them.
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * Depth-first search that returns the first view of the given type whose text equals text, or
     * the first view of that type when text is null. It returns null if nothing matches. The text
     * branch casts to TextView, so a non-null text only works with TextView types.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each round sleeps 100 ms of real time for the server thread, then runs main-looper tasks due
     * within 100 ms of shadow time.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theSettingsGradeChoiceKeepsAndSendsTheGrade() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath() + " "
                    + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8"));
            // The grade list request fails, so the grade sheet is built from the app's own grade list.
            boolean gradeList = exchange.getRequestURI().getPath().equals("/napiv2/user/getedusystemlist");
            // For example, the grade-list path gets {"errNo":1,...} and every other path
            // {"errNo":0,...}, each with empty data.
            byte[] body = ("{\"errNo\":" + (gradeList ? 1 : 0) + ",\"errstr\":\"\",\"data\":{}}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What agreeing to the privacy terms runs, then what the launch does after it.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(R.id.tab_my_layout).performClick();
        // About one second for the tab's requests to be answered and shown.
        idle(10);
        View tab = home.findViewById(R.id.realtabcontent);
        // The visible login view confirms the tab is in its signed-out state.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.login_view).getVisibility());

        View settings = find(tab, TextView.class, "\u8bbe\u7f6e");
        // Climbs to the nearest ancestor with a click listener, as the label itself may not take
        // the click.
        while (!settings.hasOnClickListeners()) {
            settings = (View) settings.getParent();
        }
        // Only the page that the tap starts: what the home started meanwhile is not the settings page.
        shadowOf(home.getApplication()).clearNextStartedActivities();
        settings.performClick();
        // Robolectric records the started intent without launching it, so the test builds the web
        // activity from that intent itself.
        Intent page = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(ZybWebActivity.class.getName(), page.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(ZybWebActivity.class, page).setup().get();
        HybridWebView webView = find(web.getWindow().getDecorView(), HybridWebView.class, null);
        assertTrue(shadowOf(webView.getSystemWebView()).getLastLoadedUrl().contains("/base/setting.html"));

        // Simulates the page's own call. The answer is expected as a javascript: URL that invokes
        // window.onGrade.
        webView.handleActionUrl("hybridaction://zybUserGradeChoose?data={}&callback=onGrade");
        Dialog sheet = null;
        // Rereads the latest dialog each round, for up to 50 rounds of about 100 ms, until the
        // latest one holds the grade label.
        for (int i = 0; i < 50 && (sheet == null || find(sheet.getWindow().getDecorView(), TextView.class, "\u521d\u4e00") == null); i++) {
            idle(1);
            sheet = ShadowDialog.getLatestDialog();
        }
        assertNotNull(sheet);
        // The failed grade-list request must still have been made.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/napiv2/user/getedusystemlist ")));
        // The stage label's parent is taken as the container of that stage's grades.
        View primary = (View) find(sheet.getWindow().getDecorView(), TextView.class, "\u5c0f\u5b66").getParent();
        assertNotNull("the primary stage lists grade one", find(primary, TextView.class, "\u4e00\u5e74\u7ea7"));
        // Cleared so the checks below see only the requests made after the pick.
        asked.clear();
        find(sheet.getWindow().getDecorView(), TextView.class, "\u521d\u4e00").performClick();
        idle(5);

        assertFalse(sheet.isShowing());
        // The callback carries the picked name and grade 2, the value that the tab's later
        // requests must send.
        assertEquals("javascript:if(window.onGrade){window.onGrade({\"name\":\"\u521d\u4e00\",\"grade\":2})}void(0);",
                shadowOf(webView.getSystemWebView()).getLastLoadedUrl());
        // Leaving for the ask tab and coming back lets the user tab's requests be checked again.
        // The 20 rounds give them about two seconds.
        home.findViewById(R.id.tab_ask).performClick();
        idle(2);
        home.findViewById(R.id.tab_my_layout).performClick();
        idle(20);
        // The trailing & keeps gradeId=2 from matching a longer value such as gradeId=20.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/ksnapi/knowledge/ucenter ") && a.contains("gradeId=2&")));
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/viponline/knowledge/mycard ") && a.contains("grade=2&")));
    }
}
