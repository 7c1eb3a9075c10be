/*
 * Tests the wrong-question tag page as it is opened from the book's web page. openTagPage() starts
 * a local server whose tag reply comes from the caller and whose new tag reply gives 101 or 102;
 * it then runs the jumpNoteBookTag action on a ZybWebActivity and builds NoteBookTagActivity from
 * the intent that action records. newTag() drives the new-tag sheet, tap() sends a finger tap,
 * first() finds a view by class, and idleUntil() polls while advancing the looper clock. Every
 * request's path and decoded query plus body is appended to the shared list, which the tests clear
 * and read to check what was sent.
 */
package com.baidu.homework.activity.notebook.tag;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.user.widget.DialogEditView;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The wrong-question tags: the book's page asks for a question's tag page (jumpNoteBookTag), which
 * shows the question's tag 计算错误 with the user's 粗心; the user makes 公式记错 and 单位漏写, tries 粗心
 * again (told it is there already), drops 计算错误 and saves: 保存 turns on once the tags change and
 * the edited tags are the ones sent and handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class NoteBookTagActivityTest {
    /**
     * Set in openTagPage(), so each test must call it before stopServer() runs.
     */
    private HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 20 ms sleep with 100 ms of looper time each: about two seconds of
        // real time and ten seconds of looper clock.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** A tag view takes its taps as touches (TagTouchListener). */
    private static void tap(View tag) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time, with no move between them, so the tag's touch
        // listener sees a tap and not a drag.
        tag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs whatever the tap posted, such as a new sheet or a change to the layout,
        // before the caller looks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A depth-first search in child order: the view itself if it matches, otherwise the first
     * match in any child, or null if there is none.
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

    /** The 新建标签 entry, the name typed in its sheet and the sheet's 保存. */
    private static Dialog newTag(NoteBookTagActivity page, String name) {
        // The entry is looked up afresh each time, so it must still be in the history layout,
        // which the opening wait makes sure of.
        tap(find(page.historyFlowLayout, "\u65b0\u5efa\u6807\u7b7e"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        DialogEditView edit = first(sheet.getWindow().getDecorView(), DialogEditView.class);
        ((EditText) edit.findViewById(2131297496)).setText(name);
        // Clicking the button that accessBtn returns submits the typed name.
        DialogEditView.accessBtn(edit).performClick();
        // The sheet is returned so callers can wait for it to close, or close it when it stays
        // open.
        return sheet;
    }

    /**
     * Serves the question's tags (QuestionTag, from questionTags) and a new tag's id (AddNewFavortiteTag;
     * others get empty data), and opens the tag page from the book's page (jumpNoteBookTag) for favorite 102.
     */
    private NoteBookTagActivity openTagPage(String questionTags) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Query and body are decoded together so the checks can match plain text such as
            // "favorId=102" and tag names; with no query the text starts with "null&".
            String form = URLDecoder.decode(exchange.getRequestURI().getRawQuery() + "&"
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8");
            asked.add(path + " " + form);
            String data = "{}";
            if (path.equals("/practice/favorite/questiontag")) {
                data = questionTags;
            } else if (path.equals("/practice/favorite/addnewtag")) {
                // A new tag named like the first one the edit test makes gets 101 and any other
                // gets 102, so that test's two new tags become 101 and 102.
                data = "{\"tagId\":" + (form.contains("tagName=\u516c\u5f0f\u8bb0\u9519") ? 101 : 102) + "}";
            }
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // The looper clock is moved a second forward before the app setup runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();

        Activity book = Robolectric.buildActivity(ZybWebActivity.class, ZybWebActivity.createIntent(BaseApplication.getApplication(),
                "https://learn-vue.edu-app.example/static/wrong-question-book-index.html")).setup().get();
        HybridWebView webView = first(book.getWindow().getDecorView(), HybridWebView.class);
        // The action asks for favorite 102 and names onTag as the callback; the tag page is not
        // launched, only recorded.
        webView.handleActionUrl("hybridaction://jumpNoteBookTag?data=" + Uri.encode("{\"favoriteId\":\"102\"}") + "&callback=onTag");
        Intent opened = shadowOf(book).getNextStartedActivity();
        assertEquals(NoteBookTagActivity.class.getName(), opened.getComponent().getClassName());
        NoteBookTagActivity page = Robolectric.buildActivity(NoteBookTagActivity.class, opened).setup().get();
        // The new-tag entry appears once the tag reply has been handled, so its presence marks the
        // page as ready.
        idleUntil(() -> find(page.historyFlowLayout, "\u65b0\u5efa\u6807\u7b7e") != null);
        return page;
    }

    @Test
    public void theEditedTagsTurnSaveOnAndAreSent() throws Exception {
        // item holds the question's own tags, tags the user's tags and sysTags the system tags;
        // each has an id, a name and a type.
        NoteBookTagActivity page = openTagPage("{\"item\":[{\"tagId\":11,\"tagName\":\"\u8ba1\u7b97\u9519\u8bef\",\"type\":0}],"
                + "\"tags\":[{\"tagId\":21,\"tagName\":\"\u7c97\u5fc3\",\"type\":0}],"
                + "\"sysTags\":[{\"tagId\":31,\"tagName\":\"\u5ba1\u9898\u4e0d\u6e05\",\"type\":1}]}");
        assertTrue(find(page.historyFlowLayout, "\u7c97\u5fc3") != null);
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/practice/favorite/questiontag ") && a.contains("favorId=102")));
        // Save starts off because nothing has been changed yet.
        assertFalse(page.saveButton.isEnabled());

        newTag(page, "\u516c\u5f0f\u8bb0\u9519");
        idleUntil(() -> find(page.tagFlowLayout, "\u516c\u5f0f\u8bb0\u9519") != null);
        assertTrue(page.saveButton.isEnabled());
        newTag(page, "\u5355\u4f4d\u6f0f\u5199");
        idleUntil(() -> find(page.tagFlowLayout, "\u5355\u4f4d\u6f0f\u5199") != null);
        // Clearing here lets the next checks prove that a duplicate name makes no request at all.
        asked.clear();
        Dialog sheet = newTag(page, "\u7c97\u5fc3");
        assertEquals("\u4f60\u5df2\u7ecf\u6709\u8fd9\u4e2a\u6807\u7b7e\u5566 > <", ShadowToast.getTextOfLatestToast());
        assertTrue(asked.isEmpty());
        // The sheet stays open after the refusal, so the test closes it.
        sheet.dismiss();
        // A tag is taken off by tapping it twice: once to pick it, once to drop it.
        tap(find(page.tagFlowLayout, "\u8ba1\u7b97\u9519\u8bef"));
        tap(find(page.tagFlowLayout, "\u8ba1\u7b97\u9519\u8bef"));
        // After the second tap the tag is gone from the chosen tags.
        assertNull(find(page.tagFlowLayout, "\u8ba1\u7b97\u9519\u8bef"));
        assertTrue(page.saveButton.isEnabled());

        page.saveButton.performClick();
        // Waits until the page finishes, which is when it has set its result.
        idleUntil(page::isFinishing);
        // The "&" after "101,102" shows that this is the whole value, so tag 11, which was
        // dropped, is not sent.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/practice/favorite/addQuestionTag ")
                && a.contains("tagId=101,102&") && a.contains("favorId=102")));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The result carries the two new tag names, joined by a comma in the order they were made.
        assertEquals("\u516c\u5f0f\u8bb0\u9519,\u5355\u4f4d\u6f0f\u5199", shadowOf(page).getResultIntent().getStringExtra("CURRENT_WEB_PAGE_TAG"));
    }

    @Test
    public void aNewTagIsNotAddedToFiveSelectedTags() throws Exception {
        // The question already has the five tags a question may carry; a tag made in 新建标签 is
        // created but not put among them, and 保存 stays off.
        StringBuilder five = new StringBuilder("{\"item\":[");
        // Builds tags 11 to 15, each named with the same prefix followed by 1 to 5; the separator
        // is added only from the second tag on.
        for (int i = 1; i <= 5; i++) {
            five.append(i > 1 ? "," : "").append("{\"tagId\":1").append(i).append(",\"tagName\":\"\u6807\u7b7e").append(i).append("\",\"type\":0}");
        }
        // Empty user and system lists leave the five chosen tags as the only tags on the page.
        NoteBookTagActivity page = openTagPage(five + "],\"tags\":[],\"sysTags\":[]}");
        assertEquals(5, page.tagFlowLayout.getChildCount());

        Dialog sheet = newTag(page, "\u5355\u4f4d\u6f0f\u5199");
        // The sheet closing marks that the new tag has been handled.
        idleUntil(() -> !sheet.isShowing());
        // The tag is still created on the server even though it is not added to the question.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/practice/favorite/addnewtag ")));
        assertNull(find(page.tagFlowLayout, "\u5355\u4f4d\u6f0f\u5199"));
        assertEquals(5, page.tagFlowLayout.getChildCount());
        assertFalse(page.saveButton.isEnabled());
    }
}
