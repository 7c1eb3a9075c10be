/*
 * Tests the search-history records page in Robolectric against a local HttpServer that answers
 * every request with an errNo 0 envelope. The first test takes two handwriting checks through the
 * camera. Their search replies come from check with a counter that runs 2 then 1. It then finds
 * each record's cell by its count text and reopens it, with the history reply chosen by the sid in
 * the request. The second test puts three text-search records straight into the record cache and
 * deletes two of them through the title bar's edit mode, using dispatched touches.
 * forgetCacheFolder runs before and after each test, so the cache's lazily found folder matches
 * that test's app.
 */
package com.baidu.homework.activity.user.searchhistory.update;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.click;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.search.newsearchv3.whole.SearchValueSupplier;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.homework.handwriting.HandwritingSearchActivity;
import com.sun.net.httpserver.HttpServer;
import com.syronix.design.title.template.MultipleIconButtonView;

import app.search.cache2.SearchRecordCache;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * 练字检查's history on a fresh install: its 去拍照 opens the camera, two pictures are graded
 * (/toolcenter/wordcorrect/search), both are listed with their pictures and counts, and a tap on each
 * reopens its own result (/toolcenter/wordcorrect/history by its sid). The records page's edit mode
 * deletes the records selected in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class HandWritingRecordTest {
    /**
     * Created by each test on a port the system picks.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Also clears the server-URL property, so the next test sets its own port.
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * The record cache finds its folder once a process (a Lazy of the files directory), while each test's app
     * has its own files directory: the folder is looked up again for this app, and again after it.
     */
    @Before
    @After
    public void forgetCacheFolder() throws Exception {
        // cacheDirLazy is a Kotlin Lazy. Its private fields are reset by reflection.
        Object folder = SearchRecordCache.cacheDirLazy;
        Field initializer = folder.getClass().getDeclaredField("initializer");
        Field value = folder.getClass().getDeclaredField("_value");
        initializer.setAccessible(true);
        value.setAccessible(true);
        // This initializer computes the folder the next time the value is read.
        initializer.set(folder, new SearchValueSupplier(2));
        // UNINITIALIZED_VALUE is reached by name through its INSTANCE field; storing it in _value
        // marks the Lazy as not yet computed.
        value.set(folder, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
    }

    /**
     * One OCR area for a character with left edge x: an 80-wide box from (x,10) to (x+80,90). For
     * example, x 110 spans 110 to 190. mark goes under the socreMark key.
     */
    private static String area(int mark, int x) {
        return "{\"word\":\"永\",\"socreMark\":" + mark + ",\"supportClick\":1,\"coord\":{\"tlX\":" + x + ",\"tlY\":10,\"trX\":"
                + (x + 80) + ",\"trY\":10,\"dlX\":" + x + ",\"dlY\":90,\"drX\":" + (x + 80) + ",\"drY\":90}}";
    }

    /** Check n: sid sn, pid pn, n standard characters of three, the others general. */
    private static String check(int n) {
        // Worked example: check(2) gives sid s2, pid p2, marks 2,2,1, standardNum 2 and generalNum
        // 1. check(1) gives marks 2,1,1 with 1 and 2. The three boxes sit at x 10, 110 and 210 in
        // a 300-wide image.
        return "{\"sid\":\"s" + n + "\",\"imageInfo\":{\"pid\":\"p" + n + "\",\"width\":300,\"height\":100},\"ocrAreas\":["
                + area(n > 0 ? 2 : 1, 10) + "," + area(n > 1 ? 2 : 1, 110) + "," + area(1, 210) + "],"
                + "\"statisticsInfo\":{\"standardNum\":" + n + ",\"generalNum\":" + (3 - n) + ",\"scoreId\":\"1\",\"scoreIdV2\":\"1\"}}";
    }

    private static HandwritingSearchActivity open(Intent intent) throws InterruptedException {
        HandwritingSearchActivity page = Robolectric.buildActivity(HandwritingSearchActivity.class, intent).setup().get();
        // Polls for up to 100 rounds of 50 ms, about five seconds, until the result helper holds a
        // result, and fails if none arrives.
        for (int i = 0; i < 100 && page.getResultHelper().getResult() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the page answered", page.getResultHelper().getResult());
        return page;
    }

    /** Waits for text to show in view; a list is reloaded as its page comes back to the front. */
    private static void await(View view, String text, ActivityController<?> list) throws InterruptedException {
        // Up to 100 rounds of 50 ms. When list is given, each round pauses and resumes that page
        // so it reloads; null leaves the page alone.
        for (int i = 0; i < 100 && find(view, text) == null; i++) {
            Thread.sleep(50);
            if (list != null) {
                list.pause().resume();
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(text, find(view, text));
    }

    @Test
    public void twoChecksAreListedAndReopenTheirOwnResults() throws Exception {
        // Counts down once per search: the first search gets check(2) and the second check(1), so
        // the two records hold 2 and 1 standard characters.
        AtomicInteger searches = new AtomicInteger(2);
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Query and body are joined so sid=s2 is found in either one. A missing query adds the
            // text "null", which never contains sid=s2.
            String asked = exchange.getRequestURI().getRawQuery() + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // A history request for sid s2 gets check(2); any other gets check(1).
            String data = path.equals("/toolcenter/wordcorrect/search") ? check(searches.getAndDecrement())
                    : path.equals("/toolcenter/wordcorrect/history") ? check(asked.contains("sid=s2") ? 2 : 1) : "{}";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // A fresh install: the files directory empty, a gigabyte free on its volume.
        ShadowStatFs.registerStats(BaseApplication.getApplication().getFilesDir(), 262144, 262144, 262144);
        // Home gives the scheme parser a context and starts the app's main page before the records
        // page.
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ActivityController<UserNewAskRecordActivity> history = Robolectric.buildActivity(UserNewAskRecordActivity.class,
                SchemeIntentUtils.parseSchemeIntent(home, "app://homework/ask/recordlist")).setup();
        // Switches the records page to the handwriting tab.
        click(history.get(), "练字检查");
        View decor = history.get().getWindow().getDecorView();
        // The empty-state text confirms that nothing is recorded before the pictures are taken.
        await(decor, "暂无记录，快去拍照吧~", null);
        Intent cameraIntent = click(history.get(), "去拍照");
        // Both rounds build a camera from the same Intent, press the shutter and open the result
        // page it starts. The search counter, not n, decides which reply each round gets.
        for (int n = 2; n > 0; n--) {
            ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
            camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();
            open(shadowOf(camera).getNextStartedActivity());
        }
        // The second record's text; the list is cycled through pause and resume until it reloads.
        await(decor, "1个优秀的字", history);
        for (int n = 2; n > 0; n--) {
            // In the current layout the cell is three parents above the count text.
            View cell = (View) find(decor, n + "个优秀的字").getParent().getParent().getParent();
            ImageView picture = cell.findViewById(R.id.common_thumbnail_image_view);
            // The saved picture shows in place of the placeholder resource, above the cell's texts.
            for (int i = 0; i < 100 && shadowOf(picture.getDrawable()).getCreatedFromResId() != -1; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            assertEquals(-1, shadowOf(picture.getDrawable()).getCreatedFromResId());
            // The cell must be taller than its picture, leaving room for the texts.
            assertTrue(picture.isShown() && cell.getHeight() > picture.getHeight());
            // Tapping the count text opens that record's result, fetched through the history path
            // by its sid.
            HandwritingSearchActivity page = open(click(history.get(), n + "个优秀的字"));
            // For n 2 the expected text is 规范字2个，一般字1个, matching check(2)'s counts.
            assertEquals("规范字" + n + "个，一般字" + (3 - n) + "个", page.getResultHelper().getTotalWordText().getText().toString());
        }
    }

    /** A finger's tap on view, sent to the window where it is drawn. */
    private static void tap(View view) throws InterruptedException {
        // Takes the view's center in window coordinates and dispatches DOWN then UP to the root
        // view, so touch routing picks the target as for a real tap. It then runs one second of
        // looper work.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * The records page's edit mode: 删除（N） shows only there; two of three text searches selected by
     * touch are deleted after the confirmation, and the third stays.
     */
    @Test
    public void twoRecordsSelectedInEditModeAreDeleted() throws Exception {
        // Every request gets empty data, since the records are put into the cache directly.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"errNo\":0,\"errstr\":\"\",\"data\":{}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        String[] queries = {"\u52fe\u80a1\u5b9a\u7406\u7684\u8bc1\u660e", "\u9e21\u5154\u540c\u7b3c\u95ee\u9898", "\u5706\u7684\u9762\u79ef\u516c\u5f0f"};
        for (int i = 0; i < queries.length; i++) {
            // As a text search keeps its record: no picture, type 2.
            SearchRecordModel record = new SearchRecordModel();
            // Text records carry no picture, so each gets its own sid and an empty pid.
            record.sid = "text-" + i;
            record.pid = "";
            record.type = 2;
            record.query = queries[i];
            // Each record is one second older than the one before it, so query 0 is the newest.
            record.time = System.currentTimeMillis() - 1000L * i;
            // This is the app.search.cache SearchRecordCache, not the cache2 one reset above. It
            // saves asynchronously, hence the sleep after the loop.
            app.search.cache.SearchRecordCache.saveRecordAsync(record, null);
        }
        Thread.sleep(500);
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        UserNewAskRecordActivity history = Robolectric.buildActivity(UserNewAskRecordActivity.class,
                SchemeIntentUtils.parseSchemeIntent(home, "app://homework/ask/recordlist")).setup().get();
        View decor = history.getWindow().getDecorView();
        // Waits for the oldest record, which shows that the list has loaded.
        await(decor, queries[2], null);
        TextView delete = history.findViewById(R.id.search_record_title_edit_txt);
        // The delete button is hidden outside edit mode.
        assertFalse(delete.isShown());

        // The title bar's icons: the wrong-question book, then the edit entry.
        tap(((MultipleIconButtonView) history.firstIconButton.getParent()).getSecondButton());
        assertTrue(delete.isShown() && delete.getHeight() > 0);
        // The delete button starts with a count of 0 in full-width parentheses.
        assertEquals("\u5220\u9664\uff080\uff09", delete.getText().toString());
        tap(find(decor, queries[0]));
        tap(find(decor, queries[1]));
        // The count rises to 2 after two rows are tapped.
        assertEquals("\u5220\u9664\uff082\uff09", delete.getText().toString());
        // Tapping delete opens the confirmation dialog, read below as the latest dialog.
        tap(delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by the text of its string resource.
        tap(find(confirm.getWindow().getDecorView(), history.getString(R.string.user_record_delete_confirm)));
        // Polls for up to 50 rounds of 50 ms until the first deleted row is gone.
        for (int i = 0; i < 50 && find(decor, queries[0]) != null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNull(find(decor, queries[0]));
        assertNull(find(decor, queries[1]));
        // The third record, which was never selected, stays listed.
        assertNotNull(find(decor, queries[2]));
    }
}
