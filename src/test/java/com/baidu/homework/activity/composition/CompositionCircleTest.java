/*
 * Drives the composition screens under Robolectric against a local HTTP server that stands in for
 * the app's API, and checks both what each screen shows and what it sends. Each test's setup
 * starts the server on a free port, publishes its address through a system property and
 * initialises the application. The server records every request as the path, a space, the decoded
 * body and a trailing ampersand. It answers each known path with fixed JSON inside a success
 * envelope and any other path with an empty object. Tests wait on background work through a
 * polling helper, then read back the last request sent to a path.
 */
package com.baidu.homework.activity.composition;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.homework.activity.composition.circle.CompoCircleAllFragment;
import com.baidu.homework.activity.composition.circle.CompositionCircleNewActivity;
import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.activity.composition.circle.MagazineActivity;
import com.baidu.homework.activity.composition.submit.ZuoWenSubmitEditActivity;
import com.baidu.homework.activity.composition.submit.ZuoWenSubmitInfo;
import com.baidu.homework.activity.composition.submit.ZuoWenSubmitPreviewActivity;
import com.baidu.homework.activity.composition.submit.ZuoWenThemeSearchActivity;
import com.baidu.homework.activity.composition.submit.ZuoWenThemeSelectActivity;
import com.baidu.homework.activity.favorite.SmallPenShareActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.sun.net.httpserver.HttpServer;
import com.syronix.design.title.template.MultipleIconButtonView;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stats.LoginManager;
import uri.BaseWebActivity2;

/**
 * The composition pages: a composition written for the circle is previewed and sent; a search result
 * tapped on the circle's page opens that article; the topic list's region filter lists the regions
 * and searches the one chosen; the circle's own page, opened from the home's tool, opens the user's
 * page and its two head entries, and its all tab shows every feed article beside the users it
 * recommends; a magazine goes on by its button and by a pull, and shows a failed article's
 * no-network view; the user's own articles, opened from the user's page, go on by a pull up and back
 * by a pull down, print and share from the title bar, and a failed one is retried.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CompositionCircleTest {
    /** What the themes a search lists are of: 花风雨雪山河云鸟. */
    private static final String THEMES = "\u82b1\u98ce\u96e8\u96ea\u5c71\u6cb3\u4e91\u9e1f";
    /**
     * Created fresh in every setup and stopped in teardown, so no test inherits another's server
     * or port.
     */
    private HttpServer server;
    /**
     * The server's handler thread appends here while the test thread reads, so a copy-on-write
     * list lets both run without locking.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The trailing ampersand gives every parameter, the last one included, an end marker.
            // A body "a=1&b=2" on path /p is recorded as "/p a=1&b=2&", so a check for "b=2&"
            // matches the whole value and not a longer one that merely starts with it.
            String request = path + " " + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8") + "&";
            asked.add(request);
            // CompositonSearch: the one filter the topic list offers is the region.
            String data = path.equals("/composition/search/compositionsearch")
                    ? "{\"commonShow\":{\"commonFilter\":[{\"name\":\"location\",\"showname\":\"\u5730\u533a\"}]}}" : "{}";
            // Each matching path below replaces the default answer. A path that matches none keeps
            // "{}" or the search filter set just above.
            if (path.equals("/composition/practice/practicepreview")) {
                data = "{\"title\":\"窗外的雨\",\"theme\":\"写景\",\"content\":\"雨点敲着窗。\",\"createtime\":\"2024-05-01\","
                        + "\"userInfo\":{\"nickName\":\"小林\"}}";
            }
            // Gives the home screen a tools card with one entry whose jump address opens the
            // composition circle, which the circle tests tap.
            if (path.equals("/ksnapi/home/indexv2")) {
                // The home's tools card lists the circle.
                data = "{\"toolIcons\":{\"moduleName\":\"\u5e38\u7528\u5de5\u5177\",\"iconList\":[{\"id\":21,\"backColor\":\"#F7F8FA\","
                        + "\"title\":\"\u4f5c\u6587\u5708\",\"subTitle\":\"\u4f73\u4f5c\",\"jumpUrl\":\"app://homework/composition/circle\"}]}}";
            }
            if (path.equals("/composition/compcircle/compcirclebannerinfo")) {
                data = "{\"homePage\":{\"url\":\"https://example.com/circle/mine\",\"msg\":1},"
                        + "\"reviewGroup\":{\"reviewUrl\":\"https://example.com/circle/review\",\"msg\":0},"
                        + "\"literature\":{\"url\":\"https://example.com/circle/literature\"}}";
            }
            // Three magazine articles in order, so the magazine test can go forward twice and then
            // hit the end.
            if (path.equals("/composition/magazine/magazineindex")) {
                data = "{\"list\":[{\"id\":\"m1\",\"url\":\"https://example.com/magazine/m1\"},"
                        + "{\"id\":\"m2\",\"url\":\"https://example.com/magazine/m2\"},{\"id\":\"m3\",\"url\":\"https://example.com/magazine/m3\"}]}";
            }
            if (path.equals("/composition/compcircle/compcirclefeedlist")) {
                // Four feed articles, no top ones, and one user recommended.
                StringBuilder feed = new StringBuilder();
                // The separator is skipped for i = 1, so the four objects join into valid JSON
                // array items.
                for (int i = 1; i <= 4; i++) {
                    feed.append(i > 1 ? "," : "").append("{\"articleId\":\"f").append(i).append("\",\"title\":\"\u79cb\u65e5").append(i)
                            .append("\",\"content\":\"\u843d\u53f6\u3002\",\"url\":\"https://example.com/feed?id=f").append(i)
                            .append("\",\"compUserInfo\":{\"nickName\":\"\u5c0f\u6797\"}}");
                }
                data = "{\"hasMore\":false,\"pn\":1,\"data\":{\"feedArticles\":[" + feed + "],\"topArticles\":[],"
                        + "\"recommendUsers\":[{\"uid\":7,\"uname\":\"\u5c0f\u6797\",\"recommendDesc\":\"\u4f73\u4f5c\u591a\"}]}}";
            }
            // The theme titles depend on the keyword, so each round of the theme search test can
            // find its own results.
            if (path.equals("/composition/compcircle/themesearch")) {
                // Eight themes named after the keyword asked for, more than a screen holds.
                String key = request.contains("\u6625\u5929") ? "\u6625\u5929" : "\u79cb\u5929";
                StringBuilder list = new StringBuilder();
                // One theme per character of THEMES, ids 1 to 8. Each title is the keyword, a
                // joining character and that theme character.
                for (int i = 0; i < THEMES.length(); i++) {
                    list.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"title\":\"").append(key)
                            .append("\u7684").append(THEMES.charAt(i)).append("\",\"content\":\"\u8bb0\u53d9\u6587\"}");
                }
                data = "{\"total\":8,\"hasMore\":false,\"list\":[" + list + "]}";
            }
            // Echoes the asked article id into the share path, which lets a test tie the share
            // path back to the article on screen.
            if (path.equals("/composition/search/compositioninfo")) {
                // CompositionInfo: the mini program page that shares the article asked for.
                String id = request.replaceAll("(?s).*articleId=([^&]*)&.*", "$1");
                data = "{\"appletPath\":[{\"type\":1,\"sharePath\":\"pages/article?id=" + id + "\",\"page\":\"article\"}]}";
            }
            // Every answer is wrapped in an envelope with errNo 0, the form the app's client reads
            // as a success.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            // The exact length is sent up front, so the exchange uses a fixed-length body and
            // closing it ends the response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The property must carry the real bound port; the app's requests are expected to go to
        // this server from here on.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // Runs anything already posted to the main looper before the application is initialised.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        // Initialisation runs after the server address is published, once per test.
        BaseApplication.mInitApplication.initBaseParameters();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        // Signs the user out again. Some tests set a session token and a user, and a later test
        // would otherwise start signed in.
        PassportSession.INSTANCE.setZybussToken("");
        LoginManager.getInstance().setUser(null);
    }

    /**
     * Polls up to 50 times, sleeping 100 ms and then running 100 ms of main-looper work, so it
     * gives up after about five seconds. It returns quietly on timeout, and the assertion that
     * follows reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            // The real sleep gives the server thread and background tasks time to finish. Idling
            // the looper then delivers whatever they posted to the main thread.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Depth-first search that returns the first ListView in pre-order, the view itself included,
     * or null if the tree has none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition makes a leaf view run no iterations, so no
        // separate check is needed.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the last recorded request for the path, or an empty string so that contains checks
     * fail instead of throwing. The space after the path keeps "/a" from matching a request to
     * "/ab".
     */
    private String sent(String path) {
        return asked.stream().filter(a -> a.startsWith(path + " ")).reduce((first, last) -> last).orElse("");
    }

    @Test
    public void aWrittenCompositionIsPreviewedAndSent() throws Exception {
        // The circle's upload, once the server allows a submission, opens an empty editor.
        ZuoWenSubmitEditActivity editor = Robolectric.buildActivity(ZuoWenSubmitEditActivity.class,
                ZuoWenSubmitEditActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        // Screens.click hands back the intent the tap started, so the theme screen itself is never
        // built here.
        Intent themes = Screens.click(editor, "\u9009\u62e9\u4f5c\u6587\u4e3b\u9898");
        assertEquals(ZuoWenThemeSelectActivity.class.getName(), themes.getComponent().getClassName());
        // What the theme list hands back: the draft with the theme chosen there.
        ZuoWenSubmitInfo chosen = new ZuoWenSubmitInfo();
        chosen.themeItem.id = 57;
        chosen.themeItem.cate = 3;
        chosen.themeItem.title = "\u5199\u666f\u4f5c\u6587";
        chosen.themeItem.articleType = "\u8bb0\u53d9\u6587";
        // Delivers the theme list's answer as if that screen had finished with RESULT_OK, the
        // draft travelling under the INPUT_DATA extra.
        shadowOf(editor).receiveResult(themes, Activity.RESULT_OK, new Intent().putExtra("INPUT_DATA", chosen));
        editor.titleEdit.setText("\u79cb\u5929\u7684\u7530\u91ce");
        editor.contentEdit.setText("\u7a3b\u8c37\u91d1\u9ec4\u3002");
        // The one-sentence body is too short, so the editor shows a toast and starts nothing, as
        // the next two assertions check.
        editor.mNextButton.performClick();
        assertEquals("\u5b57\u6570\u4e0d\u8db3", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            text.append("\u79cb\u5929\u7684\u7530\u91ce\u91cc\uff0c\u7a3b\u8c37\u91d1\u9ec4\uff0c\u98ce\u5439\u8fc7\u6765\uff0c\u6c99\u6c99\u4f5c\u54cd\u3002");
        }
        editor.contentEdit.setText(text);
        editor.mNextButton.performClick();
        // The preview is built from the intent the editor's next button started, so it receives
        // exactly what the editor sent.
        ZuoWenSubmitPreviewActivity preview = Robolectric.buildActivity(ZuoWenSubmitPreviewActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        assertEquals("\u79cb\u5929\u7684\u7530\u91ce", preview.mTitleView.getText().toString());
        assertEquals("\u5199\u666f\u4f5c\u6587", preview.mThemeView.getText().toString());
        // The expected text spans the end of one repetition and the start of the next, which
        // proves the body was kept whole and not cut to its first sentence.
        assertTrue(preview.mContentView.getText().toString().contains("\u6c99\u6c99\u4f5c\u54cd\u3002\u79cb\u5929"));
        assertEquals("352\u5b57", preview.mWordCountView.getText().toString());

        preview.mNextButton.performClick();
        // Submitting sends the request in the background; the preview finishing marks that the
        // answer came back.
        waitFor(preview::isFinishing);
        assertEquals("\u63d0\u4ea4\u6210\u529f", ShadowToast.getTextOfLatestToast());
        String sent = sent("/composition/compcircle/compcirclesubmissionclient");
        assertTrue(sent, sent.contains("title=\u79cb\u5929\u7684\u7530\u91ce&"));
        assertTrue(sent, sent.contains("themeId=57&"));
        // The server receives the body wrapped in a paragraph tag, with the title and theme id as
        // separate fields.
        assertTrue(sent, sent.contains("content=<p>" + text + "</p>&"));
    }

    @Test
    public void theLastSearchResultTappedOpensItsArticle() throws Exception {
        ZybWebActivity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.com/circle/search")).setup().get();
        StringBuilder list = new StringBuilder("{\"hasMore\":false,\"compositions\":[");
        for (int i = 1; i <= 3; i++) {
            list.append(i > 1 ? "," : "").append("{\"articleId\":\"s").append(i).append("\",\"url\":\"https://example.com/article?id=s")
                    .append(i).append("\",\"title\":\"\u79cb\u5929").append(i).append("\"}");
        }
        String data = "{\"list\":" + list + "]},\"articleId\":\"s3\",\"pn\":0,\"title\":\"\u79cb\u5929\"}";
        page.webView.handleActionUrl("hybridaction://compositionSearchDetail?data=" + URLEncoder.encode(data, "UTF-8") + "&callback=onDetail");

        // The hybrid action starts the detail screen at once, so no wait is needed before reading
        // the started intent.
        Intent next = shadowOf(page).getNextStartedActivity();
        CompositionSpringDetailActivity detail = Robolectric.buildActivity(CompositionSpringDetailActivity.class, next).setup().get();
        assertEquals("s3", detail.getCurrentItem().articleId);
        // The detail screen appends the id of the following result as nextId; s3 is last, so it
        // gets -1.
        assertEquals("https://example.com/article?id=s3&nextId=-1", shadowOf(detail.webView.getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void theRegionFilterListsTheRegionsAndSearchesTheOneChosen() throws Exception {
        CompositionWriteTopicListActivity topics = Robolectric.buildActivity(CompositionWriteTopicListActivity.class,
                CompositionWriteTopicListActivity.createIntentWithoutSearchBar(RuntimeEnvironment.getApplication(), 1,
                        "\u5199\u4f5c\u6307\u5bfc", "\u79cb\u5929", "", "")).setup().get();
        // Waits both for the address data to load and for the filter label from the
        // compositionsearch answer to be shown.
        waitFor(() -> topics.address != null && Screens.find(topics.getWindow().getDecorView(), "\u5730\u533a") != null);

        Screens.click(topics, "\u5730\u533a");
        ListView regions = listIn(topics.presenter.mContentLayout);
        // "不限" first, then the regions of ChinaAddress.json.
        assertEquals(5, regions.getAdapter().getCount());
        // Row 2 is built directly from the adapter, so it is checked without scrolling the list.
        View shanghai = regions.getAdapter().getView(2, null, regions);
        assertNotNull(Screens.find(shanghai, "\u4e0a\u6d77\u5e02"));
        shanghai.performClick();
        // Choosing a region sends a new search, which is awaited through the recorded requests.
        waitFor(() -> sent("/composition/search/compositionsearch").contains("\u4e0a\u6d77\u5e02"));
        assertTrue(sent("/composition/search/compositionsearch"), sent("/composition/search/compositionsearch")
                .contains("location={\"province\":[\"\u4e0a\u6d77\u5e02\"]}&"));
    }

    /**
     * Same pre-order search as listIn but for any view type, returning the first match cast to
     * that type or null.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCompositionCardIsSavedAndShared() throws Exception {
        ZybWebActivity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.com/circle/practice")).setup().get();
        // The practice id p5 is expected in the practicepreview request, whose fixed answer fills
        // the card.
        page.webView.handleActionUrl("hybridaction://practiceShareShow?data="
                + URLEncoder.encode("{\"qid\":\"q9\",\"rid\":\"3\",\"practiceId\":\"p5\"}", "UTF-8") + "&callback=onShare");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(sent("/composition/practice/practicepreview"), sent("/composition/practice/practicepreview").contains("p5"));
        SmallPenShareActivity card = Robolectric.buildActivity(SmallPenShareActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View screen = card.getWindow().getDecorView();
        assertTrue(Screens.find(screen, "\u7a97\u5916\u7684\u96e8").isShown());
        // The expected text is the preview answer's theme in corner brackets followed by its
        // content.
        assertEquals("\u300c\u5199\u666f\u300d\u96e8\u70b9\u6572\u7740\u7a97\u3002", card.contentView.getText().toString());
        assertTrue(card.contentView.getHeight() > 0);

        // The device's storage is there for the picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Saving writes the picture in the background, so the next line waits both for the flag
        // and for the toast.
        Screens.tap(Screens.find(screen, "\u4fdd\u5b58"));
        // The task marks the card saved in the background, then posts its toast to the main thread.
        waitFor(() -> card.saved && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("\u4fdd\u5b58\u6210\u529f", ShadowToast.getTextOfLatestToast());
        // A non-empty file shows the card was actually drawn and written, not just marked saved.
        assertTrue(card.savedFile.length() > 0);

        Screens.tap(Screens.find(screen, "\u5206\u4eab"));
        // The share sheet is a dialog built after the tap, so the wait covers both the dialog and
        // its option label.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u5fae\u4fe1") != null);
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u5fae\u4fe1"));
    }

    @Test
    public void aThemeIsSearchedByItsName() throws Exception {
        ZuoWenSubmitEditActivity editor = Robolectric.buildActivity(ZuoWenSubmitEditActivity.class,
                ZuoWenSubmitEditActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        ZuoWenThemeSelectActivity themes = Robolectric.buildActivity(ZuoWenThemeSelectActivity.class,
                Screens.click(editor, "\u9009\u62e9\u4f5c\u6587\u4e3b\u9898")).setup().get();
        // The first button of the theme screen's title bar icon view opens the theme search
        // screen.
        Intent next = Screens.tap(first(themes.getWindow().getDecorView(), MultipleIconButtonView.class).getFirstButton());
        ZuoWenThemeSearchActivity search = Robolectric.buildActivity(ZuoWenThemeSearchActivity.class, next).setup().get();
        View screen = search.getWindow().getDecorView();
        EditText field = search.findViewById(com.baidu.homework.R.id.search_text);
        // The same field is used twice, so the second round covers searching again after a first
        // search.
        for (String key : new String[]{"\u6625\u5929", "\u79cb\u5929"}) {
            if (key.equals("\u79cb\u5929")) {
                // The bar shows the last search as a tag: a tap on it opens the field again.
                Screens.tap(Screens.find(search.findViewById(com.baidu.homework.R.id.search_tag_view), "\u6625\u5929"));
            }
            // The field is tapped and its focus checked before typing, so the text goes into an
            // editable, focused field.
            Screens.tap(field);
            assertTrue(field.hasFocus());
            field.setText(key);
            Screens.tap(Screens.find(screen, "\u641c\u7d22"));
            // Waits for the first theme title the server builds for this keyword, which proves the
            // results are for the current search.
            waitFor(() -> Screens.find(search.pullView, key + "\u7684\u82b1") != null);
            assertTrue(sent("/composition/compcircle/themesearch"), sent("/composition/compcircle/themesearch").contains("keyword=" + key + "&"));
            assertTrue(Screens.find(search.pullView, key + "\u7684\u82b1").isShown());
            assertEquals(8, search.adapter.getItemCount());
        }
    }

    @Test
    public void theCirclesOwnPageAndHeadEntriesOpenTheirPages() throws Exception {
        // The home screen's tools card comes from the indexv2 answer, so the circle entry appears
        // only after that request returns.
        Activity home = Screens.home();
        waitFor(() -> Screens.find(home.getWindow().getDecorView(), "\u4f5c\u6587\u5708") != null);
        Intent next = Screens.tap(Screens.find(home.getWindow().getDecorView(), "\u4f5c\u6587\u5708"));
        assertEquals(CompositionCircleNewActivity.class.getName(), next.getComponent().getClassName());
        // Signed in, as the user's page and the review group ask.
        PassportSession.INSTANCE.setZybussToken("token-2024");
        User user = new User();
        user.uid = 2024L;
        LoginManager.getInstance().setUser(user);
        CompositionCircleNewActivity circle = Robolectric.buildActivity(CompositionCircleNewActivity.class, next).setup().get();
        // The circle screen fills literatureUrl from the bannerinfo answer; waiting on it means
        // all three head entries have their addresses.
        waitFor(() -> circle.literatureUrl != null);
        View screen = circle.getWindow().getDecorView();
        // 我的主页, 审稿团 and 文学社 open the pages the circle's answer names.
        String[][] entries = {{"\u6211\u7684\u4e3b\u9875", "mine"}, {"\u5ba1\u7a3f\u56e2", "review"}, {"\u6587\u5b66\u793e", "literature"}};
        for (String[] entry : entries) {
            assertTrue(entry[0], Screens.find(screen, entry[0]).isShown());
            Intent page = Screens.tap(Screens.find(screen, entry[0]));
            assertEquals(entry[0], ZybWebActivity.class.getName(), page.getComponent().getClassName());
            // The opened page's address travels inside the serializable input params, and each
            // must equal the bannerinfo address for its entry.
            assertEquals("https://example.com/circle/" + entry[1], ((BaseWebActivity2) page.getSerializableExtra(BaseWebActivity2.INPUT_PARAMS)).inputUrl);
        }
    }

    @Test
    public void theAllTabShowsEveryFeedArticleBesideTheRecommendedUsers() throws Exception {
        Activity home = Screens.home();
        waitFor(() -> Screens.find(home.getWindow().getDecorView(), "\u4f5c\u6587\u5708") != null);
        CompositionCircleNewActivity circle = Robolectric.buildActivity(CompositionCircleNewActivity.class,
                Screens.tap(Screens.find(home.getWindow().getDecorView(), "\u4f5c\u6587\u5708"))).setup().get();
        // Selects the all tab before its fragment is read from the pager adapter's cache at index
        // 0.
        Screens.tap(Screens.find(circle.getWindow().getDecorView(), "\u5168\u90e8"));
        CompoCircleAllFragment all = (CompoCircleAllFragment) circle.pagerAdapter.getCachedFragment(0);
        // The feed loads in the background, so the pulls start only once the adapter holds items.
        waitFor(() -> all.adapter.getItemCount() > 0);
        // Each of the four articles shows its title, a finger pulling the page up to it.
        for (int i = 1; i <= 4; i++) {
            String title = "\u79cb\u65e5" + i;
            // Pulls up by half the scroll layout's height, at most 10 times, until the title is
            // found.
            for (int pull = 0; pull < 10 && Screens.find(all.recyclerView, title) == null; pull++) {
                pullUp(circle.scrollLayout, circle.scrollLayout.getHeight() / 2);
            }
            assertNotNull(title, Screens.find(all.recyclerView, title));
            assertTrue(title, Screens.find(all.recyclerView, title).isShown());
        }
    }

    /** A finger's pull on view: down near its bottom (near its top for a negative distance), moved up by distance in steps, lifted. */
    private static void pullUp(View view, int distance) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // With a view at y = 100 and 1000 tall, a distance of 800 starts at 1000, moves through
        // 920, 840 and on to 200, and lifts at 200. A negative distance starts at 10% of the
        // height and moves down.
        float y = at[1] + view.getHeight() * (distance > 0 ? 0.9f : 0.1f);
        // Event times count from the current uptime, 16 ms per move and 200 ms at the lift, so the
        // gesture reads as a steady drag.
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, x, y - distance * step / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y - distance, 0));
        // A second of main-looper time lets flings, refresh callbacks and loads triggered by the
        // pull run before the caller checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aMagazineGoesOnByItsButtonAndByAPullAndShowsAFailedArticle() throws Exception {
        ZybWebActivity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.com/circle/magazine")).setup().get();
        page.webView.handleActionUrl("hybridaction://compMagazine?data="
                + URLEncoder.encode("{\"articleId\":\"m1\",\"magazineId\":7}", "UTF-8") + "&callback=onMagazine");
        // The magazine opens only after the magazineindex answer arrives, so the test waits for
        // the started activity.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        MagazineActivity magazine = Robolectric.buildActivity(MagazineActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        WebView article = magazine.webView.getSystemWebView();
        View screen = magazine.getWindow().getDecorView();
        assertEquals("https://example.com/magazine/m1", shadowOf(article).getLastLoadedUrl());

        Screens.tap(Screens.find(screen, "\u4e0b\u4e00\u7bc7"));
        assertEquals("https://example.com/magazine/m2", shadowOf(article).getLastLoadedUrl());
        // A pull up by four fifths of the layout's height moves to the next article, m3 after m2.
        pullUp(magazine.refreshLayout, magazine.refreshLayout.getHeight() * 4 / 5);
        assertEquals("https://example.com/magazine/m3", shadowOf(article).getLastLoadedUrl());
        // At the last article the button only shows a toast, and the loaded address stays m3.
        Screens.tap(Screens.find(screen, "\u4e0b\u4e00\u7bc7"));
        assertEquals("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u7bc7\u6587\u7ae0", ShadowToast.getTextOfLatestToast());
        assertEquals("https://example.com/magazine/m3", shadowOf(article).getLastLoadedUrl());

        // The article fails to load: the no-network view takes the article's place.
        shadowOf(article).getWebViewClient().onReceivedError(article, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.com/magazine/m3");
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.find(screen, magazine.getString(com.baidu.homework.R.string.common_list_no_network)).isShown());
        // The no-network view replaces the article rather than showing over it, so the web view
        // itself is hidden.
        assertTrue(!article.isShown());
    }

    @Test
    public void myArticlesGoOnByAPullPrintShareAndAFailedOneIsRetried() throws Exception {
        Activity home = Screens.home();
        waitFor(() -> Screens.find(home.getWindow().getDecorView(), "\u4f5c\u6587\u5708") != null);
        Intent next = Screens.tap(Screens.find(home.getWindow().getDecorView(), "\u4f5c\u6587\u5708"));
        // The session token and user are set before the circle is built, since its page and head
        // entries are checked signed in.
        PassportSession.INSTANCE.setZybussToken("token-2024");
        User user = new User();
        user.uid = 2024L;
        LoginManager.getInstance().setUser(user);
        CompositionCircleNewActivity circle = Robolectric.buildActivity(CompositionCircleNewActivity.class, next).setup().get();
        waitFor(() -> circle.literatureUrl != null);
        ZybWebActivity mine = Robolectric.buildActivity(ZybWebActivity.class,
                Screens.tap(Screens.find(circle.getWindow().getDecorView(), "\u6211\u7684\u4e3b\u9875"))).setup().get();
        // The page lists three of the user's articles; the second is tapped.
        StringBuilder list = new StringBuilder("{\"hasMore\":false,\"compositions\":[");
        for (int i = 1; i <= 3; i++) {
            list.append(i > 1 ? "," : "").append("{\"articleId\":\"a").append(i).append("\",\"url\":\"https://example.com/mine?id=a")
                    .append(i).append("\",\"title\":\"\u6211\u7684\u6625\u5929").append(i).append("\"}");
        }
        mine.webView.handleActionUrl("hybridaction://compositionSearchDetail?data="
                + URLEncoder.encode("{\"list\":" + list + "]},\"articleId\":\"a2\",\"pn\":0}", "UTF-8") + "&callback=onDetail");
        CompositionSpringDetailActivity detail = Robolectric.buildActivity(CompositionSpringDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        WebView article = detail.webView.getSystemWebView();
        assertEquals("https://example.com/mine?id=a2&nextId=a3", shadowOf(article).getLastLoadedUrl());
        // Finishing the page load asks compositioninfo for the share path, which the server builds
        // from the article id.
        shadowOf(article).getWebViewClient().onPageFinished(article, "https://example.com/mine?id=a2&nextId=a3");
        waitFor(() -> "pages/article?id=a2".equals(detail.sharePath));
        assertEquals("pages/article?id=a2", detail.sharePath);

        // The article fills the page under the title bar, in the pull layout; the hints and the progress don't show.
        View container = detail.findViewById(com.baidu.homework.R.id.composition_container);
        int[] page = new int[2];
        int[] bar = new int[2];
        container.getLocationInWindow(page);
        detail.getTitleBar().getLocationInWindow(bar);
        // The container's top must equal the title bar's bottom, so nothing sits between them.
        assertEquals(bar[1] + detail.getTitleBar().getHeight(), page[1]);
        assertEquals(detail.refreshLayout, detail.webView.getParent());
        assertTrue(detail.webView.getHeight() > 0);
        assertEquals(container.getHeight(), detail.webView.getHeight());
        // getLocalVisibleRect returns false when no part of the view is on screen, so the bottom
        // bar is out of sight.
        assertTrue(!detail.bottomBarLayout.getLocalVisibleRect(new android.graphics.Rect()));
        assertTrue(!detail.loadingLayout.isShown() && !detail.progressContainer.isShown() && !detail.guideLayout.isShown());

        // A pull up reads the next article, pulls down the ones before it.
        pullUp(detail.refreshLayout, detail.refreshLayout.getHeight() * 4 / 5);
        assertEquals("https://example.com/mine?id=a3&nextId=-1", shadowOf(article).getLastLoadedUrl());
        pullUp(detail.refreshLayout, -detail.refreshLayout.getHeight() * 4 / 5);
        // Two pulls down step back from a3 to a2 and then to a1, whose nextId becomes a2.
        pullUp(detail.refreshLayout, -detail.refreshLayout.getHeight() * 4 / 5);
        assertEquals("https://example.com/mine?id=a1&nextId=a2", shadowOf(article).getLastLoadedUrl());
        assertEquals("a1", detail.getCurrentItem().articleId);

        // The title bar's print icon opens the printer's page, its share icon the share sheet.
        Intent printed = Screens.tap(detail.backButton);
        // The intent carries the target page as its url extra, with the source marked in the
        // query.
        assertEquals("app://base-vue.example/page/print-simple?hideNativeTitleBar=1&from=Chinesecomposition", printed.getStringExtra("url"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.tap(first(detail.getTitleBar(), MultipleIconButtonView.class).getSecondButton());
        Screens.tap(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u6536\u85cf"));
        waitFor(() -> detail.isFollowed);
        // The ampersands on both sides pin the whole id parameter, so the request must name a1,
        // the article now shown.
        assertTrue(sent("/composition/follow/compositionfollow"), sent("/composition/follow/compositionfollow").contains("&id=a1&"));

        // The article fails: the no-network view takes its place, and a tap on it reloads it.
        shadowOf(article).getWebViewClient().onReceivedError(article, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.com/mine?id=a1");
        ShadowLooper.idleMainLooper();
        View noNetwork = Screens.find(detail.getWindow().getDecorView(), detail.getString(com.baidu.homework.R.string.common_list_no_network));
        assertTrue(noNetwork.isShown());
        assertTrue(!article.isShown());
        Screens.tap(noNetwork);
        // A tap on the no-network view reloads the current page once rather than loading a new
        // address.
        assertEquals(1, shadowOf(article).getReloadInvocations());
        // A finished load after the reload brings the article back and hides the no-network view.
        shadowOf(article).getWebViewClient().onPageFinished(article, "https://example.com/mine?id=a1&nextId=a2");
        assertTrue(article.isShown() && !noNetwork.isShown());
    }
}
