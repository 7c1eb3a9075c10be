package com.homework.take.paper;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.click;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.strategy.cameramode.TakePaperCameraStrategy;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home tab's "拍试卷" entry: it opens the camera in its take-paper mode; a taken page is uploaded
 * to /practice/exampicupload/upload, and the paper editor shows the page with its handwriting removed
 * (the answer's ocrPicUrl) and checks the uploaded pages (/practice/exampicupload/legalcheck).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class TakePaperEntryTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    @Test
    public void aTakenPaperIsUploadedAndShownWithoutHandwriting() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String clean = "http://localhost:" + server.getAddress().getPort() + "/clean.jpg";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            // ExampicuploadUpload and ExampicuploadLegalcheck; other requests get empty data.
            String data = path.equals("/practice/exampicupload/upload")
                    ? "{\"originPid\":\"O1\",\"originPicUrl\":\"\",\"ocrPid\":\"C1\",\"ocrPicUrl\":\"" + clean + "\"}"
                    : path.equals("/practice/exampicupload/legalcheck") ? "{\"state\":1}" : "{}";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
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
        for (int i = 0; i < 100 && asked.stream().noneMatch(a -> a.startsWith("/clean.jpg")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        String upload = asked.stream().filter(a -> a.startsWith("/practice/exampicupload/upload ")).findFirst().orElse("");
        assertTrue("the page is uploaded", upload.contains("name=\"image\"") && upload.contains("\u00ff\u00d8"));
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/practice/exampicupload/legalcheck &pids=O1%2CO1&")));
        assertTrue("the page without handwriting is shown", asked.stream().anyMatch(a -> a.startsWith("/clean.jpg")));
        assertNotNull(find(editor.getWindow().getDecorView(), "1/2"));
        assertNotNull(find(editor.getWindow().getDecorView(), "\u5c55\u793a\u539f\u56fe"));
    }
}
