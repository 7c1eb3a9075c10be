package com.baidu.homework.activity.word;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.tap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.Screens;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The home tool "翻译查词": its web page opens the word search through the "zybWordSearch" action.
 * A typed sentence with no dictionary suggestion offers "翻译一下", whose tap sends it for translation
 * and lists the translation; a Chinese word opens its English words with the word differences; an
 * English word's page plays its 英, 美 and example sounds and scrolls to its 打印 and 提交意见, whose form
 * takes an option; a looked-up word is listed in the history, which looks it up again, and stays there till its 清空 is confirmed.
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
                // An English word is looked up (type 1), anything else is offered for translation.
                data = asked.get(asked.size() - 1).contains("word=apple") ? "{\"type\":1,\"list\":[{\"word\":\"apple\",\"summary\":\"n. 苹果\"}]}"
                        : "{\"type\":0,\"list\":[]}";
            } else if (path.endsWith("/dictionary/search")) {
                String audio = "http://localhost:" + server.getAddress().getPort() + "/audio/";
                data = "{\"wordId\":\"77\",\"word\":\"apple\",\"paraphrase\":[{\"property\":\"n.\",\"meaning\":\"苹果\"}],"
                        + "\"phonogram\":{\"phonogramENG\":\"ap(e)l\",\"pronunENG\":\"" + audio + "eng.mp3\",\"phonogramUSA\":\"apl\",\"pronunUSA\":\"" + audio + "usa.mp3\"},"
                        + "\"sentence\":[{\"English\":\"I eat an apple.\",\"Chinese\":\"我吃一个苹果。\",\"pronun\":\"" + audio + "sentence.mp3\"}]}";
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
        return open("zybWordSearch", new JSONObject().put("hot_word", hotWord).put("from", "home"));
    }

    /** The page that a web page's call opens. */
    private WordSearchNewActivity open(String call, JSONObject data) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebAction action = HybridActionManager.getInstance().getWebAction(null, call);
        action.onAction(page, data, new HybridWebView.JsCallback("onSearch", null));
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

    /** Waits till the server is asked for path with word, then for its answer to be shown. */
    private void waitForAsked(String path, String word) throws Exception {
        for (int i = 0; i < 250 && asked.stream().noneMatch(a -> a.startsWith(path) && a.contains("word=" + word)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        waitForAnswers(0);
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
    public void anEnglishWordsPageTakesAnOpinionAndOpensItsPrint() throws Exception {
        WordSearchNewActivity activity = openFromPage("apple");
        waitForAsked("/napi/dictionary/search", "apple");

        // Below the word's blocks, scrolled to as a finger does: 打印 opens the printer's page, 提交意见 its form.
        View page = activity.getWindow().getDecorView();
        assertNotNull(tap(find(page, "打印")));
        tap(find(page, "提交意见"));
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(form.findViewById(R.id.et_opinion_input).isShown());
        // An option taken turns white on its selected ground; 提交 sends it and closes the form.
        TextView example = (TextView) find(form, "例句");
        tap(example);
        assertEquals(0xFFFFFFFF, example.getCurrentTextColor());
        tap(find(form, "提交"));
        assertFalse(form.isShown());
        // Opened again, the form starts empty, and its close picture closes it.
        tap(find(page, "提交意见"));
        form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(0xFF333333, ((TextView) find(form, "例句")).getCurrentTextColor());
        tap(form.findViewById(R.id.active_view_close_btn));
        assertFalse(form.isShown());
    }

    @Test
    public void anEnglishWordsPronunciationsAndExamplePlay() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        WordSearchNewActivity activity = openFromPage("apple");
        waitForAsked("/napi/dictionary/search", "apple");
        View page = activity.getWindow().getDecorView();
        WordSearchEnglishWordDetailsFragment fragment = (WordSearchEnglishWordDetailsFragment) activity
                .getSupportFragmentManager().findFragmentById(R.id.searchFragmentContainer);

        // 英 and 美 play by a tap on their row, the example by its speaker: each sound is fetched, then its icon animates.
        PronounceView example = page.findViewById(R.id.activity_word_pronounce_example);
        View[] taps = {(View) find(page, "英[ap(e)l]").getParent(), (View) find(page, "美[apl]").getParent(), example};
        PronounceView[] speakers = {fragment.usPronounceView, fragment.ukPronounceView, example};
        String[] sounds = {"/audio/eng.mp3", "/audio/usa.mp3", "/audio/sentence.mp3"};
        for (int i = 0; i < taps.length; i++) {
            tap(taps[i]);
            ImageView icon = speakers[i].mIcon;
            for (int wait = 0; wait < 250 && !(icon.getBackground() instanceof AnimationDrawable); wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertTrue(asked.toString(), asked.contains(sounds[i] + " "));
            assertTrue(sounds[i], icon.getBackground() instanceof AnimationDrawable && ((AnimationDrawable) icon.getBackground()).isRunning());
        }
    }

    @Test
    public void aLookedUpWordStaysInTheHistoryTillItIsCleared() throws Exception {
        WordSearchNewActivity activity = openFromPage("");
        activity.searchEdit.setText("apple");
        waitForAsked("/napi/dictionary/sug", "apple");
        tap(activity.findViewById(R.id.search_btn));
        waitForAsked("/napi/dictionary/search", "apple");

        // A page's search box opens the search on its history.
        WordSearchNewActivity again = open("app_startSearchPage", new JSONObject().put("search_type", 1));
        View history = again.getWindow().getDecorView();
        View word = find(history, "apple");
        assertTrue(word.isShown());
        // 清空, then the question's 清空: the list is emptied.
        tap(find(history, "清空"));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空"));
        assertFalse(word.isShown());
        assertTrue(again.historyItems.isEmpty());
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

    /** Waits for the count-th look-up of an English word, and says whether it came. */
    private boolean lookedUp(int count) throws Exception {
        for (int i = 0; i < 250 && asked.stream().filter(a -> a.startsWith("/napi/dictionary/search ")).count() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return asked.stream().filter(a -> a.startsWith("/napi/dictionary/search ") && a.contains("word=apple")).count() == count;
    }

    @Test
    public void aWordInTheHistoryIsLookedUpAgainByTouch() throws Exception {
        WordSearchNewActivity first = Robolectric.buildActivity(WordSearchNewActivity.class,
                WordSearchNewActivity.createIntent(BaseApplication.getApplication())).setup().get();
        // Typed: the first letter only wakes the suggestions, the word asks for them.
        first.searchEdit.setText("a");
        first.searchEdit.setText("apple");
        waitForAnswers(1);
        first.findViewById(R.id.search_btn).performClick();
        assertTrue(asked.toString(), lookedUp(1));
        // The next visit lists the word looked up; a touch on it looks it up again.
        WordSearchNewActivity activity = Robolectric.buildActivity(WordSearchNewActivity.class,
                WordSearchNewActivity.createIntent(BaseApplication.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View word = Screens.find(activity.getWindow().getDecorView(), "apple");
        assertNotNull(word);
        Screens.tap((View) word.getParent());
        assertTrue(asked.toString(), lookedUp(2));
    }
}
