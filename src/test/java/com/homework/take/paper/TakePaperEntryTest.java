package com.homework.take.paper;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.click;
import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.tap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.strategy.cameramode.TakePaperCameraStrategy;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home tab's "拍试卷" entry: it opens the camera in its take-paper mode; a taken page is uploaded
 * to /practice/exampicupload/upload, and the paper editor shows the page with its handwriting removed
 * (the answer's ocrPicUrl) and checks the uploaded pages (/practice/exampicupload/legalcheck); its
 * 保存 opens the paper's details, which save it (/practice/exampicupload/save) once a grade and
 * subject are picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class TakePaperEntryTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        CameraDelegateManager.Companion.getInstance().getSdkDelegate().clearAllMultiple();
    }

    /**
     * Two pages taken from the home's "拍试卷" and done: the paper editor as it shows them, its
     * requests to the server's stand-in kept in asked.
     */
    private PaperEditActivity editor(List<String> asked) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String clean = "http://localhost:" + server.getAddress().getPort() + "/clean.jpg";
        byte[] picture = Files.readAllBytes(Screens.picture("page", 300, 400).toPath());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            // ExampicuploadUpload (page n gets the ids On and Cn) and ExampicuploadLegalcheck (state
            // 1: the pages pass; any other state refuses them); a picture (.jpg) is a plain JPEG, other
            // requests get empty data.
            long page = asked.stream().filter(a -> a.startsWith("/practice/exampicupload/upload ")).count();
            String data = path.equals("/practice/exampicupload/upload")
                    ? "{\"originPid\":\"O" + page + "\",\"originPicUrl\":\"" + clean.replace("clean", "page") + "\",\"ocrPid\":\"C" + page + "\",\"ocrPicUrl\":\"" + clean + "\"}"
                    : path.equals("/practice/exampicupload/legalcheck") ? "{\"state\":1}" : "{}";
            byte[] body = path.endsWith(".jpg") ? picture : ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What the launch does once the privacy terms are agreed to (it also sets the camera's delegates).
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent cameraIntent = click(home, "\u62cd\u8bd5\u5377");
        assertEquals(ZybSearchCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        assertTrue(camera.currentStrategy instanceof TakePaperCameraStrategy);

        // Two pages with the shutter (the camera device's stand-in gives plain frames), then done.
        View done = camera.findViewById(com.dradenor.camera.R.id.camera_sdk_done);
        for (int page = 1; page <= 2; page++) {
            camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();
            for (int i = 0; i < 50 && CameraDelegateManager.Companion.getInstance().getSdkDelegate().getMultipleCacheCount(14) < page; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
        }
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        Intent editIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(PaperEditActivity.class.getName(), editIntent.getComponent().getClassName());
        // The page gets the intent as the system hands it on: a copy, its photo list serialized.
        Parcel parcel = Parcel.obtain();
        editIntent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PaperEditActivity editor = Robolectric.buildActivity(PaperEditActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        for (int i = 0; i < 100 && (asked.stream().noneMatch(a -> a.startsWith("/clean.jpg"))
                || asked.stream().noneMatch(a -> a.startsWith("/practice/exampicupload/legalcheck "))); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return editor;
    }

    @Test
    public void aTakenPaperIsUploadedShownWithoutHandwritingAndSaved() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        PaperEditActivity editor = editor(asked);

        String upload = asked.stream().filter(a -> a.startsWith("/practice/exampicupload/upload ")).findFirst().orElse("");
        assertTrue("the page is uploaded", upload.contains("name=\"image\"") && upload.contains("\u00ff\u00d8"));
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.matches("(?s)/practice/exampicupload/legalcheck &pids=(O1%2CO2|O2%2CO1)&.*")));
        assertTrue("the page without handwriting is shown", asked.stream().anyMatch(a -> a.startsWith("/clean.jpg")));
        assertNotNull(find(editor.getWindow().getDecorView(), "1/2"));
        assertNotNull(find(editor.getWindow().getDecorView(), "\u5c55\u793a\u539f\u56fe"));

        // 保存 opens the paper's details, where it is saved with a grade and subject picked.
        editor.findViewById(R.id.pem_edit_save).performClick();
        PaperDetailActivity details = Robolectric.buildActivity(PaperDetailActivity.class, shadowOf(editor).getNextStartedActivity()).setup().visible().get();
        details.findViewById(R.id.edit_export).performClick();
        assertEquals("\u8bf7\u8f93\u5165\u5e74\u7ea7\u79d1\u76ee", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.sel_gradle).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The wheels as a finger turns them: 数学 (second course) of 初一 (eighth grade row), first term.
        turn(details.findViewById(R.id.year), 1);
        turn(details.findViewById(R.id.month), 7);
        details.findViewById(R.id.picker_submit).performClick();
        assertEquals("\u6570\u5b66/\u521d\u4e00/\u4e0a\u5b66\u671f", ((TextView) details.findViewById(R.id.sel_gradle)).getText().toString());
        details.findViewById(R.id.edit_export).performClick();
        String saved = "";
        for (int i = 0; i < 100 && saved.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            saved = asked.stream().filter(a -> a.startsWith("/practice/exampicupload/save ")).findFirst().orElse("");
        }
        assertTrue(asked.toString(), saved.contains("gradeId=2&") && saved.contains("courseId=2&") && saved.contains("semesterId=1&"));
        assertTrue("the paper is saved with both pages", saved.contains("%22O1%22") && saved.contains("%22O2%22"));
    }

    @Test
    public void aCornerDraggedInTheCropAsksBeforeTheEditIsDropped() throws Exception {
        PaperEditActivity editor = editor(new CopyOnWriteArrayList<>());
        tap(editor.findViewById(R.id.pem_edit_crop));
        View crop = editor.cropView.findViewById(R.id.crop_iv);
        for (int i = 0; i < 100 && crop.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // A finger on the top-left corner's handle, as drawn, moves it 30 px inward.
        RectF handle = ReflectionHelpers.getField(crop, "leftTopCornerRect");
        int[] at = new int[2];
        crop.getLocationInWindow(at);
        float x = at[0] + handle.centerX();
        float y = at[1] + handle.centerY();
        View window = editor.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + 30, y + 30, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 30, y + 30, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        editor.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull("the unsaved crop is asked about", find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "\u7f16\u8f91\u56fe\u7247\u672a\u4fdd\u5b58\uff0c\u786e\u5b9a\u9000\u51fa\u4e48\uff1f"));
    }

    /** Drags the wheel up by rows items and lets it settle there. */
    private static void turn(View wheel, int rows) {
        float row = wheel.getHeight() / 5f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
