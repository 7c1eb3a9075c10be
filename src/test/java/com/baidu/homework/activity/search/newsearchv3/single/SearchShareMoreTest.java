package com.baidu.homework.activity.search.newsearchv3.single;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.tap;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.camera.activity.PhotoCropSDKActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A search result page's "searchShareMore": the answer's share panel shows with its further entries
 * (复制链接, 举报, 更多); 更多 offers the answer's share link, which carries the page's AI mark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SearchShareMoreTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The page's call as it sends it; then taps 更多 on the panel it shows and returns what that offers. */
    private static Intent shareMore(NewV2DraroLioActivity result, HybridWebView answerPage, String json) throws Exception {
        answerPage.handleActionUrl("hybridaction://searchShareMore?data=" + Uri.encode(json) + "&callback=onShare");
        Dialog panel = null;
        for (int i = 0; i < 250 && panel == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            panel = ShadowDialog.getLatestDialog();
            panel = panel != null && panel.isShowing() && find(panel.getWindow().getDecorView(), "\u4e3e\u62a5") != null ? panel : null;
        }
        assertNotNull("the share panel shows", panel);
        assertNotNull(find(panel.getWindow().getDecorView(), "\u590d\u5236\u94fe\u63a5"));
        Intent offered = tap(find(panel.getWindow().getDecorView(), "\u66f4\u591a"));
        assertTrue("the panel closes", !panel.isShowing());
        return offered;
    }

    @Test
    public void theSharePanelShowsWithItsFurtherEntries() throws Exception {
        List<String> shares = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/search/submit/single", exchange -> answer(exchange, 
                "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"sid\":\"S7\",\"picture\":{\"pid\":\"P7\"},"
                + "\"answers\":{\"count\":1,\"tids\":[\"T7\"],\"mainPageInfo\":[\"{answer:7}\"]}}}"));
        server.createContext("/napi/user/shareresult", exchange -> {
            shares.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            answer(exchange, "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"shareUrl\":\"https://share.example/q/T7\",\"shareTitle\":\"\u4e00\u9053\u9898\",\"appletPath\":[]}}");
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ZybSearchCameraActivity camera = NewV2DraroLioActivityTest.openSearchCamera("\u641c\u5355\u9898");
        camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();
        Intent cropIntent = shadowOf(camera).getNextStartedActivity();
        PhotoCropSDKActivity crop = Robolectric.buildActivity(PhotoCropSDKActivity.class, cropIntent).setup().get();
        crop.findViewById(com.dradenor.camera.R.id.crop_confirm).performClick();
        shadowOf(camera).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // A search page that an earlier test left open still holds its request (its close clears it).
        NewV2DraroLioActivity.pendingRequest = null;
        NewV2DraroLioActivity result = Robolectric.buildActivity(NewV2DraroLioActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup().get();
        HybridWebView answerPage = result.findViewById(R.id.search_result_webview);
        for (int i = 0; i < 250 && (answerPage == null || answerPage.getSystemWebView() == null
                || shadowOf(answerPage.getSystemWebView()).getLastEvaluatedJavascript() == null); i++) {
            // A search soon after another waits the delay that the last answer asked for.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            answerPage = result.findViewById(R.id.search_result_webview);
        }

        // A device with its storage mounted, where the share picture is kept.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent aiShare = shareMore(result, answerPage, "{\"isAiIcon\":1,\"ProduceID\":\"AI3\"}");
        String text = aiShare.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://share.example/q/T7") && text.contains("isAiIcon=1") && text.contains("ProduceID=AI3"));
        Intent plainShare = shareMore(result, answerPage, "{}");
        text = plainShare.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("isAiIcon=0"));
        assertEquals(2, shares.size());
        assertTrue(shares.get(0).contains("sid=S7") && shares.get(0).contains("tid=T7"));
    }
}
