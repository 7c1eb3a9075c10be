/*
 * Robolectric test that drives the user tab's rating sheet against a local HTTP server. The server
 * records every request path with its URL-decoded body, answers the scene-config path with a sheet
 * setup whose threshold is 6, and gives empty data to any other path. The test starts the app and
 * opens the tab, then waits for the FeedbackDialog fragment. It picks scores and a tag through
 * pick, which taps and then idles, and finally looks for the picked score and tag in the recorded
 * submit request.
 */
package com.baidu.homework.activity.user.user_tab;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.activity.feedback.FeedbackDialog;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The "我的" tab's rating sheet, shown when the server's scene setup says so: 提交 stays off until a
 * score is picked, a score above the threshold keeps the low-score area hidden, a low score shows it
 * with its tags, and the submit sends the picked score and tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class TabUserFeedbackTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // Runs after each test. It stops the server at once, drops the server property and empties
        // the preference cache, so nothing set here reaches the next test.
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        PreferenceHelper.preferencesCache.clear();
    }

    /**
     * Each round sleeps 100 ms of real time so the server thread can answer, then runs main-looper
     * tasks due within the next 100 ms of shadow time. For example, idle(10) waits about one
     * second.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void pick(View sheet, String text) throws InterruptedException {
        View entry = Screens.find(sheet, text);
        // Climbs from the matched text to the nearest ancestor with a click listener, since the
        // label itself may not be the clickable entry.
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        idle(2);
    }

    @Test
    public void theRatingSheetWaitsForAScoreAndALowScoreShowsTheTags() throws Exception {
        // Written by the server's handler thread and read by the test thread, hence a
        // copy-on-write list.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, which is read back below when the server
        // property is set.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The body is URL-decoded so the tag text can be matched as plain text in the final
            // check.
            asked.add(path + " " + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8"));
            String data = "{}";
            if (path.equals("/ksnapi/nps/sceneconf")) {
                data = "{\"isShow\":true,\"sceneConf\":{\"npsQuestionText\":\"你会把这个页面推荐给同学吗？\","
                        + "\"scorePrompt\":[\"不会\",\"一定会\"],\"negativeFeedbackText\":\"哪里让你不满意？\","
                        + "\"tagList\":[\"功能太少\",\"加载太慢\"],\"defaultInputText\":\"说说你的想法\","
                        + "\"negativeFeedbackThreshold\":6}}";
            }
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The app is started only after the server property is in place.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        FragmentActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(R.id.tab_my_layout).performClick();
        FeedbackDialog dialog = null;
        // Polls up to 50 rounds of about 100 ms. The recorded requests serve as the failure
        // message, so a missing dialog shows what was asked.
        for (int i = 0; i < 50 && dialog == null; i++) {
            idle(1);
            dialog = (FeedbackDialog) home.getSupportFragmentManager().findFragmentByTag("FeedbackDialog");
        }
        assertNotNull(asked.toString(), dialog);
        idle(2);
        View sheet = dialog.rootView();
        View submit = sheet.findViewById(R.id.feedback_button);
        View tags = sheet.findViewById(R.id.feedback_tag_layout);
        assertNotNull(Screens.find(sheet, "你会把这个页面推荐给同学吗？"));
        assertFalse(submit.isEnabled());
        assertFalse("the description sheet's input", sheet.findViewById(R.id.search_feedback_edit).isShown());
        assertEquals(View.GONE, tags.getVisibility());

        // 9 is above the threshold of 6, so submit turns on while the low-score text and tags stay
        // hidden.
        pick(sheet, "9");
        assertTrue(submit.isEnabled());
        assertEquals(View.GONE, tags.getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.negative_feedback_textView).getVisibility());

        // 3 is below the threshold of 6, so the tag area and its prompt appear.
        pick(sheet, "3");
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.feedback_text_view).getVisibility());
        pick(sheet, "加载太慢");
        submit.performClick();
        idle(10);
        // Spaces become & and one & is appended, so score=3 matches only as a whole field wherever
        // it sits. For example, "/ksnapi/nps/submit score=3&x=1" becomes
        // "/ksnapi/nps/submit&score=3&x=1&", while score=30 would not match.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/ksnapi/nps/submit ")
                && (a.replace(' ', '&') + "&").contains("&score=3&") && a.contains("加载太慢") && !a.contains("功能太少")));
    }
}
