package com.baidu.homework.activity.search.newsearchv3.single;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.click;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2SearchCorrectionLoadingActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeCameraHolder;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.camera.activity.PhotoCropSDKActivity;
import com.dradenor.camera.strategy.cameramode.DraroLioAllWithSearchCompositionCameraStrategy;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Searching a question by its picture: the home's search entry opens the camera on its 搜题 mode; on
 * the 搜单题 sub-tab the shutter's picture goes to the crop page, and the confirmed crop opens the
 * single-question result page, which uploads the picture to /search/submit/single and hands the
 * server's answer to its result web page; on the 搜整页 sub-tab the picture goes to the whole-page search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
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
        ZybSearchCameraActivity camera = openSearchCamera("\u641c\u5355\u9898");
        camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();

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

    @Test
    public void aWholePageGoesToTheWholePageSearch() throws Exception {
        List<String> uploads = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/search/submit/whole", exchange -> {
            uploads.add(new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            byte[] answer = "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"sid\":\"W1\"}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ZybSearchCameraActivity camera = openSearchCamera("\u641c\u6574\u9875");
        camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();

        assertTrue(camera.isFinishing());
        Activity loading = Robolectric.buildActivity(NewV2SearchCorrectionLoadingActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 250 && shadowOf(loading).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, uploads.size());
        assertTrue("the page is uploaded", uploads.get(0).contains("\r\n\r\n\u00ff\u00d8"));
        assertEquals(NewV2PicManySearchActivity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home's search entry opens the camera on its 搜题 mode; the sub-tab of that text is chosen. */
    private static ZybSearchCameraActivity openSearchCamera(String subTab) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What the launch does once the privacy terms are agreed to (it also sets the camera's delegates).
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent cameraIntent = clickSearchIcon(home.getWindow().getDecorView());
        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        assertTrue(camera.currentStrategy instanceof DraroLioAllWithSearchCompositionCameraStrategy);
        click(camera, subTab);
        return camera;
    }

    /** Clicks the home's big 搜题 icon (search icon 1, a picture with no text) and returns the page it opens. */
    private static Intent clickSearchIcon(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof KnowledgeCameraHolder && ((KnowledgeCameraHolder) holder).getItem().id == 1) {
                    holder.itemView.performClick();
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Intent opened = clickSearchIcon(((ViewGroup) view).getChildAt(i));
            if (opened != null) {
                return opened;
            }
        }
        return null;
    }
}
