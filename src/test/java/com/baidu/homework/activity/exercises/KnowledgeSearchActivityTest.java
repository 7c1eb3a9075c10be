/*
 * Tests the knowledge point search screen against a local HttpServer that logs each request's
 * decoded query and body. The first test only checks the request and the saved history, so every
 * reply is an empty JSON object. The second answers only the type 2 search for the first word with
 * two points. It then checks that a second search, which gets an empty list, leaves none of those
 * titles visible. Both tests poll by alternating 20 ms sleeps with main looper idling, and
 * teardown resets the app to a fresh install because the history survives between tests.
 */
package com.baidu.homework.activity.exercises;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.sun.net.httpserver.HttpServer;
import com.syronix.design.title.template.SearchView;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The knowledge point search: the title bar's search button sends the typed words to the server and
 * keeps them in the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeSearchActivityTest {
    /**
     * Assigned by each test; stopServer expects it to be set.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        // The search history stays cached across tests: the next starts as a new install.
        Screens.newInstall();
    }

    @Test
    public void theSearchButtonSearchesAndRecordsTheWords() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The raw query and the body are joined with a space and decoded together, so fields
            // from either one can be matched by substring.
            asked.add(URLDecoder.decode(exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8"));
            // 2 is the byte length of "{}" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(UTF_8));
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
        KnowledgeSearchActivity activity = Robolectric.buildActivity(KnowledgeSearchActivity.class).setup().get();
        ((SearchView) activity.findViewById(R.id.search_btn).getParent()).getSearchEditText().setText(" 勾股定理 ");

        activity.findViewById(R.id.search_btn).performClick();
        // At most 250 rounds of 20 ms, about 5 seconds, until the first request is logged; the
        // extra 200 ms and idle after it let the reply's callbacks finish.
        for (int i = 0; i < 250 && asked.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // The first logged request must carry the trimmed word as the content field.
        assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).contains("content=勾股定理"));
        // The history is stored as a JSON array holding just the trimmed word.
        assertEquals("[\"勾股定理\"]", PreferenceHelper.getString(PointPreference.POINT_HISTORICAL_RECORD));
    }

    @Test
    public void aSearchWithNoResultsLeavesNoneOfThePreviousWordsResults() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String request = URLDecoder.decode(exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8");
            // Search_knowledgepoint_sug: the search (type 2, not the suggestions' type 1) finds two
            // points for the one word and none for the other.
            String lists = !request.contains("content=勾股定理&type=2") ? "[]"
                    : "[{\"pointId\":\"p1\",\"pointTitle\":\"勾股定理的证明\",\"pointContent\":\"a\"},"
                    + "{\"pointId\":\"p2\",\"pointTitle\":\"勾股定理的应用\",\"pointContent\":\"b\"}]";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":{\"lists\":" + lists + ",\"hasMore\":0}}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Logged only after the reply is closed, so an entry here means its response has
            // already been sent.
            asked.add(request);
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        BaseApplication.mInitApplication.initBaseParameters();
        KnowledgeSearchActivity activity = Robolectric.buildActivity(KnowledgeSearchActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();

        activity.mEditText.setText("勾股定理");
        Screens.tap(activity.findViewById(R.id.search_btn));
        // Waits until the first word's results are in resultView; on timeout find returns null and
        // the next line fails.
        for (int i = 0; i < 250 && Screens.find(activity.resultView, "勾股定理的证明") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the first word's results show", Screens.find(activity.resultView, "勾股定理的证明").isShown());

        activity.mEditText.setText("相似三角形");
        Screens.tap(activity.findViewById(R.id.search_btn));
        // Waits for the second word's type 2 search, not its suggestions, then gives the empty
        // reply time to be applied.
        for (int i = 0; i < 250 && asked.stream().noneMatch(r -> r.contains("type=2") && r.contains("content=相似")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        for (String title : new String[]{"勾股定理的证明", "勾股定理的应用"}) {
            View shown = Screens.find(window, title);
            // A title passes if it is gone from the window or still present but not shown.
            assertTrue(title + " is still shown for the new word", shown == null || !shown.isShown());
        }
    }
}
