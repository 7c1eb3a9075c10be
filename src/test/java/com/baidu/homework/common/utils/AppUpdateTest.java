/*
 * Drives the in-app update flow against a local HTTP server that offers version 99.1.0 on the
 * check path and answers empty data on every other path. Each test runs the application's
 * post-consent init, opens a home or web page, and waits for the update dialog by its tip title.
 * It then taps buttons and checks the requests the server recorded in asked. The helpers share one
 * pattern: idle alternates real sleeps, which let network threads progress, with idling the
 * Robolectric main looper, and shown, tap and wasAsked build on it. startServer must set the
 * server property before the app sends any request.
 */
package com.baidu.homework.common.utils;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.dialog.AppUpdateDialog;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.web.actions.UpdateCheckAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The update check, with the server offering version 99.1.0: the home start's dialog queue reaches
 * the update dialog, which shows the server's tip title and text, and its "取消" puts the update off;
 * a page's check (UpdateCheckAction) answers the page 1 and shows the same dialog, whose "立即升级"
 * reports the update taken and downloads the apk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AppUpdateTest {
    private HttpServer server;
    /**
     * One entry per request, as "path body&"; the trailing & lets wasAsked match the last form
     * field with a pattern ending in &, such as "taskId=31&answer=0&". A CopyOnWriteArrayList
     * because the server thread appends while the test thread reads.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port; the real port is read back from getAddress for the apk URL and
        // the server property.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The body is URL-decoded so that form fields can be matched as plain text.
            asked.add(path + " " + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8") + "&");
            // The update offered, written from PlutoCheckAppUpdate; a new user has no browse record.
            String data = path.equals("/plutov2/app/checkappupdate")
                    ? "{\"taskId\":31,\"vcname\":\"99.1.0\",\"updateType\":1,\"md5\":\"0f3a\",\"forceUp\":0,\"apkUrl\":\"http://localhost:"
                    + server.getAddress().getPort() + "/apk/homework-99.1.0.apk\",\"tipTitle\":\"\u4f5c\u4e1a\u5e2e 99.1.0 \u6765\u4e86\","
                    + "\"tipContent\":\"\u62cd\u9898\u66f4\u5feb\uff0c\u9519\u9898\u672c\u53ef\u6253\u5370\",\"tipUrl\":\"\"}"
                    : "{}";
            // Only the browse last-record path gets errNo 1; every other path, the update check
            // included, answers errNo 0.
            int errNo = path.equals("/search/browse/lastrecord") ? 1 : 0;
            byte[] body = ("{\"errNo\":" + errNo + ",\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            // The length is the byte count of the UTF-8 body, not its character count, because the
            // tip text is multi-byte.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Sends the app's requests to this server; stopServer clears it so that later tests do not
        // reach a stopped port.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * Each round sleeps 100 ms of real time for background threads, then runs the main-looper
     * tasks due within the next 100 ms; idle(10) gives about one second of each.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The showing dialog that shows text, waited for. */
    private static Dialog shown(String text) throws InterruptedException {
        // Polls for up to 100 rounds, about ten seconds, and returns the first showing dialog
        // whose view tree holds the text; null after that, which the callers' assertNotNull
        // reports.
        for (int i = 0; i < 100; i++) {
            idle(1);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && Screens.find(dialog.getWindow().getDecorView(), text) != null) {
                    return dialog;
                }
            }
        }
        return null;
    }

    private boolean wasAsked(String path, String form) {
        // Matches a request whose entry starts with the exact path and the separating space and
        // whose body contains form; an empty form matches any request on that path.
        return asked.stream().anyMatch(a -> a.startsWith(path + " ") && a.contains(form));
    }

    private static void tap(Dialog dialog, String text) throws InterruptedException {
        Screens.find(dialog.getWindow().getDecorView(), text).performClick();
        // Ten rounds after the click let the dialog react and its report request reach the server.
        idle(10);
    }

    @Test
    public void theHomeStartShowsTheUpdateAndLaterPutsItOff() throws Exception {
        Screens.newInstall();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What agreeing to the privacy terms runs, then the home start with its dialog queue.
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // setup() takes the home activity to resumed, and the dialog queue reaches the update
        // dialog from there.
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Dialog update = shown("\u4f5c\u4e1a\u5e2e 99.1.0 \u6765\u4e86");
        assertNotNull("the update dialog shows", update);
        // The check request's body must include a model field.
        assertTrue(wasAsked("/plutov2/app/checkappupdate", "model="));
        assertNotNull(Screens.find(update.getWindow().getDecorView(), "\u62cd\u9898\u66f4\u5feb\uff0c\u9519\u9898\u672c\u53ef\u6253\u5370"));

        // Taps the dialog's put-off button, then checks that the dialog closed and what it
        // reported.
        tap(update, "\u53d6\u6d88");
        assertFalse(update.isShowing());
        // taskId 31 comes from the offered update, and answer=0 is the put-off report;
        // asked.toString() is the failure message, so a miss prints every request.
        assertTrue(asked.toString(), wasAsked("/plutov2/app/updatereport", "taskId=31&answer=0&"));
        // Once the dialog is dismissed, the queue's current task is no longer the update dialog.
        assertFalse("the queue goes on", home.dialogTaskManager.getCurrentTask() instanceof AppUpdateDialog);
    }

    @Test
    public void aPagesCheckShowsTheUpdateAndUpgradeDownloadsIt() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://www.example.com/static/about.html")).setup().get();
        List<String> answers = new CopyOnWriteArrayList<>();
        // Collects each JSON result that the action hands back to the page.
        HybridWebView.JsCallback callback = new HybridWebView.JsCallback("onUpdate", null) {
            @Override
            public void call(JSONObject result) {
                answers.add(result.toString());
            }
        };
        new UpdateCheckAction().onAction(page, new JSONObject(), callback);
        Dialog update = shown("\u4f5c\u4e1a\u5e2e 99.1.0 \u6765\u4e86");
        assertNotNull("the update dialog shows", update);
        // By the time the dialog shows, exactly one result has arrived, and its result value is 1.
        assertEquals("[{\"result\":1}]", answers.toString());
        // A second check while the dialog is up opens no second dialog.
        new UpdateCheckAction().onAction(page, new JSONObject(), callback);
        idle(10);
        // Exactly one showing dialog must remain after the second check.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

        // A device with its storage mounted, whose user allows the app to store the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both storage permissions are granted up front, so tapping upgrade goes on to the
        // download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(update, "\u7acb\u5373\u5347\u7ea7");
        // Waits up to 50 rounds, about five seconds, for the apk request, because the download
        // runs off the main thread.
        for (int i = 0; i < 50 && !wasAsked("/apk/homework-99.1.0.apk", ""); i++) {
            idle(1);
        }
        assertTrue(asked.toString(), wasAsked("/plutov2/app/updatereport", "taskId=31&answer=1&"));
        // The apk path comes only from the check response's apkUrl, so a request on it shows that
        // the download used the offered URL.
        assertTrue(asked.toString(), wasAsked("/apk/homework-99.1.0.apk", ""));
    }

    @Test
    public void upgradeWithNoStorageLetsALaterCheckShowTheUpdateAgain() throws Exception {
        Screens.newInstall();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://www.example.com/static/about.html")).setup().get();
        // The action is called here with no page callback.
        new UpdateCheckAction().onAction(page, new JSONObject(), null);
        Dialog update = shown("\u4f5c\u4e1a\u5e2e 99.1.0 \u6765\u4e86");
        assertNotNull("the update dialog shows", update);

        // The storage is unmounted when the user taps upgrade: nothing to store the download in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(Screens.find(update.getWindow().getDecorView(), "\u7acb\u5373\u5347\u7ea7"));
        idle(10);
        // The latest toast must be the no-storage failure text, and the dialog must be closed.
        assertEquals("\u66f4\u65b0\u5931\u8d25\uff0c\u6ca1\u6709\u53ef\u7528\u7684\u5b58\u50a8\u7a7a\u95f4", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isShowing());

        // Mounted again, the next check offers the update again.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The failed upgrade must not stop a later check from showing the dialog again.
        new UpdateCheckAction().onAction(page, new JSONObject(), null);
        Dialog again = shown("\u4f5c\u4e1a\u5e2e 99.1.0 \u6765\u4e86");
        assertNotNull("the update dialog shows again", again);
        // Tapping the other button closes this second dialog.
        Screens.tap(Screens.find(again.getWindow().getDecorView(), "\u53d6\u6d88"));
        assertFalse(again.isShowing());
    }
}
