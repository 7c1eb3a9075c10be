package com.syronix.lib_correct.activity;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.click;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.DirectoryManager;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.strategy.cameramode.EssayCorrectCameraStrategy;
import com.sun.net.httpserver.HttpServer;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Essay correction: the home's "作文批改" entry opens the camera in its essay mode; the taken picture
 * of the essay is uploaded to /aiwriting/common/cos/upload and the correction page opens with the
 * uploaded image that the server names; its loading view covers the page until the page says it is ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CorrectResultActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        CameraDelegateManager.Companion.getInstance().getSdkDelegate().clearAllMultiple();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theEssayPictureIsUploadedAndItsCorrectionOpens() throws Exception {
        List<String> uploads = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The upload answer (Upload) names the stored images; other requests get empty data.
            String data = "{}";
            if (exchange.getRequestURI().getPath().equals("/aiwriting/common/cos/upload")) {
                uploads.add(new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
                data = "{\"files\":[{\"pid\":\"P1\",\"url\":\"https://cos.example/p1.jpg\"}]}";
            }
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
        // The essay's copy checks the free space of the image folder, which Robolectric reports as none.
        ShadowStatFs.registerStats(DirectoryManager.getDirectory(DirectoryManager.DirType.IMAGE), 1000, 1000, 1000);

        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent cameraIntent = click(home, "\u4f5c\u6587\u6279\u6539");
        assertEquals(ZybSearchCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        assertTrue(camera.currentStrategy instanceof EssayCorrectCameraStrategy);

        // Two pages with the shutter (the camera device's stand-in gives plain frames), then done.
        for (int page = 1; page <= 2; page++) {
            camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();
            int taken = page;
            idleUntil(() -> CameraDelegateManager.Companion.getInstance().getSdkDelegate().getMultipleCacheCount(16) == taken);
        }
        camera.findViewById(com.dradenor.camera.R.id.camera_sdk_done).performClick();
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(camera).getNextStartedActivity()) != null);

        assertEquals(1, uploads.size());
        int image = uploads.get(0).indexOf("name=\"image0\"");
        assertTrue("the picture is uploaded", image > 0 && uploads.get(0).indexOf("\r\n\r\n\u00ff\u00d8", image) > 0);
        assertTrue(uploads.get(0).contains("name=\"fields\"\r\n\r\nimage0,image1\r\n"));
        assertEquals(CorrectResultActivity.class.getName(), started[0].getComponent().getClassName());
        CorrectResultActivity result = Robolectric.buildActivity(CorrectResultActivity.class, started[0]).setup().get();
        String page = shadowOf(result.getWebView().getSystemWebView()).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://www.site-one.example/static/hy/correct-fe/knowledge-correct-correction.html?"));
        assertTrue(page, page.contains("essay_correct=%7B%22files%22%3A%5B%5D%2C%22sid%22%3A%22%22%2C%22images%22%3A%5B%7B%22url"
                + "%22%3A%22https%3A%2F%2Fcos.example%2Fp1.jpg%22%2C%22pid%22%3A%22P1%22%7D%5D%2C%22referer%22%3A%22camera%22"));
        assertTrue(camera.isFinishing());

        assertFalse("the loading view covers the page", result.getWebView().isShown());
        result.getWebView().handleActionUrl("hybridaction://correct_loadingGetFEStatus?data=" + Uri.encode("{\"type\":\"1\",\"message\":\"ready\"}") + "&callback=fn");
        assertTrue(result.getWebView().isShown());
    }
}
