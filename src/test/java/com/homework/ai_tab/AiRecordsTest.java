/*
 * Opens the app's web screen on an AI chat address and sends hybrid action URLs to its web view
 * client as the page would, reading each answer from the javascript: URL the app loads back. The
 * records test signs a user in by setting the login user and a session token, then saves, deletes
 * and lists records through two action families before signing out and listing again. The stream
 * test times a call against a slow local server, and two further tests launch the AI search screen
 * directly. signOut runs after every test, so no signed-in user carries over.
 */
package com.homework.ai_tab;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.common.User;
import com.homework.activity.AISearchMiddleActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The AI pages' records, kept for the signed-in user: two saved records come back newest first with
 * the user's uid, a deleted one is gone, and signed out none of them is listed; the AI dialog's
 * records list the same way. A stream request's answer reports how long the request took.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AiRecordsTest {
    /**
     * The system web view inside the screen's hybrid view; its shadow records each URL the app
     * loads back into it.
     */
    private WebView webView;

    @Before
    public void openThePage() {
        // Runs the app's init steps before the screen is built, so the screen starts with the app
        // already set up.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        webView = Robolectric.buildActivity(ZybWebActivity.class, ZybWebActivity.createIntent(
                RuntimeEnvironment.getApplication(), "https://ai.example/chat.html")).setup().get().webView.getSystemWebView();
    }

    @After
    public void signOut() {
        // Clears both parts of the sign-in: the token becomes empty and the user null.
        PassportSession.INSTANCE.setZybussToken("");
        LoginManager.getInstance().setUser(null);
    }

    private String call(String action, String data) throws InterruptedException {
        // The default of 40 steps waits up to about one second of sleep.
        return call(action, data, 40);
    }

    /** Sends the page's call, lets the app work up to steps times 25 ms, and returns what the page was last called back with. */
    private String call(String action, String data, int steps) throws InterruptedException {
        String before = shadowOf(webView).getLastLoadedUrl();
        // Calls shouldOverrideUrlLoading directly, the hook a page's navigation to a hybridaction
        // URL reaches; the callback is always named back.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "hybridaction://" + action + "?data=" + Uri.encode(data) + "&callback=back");
        // Waits for the answer itself: the page may be sent other script (its own events) first.
        for (int i = 0; i < steps && (String.valueOf(before).equals(shadowOf(webView).getLastLoadedUrl())
                || !String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("window.back(")); i++) {
            // Keeps waiting while the last URL is unchanged or isn't a call to window.back;
            // String.valueOf turns a null URL into "null", so neither check throws.
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        // Strips the callback wrapper and leaves its argument:
        // javascript:if(window.back){window.back({"result": 1})}void(0); becomes {"result": 1}. A
        // URL of any other shape is returned unchanged.
        return shadowOf(webView).getLastLoadedUrl().replaceAll("^javascript:if\\(window.back\\)\\{window.back\\((.*)\\)\\}void\\(0\\);$", "$1");
    }

    /** The chat ids and uids of a listed page of records. */
    private String list(String action, String data) throws Exception {
        // With no records the data field can hold the text null, which is read as an empty list.
        String records = new JSONObject(call(action, data)).getString("data");
        JSONArray array = new JSONArray(records.equals("null") ? "[]" : records);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Each record becomes chatId/uid, for example 502/3131, so a single string checks both
            // order and owner.
            shown.add(array.getJSONObject(i).getLong("chatId") + "/" + array.getJSONObject(i).getLong("uid"));
        }
        return shown.toString();
    }

    @Test
    public void savedRecordsListForTheirUserNewestFirst() throws Exception {
        // A device's data partition with room to spare: records are kept only above 50 MB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        // Uid 3131 with its session token makes the record actions treat the user as signed in.
        User user = new User();
        user.uid = 3131L;
        LoginManager.getInstance().setUser(user);
        PassportSession.INSTANCE.setZybussToken("session-3131");

        call("zybSaveAiRecord", "{\"chatId\":501,\"questionContent\":\"x+3=7\",\"time\":1700000001000}");
        call("zybSaveAiRecord", "{\"chatId\":502,\"questionContent\":\"2x=10\",\"time\":1700000002000}");
        // A chatId of -1 is sent too, but the list below must not include it.
        call("zybSaveAiRecord", "{\"chatId\":-1,\"questionContent\":\"no chat\",\"time\":1700000003000}");
        // 502, saved last and with the later time, comes first.
        assertEquals("[502/3131, 501/3131]", list("zybGetAiRecordList", "{}"));
        call("zybDeleteAiRecord", "{\"chatId\":501,\"type\":3}");
        assertEquals("[502/3131]", list("zybGetAiRecordList", "{}"));

        // Dialog records are saved and listed under this scene and gradeType, which both the save
        // and the list calls carry.
        String photo = "\"scene\":\"photo\",\"gradeType\":\"1\"";
        call("zyb_aiDialogSaveRecord", "{\"chatId\":601," + photo + ",\"questionContent\":\"3x=9\",\"time\":1700000004000}");
        // A save with no questionContent still answers result 1, and that record is listed too.
        assertEquals("{\"result\": 1}", call("zyb_aiDialogSaveRecord", "{\"chatId\":602," + photo + ",\"time\":1700000005000}"));
        assertEquals("[602/3131, 601/3131]", list("zyb_aiDialogGetRecordList", "{" + photo + "}"));

        // Signs out in the middle of the test; it runs again after the test, and clearing twice
        // changes nothing.
        signOut();
        assertEquals("[]", list("zybGetAiRecordList", "{}"));
        assertEquals("[]", list("zyb_aiDialogGetRecordList", "{" + photo + "}"));
    }

    @Test
    public void aStreamRequestReportsItsOwnLength() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // The 300 ms delay before the reply sets the lower bound that the reported
                // loadTimes must reach.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A single server-sent-events frame: one data line ended by a blank line.
            byte[] body = "data: {\"text\":\"x=4\"}\n\n".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        long start = System.currentTimeMillis();
        // 400 steps allow up to about 10 seconds of sleep for the streamed answer.
        String answer = call("core_httpStreamRequest", "{\"requestId\":\"r1\",\"type\":\"get\",\"headers\":{},\"url\":\"http://localhost:"
                + server.getAddress().getPort() + "/ai/stream\"}", 400);
        // took spans the whole call, so it bounds loadTimes from above; loadTimes 312 with took
        // 450 passes.
        long took = System.currentTimeMillis() - start;
        server.stop(0);
        long loadTimes = new JSONObject(answer).getLong("loadTimes");
        assertTrue(answer + " within " + took + " ms", loadTimes >= 300 && loadTimes <= took);
    }

    @Test
    public void theAiSearchScreenOpens() {
        // Launched as the system does for its manifest entry: a plain explicit intent, no extras.
        Activity screen = Robolectric.buildActivity(AISearchMiddleActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse("the AI search screen finished on launch", screen.isFinishing());
        // rootLayout being shown proves the layout was inflated and attached, not just that the
        // activity was created.
        View root = screen.findViewById(R.id.rootLayout);
        assertTrue("the AI search screen shows its layout", root != null && root.isShown());
    }

    @Test
    public void holdingTheVoiceButtonWithoutTheMicrophoneAsksWithItsReason() {
        Activity screen = Robolectric.buildActivity(AISearchMiddleActivity.class).setup().get();
        // Only ACTION_DOWN at (5, 5) is sent, with no ACTION_UP, so the press is still held;
        // Robolectric grants no runtime permissions by default, so the microphone is missing.
        screen.findViewById(R.id.tv_ai_input_voice_with_edit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // 300 ms of looper time lets the press be handled and the dialog come up.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Dialog asked = ShadowDialog.getLatestDialog();
        // The message and the left button's text are compared exactly, so any change to that
        // wording fails the test.
        assertEquals("如需正常使用语音识别验证，需开启麦克风权限。",
                ((TextView) asked.findViewById(R.id.iknow_alert_dialog_content_message)).getText().toString());
        assertEquals("取消", ((TextView) asked.findViewById(R.id.iknow_alert_dialog_button1)).getText().toString());
    }
}
