package com.dradenor.parent.activity.practice;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.SoundPool;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.dradenor.parent.R;
import com.dradenor.parent.activity.practice.main.PracticeKnowledgeActivity;
import com.dradenor.parent.activity.practice.main.PracticeLoadingActivity;
import com.dradenor.parent.activity.practice.main.PracticeMainActivity;
import com.dradenor.parent.activity.practice.main.ShuShiItem;
import com.dradenor.parent.activity.practice.main.ShuShiView;
import com.dradenor.parent.activity.practice.result.PracticeResultActivity;
import com.sun.net.httpserver.HttpServer;
import com.baidu.homework.common.net.model.v1.common.User;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import androidx.test.platform.app.InstrumentationRegistry;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stats.LoginManager;

/**
 * The home screen's oral arithmetic practice: the page asks for the book, its modules and each
 * module's chapters, shows the modules as tabs with the book and grade and the sections as cards;
 * a section's practice asks for its questions and opens the practice screen, where each question is
 * skipped or written (the recognizer's engine stand-in recognizes nothing) until the result page
 * records the practice; a knowledge section runs on its page to the same result page.
 */
@RunWith(RobolectricTestRunner.class)
public class KsPracticeMathActivityTest {
    private HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** Modules a case offers beside the two every case has. */
    private String moreModules = "";

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private String answer(String path, String body) {
        if (path.endsWith("/bookpanel")) {
            return "{\"defaultBook\":{\"gradeId\":12,\"gradeName\":\"二年级\",\"semesterId\":1,"
                    + "\"semesterName\":\"上学期\",\"bookId\":7,\"bookName\":\"人教版\"}}";
        }
        if (path.endsWith("/modules")) {
            return "{\"modules\":[{\"moduleId\":11,\"moduleType\":1,\"moduleName\":\"同步口算\"},"
                    + "{\"moduleId\":12,\"moduleType\":3,\"moduleName\":\"竖式计算\"}" + moreModules + "],\"defaultModule\":{\"moduleId\":11}}";
        }
        if (path.endsWith("/chapters") && body.contains("moduleId=12")) {
            return "{\"chapters\":[{\"chapterId\":\"c2\",\"chapterName\":\"第二单元 竖式\",\"subSections\":"
                    + "[{\"sectionId\":\"s2\",\"sectionName\":\"两位数加两位数\",\"amountOptions\":{\"values\":[2,10]}}]}]}";
        }
        if (path.endsWith("/chapters")) {
            return "{\"chapters\":[{\"chapterId\":\"c1\",\"chapterName\":\"第一单元 加法\",\"subSections\":"
                    + "[{\"sectionId\":\"s1\",\"sectionName\":\"两位数加一位数\",\"amountOptions\":{\"values\":[2,10]}}]}]}";
        }
        if (!path.endsWith("/questions")) {
            return "{}";
        }
        if (body.contains("sectionId=s2&")) {
            return "{\"shushiList\":[" + vertical("v1", "35+32=", "3", "5", "+", "3", "2", "6", "7") + ","
                    + vertical("v2", "41+26=", "4", "1", "+", "2", "6", "6", "7") + "]}";
        }
        if (body.contains("sectionId=s3&")) {
            return "{\"knowledgeList\":[{\"tid\":\"k1\",\"type\":1,\"question\":\"3个十是多少\",\"answer\":\"30\"},"
                    + "{\"tid\":\"k2\",\"type\":1,\"question\":\"45里有几个十\",\"answer\":\"4\"}]}";
        }
        return "{\"questionList\":[{\"tid\":\"1\",\"question\":\"12+3=\",\"answer\":\"15\",\"strokesNum\":[1,1]},"
                + "{\"tid\":\"2\",\"question\":\"20-7=\",\"answer\":\"13\",\"strokesNum\":[1,1]}]}";
    }

    /** A two-digit addition in columns: the two numbers, the line, then the answer row to fill. */
    private static String vertical(String tid, String question, String a1, String a2, String op, String b1, String b2,
                                   String c1, String c2) {
        return "{\"tid\":\"" + tid + "\",\"question\":\"" + question + "\",\"answer\":\"" + c1 + c2 + "\",\"rows\":["
                + "{\"rowType\":1,\"cols\":[{\"content\":\"#\"},{\"content\":\"" + a1 + "\"},{\"content\":\"" + a2 + "\"}]},"
                + "{\"rowType\":1,\"cols\":[{\"content\":\"" + op + "\"},{\"content\":\"" + b1 + "\"},{\"content\":\"" + b2 + "\"}]},"
                + "{\"rowType\":3,\"cols\":[{\"content\":\"\"},{\"content\":\"\"},{\"content\":\"\"}]},"
                + "{\"rowType\":2,\"cols\":[{\"content\":\"#\"},{\"content\":\"" + c1 + "\"},{\"content\":\"" + c2 + "\"}]}]}";
    }

    private void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8");
            asked.add(path + "?" + body);
            byte[] out = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + answer(path, body) + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        BaseApplication.mInitApplication.initBaseParameters();
    }

    /** Lets real time pass for the network and the clicks' debounce, and the main looper's clock with it. */
    private static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** A call of the page's, as it sends it; returns what the page is told last. */
    private static String call(HybridWebView page, String action) {
        page.handleActionUrl("hybridaction://" + action);
        ShadowLooper.idleMainLooper();
        return shadowOf(page.getSystemWebView()).getLastLoadedUrl();
    }

    /** A finger's tap: a view that is not enabled takes none. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 2, 2, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The section's start button as the user presses it: the loading page asks for the questions and opens what they need. */
    private Intent startSection(String moduleId, String sectionId, String sectionName) throws Exception {
        return startSection(PracticeLoadingActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), moduleId, sectionId, sectionName, "2",
                1, "", "", "", 0L, 0L, false, null), sectionId);
    }

    private Intent startSection(Intent start, String sectionId) throws Exception {
        Activity loading = Robolectric.buildActivity(PracticeLoadingActivity.class, start).setup().get();
        idle(1000);
        assertTrue(asked.toString(), asked.get(asked.size() - 1).contains("sectionId=" + sectionId + "&questionAmount=2"));
        assertTrue(loading.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The practice screen until its countdown ends: the recognizer is built, the page loads, a tap on
     * 跳过 while the first-run guide and the countdown show is not taken, a tap on the guide closes it.
     */
    private static PracticeMainActivity practise(Intent intent) throws Exception {
        return practise(intent, false);
    }

    /** As above; with goHome the user leaves for the home screen before the countdown and comes back. */
    private static PracticeMainActivity practise(Intent intent, boolean goHome) throws Exception {
        assertEquals(PracticeMainActivity.class.getName(), intent.getComponent().getClassName());
        PracticeMainActivity practice = Robolectric.buildActivity(PracticeMainActivity.class, intent).setup().get();
        idle(600);
        assertFalse("the recognizer is built over the engine stand-in", practice.isFinishing());
        android.webkit.WebView page = ((HybridWebView) practice.findViewById(R.id.question)).getSystemWebView();
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        tap(practice.findViewById(R.id.handwrite_skip));
        ViewGroup container = practice.findViewById(R.id.container);
        container.getChildAt(container.getChildCount() - 1).performClick();
        idle(200);
        if (goHome) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(practice);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(practice);
        }
        // The sound system reports the countdown's sound loaded, which starts the countdown.
        Field pool = SoundPoolManager.class.getDeclaredField("mSoundPool");
        pool.setAccessible(true);
        shadowOf((SoundPool) pool.get(SoundPoolManager.Companion.getInstance())).notifyResourceLoaded(R.raw.play_ready, true);
        idle(3000);
        return practice;
    }

    /** What the result page's own page is told when it asks for its data. */
    private static String resultShown(Intent intent) throws Exception {
        assertEquals(PracticeResultActivity.class.getName(), intent.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(PracticeResultActivity.class, intent).setup().get();
        idle(1000);
        HybridWebView page = result.findViewById(R.id.wv_practice_result);
        return call(page, "OralPracticeResultGetDataAction?data={}&callback=show");
    }

    /** The practice's record as the server received it (its results are encoded once more inside the form). */
    private String recorded() throws Exception {
        String record = asked.stream().filter(a -> a.startsWith("/parentarith/practice/recordexercise?")).findFirst().orElse("");
        return URLDecoder.decode(record, "UTF-8");
    }

    @Test
    public void aSectionsPracticeRunsToItsResultAndRecord() throws Exception {
        startServer();
        // The home tool's jump address.
        Intent intent = SchemeIntentUtils.parseIntent(RuntimeEnvironment.getApplication(), "app://homework/practice/math?moduleType=1");
        Activity page = Robolectric.buildActivity(KsPracticeMathActivity.class, intent).setup().get();
        idle(2000);

        StringBuilder screen = new StringBuilder();
        texts(page.getWindow().getDecorView(), screen);
        assertTrue(asked.toString(), asked.size() >= 4 && asked.get(1).contains("gradeId=12&bookId=7&subjectId=2")
                && asked.get(2).startsWith("/parentarith/practice/chapters?") && asked.get(2).contains("bookId=7&moduleId=11"));
        assertEquals("人教版\n二年级上", ((TextView) page.findViewById(R.id.parent_practice_grade_book)).getText().toString());
        assertTrue(screen.toString(), screen.toString().contains("同步口算|竖式计算|第一单元 加法|两位数加一位数|"));

        PracticeMainActivity practice = practise(startSection("11", "s1", "两位数加一位数"));
        HybridWebView questions = practice.findViewById(R.id.question);
        // 12+3 is skipped: the page hears of it and hands the skip back.
        tap(practice.findViewById(R.id.handwrite_skip));
        assertTrue(shadowOf(questions.getSystemWebView()).getLastLoadedUrl().contains("\"answer\":\"\",\"isFinished\":1"));
        call(questions, "NewOralCalculateSubmitAnswer?data={\"index\":0,\"answer\":\"\",\"correct\":0,\"skip\":1}");
        idle(1200);
        assertEquals("2/2", ((TextView) practice.findViewById(R.id.tv_title)).getText().toString());
        // 20-7 is written, a stroke the recognizer reads as nothing, then skipped.
        View board = practice.findViewById(R.id.painted_view);
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 160, 480, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 160, 480, 0));
        idle(1000);
        assertFalse(practice.isFinishing());
        tap(practice.findViewById(R.id.handwrite_skip));
        call(questions, "NewOralCalculateSubmitAnswer?data={\"index\":1,\"answer\":\"\",\"correct\":0,\"skip\":1}");
        idle(800);

        assertTrue(practice.isFinishing());
        String shown = resultShown(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String record = recorded();
        assertTrue(record, record.contains("sectionId=s1&") && record.contains("\"tid\":\"1\"") && record.contains("\"question\":\"20-7=\""));
        assertTrue(shown, shown.contains("\"rightCount\":0") && shown.contains("\"question\":\"12+3=\"") && shown.contains("\"answer\":\"13\""));
    }

    @Test
    public void aTurnedPageShowsItsModulesOnce() throws Exception {
        startServer();
        ActivityController<KsPracticeMathActivity> controller = Robolectric.buildActivity(KsPracticeMathActivity.class,
                SchemeIntentUtils.parseIntent(RuntimeEnvironment.getApplication(), "app://homework/practice/math?moduleType=1")).setup();
        idle(2000);
        // The phone is turned: the page is built anew over its saved state.
        controller.recreate();
        idle(2000);
        KsPracticeMathActivity page = controller.get();
        ViewGroup module = page.findViewById(R.id.module);
        StringBuilder screen = new StringBuilder();
        texts(module, screen);
        assertEquals(screen.toString(), 1, module.getChildCount());
        assertEquals(1, page.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.module).count());
        assertTrue(screen.toString(), screen.toString().contains("同步口算|竖式计算|第一单元 加法|"));
    }

    @Test
    public void aListeningModulesStartOpensItsPractice() throws Exception {
        // The page opened on 听算 (type 4, no print button), signed in; its card's 开始练习.
        moreModules = ",{\"moduleId\":14,\"moduleType\":4,\"moduleName\":\"听算\"}";
        startServer();
        User user = new User();
        user.uid = 7L;
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("session-87");
        Activity page = Robolectric.buildActivity(KsPracticeMathActivity.class, SchemeIntentUtils.parseIntent(
                RuntimeEnvironment.getApplication(), "app://homework/practice/math?moduleType=4")).setup().get();
        idle(2000);
        View card = Screens.find(page.getWindow().getDecorView(), "两位数加一位数");
        Screens.tap(card);
        idle(1200);
        while (card.findViewById(R.id.start_practice) == null) {
            card = (View) card.getParent();
        }
        Intent loading = Screens.tap(card.findViewById(R.id.start_practice));
        PassportSession.INSTANCE.setZybussToken("");
        LoginManager.getInstance().saveUser(null);
        assertTrue(String.valueOf(loading), loading != null && PracticeLoadingActivity.class.getName().equals(loading.getComponent().getClassName()));
        assertEquals("14", loading.getStringExtra("INPUT_MODULEID"));
        assertEquals(7, loading.getIntExtra("INPUT_FROM", 0));
    }

    @Test
    public void aVerticalPracticeRunsToItsResultAndRecord() throws Exception {
        startServer();
        // Signed in, from the math page's 竖式计算 tab: its card's 开始练习, with the manifest checked as a phone does.
        User user = new User();
        user.uid = 7L;
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("session-87");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity page = Robolectric.buildActivity(KsPracticeMathActivity.class, SchemeIntentUtils.parseIntent(
                RuntimeEnvironment.getApplication(), "app://homework/practice/math?moduleType=1")).setup().get();
        idle(2000);
        Screens.tap(Screens.find(page.getWindow().getDecorView(), "竖式计算"));
        // The frames a device draws meanwhile, which move the pager to the tab's page.
        View window = page.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            idle(40);
            window.draw(frame);
        }
        View card = Screens.find(page.getWindow().getDecorView(), "两位数加两位数");
        Screens.tap(card);
        // Past the cards' double-tap guard.
        idle(1200);
        while (card.findViewById(R.id.start_practice) == null) {
            card = (View) card.getParent();
        }
        Intent loading = Screens.tap(card.findViewById(R.id.start_practice));
        PassportSession.INSTANCE.setZybussToken("");
        LoginManager.getInstance().saveUser(null);
        assertEquals(PracticeLoadingActivity.class.getName(), loading.getComponent().getClassName());
        PracticeMainActivity practice = practise(startSection(loading, "s2"));
        assertEquals("1/2", ((TextView) practice.findViewById(R.id.tv_title)).getText().toString());
        // The time and the finish button show; 完成 stays off until every answer cell is written.
        TextView time = practice.findViewById(R.id.vertical_finish_time);
        TextView finish = practice.findViewById(R.id.vertical_finish_next);
        assertTrue(time.getText().toString(), time.isShown() && time.getText().toString().matches("00:0[1-9]"));
        assertTrue(finish.isShown() && "完成".contentEquals(finish.getText()) && !finish.isEnabled());
        // A finger on the tens cell of the answer, through the page as it lies, selects that cell.
        ShuShiView verticalView = practice.findViewById(R.id.vertical_type_view);
        ShuShiItem tens = practice.getMShushiController().currentQuestionModel().getRows().get(3).getCols().get(1);
        int[] at = new int[2];
        verticalView.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            practice.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + tens.getRectF().centerX(), at[1] + tens.getRectF().centerY(), 0));
        }
        assertTrue(verticalView.getMSelectItem() == tens && tens.isSelected());
        // A draft stroke beside the sum shows 清除; 完成 and 清除 each take their own taps: a tap on 完成 (off, so
        // nothing happens) leaves the draft, a tap on 清除 clears it.
        View clear = practice.findViewById(R.id.clear_draft);
        idle(400);
        for (int[] point : new int[][]{{MotionEvent.ACTION_DOWN, 20, 330}, {MotionEvent.ACTION_MOVE, 60, 370}, {MotionEvent.ACTION_UP, 60, 370}}) {
            practice.dispatchTouchEvent(MotionEvent.obtain(now, now, point[0], at[0] + point[1], at[1] + point[2], 0));
        }
        ShadowLooper.idleMainLooper();
        assertTrue(clear.isShown() && clear.getAlpha() == 1f);
        Rect[] drawn = new Rect[2];
        for (View control : new View[]{finish, clear}) {
            control.getLocationInWindow(at);
            drawn[control == clear ? 1 : 0] = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                practice.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + control.getWidth() / 2f, at[1] + control.getHeight() / 2f, 0));
            }
            ShadowLooper.idleMainLooper();
            assertEquals(control == clear ? 0.48f : 1f, clear.getAlpha(), 0.001f);
        }
        assertFalse(drawn[0] + " " + drawn[1], Rect.intersects(drawn[0], drawn[1]));
        // A double tap on 跳过 skips one item only.
        tap(practice.findViewById(R.id.handwrite_skip));
        idle(600);
        tap(practice.findViewById(R.id.handwrite_skip));
        assertEquals("2/2", ((TextView) practice.findViewById(R.id.tv_title)).getText().toString());
        idle(1000);
        tap(practice.findViewById(R.id.handwrite_skip));
        idle(800);

        assertTrue(practice.isFinishing());
        String shown = resultShown(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String record = recorded();
        assertTrue(record, record.contains("sectionId=s2&") && record.contains("\"tid\":\"v1\"") && record.contains("\"tid\":\"v2\""));
        assertTrue(shown, shown.contains("\"rightCount\":0") && shown.contains("\"practiceType\":1") && shown.contains("41+26="));
    }

    @Test
    public void aPracticeLeftDuringItsCountdownTimesOnlyItsOwnSeconds() throws Exception {
        startServer();
        Intent start = startSection("12", "s2", "两位数加两位数");
        // The phone has been on for an hour; the clock counts only the practice's own seconds.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        PracticeMainActivity practice = practise(start, true);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        String shown = ((TextView) practice.findViewById(R.id.vertical_finish_time)).getText().toString();
        assertTrue(shown, shown.matches("00:2[0-3]"));
    }

    @Test
    public void aKnowledgePracticeRunsToItsResult() throws Exception {
        startServer();
        Intent next = startSection("13", "s3", "数的组成");
        assertEquals(PracticeKnowledgeActivity.class.getName(), next.getComponent().getClassName());
        Activity knowledge = Robolectric.buildActivity(PracticeKnowledgeActivity.class, next).setup().get();
        HybridWebView questions = knowledge.findViewById(R.id.web_view);
        assertTrue(call(questions, "practiceKnowledgeGetData?data={}&callback=questions").contains("45里有几个十"));
        // The user answers 30 (right) and 5 (wrong); the page reports 1 of 2.
        String item = "{\"tid\":\"%s\",\"type\":1,\"question\":\"%s\",\"answer\":\"%s\",\"userAnswer\":\"%s\",\"isCorrect\":%d,"
                + "\"voiceUrl\":\"\",\"options\":\"\",\"parsing\":\"\",\"latexType\":0,\"arrangeType\":0,\"contentType\":0}";
        String result = "[" + String.format(item, "k1", "3个十是多少", "30", "30", 1) + "," + String.format(item, "k2", "45里有几个十", "4", "5", 0) + "]";
        JSONObject data = new JSONObject().put("result", result).put("rightCount", 1).put("questionAmount", 2).put("timeCost", 21);
        call(questions, "practiceKnowledgeResult?data=" + Uri.encode(data.toString()) + "&callback=done");

        assertTrue(knowledge.isFinishing());
        String shown = resultShown(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shown, shown.contains("\"rightCount\":1") && shown.contains("\"userAnswer\":\"5\"") && shown.contains("\"sectionId\":\"s3\""));
        assertTrue(recorded(), recorded().contains("\"tid\":\"k2\""));
    }
}
