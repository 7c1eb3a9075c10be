package com.syronix.lib_correct.activity;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.click;
import static com.baidu.homework.activity.init.Screens.find;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.android.db.table.SearchRecordTable;
import app.search.cache2.SearchRecordCache;
import com.baidu.homework.activity.search.newsearchv3.whole.SearchValueSupplier;
import com.baidu.homework.R;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.DirectoryManager;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.strategy.cameramode.EssayCorrectCameraStrategy;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import stats.LoginManager;

/**
 * Essay correction, from the launcher: the home's "作文批改" entry opens the camera in its essay mode; the taken picture
 * of the essay is uploaded to /aiwriting/common/cos/upload and the correction page opens with the
 * uploaded image that the server names; its loading view covers the page until the page says it is ready. The correction page's calls, with the essay SDK's host set up
 * at launch: the user's data (none signed out), a share, the result saved as a record, and the essay
 * camera opened again from an essay web page, which stays open and loads its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CorrectResultActivityTest {
    private HttpServer server;
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    private ZybSearchCameraActivity camera;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        CameraDelegateManager.Companion.getInstance().getSdkDelegate().clearAllMultiple();
        PassportSession.INSTANCE.setZybussToken("");
        LoginManager.getInstance().saveUser(null);
        // The start's preferences (privacy agreed, ...) stay cached across tests: the next starts as a new install.
        Screens.newInstall();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, 250);
    }

    private static void idleUntil(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * From the home's "作文批改": the essay camera takes the pages (the camera device's stand-in gives
     * plain frames) and "完成" uploads them; returns the page that then opens.
     */
    private Intent correct(int pages) throws Exception {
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
        Activity home = Screens.home();
        // The essay's copy checks the free space of the image folder, which Robolectric reports as none.
        ShadowStatFs.registerStats(DirectoryManager.getDirectory(DirectoryManager.DirType.IMAGE), 1000, 1000, 1000);
        Intent cameraIntent = click(home, "\u4f5c\u6587\u6279\u6539");
        assertEquals(ZybSearchCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();
        assertTrue(camera.currentStrategy instanceof EssayCorrectCameraStrategy);
        for (int page = 1; page <= pages; page++) {
            camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();
            int taken = page;
            idleUntil(() -> CameraDelegateManager.Companion.getInstance().getSdkDelegate().getMultipleCacheCount(16) == taken);
        }
        camera.findViewById(com.dradenor.camera.R.id.camera_sdk_done).performClick();
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(camera).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void theEssayPictureIsUploadedAndItsCorrectionOpens() throws Exception {
        Intent started = correct(2);

        assertEquals(1, uploads.size());
        int image = uploads.get(0).indexOf("name=\"image0\"");
        assertTrue("the picture is uploaded", image > 0 && uploads.get(0).indexOf("\r\n\r\n\u00ff\u00d8", image) > 0);
        assertTrue(uploads.get(0).contains("name=\"fields\"\r\n\r\nimage0,image1\r\n"));
        assertEquals(CorrectResultActivity.class.getName(), started.getComponent().getClassName());
        CorrectResultActivity result = Robolectric.buildActivity(CorrectResultActivity.class, started).setup().get();
        // The page that is loaded (the essay SDK's host then tells it of the network).
        String page = result.getParamsInfo().sourceUrl;
        assertTrue(page, page.startsWith("https://www.site-one.example/static/hy/correct-fe/knowledge-correct-correction.html?"));
        assertTrue(page, page.contains("essay_correct=%7B%22files%22%3A%5B%5D%2C%22sid%22%3A%22%22%2C%22images%22%3A%5B%7B%22url"
                + "%22%3A%22https%3A%2F%2Fcos.example%2Fp1.jpg%22%2C%22pid%22%3A%22P1%22%7D%5D%2C%22referer%22%3A%22camera%22"));
        assertTrue(camera.isFinishing());

        assertFalse("the loading view covers the page", result.getWebView().isShown());
        result.getWebView().handleActionUrl("hybridaction://correct_loadingGetFEStatus?data=" + Uri.encode("{\"type\":\"1\",\"message\":\"ready\"}") + "&callback=fn");
        assertTrue(result.getWebView().isShown());
    }

    /** The record cache finds its folder once a process, while each test's app has its own files directory. */
    private static void forgetCacheFolder() throws Exception {
        Object folder = SearchRecordCache.cacheDirLazy;
        Field initializer = folder.getClass().getDeclaredField("initializer");
        Field value = folder.getClass().getDeclaredField("_value");
        initializer.setAccessible(true);
        value.setAccessible(true);
        initializer.set(folder, new SearchValueSupplier(2));
        value.set(folder, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
    }

    /** The page's call as it sends it, through the web view's client; returns what the page was last called back with. */
    private static String call(WebView page, String action, String data) throws InterruptedException {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "hybridaction://" + action + "?data=" + Uri.encode(data) + "&callback=back");
        idleUntil(() -> false, 25);
        return String.valueOf(shadowOf(page).getLastLoadedUrl()).replaceAll("^javascript:if\\(window.back\\)\\{window.back\\((.*)\\)\\}void\\(0\\);$", "$1");
    }

    @Test
    public void theCorrectionPageCallsAnswerShareSaveAndReopenTheCamera() throws Exception {
        // A fresh install: the files directory, where the records are kept, on a volume with room.
        ShadowStatFs.registerStats(BaseApplication.getApplication().getFilesDir(), 262144, 262144, 262144);
        forgetCacheFolder();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CorrectResultActivity result = Robolectric.buildActivity(CorrectResultActivity.class, correct(1)).setup().get();
        WebView page = result.getWebView().getSystemWebView();

        JSONObject user = new JSONObject(call(page, "correct_getUserInfo", "{}"));
        assertEquals("signed out: nothing of a user", "", user.getString("uid") + user.getString("uname") + user.optString("bindPhone"));
        User signedIn = new User();
        signedIn.uid = 5150L;
        signedIn.uname = "\u5468\u5b50\u6db5";
        signedIn.phone = "13912345678";
        LoginManager.getInstance().saveUser(signedIn);
        PassportSession.INSTANCE.setZybussToken("token-5150");
        user = new JSONObject(call(page, "correct_getUserInfo", "{}"));
        assertEquals("5150", user.getString("uid"));
        assertEquals("\u5468\u5b50\u6db5", user.getString("uname"));
        assertEquals("139****5678", user.getString("bindPhone"));

        // Shared by its link on the copy channel: the link is on the clipboard.
        call(page, "correct_directShare", "{\"share_type\":5,\"share_title\":\"\u6211\u7684\u4f5c\u6587\",\"share_url\":\"https://essay.example/r/77\"}");
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("https://essay.example/r/77"));
        assertEquals("\u94fe\u63a5\u5df2\u590d\u5236", ShadowToast.getTextOfLatestToast());

        call(page, "correct_showBottomBoard", "{\"action\":\"save\",\"sid\":\"S77\",\"pid\":\"essay/P1.jpg\",\"scoreRank\":\"A\",\"articleType\":\"1\",\"articleCount\":\"612\"}");
        List<SearchRecordModel> saved = new ArrayList<>();
        idleUntil(() -> saved.addAll(SearchRecordTable.query("sid=?", "S77")));
        assertEquals(1, saved.size());
        assertEquals("P1", saved.get(0).pid);
        assertEquals("{\"scoreRank\":\"A\",\"sceneStr\":\"1\",\"numberStr\":\"612\"}", saved.get(0).query);

        // The result page opens a page of the essay's web pages, whose call opens the essay camera again.
        call(page, "correct_openWindow", "{\"url\":\"https://essay.example/write.html\"}");
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(AiWritingWebActivity.class.getName(), next.getComponent().getClassName());
        AiWritingWebActivity writing = Robolectric.buildActivity(AiWritingWebActivity.class, next).setup().get();
        assertFalse("the essay page stays open", writing.isFinishing());
        assertEquals("https://essay.example/write.html", writing.getWebView().getInputUrl());
        call(writing.getWebView().getSystemWebView(), "correct_essayCorrectOpenCamera", "{}");
        next = shadowOf(writing).getNextStartedActivity();
        assertEquals(ZybSearchCameraActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(ZybSearchCameraActivity.class, next).setup().get().currentStrategy instanceof EssayCorrectCameraStrategy);
        assertTrue(writing.isFinishing());
    }

    @Test
    public void theBottomBoardsFailedPageIsReportedAsFailedWhenTheBoardOpens() throws Exception {
        CorrectResultActivity result = Robolectric.buildActivity(CorrectResultActivity.class, correct(1)).setup().get();
        // The bottom board's comments page can't be reached: its main frame fails, then the web view reports it finished.
        WebView board = result.getResultWebView().getSystemWebView();
        String url = shadowOf(board).getLastLoadedUrl();
        WebViewClient client = shadowOf(board).getWebViewClient();
        client.onPageStarted(board, url, null);
        client.onReceivedError(board, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        client.onPageFinished(board, url);
        // The correction page opens the board and is told that its page failed.
        String answer = call(result.getWebView().getSystemWebView(), "correct_showBottomBoard", "{\"action\":\"open\",\"sid\":\"S77\"}");
        assertEquals(0, new JSONObject(answer).getInt("result"));
    }

    /** The essay page at url that the correction page's call opens. */
    private AiWritingWebActivity essayPage(String url) throws Exception {
        CorrectResultActivity result = Robolectric.buildActivity(CorrectResultActivity.class, correct(1)).setup().get();
        call(result.getWebView().getSystemWebView(), "correct_openWindow", "{\"url\":\"" + url + "\"}");
        return Robolectric.buildActivity(AiWritingWebActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aFailedEssayPageShowsItsLoadingAndErrorViewsAndItsRetryReloadsIt() throws Exception {
        // The page's server is down (a closed port): the web view reports the failed load to the app's client.
        String url = "http://localhost:1/essay/write.html";
        AiWritingWebActivity writing = essayPage(url);
        View window = writing.getWindow().getDecorView();
        assertTrue(find(window, writing.getString(R.string.common_list_loading)).isShown());
        WebView page = writing.getWebView().getSystemWebView();
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        client.onPageFinished(page, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(window, writing.getString(R.string.common_list_loading)));
        View error = find(window, writing.getString(R.string.common_list_error));
        assertTrue(error.isShown() && find(window, writing.getString(R.string.common_list_retry_hint)).isShown());

        Screens.tap(error);
        assertEquals(1, shadowOf(page).getReloadInvocations());
        // The server answers this time: the page shows.
        client.onPageStarted(page, url, null);
        client.onPageFinished(page, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(window, writing.getString(R.string.common_list_error)));
        assertTrue(writing.getWebView().isShown());
    }

    @Test
    public void anEssayPagesCallRemovesItsLoadingViewWithoutAReload() throws Exception {
        AiWritingWebActivity writing = essayPage("https://essay.example/write.html");
        View window = writing.getWindow().getDecorView();
        assertTrue(find(window, writing.getString(R.string.common_list_loading)).isShown());
        WebView page = writing.getWebView().getSystemWebView();
        call(page, "core_removeLoading", "{}");
        assertNull(find(window, writing.getString(R.string.common_list_loading)));
        assertTrue(writing.getWebView().isShown());
        assertEquals(0, shadowOf(page).getReloadInvocations());
    }
}
