/*
 * Runs the poem tool flow and the recitation audio player under Robolectric against a local HTTP
 * server, which answers the article and detailnew paths, gives empty data for every other path,
 * and records each request's decoded path and body in asked. Each test calls startServerAndApp
 * first to start the server, set the UrlUtils property and agreement preference and initialise the
 * app; stopServer undoes this. find walks the view tree and settle advances time, and the tests
 * poll with them until views or requests appear, since replies come from server threads.
 */
package com.baidu.homework.activity.user.classical;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The home screen's "must-recite poems" tool: it opens the poem list page in the web container; the
 * page's zybClassicalArticle action opens the poem's page, which asks the server for the article and
 * its explanation, shows the explanation on the study tab and loads the recitation page on the
 * recite tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class NewClassicalArticleActivityTest {
    private HttpServer server;
    /**
     * Copy-on-write, because the server's threads add to it while the test thread streams over it.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        // Clearing the property keeps a later test from sending requests to this stopped port.
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        // The agreement stays in the cached preferences of this test's application otherwise.
        PreferenceHelper.preferencesCache.clear();
    }

    /**
     * Depth-first and pre-order: the view itself is tested before its children, and the first
     * match wins; null when nothing matches. Views that are not groups skip the loop.
     */
    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Ten rounds of 50 ms real sleep, for the server threads, and 100 ms of main-looper time:
     * about half a second real, one second simulated.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Serves the poem's article and explanation and starts the app as it does once the privacy terms are agreed to. */
    private void startServerAndApp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Path and body are decoded together, so a test can look for plain text such as
            // "encodeId=poem7".
            String query = URLDecoder.decode(exchange.getRequestURI().getPath() + "?"
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8");
            // Recorded before the reply is written, so a test polling asked sees the request as
            // soon as it arrives.
            asked.add(query);
            String data = "{}";
            if (query.startsWith("/napi/classicalChinese/article?")) {
                // These recite and voice URLs are the ones the tests later expect in the recite
                // web view and the media player.
                data = "{\"title\":\"静夜思\",\"author\":\"李白\",\"recite\":\"http://localhost/recite.html\","
                        + "\"voice\":\"http://localhost/voice.mp3\",\"buttons\":[]}";
            } else if (query.startsWith("/napi/classicalChinese/detailnew?")) {
                data = "{\"content\":\"<p>床前明月光</p>\"}";
            }
            // Every path succeeds with errNo 0, so neither test covers a failure.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What the launch does once the privacy terms are agreed to.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Set before onCreateInit, so initialisation already reads the agreement as given.
        PreferenceHelper.setString(CommonPreference.KEY_PERMISSION_AGREEMENT, "1");
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
    }

    @Test
    public void thePoemToolLeadsToAPoemsExplanationAndRecitation() throws Exception {
        startServerAndApp();

        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        settle();
        // contentEquals matches the label's text whatever CharSequence type it is held in.
        View tool = find(home.getWindow().getDecorView(), v -> v instanceof TextView && "必背古诗".contentEquals(((TextView) v).getText()));
        // Climbs to the nearest ancestor that handles clicks, since the label itself need not.
        while (!tool.hasOnClickListeners()) {
            tool = (View) tool.getParent();
        }
        // Runs the click listener directly, without a touch event.
        tool.performClick();
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(ZybWebActivity.class.getName(), next.getComponent().getClassName());
        // The url extra doubles as the failure message.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("/classic-home.html"));

        // The poem list page opens a poem through its action.
        Activity list = Robolectric.buildActivity(ZybWebActivity.class, next).setup().get();
        HybridWebView listView = (HybridWebView) find(list.getWindow().getDecorView(), v -> v instanceof HybridWebView);
        // Fires the action the page's script would send; its JSON carries encryptedId "poem7",
        // which must reach the server as "encodeId=poem7".
        listView.handleActionUrl("hybridaction://zybClassicalArticle?data=" + Uri.encode("{\"encryptedId\":\"poem7\"}"));
        // Starts are recorded on the application shared by all activities, so home's shadow sees
        // this one too.
        next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(NewClassicalArticleActivity.class.getName(), next.getComponent().getClassName());

        NewClassicalArticleActivity poem = Robolectric.buildActivity(NewClassicalArticleActivity.class, next).setup().get();
        // The study page is built once the article arrives from the server.
        for (int i = 0; i < 50 && poem.findViewById(R.id.my_webview) == null; i++) {
            settle();
        }
        WebView study = ((HybridWebView) poem.findViewById(R.id.my_webview)).getSystemWebView();
        // Waits both for the explanation request and for the study view to receive data.
        for (int i = 0; i < 50 && (asked.stream().noneMatch(q -> q.contains("detailnew")) || shadowOf(study).getLastLoadDataWithBaseURL() == null); i++) {
            settle();
        }
        assertTrue(asked.toString(), asked.stream().anyMatch(q -> q.startsWith("/napi/classicalChinese/article?") && q.contains("encodeId=poem7")));
        assertEquals("<p>床前明月光</p>", shadowOf(study).getLastLoadDataWithBaseURL().data);
        // With the article's empty buttons list, the exercise tab stays gone.
        assertEquals(View.GONE, poem.findViewById(R.id.tab_exercise).getVisibility());

        WebView recite = ((HybridWebView) poem.findViewById(R.id.article_content)).getSystemWebView();
        // The recite page is loaded before its tab is ever opened.
        assertEquals("http://localhost/recite.html", shadowOf(recite).getLastLoadedUrl());
        poem.findViewById(R.id.tab_recite).performClick();
        settle();
        assertEquals(1, poem.viewPager.getCurrentItem());
        // Opening the tab sends a resume script to the already loaded recite page.
        assertEquals("javascript:window.resume();void(0);", shadowOf(recite).getLastLoadedUrl());
        assertEquals(View.VISIBLE, poem.findViewById(R.id.result_play_url).getVisibility());
    }

    @Test
    public void theRecitationsReferenceAudioPlaysOnWithItsClockRunning() throws Exception {
        startServerAndApp();
        // Registers a 60000 ms track for the voice URL, so the player can prepare it; its total
        // shows as "01:00".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/voice.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        NewClassicalArticleActivity poem = Robolectric.buildActivity(NewClassicalArticleActivity.class,
                NewClassicalArticleActivity.createIntent(RuntimeEnvironment.getApplication(), "poem7")).setup().get();
        for (int i = 0; i < 50 && poem.findViewById(R.id.result_play_url) == null; i++) {
            settle();
        }
        poem.findViewById(R.id.tab_recite).performClick();
        settle();

        poem.findViewById(R.id.result_play_url).performClick();
        // 1500 ms of playback shows as "00:01", so the clock drops part seconds.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("00:01", ((TextView) poem.findViewById(R.id.result_current_time)).getText().toString());
        assertEquals("01:00", ((TextView) poem.findViewById(R.id.result_total_time)).getText().toString());
        assertEquals(View.VISIBLE, poem.findViewById(R.id.waiting_stop_or_close).getVisibility());
        assertEquals(View.INVISIBLE, poem.findViewById(R.id.result_play_url).getVisibility());

        // At the end of the audio the screen goes back to its idle state.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // 60 s more passes the track's end, so the clock returns to "00:00".
        assertEquals("00:00", ((TextView) poem.findViewById(R.id.result_current_time)).getText().toString());
        assertEquals(View.VISIBLE, poem.findViewById(R.id.result_play_url).getVisibility());
    }
}
