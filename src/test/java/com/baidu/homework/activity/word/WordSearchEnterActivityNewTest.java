/*
 * Robolectric tests drive the word search home and the word collector against a local HTTP server
 * that is started before each test and stopped after it. The server's address goes into the
 * UrlUtils server property. Every request is logged to a shared list as its path plus query, and
 * the list is read by the assertions. The hot words path gets seven words, and the sync path gets
 * a page from 250 generated words, each inside an errNo envelope. Tests poll with waitFor, which
 * alternates sleeps with main looper idling so that answers posted back to the main thread get
 * run.
 */
package com.baidu.homework.activity.word;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.sun.net.httpserver.HttpServer;
import com.syronix.knowledge.R;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The word search home of a signed-in user: the hot words of /napi/dictionary/hotwords (six of
 * seven) and the collector button, which opens the word collector; the collector syncs all 250
 * collected words from /napi/dictionary/sync, page by page, and lists them: a word opens its search, and
 * while editing it is chosen by its check mark; a refused sync leaves its no-word state.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSearchEnterActivityNewTest {
    /**
     * Seven words in order; the home test expects the first six on screen and the seventh, peach,
     * absent.
     */
    private static final String[] HOT = {"apple", "banana", "cherry", "grape", "lemon", "mango", "peach"};
    /**
     * A copy-on-write list, because the server's handler thread appends to it while the test
     * thread streams over it.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * Volatile, because the test thread writes it and the server thread reads it; it defaults to
     * zero, so sync succeeds unless a test sets it.
     */
    private volatile int syncErrNo;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Joins the URL query and the request body with "&", so a parameter is found whether
            // it is sent in the URL or the body; a URL without a query contributes the text
            // "null".
            String query = exchange.getRequestURI().getQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            asked.add(path + "?" + query);
            String data = "{}";
            if (path.equals("/napi/dictionary/hotwords")) {
                StringBuilder words = new StringBuilder();
                for (String word : HOT) {
                    // A comma goes before every entry but the first, which keeps the JSON array
                    // well formed.
                    words.append(words.length() == 0 ? "" : ",").append("{\"word\":\"").append(word).append("\"}");
                }
                data = "{\"words\":[" + words + "],\"articleList\":[]}";
            } else if (path.equals("/napi/dictionary/sync")) {
                // 250 collected words, served from the asked offset in pages of the asked size.
                int offset = Integer.parseInt(query.replaceAll(".*offset=(\\d+).*", "$1"));
                // If a parameter is absent, the regex leaves the whole string in place and
                // parseInt throws.
                int size = Integer.parseInt(query.replaceAll(".*pageSize=(\\d+).*", "$1"));
                StringBuilder favors = new StringBuilder();
                // Example: offset 200 with size 100 yields word200 to word249, because min stops
                // the loop at 250.
                for (int i = offset; i < Math.min(250, offset + size); i++) {
                    favors.append(favors.length() == 0 ? "" : ",").append("{\"wordId\":\"w").append(i)
                            .append("\",\"word\":\"word").append(i).append("\",\"favorTime\":").append(1700000000 + i).append("}");
                }
                // With size 100, offsets 0 and 100 give true (100 and 200 are below 250) and
                // offset 200 gives false (300 is not), so paging ends after the three requests
                // checked as [0, 100, 200].
                data = "{\"favorList\":[" + favors + "],\"hasMore\":" + (offset + size < 250) + "}";
            }
            // Only the sync answer carries syncErrNo; every other path answers with errNo 0.
            byte[] body = ("{\"errNo\":" + (path.equals("/napi/dictionary/sync") ? syncErrNo : 0) + ",\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            // The length is known in advance, so the response is sent with a fixed length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        BaseApplication.mInitApplication.initBaseParameters();
        User user = new User();
        user.uid = 4242L;
        user.uname = "小林";
        user.gradeId = 3;
        LoginManager.getInstance().setUser(user);
        // A signed-in user and a session token are set for every test; stopServer blanks only the
        // token, not the user.
        PassportSession.INSTANCE.setZybussToken("session-4242");
    }

    @After
    public void stopServer() {
        PassportSession.INSTANCE.setZybussToken("");
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of 50 ms sleep plus 50 ms of looper time, about 5 s in all; it
        // returns quietly on timeout, so the assertions that follow report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theHomeShowsItsHotWordsAndOpensTheCollector() throws Exception {
        WordSearchEnterActivityNew home = Robolectric.buildActivity(WordSearchEnterActivityNew.class).setup().get();
        View root = home.getWindow().getDecorView();
        // Waits for mango, the sixth hot word, before checking the rest.
        waitFor(() -> Screens.find(root, "mango") != null);
        View hotWord = Screens.find(root, "apple");
        assertNotNull("the first hot word shows", hotWord);
        // isShown together with a positive height means the word is laid out and visible, not just
        // inflated.
        assertTrue("the hot words are on screen", hotWord.isShown() && hotWord.getHeight() > 0);
        assertNotNull(Screens.find(root, "mango"));
        assertNull("six hot words", Screens.find(root, "peach"));

        home.findViewById(R.id.btn_collection).performClick();
        // Robolectric records the started intent without launching the collector.
        Intent collector = shadowOf(home).getNextStartedActivity();
        assertEquals(WordCollectorActivity.class.getName(), collector.getComponent().getClassName());
    }

    @Test
    public void all250CollectedWordsArrive() throws Exception {
        WordCollectorActivity collector = Robolectric.buildActivity(WordCollectorActivity.class).setup().get();
        View root = collector.getWindow().getDecorView();
        waitFor(() -> Screens.find(root, "共250词") != null);
        // Pulls the offset out of each sync request, in the order the requests were asked.
        assertEquals("[0, 100, 200]", asked.stream().filter(a -> a.startsWith("/napi/dictionary/sync"))
                .map(a -> a.replaceAll(".*offset=(\\d+).*", "$1")).collect(Collectors.toList()).toString());
        assertNotNull(asked.toString(), Screens.find(root, "共250词"));
    }

    @Test
    public void aRefusedSyncShowsTheNoWordState() throws Exception {
        syncErrNo = 3;
        // Emptied before the collector opens, so that the no-word state reflects the refused sync
        // and not words stored earlier.
        WordCollectionManager.getInstance().clearCollections();
        WordCollectorActivity collector = Robolectric.buildActivity(WordCollectorActivity.class).setup().get();
        View root = collector.getWindow().getDecorView();
        // The text must be both found and shown, because the view can exist while it is hidden.
        waitFor(() -> Screens.find(root, "还没有收藏的单词") != null && Screens.find(root, "还没有收藏的单词").isShown());
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/napi/dictionary/sync")));
        assertTrue(Screens.find(root, "还没有收藏的单词").isShown());
        assertFalse("the count and edit row is gone", Screens.find(root, "编辑").isShown());
    }

    @Test
    public void aCollectedWordOpensByTouchAndIsChosenWhileEditing() throws Exception {
        // The start's launch tasks open the app's database, where the synced words are kept.
        Screens.home();
        WordCollectorActivity collector = Robolectric.buildActivity(WordCollectorActivity.class).setup().get();
        View root = collector.getWindow().getDecorView();
        // Waits for the first synced row to be bound into the list.
        waitFor(() -> root.findViewById(R.id.ll_word) != null);
        TextView word = root.findViewById(R.id.word_name);
        Intent opened = Screens.tap(root.findViewById(R.id.ll_word));
        assertEquals(WordSearchNewActivity.class.getName(), opened.getComponent().getClassName());
        // The row's word is passed to the search as the HOT_WORD extra.
        assertEquals(word.getText().toString(), opened.getStringExtra("HOT_WORD"));
        // 编辑 shows each word's check mark; a touch on it chooses the word, and 删除 can be used.
        Screens.tap(Screens.find(root, "编辑"));
        // Delete stays disabled until a word is chosen.
        assertFalse(root.findViewById(R.id.tv_word_delete).isEnabled());
        Screens.tap(root.findViewById(R.id.word_selected_view_layout));
        // Tapping the check mark's layout selects the row's word_delete mark, which enables the
        // delete text.
        assertTrue(root.findViewById(R.id.word_delete).isSelected());
        assertTrue(root.findViewById(R.id.tv_word_delete).isEnabled());
    }
}
