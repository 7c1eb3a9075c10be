package com.baidu.homework.activity.word;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.sun.net.httpserver.HttpServer;
import com.syronix.action.HybridActionManager;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tool "翻译查词": its web page opens the word search through the "zybWordSearch" action.
 * A typed sentence with no dictionary suggestion offers "翻译一下", whose tap sends it for translation
 * and lists the translation; a Chinese word opens its English words with the word differences.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSearchNewActivityTest {
    private static final String OK = "{\"errNo\":0,\"errstr\":\"\",\"data\":";
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8"));
            String data = "{}";
            if (path.endsWith("/dictionary/sug")) {
                data = "{\"type\":0,\"list\":[]}";
            } else if (path.endsWith("/dictionary/translate")) {
                data = "{\"transResult\":[{\"src\":\"good morning\",\"dst\":\"早上好\"}]}";
            } else if (path.endsWith("/dictionary/searchcn")) {
                data = "{\"word\":\"你好\",\"list\":[{\"resultWord\":\"hello\",\"clickable\":1}],"
                        + "\"wordDiffList\":[{\"title\":\"hello / hi\",\"content\":\"hi 更口语\"}]}";
            }
            byte[] out = (OK + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private WordSearchNewActivity openFromPage(String hotWord) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebAction action = HybridActionManager.getInstance().getWebAction(null, "zybWordSearch");
        action.onAction(page, new JSONObject().put("hot_word", hotWord).put("from", "home"),
                new HybridWebView.JsCallback("onSearch", null));
        Intent next = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(WordSearchNewActivity.class, next).setup().get();
    }

    private void waitForAnswers(int count) throws Exception {
        for (int i = 0; i < 250 && asked.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String text(ListAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void aTypedSentenceIsOfferedForTranslationAndTranslated() throws Exception {
        WordSearchNewActivity activity = openFromPage("");
        activity.searchEdit.setText("good morning");
        waitForAnswers(1);
        assertTrue(asked.toString(), asked.get(0).startsWith("/napi/dictionary/sug") && asked.get(0).contains("word=good morning"));

        TextView tip = activity.findViewById(R.id.tv_search_hint);
        assertEquals("翻译一下：good morning", tip.getText().toString());
        tip.performClick();
        waitForAnswers(2);

        assertTrue(asked.toString(), asked.get(1).startsWith("/napi/dictionary/translate") && asked.get(1).contains("query=good morning"));
        ListAdapter results = ((WordSearchTranslateResultFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.searchFragmentContainer)).listView.getAdapter();
        assertEquals("早上好", text(results, 1, R.id.tv_translate_translate_text));
    }

    @Test
    public void aChineseWordFromThePageShowsItsEnglishWords() throws Exception {
        WordSearchNewActivity activity = openFromPage("你好");
        waitForAnswers(1);

        assertTrue(asked.toString(), asked.get(0).startsWith("/napi/dictionary/searchcn") && asked.get(0).contains("word=你好"));
        ListAdapter results = ((WordSearchCn2EnDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.searchFragmentContainer)).resultList.getAdapter();
        assertEquals(2, results.getCount());
        assertEquals("hello / hi", text(results, 1, R.id.tv_search_diff_result_title));
    }
}
