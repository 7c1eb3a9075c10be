/*
 * Runs a photo search from the camera through the crop screen to a result page with two answers,
 * then calls the answer pages' hybrid share action and checks what each share entry produces. A
 * local HttpServer answers the search, the share-result lookup and the cover image, and logs every
 * share lookup in `shares`. `shareMore` sends the action and waits for the panel, `choose` taps
 * one entry, and `copyLink` combines both to read the clipboard. A shadowed WeChat factory hands
 * the app a proxy that keeps every request it is sent. The test then checks the shared text, the
 * copied links, the WeChat request and the order of the share lookups.
 */
package com.baidu.homework.activity.search.newsearchv3.single;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.picture;
import static com.baidu.homework.activity.init.Screens.tap;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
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

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Proxy;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A search result page's "searchShareMore": the answer's share panel shows with its further entries
 * (复制链接, 举报, 更多); 更多 offers the answer's share link, which carries the page's AI mark; 复制链接
 * copies each answer's own link, and 微信 hands it to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowClassUtils.class, SearchShareMoreTest.ShadowWXAPIFactory.class}, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SearchShareMoreTest {
    // Created by the test and stopped after it, so the test must set it before anything can fail.
    private HttpServer server;

    @After
    public void stopServer() {
        // Stops at once, with no grace delay for exchanges still open.
        server.stop(0);
        // Cleared so a later test does not send its requests to this stopped port.
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    // Sends the body with its exact length, then closes the exchange so the client sees the reply
    // end.
    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The page's call as it sends it; returns the share panel it shows. */
    private static Dialog shareMore(HybridWebView answerPage, String json) throws Exception {
        // The JSON is URI-encoded so its braces, quotes and any `&` stay inside the `data` value
        // instead of splitting the action URL.
        answerPage.handleActionUrl("hybridaction://searchShareMore?data=" + Uri.encode(json) + "&callback=onShare");
        Dialog panel = null;
        // Polls up to 250 times at 20 ms, about 5 s, because the panel appears only after network
        // and main-looper work.
        for (int i = 0; i < 250 && panel == null; i++) {
            Thread.sleep(20);
            // Runs the tasks that background callbacks posted to the main thread, including the
            // one that shows the panel.
            shadowOf(Looper.getMainLooper()).idle();
            panel = ShadowDialog.getLatestDialog();
            // A dialog counts only while it shows and holds the panel's entry text, so any other
            // dialog is passed over and the polling goes on.
            panel = panel != null && panel.isShowing() && find(panel.getWindow().getDecorView(), "\u4e3e\u62a5") != null ? panel : null;
        }
        assertNotNull("the share panel shows", panel);
        return panel;
    }

    /** Taps the panel's entry of that text; the panel closes. */
    private static Intent choose(Dialog panel, String entry) {
        // Returns whatever Intent the tap yields. Entries that start no activity give that value
        // to callers that ignore it.
        Intent offered = tap(find(panel.getWindow().getDecorView(), entry));
        assertTrue("the panel closes", !panel.isShowing());
        return offered;
    }

    /** What 复制链接 of the page's panel puts on the clipboard. */
    private static String copyLink(HybridWebView answerPage) throws Exception {
        // Passes empty data, so the panel gets no AI mark.
        choose(shareMore(answerPage, "{}"), "\u590d\u5236\u94fe\u63a5");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads only the first item of the primary clip, the text the panel copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The WeChat client as the SDK reaches it: installed, and keeping the requests it is sent. */
    @Implements(WXAPIFactory.class)
    public static class ShadowWXAPIFactory {
        /**
         * Static, so the test reads it without a handle to the proxy. It is copy-on-write so the
         * polling loop can read requests added from another thread.
         */
        static final List<BaseReq> sent = new CopyOnWriteArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // A dynamic proxy implements every IWXAPI method at once. Only `sendReq` is recorded.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (api, method, args) -> {
                if (method.getName().equals("sendReq")) {
                    sent.add((BaseReq) args[0]);
                }
                // Boolean methods answer true and int methods answer Integer.MAX_VALUE. Every
                // other method returns null.
                return method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == int.class ? Integer.MAX_VALUE : null;
            });
        }
    }

    @Test
    public void theSharePanelShowsWithItsFurtherEntries() throws Exception {
        // One entry per share-result request: its URI and body, in arrival order.
        List<String> shares = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Two answers, T7 and T8, so the result page has two tabs.
        server.createContext("/search/submit/single", exchange -> answer(exchange, 
                "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"sid\":\"S7\",\"picture\":{\"pid\":\"P7\"},"
                + "\"answers\":{\"count\":2,\"tids\":[\"T7\",\"T8\"],\"mainPageInfo\":[\"{answer:7}\",\"{answer:8}\"]}}}"));
        server.createContext("/napi/user/shareresult", exchange -> {
            // The URI and the body are joined so `tid=` is found whether it travels in the query
            // or in the form body.
            String asked = exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            shares.add(asked);
            // Any request naming tid=T8 gets a T8 share URL. All others get T7's.
            answer(exchange, "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"shareUrl\":\"https://share.example/q/"
                    + (asked.contains("tid=T8") ? "T8" : "T7") + "\",\"shareTitle\":\"\u4e00\u9053\u9898\",\"appletPath\":[]}}");
        });
        // The share's cover (the app icon's address, on this server): a small picture.
        byte[] cover = Files.readAllBytes(picture("cover", 16, 16).toPath());
        // Serves the picture's bytes at that path with their exact length.
        server.createContext("/c78173d55d297793f7d41c3a49e05534.png", exchange -> {
            exchange.sendResponseHeaders(200, cover.length);
            exchange.getResponseBody().write(cover);
            exchange.close();
        });
        server.start();
        // Uses the port the server was actually given.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // Opens the search camera through the helper of another test in this package.
        ZybSearchCameraActivity camera = NewV2DraroLioActivityTest.openSearchCamera("\u641c\u5355\u9898");
        // Shutter, crop confirm, then the crop result is fed back to the camera. That is the order
        // in which the camera starts the result page.
        Intent cropIntent = tap(camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter));
        PhotoCropSDKActivity crop = Robolectric.buildActivity(PhotoCropSDKActivity.class, cropIntent).setup().get();
        tap(crop.findViewById(com.dradenor.camera.R.id.crop_confirm));
        shadowOf(camera).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // A search page that an earlier test left open still holds its request (its close clears it).
        NewV2DraroLioActivity.pendingRequest = null;
        NewV2DraroLioActivity result = Robolectric.buildActivity(NewV2DraroLioActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup().get();
        HybridWebView answerPage = result.findViewById(R.id.search_result_webview);
        // Waits up to 250 rounds until the page and its WebView exist and some JavaScript has been
        // evaluated into it, i.e. the answer was loaded.
        for (int i = 0; i < 250 && (answerPage == null || answerPage.getSystemWebView() == null
                || shadowOf(answerPage.getSystemWebView()).getLastEvaluatedJavascript() == null); i++) {
            // A search soon after another waits the delay that the last answer asked for.
            Thread.sleep(20);
            // Also moves the looper clock 20 ms, so delayed posts come due.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            answerPage = result.findViewById(R.id.search_result_webview);
        }

        // A device with its storage mounted, where the share picture is kept.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The AI mark and its produce id go in the action's data.
        Intent aiShare = choose(shareMore(answerPage, "{\"isAiIcon\":1,\"ProduceID\":\"AI3\"}"), "\u66f4\u591a");
        // The entry yields a chooser. The share text is on the Intent nested under EXTRA_INTENT.
        String text = aiShare.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://share.example/q/T7") && text.contains("isAiIcon=1") && text.contains("ProduceID=AI3"));
        // Copy link asks with empty data, so the same answer's link carries isAiIcon=0.
        String link = copyLink(answerPage);
        assertTrue(link, link.startsWith("https://share.example/q/T7?") && link.contains("isAiIcon=0"));

        // The second answer, by its tab: its own link, which 微信 hands to WeChat.
        tap(find(result.getWindow().getDecorView(), "\u7ed3\u679c2"));
        // The second tab's WebView, read from the pager adapter.
        HybridWebView secondPage = result.pagerAdapter.getWebViewAt(1);
        link = copyLink(secondPage);
        assertTrue(link, link.startsWith("https://share.example/q/T8?"));
        choose(shareMore(secondPage, "{}"), "\u5fae\u4fe1");
        // Waits up to about 5 s for the proxy to receive the WeChat request.
        for (int i = 0; i < 250 && ShadowWXAPIFactory.sent.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first recorded request is taken to be the message send.
        WXMediaMessage message = ((SendMessageToWX.Req) ShadowWXAPIFactory.sent.get(0)).message;
        String sharedUrl = ((WXWebpageObject) message.mediaObject).webpageUrl;
        assertTrue(sharedUrl, sharedUrl.startsWith("https://share.example/q/T8?"));
        // One lookup per share action: index 0 is T7 for the AI share, 1 is T7 for the copy, 2 is
        // T8 for the second copy and 3 is T8 for WeChat.
        assertEquals(4, shares.size());
        assertTrue(shares.get(0).contains("sid=S7") && shares.get(0).contains("tid=T7") && shares.get(2).contains("tid=T8"));
    }
}
