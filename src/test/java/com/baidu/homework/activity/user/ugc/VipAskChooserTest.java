package com.baidu.homework.activity.user.ugc;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.KeyValuePair;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.dialog.ProgressDialog;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The ask editor (app://homework/vipUgc/articleEdit): with no grade and subject from the server, its
 * chooser lists the stages and their subjects (VipGradeAndCourse.json), the grade block above the
 * subject block; a stage alone is refused, 确定 with a stage and a subject closes the chooser and
 * shows them and their price on the editor; the close mark closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class VipAskChooserTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private static void grids(View view, List<GridView> found) {
        if (view instanceof GridView) {
            found.add((GridView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            grids(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(((KeyValuePair<?, ?>) grid.getAdapter().getItem(i)).value).append(' ');
        }
        return names.toString().trim();
    }

    /** The chooser sheet once it shows, its grade and subject blocks put in grids. */
    private static Dialog chooser(List<GridView> grids) throws InterruptedException {
        grids.clear();
        Dialog chooser = null;
        for (int i = 0; i < 150 && grids.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The chooser among the dialogs on screen (another, such as the start's, may have shown after it).
            for (Dialog sheet : ShadowDialog.getShownDialogs()) {
                if (sheet.isShowing() && grids.isEmpty()) {
                    grids(sheet.getWindow().getDecorView(), grids);
                    chooser = grids.isEmpty() ? null : sheet;
                }
            }
        }
        assertEquals(2, grids.size());
        return chooser;
    }

    private static long showing() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private final List<String> asked = new CopyOnWriteArrayList<>();

    /** Stands in the server: the editor's answer for a tid (the first publish of t-611 shows the split-payment sheet), /vipols/ask/ask taken, a picture upload answered with no url. */
    private void startServer(String pointMap) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // A picture upload's body is multipart, not a form: only its query is read.
            String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery() + "&"
                    + (exchange.getRequestURI().getPath().equals("/napi/ajax/picture") ? "" : form), "UTF-8");
            asked.add(exchange.getRequestURI().getPath() + "?" + query);
            // VipolsAskEditor: neither grade nor subject chosen yet, the user's points and the prices; no example.
            String data = !exchange.getRequestURI().getPath().equals("/vipols/ask/editor") ? "{}"
                    : "{\"gradeId\":0,\"courseId\":0,\"userPoint\":30,\"pointMap\":" + pointMap
                    + (query.contains("tid=t-611") ? ",\"abTest\":2,\"vipStatus\":0,\"url\":\"http://localhost/vip-open.html\"" : "") + "}";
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
    }

    private static ArticleEditActivity openEditor(String query) {
        Intent intent = SchemeIntentUtils.parseSchemeIntent(RuntimeEnvironment.getApplication(), "app://homework/vipUgc/articleEdit?tid=" + query);
        return Robolectric.buildActivity(ArticleEditActivity.class, intent).setup().get();
    }

    /** A finger's tap on view, sent to the window (page or sheet) where it is drawn. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void assertDrawn(View view) {
        assertTrue(view.getId() + " " + view.getWidth() + "x" + view.getHeight(), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void theChooserListsStagesAndSubjects() throws Exception {
        startServer("[{\"gradeId\":1,\"courseId\":2,\"point\":3},{\"gradeId\":30,\"courseId\":4,\"point\":8}]");
        ArticleEditActivity editor = openEditor("77");
        List<GridView> chooser = new ArrayList<>();
        Dialog sheet = chooser(chooser);
        GridView grades = chooser.get(0);
        GridView subjects = chooser.get(1);
        assertEquals("\u5c0f\u5b66 \u521d\u4e2d \u9ad8\u4e2d", names(grades));
        assertTrue("the grade block is above the subject block", top(grades) < top(subjects));

        grades.performItemClick(null, 1, 1);
        assertEquals("\u8bed\u6587 \u6570\u5b66 \u82f1\u8bed \u7269\u7406 \u5316\u5b66 \u751f\u7269 \u653f\u6cbb \u5386\u53f2 \u5730\u7406", names(subjects));
        TextView publish = sheet.findViewById(R.id.btn_publish);
        assertEquals("\u786e\u5b9a", publish.getText().toString());
        publish.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_select_grade_and_subject), ShadowToast.getTextOfLatestToast());

        // 确定 with 小学 数学, then (after a chooser shut by its close mark) with 高中 物理: each closes
        // the chooser, shows the pick and its price and leaves nothing on screen.
        VipQuestionArticleEditFragment fragment = editor.vipQuestionFragment;
        String[] labels = {"\u5c0f\u5b66 \u6570\u5b66", "\u9ad8\u4e2d \u7269\u7406"};
        int[][] picks = {{0, 1, 3}, {2, 3, 8}};
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                fragment.chooseLabel.performClick();
                chooser(chooser).findViewById(R.id.choose_close).performClick();
                assertEquals(0, showing());
                fragment.chooseLabel.performClick();
                sheet = chooser(chooser);
            }
            chooser.get(0).performItemClick(null, picks[i][0], picks[i][0]);
            chooser.get(1).performItemClick(null, picks[i][1], picks[i][1]);
            sheet.findViewById(R.id.btn_publish).performClick();
            assertEquals(0, showing());
            assertEquals(labels[i], fragment.chooseLabel.getText().toString());
            assertEquals(String.valueOf(picks[i][2]), fragment.pointsText.getText().toString());
        }
    }

    /**
     * Writing and publishing by touch: the editor shows its question box with a hint, its photo button,
     * label, points and 发布提问; a question is typed, 高中 物理 is chosen and 发布提问 → 确认 sends it,
     * twice; the title bar's 发布, with no example in the answer, sends a third; on a first publish with abTest 2 the
     * split-payment sheet shows its privileges and 立即开通 opens the pay page.
     */
    @Test
    public void aQuestionIsWrittenAndPublishedByTouch() throws Exception {
        startServer("[{\"gradeId\":30,\"courseId\":4,\"point\":8}]");
        // Two questions with points (askType 1: the points bar and its 发布提问), a third from the title bar's 发布.
        String[] questions = {"\u5982\u4f55\u6c42\u5300\u52a0\u901f\u8fd0\u52a8\u7684\u4f4d\u79fb", "\u6ed1\u8f6e\u7ec4\u7684\u62c9\u529b\u600e\u4e48\u7b97",
                "\u4e3a\u4ec0\u4e48\u5929\u7a7a\u662f\u84dd\u8272\u7684"};
        for (int i = 0; i < 3; i++) {
            ArticleEditActivity editor = openEditor("t-50" + (i + 1) + "&askType=" + (i < 2 ? 1 : 0));
            VipQuestionArticleEditFragment fragment = editor.vipQuestionFragment;
            List<GridView> grids = new ArrayList<>();
            Dialog sheet = chooser(grids);
            tap(grids.get(0).getChildAt(2));
            tap(grids.get(1).getChildAt(3));
            tap(sheet.findViewById(R.id.btn_publish));
            assertFalse(sheet.isShowing());

            EditText question = fragment.contentEdit;
            assertTrue(question.getHint().length() > 0);
            assertEquals("\u9ad8\u4e2d \u7269\u7406", fragment.chooseLabel.getText().toString());
            for (int id : new int[]{R.id.question_edit_text, R.id.camera_button, R.id.vip_subit_photo_image_place_holder, R.id.click_ask_choose}) {
                assertDrawn(editor.findViewById(id));
            }
            if (i < 2) {
                for (int id : new int[]{R.id.points_text, R.id.available_text, R.id.vip_ask_question_btn}) {
                    assertDrawn(editor.findViewById(id));
                }
                assertEquals("8", fragment.pointsText.getText().toString());
                assertEquals("30\u70b9\u53ef\u7528", fragment.availableText.getText().toString());
                assertEquals("\u53d1\u5e03\u63d0\u95ee", fragment.actionButton.getText().toString());
            }

            tap(question);
            question.onCreateInputConnection(new EditorInfo()).commitText(questions[i], 1);
            tap(i < 2 ? fragment.actionButton : editor.rightTextView);
            Dialog confirm = ShadowDialog.getLatestDialog();
            tap(Screens.find(confirm.getWindow().getDecorView(), "\u786e\u8ba4"));
            for (int wait = 0; wait < 50 && asked.stream().filter(a -> a.startsWith("/vipols/ask/ask?")).count() <= i; wait++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            String sent = asked.stream().filter(a -> a.startsWith("/vipols/ask/ask?")).skip(i).findFirst().orElse("");
            assertTrue(sent, sent.contains("tid=t-50" + (i + 1)) && sent.contains("question=" + questions[i])
                    && sent.contains("courseId=4") && sent.contains("gradeId=30"));
        }

        ArticleEditActivity editor = openEditor("t-611&askType=1");
        List<GridView> grids = new ArrayList<>();
        tap(chooser(grids).findViewById(R.id.choose_close));
        tap(editor.vipQuestionFragment.actionButton);
        Dialog split = ShadowDialog.getLatestDialog();
        View content = split.findViewById(R.id.split_payment_dialog_link).getRootView();
        for (int id : new int[]{R.id.split_payment_dialog_item_1, R.id.split_payment_dialog_image_1, R.id.split_payment_dialog_tips_1,
                R.id.split_payment_dialog_item_8, R.id.split_payment_dialog_image_8, R.id.split_payment_dialog_tips_8}) {
            assertDrawn(content.findViewById(id));
        }
        TextView link = split.findViewById(R.id.split_payment_dialog_link);
        assertDrawn(link);
        assertEquals("\u7acb\u5373\u5f00\u901a", link.getText().toString());
        tap(link);
        Intent pay = shadowOf(editor).getNextStartedActivity();
        assertEquals("http://localhost/vip-open.html", pay.getStringExtra("url"));
    }

    /**
     * A question with a photo from the camera, published while the picture upload is answered without
     * a url ({"errNo":0,"data":{}}): the waiting dialog closes, 图片上传失败 is toasted and no ask is sent.
     */
    @Test
    public void aPictureUploadAnsweredWithoutUrlClosesTheWaitAndSaysItFailed() throws Exception {
        startServer("[{\"gradeId\":30,\"courseId\":4,\"point\":8}]");
        ArticleEditActivity editor = openEditor("t-701&askType=1");
        VipQuestionArticleEditFragment fragment = editor.vipQuestionFragment;
        List<GridView> grids = new ArrayList<>();
        Dialog sheet = chooser(grids);
        tap(grids.get(0).getChildAt(2));
        tap(grids.get(1).getChildAt(3));
        tap(sheet.findViewById(R.id.btn_publish));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = Screens.picture("question", 64, 64);
        tap(editor.findViewById(R.id.camera_button));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("RESULT_DATA_FILE_PATH", photo.getAbsolutePath()));
        tap(fragment.contentEdit);
        fragment.contentEdit.onCreateInputConnection(new EditorInfo()).commitText("\u8fd9\u9053\u9898\u600e\u4e48\u505a", 1);
        tap(fragment.actionButton);
        tap(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u8ba4"));
        for (int wait = 0; wait < 50 && (asked.stream().noneMatch(a -> a.startsWith("/napi/ajax/picture?"))
                || ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing())); wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(String.valueOf(asked), asked.stream().anyMatch(a -> a.startsWith("/napi/ajax/picture?")));
        assertFalse("the waiting dialog still shows", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(asked), asked.stream().noneMatch(a -> a.startsWith("/vipols/ask/ask?")));
    }
}
