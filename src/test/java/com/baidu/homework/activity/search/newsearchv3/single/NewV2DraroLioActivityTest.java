package com.baidu.homework.activity.search.newsearchv3.single;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.CameraNavigator;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.camera.activity.PhotoCropSDKActivity;
import com.dradenor.camera.entity.TransferEntity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching a question by its picture: the search camera (opened as the home screen's second target
 * opens it) hands a taken picture to its crop page; the confirmed crop opens the single-question
 * result page, which uploads the picture to /search/submit/single and hands the server's answer to
 * its result web page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewV2DraroLioActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    @Test
    public void aTakenPictureIsUploadedAndItsAnswerShown() throws Exception {
        List<String> uploads = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/search/submit/single", exchange -> {
            uploads.add(new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            byte[] answer = ("{\"errNo\":0,\"errstr\":\"\",\"data\":{\"sid\":\"S1\",\"picture\":{\"pid\":\"P1\"},"
                    + "\"answers\":{\"count\":1,\"tids\":[\"T1\"],\"mainPageInfo\":[\"{answer:42}\"]}}}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What the launch does once the privacy terms are agreed to (it also sets the camera's delegates).
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CameraNavigator.startCameraWithPhotoSearch(home, 2);
        Intent cameraIntent = shadowOf(home).getNextStartedActivity();
        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        // The camera device is a stand-in: the picture it took is a small JPEG file.
        File picture = picture("question", 200, 100);
        TransferEntity taken = new TransferEntity();
        taken.setImagePath(picture.getAbsolutePath());
        taken.setCamera(true);
        camera.currentStrategy.onPictureTakenBeforeCrop(camera, taken, path -> { });

        Intent cropIntent = shadowOf(camera).getNextStartedActivity();
        PhotoCropSDKActivity crop = Robolectric.buildActivity(PhotoCropSDKActivity.class, cropIntent).setup().get();
        crop.findViewById(com.dradenor.camera.R.id.crop_confirm).performClick();
        shadowOf(camera).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Intent resultIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(NewV2DraroLioActivity.class.getName(), resultIntent.getComponent().getClassName());
        NewV2DraroLioActivity result = Robolectric.buildActivity(NewV2DraroLioActivity.class, resultIntent).setup().get();
        HybridWebView answerPage = result.findViewById(R.id.search_result_webview);
        for (int i = 0; i < 250 && (answerPage == null || answerPage.getSystemWebView() == null
                || shadowOf(answerPage.getSystemWebView()).getLastEvaluatedJavascript() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            answerPage = result.findViewById(R.id.search_result_webview);
        }

        assertEquals(1, uploads.size());
        String upload = uploads.get(0);
        int image = upload.indexOf("name=\"image\"");
        assertTrue("the picture is uploaded", image > 0 && upload.indexOf("\r\n\r\n\u00ff\u00d8", image) > 0);
        assertTrue(upload.contains("name=\"ref\"\r\n\r\n0\r\n"));
        assertTrue(shadowOf(answerPage.getSystemWebView()).getLastEvaluatedJavascript().contains("feQuestionDataChange( {answer:42})"));
    }
}
