/*
 * Drives the AI-diagnose flow under Robolectric against a local JDK HttpServer. The server records
 * every request and answers each one: paths under /pigai/ get one fixed diagnosis, and every other
 * path gets empty data. serveDiagnosis starts that server, points UrlUtils.SERVER_PROPERTY at its
 * port and runs the app's init, so each test calls it before building any activity. The @After
 * hook stops the server and clears the property. idleUntil mixes real sleeps with main-looper
 * idling, because the answers come back on other threads. first finds a view of a given type in
 * the view tree.
 */
package com.homework.aidiagnose.activity;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.camera.strategy.cameramode.WelneRixCameraStrategy;
import com.homework.aidiagnose.R;
import com.homework.welnerix.activity.WelneRixRecordListActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * AI diagnose: the diagnose page's action opens the camera on its AI诊断 mode; the taken picture is
 * sent to /pigai/submit/pointsearch, and the page shows the answer's two marks over it with its error
 * count, and the sheet shows the count of the study list that its page sends (studyList). The
 * diagnosed picture is then one of the records, and reopened from there it shows its own result
 * again (fetched by its sid), not a new diagnosis.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class WelneRixActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges. Clearing the property
        // keeps a later test from reaching the closed port.
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * Runs at most 150 rounds and stops as soon as the condition holds, so the worst case is about
     * 3 s of real time. On timeout it returns without failing, which is why callers assert the
     * state again afterwards.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            // The sleep gives the server thread and the app's network thread time to answer.
            // Idling the looper then runs the callbacks they posted to the main thread.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Depth-first, pre-order search: it returns the view itself if it matches, otherwise the first
     * match among its children in child order, and null when nothing matches.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check is part of the loop condition, so a leaf that does not match runs
        // zero iterations and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A mark: the point's index and type and its corners on the picture. */
    private static String mark(int pointIndex, int type, int left, int top) {
        // Writes pointIndex into both "pointIndex" and "index", and builds an axis-aligned 80x40
        // box from (left, top). For example, mark(9, 2, 150, 120) spans x 150 to 230 and y 120 to
        // 160, which stays inside the 300x200 picture.
        return "{\"pointIndex\":" + pointIndex + ",\"index\":" + pointIndex + ",\"style\":1,\"type\":" + type + ",\"coordinate\":{"
                + "\"topLeftX\":" + left + ",\"topLeftY\":" + top + ",\"topRightX\":" + (left + 80) + ",\"topRightY\":" + top
                + ",\"downRightX\":" + (left + 80) + ",\"downRightY\":" + (top + 40) + ",\"downLeftX\":" + left + ",\"downLeftY\":" + (top + 40) + "}}";
    }

    /** Serves the diagnosis below for /pigai/ requests and returns the requests asked. */
    private List<String> serveDiagnosis() throws Exception {
        // A copy-on-write list, because the handler thread appends to it while the test thread
        // streams over it and clears it.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the OS pick a free port, which is read back when the property is set. A
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each entry is "path rawQuery body". The body is decoded as ISO-8859-1 so that each
            // byte becomes exactly one char, which lets the test find the JPEG start bytes FF D8
            // inside the upload.
            asked.add(path + " " + exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            // The diagnosis (PigaiSubmitPointsearch, and PigaiRecordPointsearchdetail for its sid): one
            // right and one wrong point on a 300x200 picture; other requests get empty data.
            String data = !path.startsWith("/pigai/") ? "{}"
                    : "{\"sid\":\"D77\",\"courseId\":2,\"imageInfo\":{\"url\":\"https://img.example/d77.jpg\",\"width\":300,\"height\":200},"
                    + "\"statisticsInfo\":{\"correctNum\":1,\"errorNum\":1,\"tidNum\":2},\"pointInfo\":{\"correctInfo\":\"c\",\"errorInfo\":\"e\"},"
                    + "\"pigaiList\":[" + mark(4, 1, 20, 30) + "," + mark(9, 2, 150, 120) + "]}";
            // Content-Length comes from the UTF-8 byte count, not the string length, so the client
            // reads exactly the whole body.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            // Headers must be sent before writing. A fixed length here means no chunked encoding
            // is used.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set before the init calls below, so the app is already pointed at the local server when
        // they run.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // Runs main-looper tasks queued by application start before init is called.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        return asked;
    }

    @Test
    public void thePictureIsDiagnosedAndReopensFromTheRecords() throws Exception {
        List<String> asked = serveDiagnosis();
        shadowOf(BaseApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Activity page = Robolectric.buildActivity(ZybWebActivity.class, ZybWebActivity.createIntent(BaseApplication.getApplication(),
                "https://vip.edu-app.example/static/thinking-study-list.html")).setup().get();
        // Imitates the page calling the native action zyb_welneRixAction with empty JSON and a
        // callback name. The action should start the camera.
        first(page.getWindow().getDecorView(), HybridWebView.class)
                .handleActionUrl("hybridaction://zyb_welneRixAction?data=" + Uri.encode("{}") + "&callback=onDiagnose");
        // Pops the intent the page started. If none was started this is null and building the
        // camera screen fails.
        Intent cameraIntent = shadowOf(page).getNextStartedActivity();
        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        // The camera must have picked its AI-diagnose mode from the intent it was given.
        assertTrue(camera.currentStrategy instanceof WelneRixCameraStrategy);

        // The shutter (the camera device's stand-in gives a plain frame).
        camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();
        Intent diagnoseIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(WelneRixActivity.class.getName(), diagnoseIntent.getComponent().getClassName());
        WelneRixActivity diagnose = Robolectric.buildActivity(WelneRixActivity.class, diagnoseIntent).setup().get();
        // Two bubbles are expected, one per pigaiList entry in the served diagnosis.
        idleUntil(() -> diagnose.getDecorContainer().getBubbles().size() == 2);

        // Passing asked as the message makes a failure print every recorded request.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/pigai/submit/pointsearch ") && a.contains("\u00ff\u00d8")));
        assertEquals(2, diagnose.getDecorContainer().getBubbles().size());
        // Bubble order follows pigaiList, so the second bubble carries 9, the pointIndex of the
        // second mark.
        assertEquals(9, diagnose.getDecorContainer().getBubbles().get(1).bubbleId);
        TextView errors = diagnose.findViewById(R.id.welnerix_error_count);
        assertTrue(errors.isShown());
        // The same literal is used later to find the record row and to check the reopened and
        // rotated screens.
        assertEquals("\u53d1\u73b01\u5904\u9519\u8bef", errors.getText().toString());
        // The sheet's page sends the count of its study list, which the sheet shows.
        WebView sheet = diagnose.getWebView().getSystemWebView();
        // Stands for the sheet's page loading a hybridaction URL. The data {"number":3} is
        // expected to show as "3".
        shadowOf(sheet).getWebViewClient().shouldOverrideUrlLoading(sheet,
                "hybridaction://studyList?data=" + Uri.encode("{\"number\":3}") + "&callback=onStudyList");
        TextView studyList = diagnose.findViewById(R.id.welnerix_study_list_count);
        assertTrue(studyList.isShown());
        assertEquals("3", studyList.getText().toString());

        // Cleared so the checks below see only requests made by the record list and the reopened
        // screen.
        asked.clear();
        Activity records = Robolectric.buildActivity(WelneRixRecordListActivity.class).setup().get();
        ListView list = records.findViewById(R.id.welnerix_record_list);
        // The diagnosis from the first part must be the list's single record.
        assertEquals(1, list.getCount());
        View row = find(list, "\u53d1\u73b01\u5904\u9519\u8bef");
        // Clicks position 0 with id 0, the only row.
        list.performItemClick(row, 0, 0);
        Intent reopened = shadowOf(records).getNextStartedActivity();
        WelneRixActivity again = Robolectric.buildActivity(WelneRixActivity.class, reopened).setup().get();
        idleUntil(() -> again.getDecorContainer().getBubbles().size() == 2);
        // The reopened screen must fetch the detail by the sid "D77" that the earlier answer
        // returned, and must not submit the picture again.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/pigai/record/pointsearchdetail ") && a.contains("sid=D77")));
        assertTrue(asked.toString(), asked.stream().noneMatch(a -> a.startsWith("/pigai/submit/")));
        assertEquals(2, again.getDecorContainer().getBubbles().size());
        assertEquals("\u53d1\u73b01\u5904\u9519\u8bef", ((TextView) again.findViewById(R.id.welnerix_error_count)).getText().toString());
        assertFalse(again.isFinishing());
    }

    @Test
    public void theDiagnosisStaysWhenTheScreenIsRotated() throws Exception {
        serveDiagnosis();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 300x200 picture, compressed as JPEG at quality 90, matching the width and height
        // in the served answer.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ActivityController<WelneRixActivity> controller = Robolectric.buildActivity(WelneRixActivity.class,
                WelneRixActivity.createIntent(BaseApplication.getApplication(), jpeg.toByteArray(), "0", "")).setup();
        idleUntil(() -> controller.get().getDecorContainer().getBubbles().size() == 2);

        // recreate destroys the activity and builds a new one, as a configuration change does.
        // controller.get() is read afterwards to get the new instance.
        controller.recreate();
        WelneRixActivity rotated = controller.get();
        idleUntil(() -> rotated.getDecorContainer().getBubbles().size() == 2);
        assertFalse("the screen closed on rotation", rotated.isFinishing());
        // The picture must still be set on the image view after recreation.
        assertNotNull(((ImageView) rotated.findViewById(R.id.touch_image_view)).getDrawable());
        assertEquals(2, rotated.getDecorContainer().getBubbles().size());
        assertEquals("\u53d1\u73b01\u5904\u9519\u8bef", ((TextView) rotated.findViewById(R.id.welnerix_error_count)).getText().toString());
    }
}
