/*
 * Drives the classical-text screens end to end under Robolectric against a local HTTP server whose
 * replies each test scripts by request path. openList starts that server, points the app at it
 * through the UrlUtils system property, sets the agreement preference, initialises the
 * application, opens home and then the list through its scheme link, and waits for a chosen row.
 * tap sends a down and up at a view's centre, draws frames so pagers settle, and returns the next
 * recorded start. Robolectric only records started intents, so each test builds the next activity
 * from the returned intent itself. stopServer resets the server, property and preference cache
 * after every test.
 */
package com.baidu.homework.activity.user.classical;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;
import com.syronix.design.title.template.SearchSecondView;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The classical poem list (app://homework/classicalchinese/home): each row names its source from the
 * answer, "[dynasty] author", or the author alone when the answer gives no dynasty; its search entry,
 * and a text's test cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ClassicalChoiceActivityTest {
    /**
     * Created by openList, so stopServer relies on every test calling openList first.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        // Clearing the property keeps a later test from sending requests to this stopped port.
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        // Drops the cached agreement value set in openList, so the next test starts from stored
        // preferences.
        PreferenceHelper.preferencesCache.clear();
    }

    /** Stands in the server with answer (path and query to data, or null for a failed answer); opens the list from home. */
    private Activity openList(java.util.function.Function<String, String> answer, String shownRow) throws Exception {
        // Port 0 lets the system pick a free port, read back below; backlog 0 takes the system
        // default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The key given to answer is the path, "?" and the decoded POST body; the URI's own
            // query is not used. For example, a point list request for text t8 becomes
            // "/napi/classicalChinese/pointList?..." with "t8" in its parameters, which is what
            // the tests match on.
            String data = answer.apply(exchange.getRequestURI().getPath() + "?"
                    + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8"));
            // A null answer becomes errNo 1 with errstr "busy" and empty data; anything else is
            // pasted raw after "data":, so answers must be valid JSON.
            byte[] body = ("{\"errNo\":" + (data == null ? "1,\"errstr\":\"busy\",\"data\":{}}" : "0,\"errstr\":\"\",\"data\":" + data + "}")).getBytes(UTF_8);
            // The HTTP status stays 200 even for a failed answer, so the app sees the failure only
            // through errNo.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Every request the app builds from this base URL now reaches the handler above.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // Advances the main looper by a second, so work already posted to it runs before
        // initialisation.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Set before onCreateInit, so initialisation already reads the agreement as given.
        PreferenceHelper.setString(CommonPreference.KEY_PERMISSION_AGREEMENT, "1");
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // setup runs create, start and resume, so the home screen is laid out and visible.
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // What the home screen itself opened is left behind.
        while (shadowOf(home.getApplication()).getNextStartedActivity() != null) {
        }

        // Starts from the home activity; the resulting start is only recorded on the application.
        SchemeIntentUtils.startSchemeActivity(home, "app://homework/classicalchinese/home");
        // After the drain above, the next recorded intent is the one this link produced.
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(ClassicalChoiceActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent, so the link's extras reach the list activity.
        Activity list = Robolectric.buildActivity(ClassicalChoiceActivity.class, next).setup().get();
        // Callers pass a row from the last section of their answer, such as "论语十二章", so the whole
        // answer is on screen on return.
        awaitText(list, shownRow);
        return list;
    }

    /**
     * Polls up to 50 times: 100 ms of real sleep lets the server threads reply, then 100 ms of
     * main-looper time delivers the reply; about 5 s at most before the assertion fails with text
     * as its message.
     */
    private static void awaitText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 50 && Screens.find(activity.getWindow().getDecorView(), text) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(text, Screens.find(activity.getWindow().getDecorView(), text));
    }

    /** A finger's tap on view, sent to its window where the view is drawn; returns the activity it started. */
    private static Intent tap(Activity activity, View view) throws InterruptedException {
        // Window coordinates match the decor view, which is where the events are dispatched.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Both events share one down time and arrive back to back, so the gesture reads as a tap
        // rather than a long press.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Going through the decor view lets parents intercept and route the touch as they
            // would on a device.
            activity.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        // The frames a device draws meanwhile, which move a pager that scrolls to its page.
        View window = activity.getWindow().getDecorView();
        // One bitmap is reused for every frame; only the drawing's side effects matter, not its
        // pixels.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty rounds of 10 ms sleep and 50 ms looper time, about one simulated second.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            window.draw(frame);
        }
        // Null when the tap started nothing; several callers ignore the result.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /**
     * Only the list path gets terms; every other path gets empty data.
     */
    @Test
    public void thePoemListShowsEachPoemsDynastyAndAuthor() throws Exception {
        // The third article has an empty dynasty, so its row should show the author alone.
        Activity list = openList(query -> !query.startsWith("/napi/classicalChinese/list?") ? "{}"
                : "{\"hasMore\":false,\"terms\":[{\"name\":\"七年级上册\",\"articles\":["
                + "{\"title\":\"静夜思\",\"encodeId\":\"p1\",\"author\":\"李白\",\"dynasty\":\"唐\",\"bref\":\"思乡之作\"},"
                + "{\"title\":\"观沧海\",\"encodeId\":\"p2\",\"author\":\"曹操\",\"dynasty\":\"东汉\",\"bref\":\"写大海\"}]},"
                + "{\"name\":\"七年级下册\",\"articles\":["
                + "{\"title\":\"论语十二章\",\"encodeId\":\"p3\",\"author\":\"孔子弟子\",\"dynasty\":\"\",\"bref\":\"语录\"}]}]}", "论语十二章");
        View screen = list.getWindow().getDecorView();
        // A dynasty given in the answer is shown in brackets before the author.
        assertNotNull(Screens.find(screen, "[唐] 李白"));
        assertNotNull(Screens.find(screen, "[东汉] 曹操"));
        // With dynasty "", the row text is "孔子弟子" with no empty brackets.
        assertNotNull(Screens.find(screen, "孔子弟子"));
    }

    /**
     * The list's search entry shows its word and a tap opens the search; a text's 练习 lists its test
     * cards: a card whose load failed says that a tap retries and a tap loads it, and a loaded card
     * shows with nothing over it.
     */
    @Test
    public void aTextsTestCardsLoadAndRetryAndTheSearchOpens() throws Exception {
        // Counts requests for card k1; only its first, at count 0, fails.
        AtomicInteger firstCardAsked = new AtomicInteger();
        Activity list = openList(query -> {
            if (query.startsWith("/napi/classicalChinese/list?")) {
                return "{\"hasMore\":false,\"terms\":[{\"name\":\"八年级下册\",\"articles\":["
                        + "{\"title\":\"桃花源记\",\"encodeId\":\"t8\",\"author\":\"陶渊明\",\"dynasty\":\"东晋\",\"bref\":\"桃源\"},"
                        + "{\"title\":\"小石潭记\",\"encodeId\":\"t9\",\"author\":\"柳宗元\",\"dynasty\":\"唐\",\"bref\":\"游记\"}]}]}";
            }
            if (query.startsWith("/napi/classicalChinese/article?")) {
                return "{\"title\":\"桃花源记\",\"author\":\"陶渊明\",\"recite\":\"http://localhost/recite.html\","
                        + "\"voice\":\"\",\"buttons\":[{\"name\":\"实词\",\"desc\":\"\",\"pointType\":0}]}";
            }
            if (query.startsWith("/napi/classicalChinese/pointList?")) {
                // Only text t8 gets point ids k1 and k2; a point list for any other text fails.
                return query.contains("t8") ? "{\"encodePointIds\":[\"k1\",\"k2\"],\"totalnum\":2}" : null;
            }
            if (query.startsWith("/napi/classicalChinese/pointcardnew?")) {
                // The first card's first load fails.
                return query.contains("encodePointId=k1") && firstCardAsked.getAndIncrement() == 0 ? null
                        : "{\"content\":\"<p>" + (query.contains("k1") ? "缘溪行" : "忘路之远近") + "</p>\"}";
            }
            // Any other path succeeds with empty data.
            return "{}";
        }, "桃花源记");

        EditText search = ((SearchSecondView) list.findViewById(R.id.search_view)).getEditText();
        assertEquals("搜索古诗文", search.getHint().toString());
        // More than half the window's width shows the entry is laid out across the title bar, not
        // merely present.
        assertTrue(search.getWidth() > list.getWindow().getDecorView().getWidth() / 2);
        // The started intent names the search screen.
        assertEquals(ClassicalSearchActivity.class.getName(), tap(list, search).getComponent().getClassName());

        // Tapping the row for 桃花源记 opens its article page.
        Intent next = tap(list, Screens.find(list.getWindow().getDecorView(), "桃花源记"));
        assertEquals(NewClassicalArticleActivity.class.getName(), next.getComponent().getClassName());
        Activity text = Robolectric.buildActivity(NewClassicalArticleActivity.class, next).setup().get();
        // Waits until the 练习 tab is shown.
        awaitText(text, "练习");
        tap(text, Screens.find(text.getWindow().getDecorView(), "练习"));
        ViewGroup cards = text.findViewById(R.id.card_pager);
        // Waits for the item tagged "WebPagerItem0" to exist and for its parent's error view to
        // show, which follows k1's failed first load.
        for (int i = 0; i < 50 && (cards.findViewWithTag("WebPagerItem0") == null
                || !((View) cards.findViewWithTag("WebPagerItem0").getParent()).findViewById(R.id.error_view).isShown()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        View first = (View) cards.findViewWithTag("WebPagerItem0").getParent();
        TextView error = first.findViewById(R.id.error_view);
        // A positive height checks that the error is laid out, not only marked visible.
        assertTrue(error.isShown() && error.getHeight() > 0);
        assertEquals("服务器开小差了，点击重试", error.getText().toString());

        // The retry asks for k1 again; the counter is now 1, so this request gets its content.
        tap(text, error);
        HybridWebView page = first.findViewById(R.id.hybrid_webview);
        WebView engine = page.getSystemWebView();
        // Polls until the card's engine has been handed data.
        for (int i = 0; i < 50 && shadowOf(engine).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("<p>缘溪行</p>", shadowOf(engine).getLastLoadDataWithBaseURL().data);
        // The engine reports the page finished, as a device's does.
        shadowOf(engine).getWebViewClient().onPageFinished(engine, "about:blank");
        // Runs what onPageFinished posted to the main looper.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View cover = first.findViewById(R.id.progress_bar);
        assertTrue(page.isShown() && !error.isShown());
        // The cover passes if it is hidden or has zero area; on failure the message gives its
        // size, such as "0x48".
        assertTrue(cover.getWidth() + "x" + cover.getHeight(), !cover.isShown() || cover.getWidth() * cover.getHeight() == 0);
    }

    /** 修改年级 lists the grades; a grade's textbook page whose list failed says a tap retries, and a tap loads it. */
    @Test
    public void aGradesTextbookListThatFailedLoadsOnItsRetry() throws Exception {
        // Counts version list requests; only the first, at count 0, fails.
        AtomicInteger versionsAsked = new AtomicInteger();
        Activity list = openList(query -> {
            if (query.startsWith("/napi/classicalChinese/list?")) {
                return "{\"hasMore\":false,\"terms\":[{\"name\":\"八年级下册\",\"articles\":["
                        + "{\"title\":\"桃花源记\",\"encodeId\":\"t8\",\"author\":\"陶渊明\",\"dynasty\":\"东晋\",\"bref\":\"桃源\"}]}]}";
            }
            // This path is spelled "classicalchinese" in lower case; startsWith is case-sensitive,
            // so each prefix must match the app's exact spelling.
            if (query.startsWith("/napi/classicalchinese/gradelist?")) {
                return "{\"gradeList\":[{\"name\":\"初中\",\"grades\":[{\"name\":\"七年级\",\"gradeId\":7},{\"name\":\"八年级\",\"gradeId\":8}]}]}";
            }
            if (query.startsWith("/napi/classicalchinese/versionlist?")) {
                // The first load of the versions fails.
                return versionsAsked.getAndIncrement() == 0 ? null : "{\"versionList\":[{\"name\":\"人教版\",\"versionId\":1,\"gradeId\":8}]}";
            }
            return "{}";
        }, "桃花源记");

        // The 修改年级 entry on the list opens the grade page.
        Intent next = tap(list, Screens.find(list.getWindow().getDecorView(), "修改年级"));
        Activity grades = Robolectric.buildActivity(ClassicalModifyGradeActivity.class, next).setup().get();
        awaitText(grades, "八年级");
        // Choosing 八年级 must open the textbook page for that grade.
        next = tap(grades, Screens.find(grades.getWindow().getDecorView(), "八年级"));
        assertEquals(ClassicalSettingTextBookActivity.class.getName(), next.getComponent().getClassName());
        Activity books = Robolectric.buildActivity(ClassicalSettingTextBookActivity.class, next).setup().get();
        TextView error = books.findViewById(R.id.tv_error);
        // Polls up to about 5 s for the failed first load to show its error.
        for (int i = 0; i < 50 && !error.isShown(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The error's text is the failure message, so a mismatch prints it.
        assertTrue(error.getText().toString(), error.isShown() && error.getText().toString().endsWith("点击重试"));

        // The retry is the second version request, which succeeds.
        tap(books, error);
        awaitText(books, "人教版");
        // Two requests in all: the failed load and its retry.
        assertEquals(2, versionsAsked.get());
    }

    /** A grade's textbook page that is turned (made anew) while its list is on its way shows the list when it comes. */
    @Test
    public void aTextbookPageTurnedWhileItsListLoadsShowsTheList() throws Exception {
        // Released by the server thread once the version request arrives, so the test knows it is
        // in flight.
        CountDownLatch asked = new CountDownLatch(1);
        // Released by the test after the page is recreated; the server thread holds its reply
        // until then.
        CountDownLatch turned = new CountDownLatch(1);
        Activity list = openList(query -> {
            if (query.startsWith("/napi/classicalChinese/list?")) {
                return "{\"hasMore\":false,\"terms\":[{\"name\":\"八年级下册\",\"articles\":["
                        + "{\"title\":\"桃花源记\",\"encodeId\":\"t8\",\"author\":\"陶渊明\",\"dynasty\":\"东晋\",\"bref\":\"桃源\"}]}]}";
            }
            if (query.startsWith("/napi/classicalchinese/gradelist?")) {
                return "{\"gradeList\":[{\"name\":\"初中\",\"grades\":[{\"name\":\"七年级\",\"gradeId\":7},{\"name\":\"八年级\",\"gradeId\":8}]}]}";
            }
            if (query.startsWith("/napi/classicalchinese/versionlist?")) {
                // The first list is held back until the page has turned.
                if (asked.getCount() > 0) {
                    asked.countDown();
                    try {
                        // If the wait times out after 10 s, the reply is still sent.
                        turned.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // Function cannot throw checked exceptions, so the interruption is
                        // rethrown unchecked.
                        throw new IllegalStateException(e);
                    }
                }
                return "{\"versionList\":[{\"name\":\"人教版\",\"versionId\":1,\"gradeId\":8}]}";
            }
            return "{}";
        }, "桃花源记");

        Intent next = tap(list, Screens.find(list.getWindow().getDecorView(), "修改年级"));
        Activity grades = Robolectric.buildActivity(ClassicalModifyGradeActivity.class, next).setup().get();
        awaitText(grades, "八年级");
        next = tap(grades, Screens.find(grades.getWindow().getDecorView(), "八年级"));
        // The controller is kept so the same page can be recreated below.
        ActivityController<ClassicalSettingTextBookActivity> books = Robolectric.buildActivity(ClassicalSettingTextBookActivity.class, next).setup();
        // Guarantees the request is already on its way before the page turns.
        assertTrue(asked.await(5, TimeUnit.SECONDS));
        // Destroys this page instance and builds a new one from the same intent.
        books.recreate();
        // Lets the held reply go only after the new instance exists.
        turned.countDown();
        // get now returns the recreated instance, which must show the late list.
        awaitText(books.get(), "人教版");
    }

    /** A row's 精选 tag opens its exam list; the list's next page that failed says a tap on the footer retries, and a tap loads it. */
    @Test
    public void anExamListsFailedNextPageLoadsOnItsRetry() throws Exception {
        // Counts exam list page requests.
        AtomicInteger examAsked = new AtomicInteger();
        Activity list = openList(query -> {
            // Any path other than the list succeeds with empty data.
            if (!query.startsWith("/napi/classicalChinese/list?")) {
                return "{}";
            }
            // Requests without "rn=10" are the main list; those with it are the exam list's pages.
            if (!query.contains("rn=10")) {
                return "{\"hasMore\":false,\"terms\":[{\"name\":\"九年级上册\",\"articles\":["
                        + "{\"title\":\"岳阳楼记\",\"encodeId\":\"y1\",\"author\":\"范仲淹\",\"dynasty\":\"宋\",\"bref\":\"\",\"tag\":\"中考精选\"}]}]}";
            }
            // The exam list's first page has more; loading the next one fails once.
            int asked = examAsked.getAndIncrement();
            // Request 0 returns 岳阳楼记 with hasMore true; request 1 fails; request 2 returns 醉翁亭记
            // with hasMore false and id "e2".
            return asked == 1 ? null : "{\"hasMore\":" + (asked == 0) + ",\"terms\":[{\"name\":\"中考精选\",\"articles\":["
                    + "{\"title\":\"" + (asked == 0 ? "岳阳楼记" : "醉翁亭记") + "\",\"encodeId\":\"e" + asked + "\",\"author\":\"欧阳修\",\"dynasty\":\"宋\",\"bref\":\"\"}]}]}";
        }, "中考精选");

        // The row's tag text opens a second list activity for the exam selection.
        Intent next = tap(list, Screens.find(list.getWindow().getDecorView(), "中考精选"));
        Activity exam = Robolectric.buildActivity(ClassicalChoiceActivity.class, next).setup().get();
        awaitText(exam, "加载失败，点击重试");
        // Two requests before any tap: the first page and a next-page request the list made on its
        // own, which failed.
        assertEquals(2, examAsked.get());
        tap(exam, Screens.find(exam.getWindow().getDecorView(), "加载失败，点击重试"));
        awaitText(exam, "醉翁亭记");
        // The footer tap sent exactly one more request.
        assertEquals(3, examAsked.get());
        // The first page's row is kept when the next page is added.
        assertNotNull(Screens.find(exam.getWindow().getDecorView(), "岳阳楼记"));
    }
}
