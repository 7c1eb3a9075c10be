/*
 * Starts the home activity against a local HTTP server whose home index answer carries the icon
 * cards under test, then clicks entries and builds the activities their intents name. home() sets
 * up the server, keeps it in the server field for stopServer, and polls until each given text
 * appears. The tests follow the returned intents into the web page and the camera activity, and
 * webView finds the page's WebView to read the URL it loaded.
 */
package com.baidu.homework.feature.home.pages.knowledge;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.dradenor.camera.R;
import com.dradenor.camera.strategy.cameramode.WrongCameraStrategy;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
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
 * The home tab's wrong-question entries: the "错题本" tool that the home index answer lists opens the
 * wrong-question book's web page at its address, and "录错题" opens the camera, shown, in its
 * record-a-wrong-question mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class WrongBookEntriesTest {
    /**
     * Assigned in home(), so each test must call home() before stopServer runs.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * Depth-first, in child order: returns the first WebView found, or null when the tree has
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The home once the home index (KsnapiHomeIndexV2) answers data and shows each of texts; other requests get empty
     * data. Each card diffs its new list off the main thread, so one card's text may show before another's.
     */
    private Activity home(String indexData, String... texts) throws Exception {
        // Paths requested by the app, checked at the end of home().
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            // Only the home index path gets the test's data; every other path gets an empty
            // object.
            String data = exchange.getRequestURI().getPath().equals("/ksnapi/home/indexv2") ? indexData : "{}";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // Drains a second of queued main-looper work before the init runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Each text gets its own poll of up to 50 rounds, about five seconds, so a card that diffs
        // later still gets the full wait after an earlier card has shown.
        for (String text : texts) {
            for (int i = 0; i < 50 && find(home.getWindow().getDecorView(), text) == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
        }
        // Fails with the list of requested paths if the home never asked for its index.
        assertTrue(asked.toString(), asked.contains("/ksnapi/home/indexv2"));
        return home;
    }

    @Test
    public void theEntriesOpenTheBookAndTheCamera() throws Exception {
        // The tools card.
        Activity home = home("{\"toolIcons\":{\"moduleName\":\"\u5e38\u7528\u5de5\u5177\",\"iconList\":[{\"id\":10,"
                + "\"backColor\":\"#F7F8FA\",\"title\":\"\u9519\u9898\u672c\",\"subTitle\":\"\u6536\u96c6\",\"jumpUrl\":"
                + "\"https://learn-vue.edu-app.example/static/wrong-question-book-index.html?comefrom=home\"}]}}", "\u6536\u96c6");

        // Clicking the tool's title returns the intent it started.
        Intent book = click(home, "\u9519\u9898\u672c");
        assertEquals(ZybWebActivity.class.getName(), book.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ZybWebActivity.class, book).setup().get();
        // Reads the last URL the page's WebView loaded.
        String loaded = shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        // The page loads the jump URL with more parameters appended: the check requires the
        // original query followed by an ampersand.
        assertTrue(loaded, loaded.startsWith("https://learn-vue.edu-app.example/static/wrong-question-book-index.html?comefrom=home&"));

        // The camera entry's intent must name the search camera activity.
        Intent camera = click(home, "\u5f55\u9519\u9898");
        assertEquals(ZybSearchCameraActivity.class.getName(), camera.getComponent().getClassName());
        ZybSearchCameraActivity shot = Robolectric.buildActivity(ZybSearchCameraActivity.class, camera).setup().get();
        // Runs queued main-looper work before the strategy and the root's visibility are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The intent must put the camera in its wrong-question strategy.
        assertTrue(shot.currentStrategy instanceof WrongCameraStrategy);
        assertEquals(View.VISIBLE, shot.findViewById(R.id.camera_sdk_root).getVisibility());
    }

    /**
     * A learn icon with no bgResource and a tool icon with no backColor must still render their
     * titles.
     */
    @Test
    public void iconsWithoutTheirColourStillShow() throws Exception {
        // A learn icon with no bgResource and a tool icon with no backColor.
        Activity home = home("{\"learnIcons\":{\"moduleName\":\"\u5b66\u4e60\",\"iconList\":[{\"id\":1,\"title\":\"\u53e3\u7b97\","
                + "\"subTitle\":\"\u7ec3\u4e60\"}]},\"toolIcons\":{\"iconList\":[{\"id\":10,\"title\":\"\u9519\u9898\u672c\",\"subTitle\":\"\u6536\u96c6\"}]}}",
                "\u53e3\u7b97", "\u6536\u96c6");
        // Both cards' texts are present in the home view tree.
        assertNotNull(find(home.getWindow().getDecorView(), "\u53e3\u7b97"));
        assertNotNull(find(home.getWindow().getDecorView(), "\u6536\u96c6"));
    }
}
