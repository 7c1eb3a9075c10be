/*
 * Drives the composition pages through Robolectric against a local HTTP server. The server wraps
 * every answer in an errNo 0 envelope: canned data for the follow-list and search paths, and an
 * empty object for any other path. Each test starts from the home activity built in setup and
 * opens a page by scheme link or through the launcher. It waits for canned text to appear, then
 * taps rows and links and checks the intent each tap starts: its target class, its article id and
 * the part number it names. Every request's path and decoded body is logged in `asked`, which a
 * test clears and then inspects to tell whether a search was sent. Setup starts the server and
 * sets the server property before the application is initialised and the home activity is built.
 * Teardown clears that property and the preference cache.
 */
package com.baidu.homework.activity.composition;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The composition exam page (app://homework/composition/exam?mode=11) under its own headers: its
 * search button leads to the composition search, whose result title opens the composition's detail;
 * its view-more row leads to the writing guidance list, whose rows open their guidance, the part that
 * a row's link names (写作思路 is part 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CompositionExamPageTest {
    /**
     * Serves both as the route the handler matches and as the prefix used to pick search requests
     * out of `asked`.
     */
    private static final String SEARCH = "/composition/search/compositionsearch";
    private HttpServer server;
    /**
     * The handler runs on the server's thread while tests read on the main thread, hence a
     * copy-on-write list. Each entry is the path, a space, then the URL-decoded request body.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * The home activity's application holds the queue of started activities that every test reads
     * its next intent from.
     */
    private Activity home;

    @Before
    public void startServerAndHome() throws Exception {
        // Port 0 lets the system choose a free port; the chosen port is read back from the
        // server's address when the property is set.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Joining the path and the decoded body lets later checks match the path by prefix and
            // the searched word by substring.
            String request = path + " " + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8");
            asked.add(request);
            // Any path not matched below gets an empty data object, so other requests the pages
            // make still succeed.
            String data = "{}";
            if (path.equals("/composition/follow/compquestionfollowlist")) {
                data = "{\"hasMore\":false,\"list\":["
                        + "{\"id\":\"f1\",\"title\":\"难忘的一件事\",\"content\":\"记叙文\",\"showArticleItems\":\"6篇范文\",\"articleType\":2},"
                        + "{\"id\":\"f2\",\"title\":\"我的老师\",\"content\":\"写人\",\"showArticleItems\":\"4篇范文\"}]}";
            }
            // The exam page's question list also comes from this answer, which is why opening the
            // exam waits for the first question's title.
            if (path.equals(SEARCH)) {
                // The first composition is named after the word searched (春天 unless it is 秋天).
                String key = request.contains("秋天") ? "秋天" : "春天";
                // Three questions, only q1 with articleType 2, and two compositions whose first
                // title is built from the searched word.
                data = "{\"questionList\":{\"hasMore\":true,\"flowTitle\":\"\",\"questions\":["
                        + "{\"articleId\":\"q1\",\"articleType\":2,\"title\":\"以成长为话题写一篇作文\",\"content\":\"不少于600字\",\"showArticleItems\":\"12篇范文\"},"
                        + "{\"articleId\":\"q2\",\"title\":\"那一刻，我长大了\",\"content\":\"写出真情实感\",\"showArticleItems\":\"8篇范文\"},"
                        + "{\"articleId\":\"q3\",\"title\":\"家乡的变化\",\"content\":\"题目自拟\",\"showArticleItems\":\"5篇范文\"}]},"
                        + "\"compositionList\":{\"hasMore\":false,\"compositions\":["
                        + "{\"articleId\":\"c1\",\"url\":\"https://example.com/c1\",\"title\":\"" + key + "的校园\",\"content\":\"春风吹进校园\",\"wordCountDesc\":\"620字\",\"grade\":\"初三\"},"
                        + "{\"articleId\":\"c2\",\"url\":\"https://example.com/c2\",\"title\":\"我的妈妈\",\"content\":\"妈妈总是很忙\",\"wordCountDesc\":\"580字\",\"grade\":\"初三\"}]}}";
            }
            // Every answer, canned or empty, is wrapped in the same envelope with errNo 0 and an
            // empty errstr.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            // The exact byte length is sent as the content length before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Pointing the app's server property at this port before any page is built makes the
        // pages' requests reach this handler.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // Runs main-thread work already queued before the preferences are set and the application
        // is initialised.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The agreement preference is stored as "1" before the application is initialised.
        PreferenceHelper.setString(CommonPreference.KEY_PERMISSION_AGREEMENT, "1");
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // Builds the home activity through its full setup lifecycle; later pages are started with
        // it as their context.
        home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // What the home screen itself opened is left behind.
        while (shadowOf(home.getApplication()).getNextStartedActivity() != null) {
        }
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for exchanges in progress.
        server.stop(0);
        // Clearing the property and the cached preferences keeps one test's server address and
        // stored values out of the next test.
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        PreferenceHelper.preferencesCache.clear();
    }

    /** Lets the page's requests come back, scrolling its list down, until text shows on it. */
    private static void waitFor(Activity page, String text) throws InterruptedException {
        // Searching from the decor view covers the whole window, not just the content area.
        View screen = page.getWindow().getDecorView();
        // At most 50 rounds. Each one sleeps 100 ms so the server thread can answer, then idles
        // the main looper 100 ms so the answer is delivered, roughly 5 seconds in all.
        for (int i = 0; i < 50 && Screens.find(screen, text) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Scrolling binds list rows further down; text on a row that is not yet bound cannot
            // be found.
            scrollDown(screen);
        }
        // The awaited text is the failure message, so a timeout names what never appeared.
        assertNotNull(text, Screens.find(screen, text));
    }

    /**
     * Scrolls every RecyclerView in the tree by 100 px, nested ones included, by recursing into
     * each child of every ViewGroup.
     */
    private static void scrollDown(View view) {
        if (view instanceof RecyclerView) {
            view.scrollBy(0, 100);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollDown(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Opens the exam page from its scheme link and returns it once its first question and both
     * headings are on screen.
     */
    private CompChMidColUnitActivity openExamPage() throws InterruptedException {
        SchemeIntentUtils.startSchemeActivity(home, "app://homework/composition/exam?mode=11");
        // Reading the next started activity removes it from the queue, so each intent is taken
        // exactly once.
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(CompChMidColUnitActivity.class.getName(), next.getComponent().getClassName());
        // Building the page with the started intent gives it the link's data, as the real launch
        // would.
        CompChMidColUnitActivity exam = Robolectric.buildActivity(CompChMidColUnitActivity.class, next).setup().get();
        waitFor(exam, "以成长为话题写一篇作文");
        assertNotNull(Screens.find(exam.getWindow().getDecorView(), "中考作文"));
        assertNotNull(Screens.find(exam.getWindow().getDecorView(), "历年中考作文题与优秀范文"));
        return exam;
    }

    /**
     * Covers an empty search, two typed searches with the tag that reopens the field, and the two
     * taps that open a question's part and a composition's detail.
     */
    @Test
    public void aSearchResultsTitleOpensItsComposition() throws Exception {
        CompChMidColUnitActivity exam = openExamPage();
        // The tap returns the intent it started, which must target the search page.
        Intent next = Screens.tap(exam.findViewById(R.id.toolbar_search_button));
        assertEquals(CompositionChineseSearchActivity.class.getName(), next.getComponent().getClassName());
        CompositionChineseSearchActivity search = Robolectric.buildActivity(CompositionChineseSearchActivity.class, next).setup().get();
        EditText input = search.findViewById(R.id.composition_search_bar_edit_text);
        // Only requests made after this point count for the checks below.
        asked.clear();
        // Searching with nothing typed asks nothing.
        Screens.tap(input);
        // Fires the keyboard's search action on the empty field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No request whose path starts with the search route may have been sent; the whole log is
        // the failure message.
        assertTrue(asked.toString(), asked.stream().noneMatch(a -> a.startsWith(SEARCH)));

        // Two searches typed in the field; the bar shows the last as a tag, a tap on which opens the field again.
        for (String key : new String[]{"秋天", "春天"}) {
            if (key.equals("春天")) {
                Screens.tap(Screens.find(search.findViewById(R.id.composition_search_tag_view), "秋天"));
            }
            Screens.tap(input);
            input.setText(key);
            Screens.tap(search.findViewById(R.id.composition_search_bar_button));
            // The first composition's title echoes the word searched, so 秋天的校园 appearing proves
            // the 秋天 search was answered. Likewise 春天的校园 proves the 春天 search was answered, not a
            // leftover result.
            waitFor(search, key + "的校园");
            // The log must also hold a search request carrying this word.
            assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith(SEARCH) && a.contains(key)));
        }
        // The first 参考范文 link found belongs to q1's row and names part 3.
        Intent part = Screens.tap(Screens.find(search.getWindow().getDecorView(), "参考范文"));
        assertEquals("q1", part.getStringExtra("input_articleId"));
        assertEquals(3, part.getIntExtra("LINK_JUMP_TO_CURRENTITEM", 0));
        // Opens c1's detail, the composition the last search, 春天, put first.
        Intent detail = Screens.click(search, "春天的校园");
        assertEquals(CompositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("input_articleId"));
        Activity page = Robolectric.buildActivity(CompositionDetailActivity.class, detail).setup().get();
        // The detail page is built from that intent and must show its title.
        assertNotNull(Screens.find(page.getWindow().getDecorView(), "作文详情"));
    }

    /**
     * Follows the view-more row to the guidance list, whose rows come from the same search answer.
     */
    @Test
    public void aWritingGuidanceRowOpensItsGuidance() throws Exception {
        CompChMidColUnitActivity exam = openExamPage();
        // The intent is read from the home activity's queue because all activities share one
        // application.
        exam.findViewById(R.id.other_compo_click_view_more).performClick();
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(CompositionWriteTopicListActivity.class.getName(), next.getComponent().getClassName());
        Activity guidance = Robolectric.buildActivity(CompositionWriteTopicListActivity.class, next).setup().get();
        // Waiting for q3's title, the last question, means the list has been scrolled down past
        // every row.
        waitFor(guidance, "家乡的变化");
        Intent detail = Screens.click(guidance, "那一刻，我长大了");
        assertEquals(CompositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("q2", detail.getStringExtra("input_articleId"));
        // A row tap also marks where the detail was opened from.
        assertEquals("FROM_COMPOSITION_TITLE", detail.getStringExtra("article_source"));
        // The first 写作思路 link found is on q1's row; it opens part 2.
        detail = Screens.click(guidance, "写作思路");
        assertEquals("q1", detail.getStringExtra("input_articleId"));
        assertEquals(2, detail.getIntExtra("LINK_JUMP_TO_CURRENTITEM", 0));
    }

    /** The part that a tap on a topic row's link opens. */
    private static int partOpened(View row, String link, String articleId) {
        Intent part = Screens.tap(Screens.find(row, link));
        assertEquals(CompositionDetailActivity.class.getName(), part.getComponent().getClassName());
        assertEquals(articleId, part.getStringExtra("input_articleId"));
        return part.getIntExtra("LINK_JUMP_TO_CURRENTITEM", -1);
    }

    /** The row of a RecyclerView that shows text. */
    private static View rowOf(Activity page, String text) {
        // Climbs from the text's view to the item view that is a direct child of a RecyclerView,
        // so later link lookups stay inside that one row.
        View view = Screens.find(page.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The same page opened with the zyb scheme and mode 13. Parts are 5 for 名师精讲, 1 for 审题指导, 2
     * for 写作思路 and 3 for 参考范文.
     */
    @Test
    public void anExamListsCompositionsAndTopicLinksOpenTheirParts() throws Exception {
        SchemeIntentUtils.startSchemeActivity(home, "zyb://homework/composition/exam?mode=13");
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        CompChMidColUnitActivity exam = Robolectric.buildActivity(CompChMidColUnitActivity.class, next).setup().get();
        waitFor(exam, "以成长为话题写一篇作文");
        View topic = rowOf(exam, "以成长为话题写一篇作文");
        assertEquals(5, partOpened(topic, "名师精讲", "q1"));
        assertEquals(1, partOpened(topic, "审题指导", "q1"));
        assertEquals(2, partOpened(rowOf(exam, "那一刻，我长大了"), "写作思路", "q2"));
        assertEquals(3, partOpened(rowOf(exam, "那一刻，我长大了"), "参考范文", "q2"));
        // 我的妈妈 is the second composition, below the questions, so waiting also scrolls it into
        // place.
        waitFor(exam, "我的妈妈");
        // Each pair is a composition title and the article id its tap must carry.
        for (String[] composition : new String[][]{{"春天的校园", "c1"}, {"我的妈妈", "c2"}}) {
            Intent detail = Screens.tap(Screens.find(exam.getWindow().getDecorView(), composition[0]));
            assertEquals(CompositionDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(composition[1], detail.getStringExtra("input_articleId"));
        }
    }

    /**
     * The favourites page's guidance tab lists the follow-list rows f1 and f2, with the same part
     * numbers as the exam page.
     */
    @Test
    public void aWritingFavouritesLinksOpenTheirParts() throws Exception {
        SchemeIntentUtils.startSchemeActivity(home, "app://homework/composition/chinese/favorites");
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(CompositionChineseMaterialActivity.class.getName(), next.getComponent().getClassName());
        Activity favourites = Robolectric.buildActivity(CompositionChineseMaterialActivity.class, next).setup().get();
        Screens.tap(Screens.find(favourites.getWindow().getDecorView(), "写作指导"));
        // The frames the device draws while the pager scrolls to the tab's page.
        View screen = favourites.getWindow().getDecorView();
        // One bitmap the size of the screen is reused for every frame.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Thirty rounds of 20 ms, 600 ms of main-looper time in all, each followed by a full draw
        // of the window.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            screen.draw(new Canvas(frame));
        }
        // f2's title is the last row of the follow list.
        waitFor(favourites, "我的老师");
        View first = rowOf(favourites, "难忘的一件事");
        assertEquals(5, partOpened(first, "名师精讲", "f1"));
        assertEquals(1, partOpened(first, "审题指导", "f1"));
        assertEquals(2, partOpened(rowOf(favourites, "我的老师"), "写作思路", "f2"));
        assertEquals(3, partOpened(rowOf(favourites, "我的老师"), "参考范文", "f2"));
    }

    @Test
    public void aMaterialLinkWithoutItsItemOpensTheMaterialPage() throws Exception {
        // The link as the system hands it to the launcher while the home screen is up, the login prompt left once.
        PreferenceHelper.setInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT, 1);
        // Addressed to the launcher activity with ACTION_VIEW and the browsable category, the way
        // a link from outside the app arrives.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zyb://homework/composition/chinese/material/detail"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClassName(home, InitActivity.class.getName());
        Activity launcher = Robolectric.buildActivity(InitActivity.class, link).setup().get();
        Intent next = null;
        // Up to 100 rounds of 100 ms looper time, stopping at the first activity the launcher
        // starts.
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(launcher.getApplication()).getNextStartedActivity();
        }
        assertEquals(CompositionMaterialTwoListActivity.class.getName(), next.getComponent().getClassName());
        // The material page is built from that intent and must still be open after setup.
        assertFalse(Robolectric.buildActivity(CompositionMaterialTwoListActivity.class, next).setup().get().isFinishing());
    }
}
