/*
 * Robolectric tests that make a tool web page's hybrid calls and then work the dialog each call
 * opens, with a local HTTP server behind every request. Setup starts the server, points the app at
 * it, starts the app and opens the web activity. Each test sends an action URL through call and
 * taps views through tap, which routes a down and an up event from the root view. It then checks
 * started activities, the page's callback URL or the recorded requests. The server answers the
 * survey's show and config paths, the latter built from the questions field, and gives empty data
 * elsewhere. Teardown stops the server and signs out.
 */
package com.baidu.homework.activity.web;

import static com.baidu.homework.activity.init.Screens.webView;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.parent.activity.web.actions.PracticeYwAction;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stats.LoginManager;

/**
 * The dialogs and sheets that a tool page's calls open: the VIP ask dialog sends a signed-out user to
 * the login page and a signed-in one to the ask page; the VIP privilege dialog lays out its privileges
 * and opens the pay page; the survey sheet takes a score, answers and text and sends them; the Chinese
 * recognizer starts and answers a picture; the ad form shows a signed-in user's number and takes another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class PageCallDialogsTest {
    /**
     * Set by openToolPage and used by every test.
     */
    private Activity page;
    private HybridWebView webView;
    private HttpServer server;
    /**
     * Shared by the server's handler thread and the test thread, hence a copy-on-write list.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Read by the server thread on each config request and replaced by a test before its call,
     * hence volatile. The first question must be answered; the second need not be.
     */
    private volatile String questions = "["
            + "{\"qid\":1,\"type\":0,\"mustAnswer\":1,\"question\":\"哪里让你不满意\",\"options\":[{\"id\":11,\"content\":\"识别太慢\"},{\"id\":12,\"content\":\"答案不准\"}]},"
            + "{\"qid\":2,\"type\":1,\"mustAnswer\":0,\"question\":\"你还常用哪些功能\",\"options\":[{\"id\":21,\"content\":\"拍照搜题\"},{\"id\":22,\"content\":\"作文批改\"}]}]";

    @Before
    public void openToolPage() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Logs the raw query and the body as one decoded string. With no query, getRawQuery
            // gives null, so the entry reads "null&" followed by the body.
            asked.add(path + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery() + "&"
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8"));
            // The show path returns isShow 1. The config path returns a survey with highScoreStart
            // 7 built around the current questions.
            String data = path.equals("/nps/scene/show") ? "{\"isShow\":1,\"nextTime\":0}"
                    : path.equals("/nps/scene/config") ? "{\"title\":\"你愿意把这个工具推荐给同学吗\",\"highScoreStart\":7,"
                    + "\"needScore\":1,\"paperId\":31,\"inputBox\":{\"display\":1,\"mustInput\":0},\"questions\":" + questions + "}"
                    : "{}";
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
        // Opens the web activity on the tool page; the webView helper then finds its
        // HybridWebView.
        page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(BaseApplication.getApplication(), "https://page.example/tool.html")).setup().get();
        webView = webView(page.getWindow().getDecorView());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        // Signs out and clears the session token, since some tests sign a user in.
        LoginManager.getInstance().saveUser(null);
        PassportSession.INSTANCE.setZybussToken("");
    }


    /** The page's call as it sends it; returns the dialog that shows after it. */
    private Dialog call(String action, String json) throws InterruptedException {
        // The JSON is URI-encoded into the data parameter, and answers go to window.onAnswer.
        webView.handleActionUrl("hybridaction://" + action + "?data=" + Uri.encode(json) + "&callback=onAnswer");
        // 600 ms in 12 rounds lets the dialog's requests return and the dialog show.
        idle(600);
        // Null only when no dialog has shown in this test. If the call opened none, an earlier
        // dialog may come back.
        return ShadowDialog.getLatestDialog();
    }

    private static void idle(int ms) throws InterruptedException {
        // Runs ms / 50 rounds of 50 ms each, so idle(600) runs 12 rounds and a value under 50 runs
        // none.
        for (int i = 0; i < ms / 50; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** A finger's tap in the middle of the view, scrolled into sight, on the window where it is drawn. */
    private static void tap(View view) {
        // Scrolls the whole view into sight first so the touch point falls on it.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        // Requiring more than 20 px each way rejects views that are present but not laid out.
        assertTrue(view + " is drawn", view.isShown() && view.getWidth() > 20 && view.getHeight() > 20);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the centre: a view at (40, 100) sized 200 by 60 is tapped at (140,
        // 130).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Events go through the root so hit testing picks the view as for a real finger, which
        // performClick would bypass.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View shown(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        // More than 40 px wide means the text has been laid out, not just added.
        assertTrue(text, view != null && view.isShown() && view.getWidth() > 40);
        return view;
    }

    @Test
    public void theVipAskDialogSendsToLoginOrToTheAskPageAndCloses() throws Exception {
        // The login guard's last launch, stamped on an earlier test's clock (this one's starts again near 0).
        LoginManager.getInstance().lastNavigateTime = 0L;
        // Signed out, so the confirm button is expected to lead to a login page.
        Dialog ask = call("vipAskAlert", "{\"linkUrl\":\"https://page.example/vip/ask.html\",\"tid\":\"q7781\"}");
        shown(ask, "会员专属提问");
        tap(ask.findViewById(R.id.tv_confirm));
        idle(600);
        assertFalse(ask.isShowing());
        // getNextStartedActivity pops the intent, so each check sees only what started since the
        // previous one.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));

        // Signed in with a user and a session token, the same dialog is expected to open the ask
        // page.
        User user = new User();
        user.uid = 42L;
        user.uname = "李雷";
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("token-42");
        ask = call("vipAskAlert", "{\"linkUrl\":\"https://page.example/vip/ask.html\",\"tid\":\"q7782\"}");
        tap(shown(ask, "去提问"));
        idle(600);
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(ZybWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://page.example/vip/ask.html", next.getStringExtra("url"));

        ask = call("vipAskAlert", "{\"linkUrl\":\"https://page.example/vip/ask.html\",\"tid\":\"q7783\"}");
        tap(ask.findViewById(R.id.iv_close));
        assertFalse(ask.isShowing());
        // Closing starts nothing: no intent appears after the pop above.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theVipPrivilegeDialogLaysOutItsPrivilegesAndOpensThePayPage() throws Exception {
        String icons = "[{\"icon\":\"https://page.example/i1.png\",\"title\":\"名师答疑\"},{\"icon\":\"https://page.example/i2.png\",\"title\":\"无限提问\"},"
                + "{\"icon\":\"https://page.example/i3.png\",\"title\":\"视频讲解\"},{\"icon\":\"https://page.example/i4.png\",\"title\":\"专属客服\"}]";
        String params = "{\"title\":\"开通会员解锁\",\"btnTxt\":\"立即开通\",\"tips\":\"限时优惠\",\"askUserNumText\":\"已有128人开通\","
                + "\"jumpUrl\":\"https://page.example/pay.html\",\"extData\":\"tool\",\"iconList\":" + org.json.JSONObject.quote(icons) + "}";
        Dialog privilege = call("vipPrivilege", params);
        for (String text : new String[]{"开通会员解锁", "限时优惠", "已有128人开通"}) {
            shown(privilege, text);
        }
        View first = shown(privilege, "名师答疑");
        View second = shown(privilege, "无限提问");
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        // Side by side means the second starts at or past the first's right edge on the same row.
        // With the first at x 30 and 100 wide, the second needs x of at least 130 and the same y.
        assertTrue("privileges stand side by side", b[0] >= a[0] + first.getWidth() && a[1] == b[1]);
        View icon = privilege.findViewById(R.id.web_id_7f090811);
        assertTrue(icon.isShown() && icon.getWidth() > 30 && icon.getHeight() > 30);
        tap(shown(privilege, "立即开通"));
        assertFalse(privilege.isShowing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ZybWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://page.example/pay.html", next.getStringExtra("url"));

        // A second dialog from the same call closes from its close image.
        privilege = call("vipPrivilege", params);
        tap(privilege.findViewById(R.id.iv_close_img));
        assertFalse(privilege.isShowing());
    }

    @Test
    public void theSurveyTakesAScoreAnswersAndTextAndSendsThem() throws Exception {
        Dialog survey = call("zyb_showNPS", "{\"scene\":\"tool_page\"}");
        shown(survey, "你愿意把这个工具推荐给同学吗");
        shown(survey, "哪里让你不满意");
        shown(survey, "你还常用哪些功能");
        TextView submit = survey.findViewById(R.id.nps_submit);
        // Submit stays off while the first question, which must be answered, has no answer.
        assertFalse("a must-answer question is open", submit.isEnabled());
        // Score 3, under highScoreStart 7. It is found by text only, since tap itself checks that
        // it is drawn.
        tap(find(survey.getWindow().getDecorView(), "3"));
        // One answer to each question. The unpicked first option must not appear in the request.
        tap(shown(survey, "答案不准"));
        tap(shown(survey, "作文批改"));
        EditText text = survey.findViewById(R.id.et_content);
        tap(text);
        text.setText("希望识别快一点");
        // The typed text has 7 characters, hence "7/200".
        assertEquals("7/200", ((TextView) survey.findViewById(R.id.tv_content_count)).getText().toString());
        tap(submit);
        idle(600);
        // Empty when nothing was submitted, so the assertion then fails with an empty message.
        String sent = asked.stream().filter(s -> s.startsWith("/nps/scene/submit")).findFirst().orElse("");
        assertTrue(sent, sent.contains("score=3") && sent.contains("希望识别快一点") && sent.contains("答案不准")
                && sent.contains("作文批改") && !sent.contains("识别太慢") && sent.contains("scene=tool_page"));
        assertFalse(survey.isShowing());

        survey = call("zyb_showNPS", "{\"scene\":\"tool_page\"}");
        tap(survey.findViewById(R.id.nps_close_iv));
        assertFalse(survey.isShowing());
    }

    @Test
    public void aSurveyWithoutQuestionsTellsThePageItIsClosed() throws Exception {
        // Set before the call so the config request returns no questions. No dialog shows, and the
        // page is told through onAnswer instead.
        questions = "[]";
        assertNull(call("zyb_showNPS", "{\"scene\":\"after_quiz\"}"));
        assertEquals("javascript:if(window.onAnswer){window.onAnswer({\"isCloseNps\":2})}void(0);",
                shadowOf(webView.getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void theChineseRecognizerStartsAndAnswersAPicture() throws Exception {
        // The recognizer is held in a static, so it is cleared first to see this call build it.
        PracticeYwAction.Companion.setMRecognition(null);
        call("app_ks_chineseOcr", "{\"init\":true}");
        // Up to 100 rounds of 50 ms, about five seconds, for the build.
        for (int i = 0; i < 100 && PracticeYwAction.Companion.getMRecognition() == null; i++) {
            idle(50);
        }
        assertNotNull("the recognizer is built", PracticeYwAction.Companion.getMRecognition());
        // A 120 by 120 white picture with one 8 px horizontal line across its middle.
        Bitmap written = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(written);
        canvas.drawColor(Color.WHITE);
        Paint pen = new Paint();
        pen.setStrokeWidth(8);
        canvas.drawLine(20, 60, 100, 60, pen);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        written.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Sent as a PNG data URL. NO_WRAP keeps the base64 on one line inside the JSON string.
        call("app_ks_chineseOcr", "{\"imageString\":\"data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}");
        // The page is answered with an empty result for this picture.
        assertEquals("javascript:if(window.onAnswer){window.onAnswer({\"result\":\"\"})}void(0);",
                shadowOf(webView.getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void theAdFormOffersASignedInUserAnotherNumber() throws Exception {
        User user = new User();
        user.uid = 42L;
        // Expected to show masked as its first three and last four digits.
        user.phone = "13812345678";
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("token-42");
        Dialog form = call("zyb_adFormPhoneSubmit", "{\"adtitle3\":\"春季数学课\",\"buttoncontent2\":\"立即报名\","
                + "\"landPageUrl\":\"https://page.example/course.html\"}");
        assertNotNull(find(form.getWindow().getDecorView(), "138 **** 5678"));
        // 更换手机号 swaps the known number for the form that takes another one.
        tap(find(form.getWindow().getDecorView(), "更换手机号"));
        // After the swap the masked number is gone and the phone input is present.
        assertNull(find(form.getWindow().getDecorView(), "138 **** 5678"));
        assertNotNull(form.findViewById(R.id.v2_phone_et));
    }
}
