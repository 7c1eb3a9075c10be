package com.baidu.homework.activity.web;

import static com.baidu.homework.activity.init.Screens.webView;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.papers.paper_result.NormalDralaTorActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.dradenor.imp.ImpNaActivity;
import com.dradenor.parent.activity.printer.sx.SxPrintPdfNewActivity;
import com.dradenor.parent.activity.printer.sx.SxPrinterReqParams;
import com.dradenor.parent.activity.printer.yw.YwPrintPdfNewActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.sun.net.httpserver.HttpServer;
import com.syronix.lib_correct.activity.CorrectDialogWebActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

/**
 * The pages that a page's calls open: a paper's result page and the correction pop-up show their web
 * pages; a web dialog's page calls are answered and its closing is told to the page that opened it;
 * the share preview shows its targets under its page; the landing page shows its title above its
 * components; each print page shows the PDFs the server names and switches between them by its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class PageCallPagesTest {
    private Activity page;
    private HybridWebView webView;
    private HttpServer server;


    @Before
    public void openPage() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        openPage(BaseApplication.getApplication());
    }

    private void openPage(Context from) {
        page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(from, "https://page.example/home.html")).setup().get();
        webView = webView(page.getWindow().getDecorView());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        // The start's preferences (privacy agreed, ...) stay cached across tests: the next starts as a new install.
        Screens.newInstall();
    }

    /** The page's call as it sends it; returns the activity it started. */
    private Intent call(String action, String json, String callback) {
        webView.handleActionUrl("hybridaction://" + action + "?data=" + Uri.encode(json) + "&callback=" + callback);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(page).getNextStartedActivity();
    }

    private static String told(HybridWebView view) {
        ShadowLooper.idleMainLooper();
        return shadowOf(view.getSystemWebView()).getLastLoadedUrl();
    }

    private static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** A finger's tap in the middle of the view, on the window where it is drawn. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void aPapersResultPageShowsItsWebPage() {
        Intent next = call("exerciseRecordResult", "{\"type\":1,\"examId\":\"ex43\",\"displayUrl\":\"https://paper.example/result.html?examId=ex43\"}", "onResult");
        assertEquals(NormalDralaTorActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(NormalDralaTorActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HybridWebView shown = webView(result.findViewById(R.id.activityDralaTorWebContainer));
        assertTrue(shown.isShown() && shown.getHeight() > 0);
        assertTrue(told(shown).startsWith("https://paper.example/result.html?examId=ex43"));
    }

    /** The correction pop-up that the page's call opens: it stays open, its title above its page of the given height. */
    private Activity popUp(String title, String url, int height) {
        Intent next = call("correct_popUp", "{\"title\":\"" + title + "\",\"url\":\"" + url + "\"}", "onPop");
        assertEquals(CorrectDialogWebActivity.class.getName(), next.getComponent().getClassName());
        Activity popUp = Robolectric.buildActivity(CorrectDialogWebActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(popUp.isFinishing());
        View container = popUp.findViewById(R.id.named_ZybWebActivity_web_content);
        assertEquals(Math.round(height * popUp.getResources().getDisplayMetrics().density), container.getHeight());
        assertTrue(find(container, title).isShown());
        HybridWebView shown = webView(container);
        assertTrue(shown.isShown() && shown.getHeight() > 0);
        assertEquals(url, shown.getInputUrl());
        return popUp;
    }

    @Test
    public void theCorrectionPopUpsShowTheirTitlesAndPagesAndClose() throws InterruptedException {
        // The essay SDK's host is set up by the home's start.
        openPage(Screens.home());
        Activity popUp = popUp("\u6279\u6539\u8bf4\u660e", "https://page.example/rule.html?dialogHeight=400", 400);
        tap(popUp.findViewById(R.id.correct_dialog_close));
        assertTrue(popUp.isFinishing());
        popUp = popUp("\u8bc4\u5206\u6807\u51c6", "https://page.example/score.html?dialogHeight=250", 250);
        tap(popUp.findViewById(R.id.correct_dialog_close));
        assertTrue(popUp.isFinishing());
    }

    @Test
    public void aFailedCorrectionPopUpShowsItsRetryAndItsCrossClosesIt() throws InterruptedException {
        openPage(Screens.home());
        // The pop-up's page server is down (a closed port): the web view reports the failed load to the app's client.
        String url = "http://localhost:1/rule.html?dialogHeight=400";
        Activity popUp = popUp("\u6279\u6539\u8bf4\u660e", url, 400);
        View container = popUp.findViewById(R.id.named_ZybWebActivity_web_content);
        assertTrue(find(container, popUp.getString(R.string.common_list_loading)).isShown());
        android.webkit.WebView system = webView(container).getSystemWebView();
        android.webkit.WebViewClient client = shadowOf(system).getWebViewClient();
        client.onPageStarted(system, url, null);
        client.onReceivedError(system, android.webkit.WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        client.onPageFinished(system, url);
        ShadowLooper.idleMainLooper();
        assertNull(find(container, popUp.getString(R.string.common_list_loading)));
        View error = find(container, popUp.getString(R.string.common_list_error));
        assertTrue(error.isShown() && find(container, popUp.getString(R.string.common_list_retry_hint)).isShown());
        tap(error);
        assertEquals(1, shadowOf(system).getReloadInvocations());
        // The page still fails: the cross beside its title closes the pop-up.
        tap(popUp.findViewById(R.id.correct_dialog_close));
        assertTrue(popUp.isFinishing());
    }

    @Test
    public void aWebDialogsCallsAreAnsweredAndItsCloseIsTold() {
        Intent next = call("zyb_openWebDialog", "{\"url\":\"https://page.example/coupon.html\"}", "onDialogClosed");
        assertEquals(DialogZybWebActivity.class.getName(), next.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(DialogZybWebActivity.class, next).setup().get();
        HybridWebView dialogPage = webView(dialog.getWindow().getDecorView());
        dialogPage.handleActionUrl("hybridaction://core_commonData?data={}&callback=onCommon");
        String answer = told(dialogPage);
        assertTrue(answer, answer.startsWith("javascript:if(window.onCommon){window.onCommon({") && answer.contains("\"appid\":\"knowledge\""));
        dialogPage.handleActionUrl("hybridaction://common?data={}&callback=onCommonAgain");
        assertTrue(told(dialogPage).startsWith("javascript:if(window.onCommonAgain){window.onCommonAgain({"));
        dialog.onBackPressed();
        assertTrue(dialog.isFinishing());
        shadowOf(page).receiveResult(next, shadowOf(dialog).getResultCode(), null);
        assertEquals("javascript:if(window.onDialogClosed){window.onDialogClosed({})}void(0);", told(webView));
    }

    @Test
    public void theSharePreviewShowsItsTargetsUnderThePage() {
        Intent next = call("openWebScreenShotWindow", "{\"url\":\"https://page.example/poster.html\"}", "onShot");
        assertEquals(WebScreenShotActivity.class.getName(), next.getComponent().getClassName());
        Activity preview = Robolectric.buildActivity(WebScreenShotActivity.class, next).setup().get();
        HybridWebView shown = preview.findViewById(R.id.web_screen_shot_view);
        android.webkit.WebView system = shown.getSystemWebView();
        assertEquals("https://page.example/poster.html", told(shown));
        shadowOf(system).getWebViewClient().onPageFinished(system, "https://page.example/poster.html");
        ShadowLooper.idleMainLooper();
        View bar = preview.findViewById(R.id.share_layout);
        for (String target : new String[]{"\u5fae\u4fe1\u597d\u53cb", "\u670b\u53cb\u5708", "QQ", "QQ\u7a7a\u95f4", "\u5fae\u535a", "\u53d6\u6d88"}) {
            View shownTarget = find(bar, target);
            assertTrue(target, shownTarget.isShown() && shownTarget.getHeight() > 0 && top(shownTarget) >= bottom(shown));
        }
        assertTrue(shown.getHeight() > 0);
        tap(find(bar, "\u53d6\u6d88"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theLandingPageShowsItsTitleAboveItsComponents() throws Exception {
        serve();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write(("{\"pId\":31,\"pt\":\"\u6691\u671f\u9605\u8bfb\u8bfe\",\"bg\":\"#FFFFFF\","
                    + "\"cl\":[{\"u\":\"c1\",\"cn\":\"F\",\"url\":\"https://page.example/course.html\",\"h\":3}]}").getBytes(UTF_8));
        }
        String content = Uri.encode(Base64.encodeToString(zipped.toByteArray(), Base64.NO_WRAP));
        assertTrue(SchemeIntentUtils.startSchemeActivity(page, "app://imp/native/landing/page?pageContent=" + content + "&flowPond=%7B%7D"));
        Intent next = shadowOf(page).getNextStartedActivity();
        Activity landing = Robolectric.buildActivity(ImpNaActivity.class, next).setup().get();
        for (int i = 0; i < 50 && ((ViewGroup) landing.findViewById(R.id.ll_container)).getChildCount() < 2; i++) {
            idle(100);
        }
        View title = find(landing.findViewById(R.id.impTitleBar), "\u6691\u671f\u9605\u8bfb\u8bfe");
        assertTrue(title.isShown());
        // The web components take their height (in 7.2ths of the screen's width) once their pages have loaded.
        ViewGroup components = landing.findViewById(R.id.ll_container);
        for (int i = 0; i < components.getChildCount(); i++) {
            android.webkit.WebView system = webView(components.getChildAt(i)).getSystemWebView();
            shadowOf(system).getWebViewClient().onPageFinished(system, shadowOf(system).getLastLoadedUrl());
        }
        ShadowLooper.idleMainLooper();
        View content0 = components.getChildAt(0);
        assertTrue(content0.isShown() && content0.getHeight() > 0);
        assertTrue(top(content0) >= bottom(landing.findViewById(R.id.impTitleBar)));
        assertTrue(told(webView(content0)).startsWith("https://page.example/course.html"));
        View content1 = components.getChildAt(1);
        assertTrue(content1.isShown() && content1.getHeight() > 0 && top(content1) >= bottom(content0));
    }

    /** A PDF of its own: pages A4 wide and high, each with a black band. */
    private static byte[] pdf(int pages) throws Exception {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int i = 0; i < pages; i++) {
                PDPage onePage = new PDPage(PDRectangle.A4);
                document.addPage(onePage);
                try (PDPageContentStream stream = new PDPageContentStream(document, onePage)) {
                    stream.addRect(50, 400, 495, 200);
                    stream.fill();
                }
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    /**
     * The app's server: the print calls are answered with the addresses of two PDFs of its own (one
     * page and three pages), which it serves; the landing page's last page holds one more component.
     */
    private void serve() throws Exception {
        byte[] one = pdf(1);
        byte[] three = pdf(3);
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8");
            String first = "http://localhost:" + server.getAddress().getPort() + "/files/one.pdf";
            String second = "http://localhost:" + server.getAddress().getPort() + "/files/three.pdf";
            String data = "{}";
            if (path.endsWith("/print")) {
                data = "{\"pdfUrl\":\"" + (form.contains("\"printType\":2") ? second : first) + "\",\"sendMailUrl\":\"\"}";
            } else if (path.endsWith("/multiprint")) {
                data = "{\"fileUrl\":\"" + first + "\",\"verticalUrl\":\"" + second + "\",\"sendMailUrl\":\"\"}";
            } else if (path.endsWith("/last/page")) {
                data = "{\"lastPageContent\":\"[{\\\"u\\\":\\\"c2\\\",\\\"cn\\\":\\\"F\\\",\\\"url\\\":\\\"https://page.example/teachers.html\\\",\\\"h\\\":2}]\"}";
            }
            byte[] out = path.startsWith("/files/") ? (path.contains("one") ? one : three)
                    : ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
    }

    /** The PDF view once its pages are loaded: shown, tall as one A4 page for one page, filling the page for more, with a page drawn. */
    private static void assertShowsPages(Activity print, int pages) throws Exception {
        PDFView pdf = print.findViewById(R.id.pdfView);
        for (int i = 0; i < 100 && !(pdf.isShown() && (pages == 1) == (pdf.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT)); i++) {
            idle(100);
        }
        assertTrue(pdf.isShown() && pdf.getHeight() > 0);
        assertEquals(pages == 1, pdf.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT);
        Bitmap drawn = Bitmap.createBitmap(pdf.getWidth(), pdf.getHeight(), Bitmap.Config.ARGB_8888);
        pdf.draw(new Canvas(drawn));
        boolean dark = false;
        for (int y = 0; y < drawn.getHeight() && !dark; y += 4) {
            dark = (drawn.getPixel(drawn.getWidth() / 2, y) & 0xFF) < 64;
        }
        assertTrue("a page is drawn", dark);
    }

    @Test
    public void theChinesePrintPageShowsBothPdfsByItsTabs() throws Exception {
        serve();
        Intent next = call("pdf_practiceChinesePrint", "{\"textIds\":\"t5,t6\",\"printType\":1,\"fileTitle\":\"\u9759\u591c\u601d\",\"wordCount\":8}", "onPrint");
        assertEquals(YwPrintPdfNewActivity.class.getName(), next.getComponent().getClassName());
        Activity print = Robolectric.buildActivity(YwPrintPdfNewActivity.class, next).setup().get();
        assertShowsPages(print, 1);
        tap(find(print.getWindow().getDecorView(), "\u5b57\u5e16\u6253\u5370"));
        assertShowsPages(print, 3);
        tap(find(print.getWindow().getDecorView(), "\u770b\u62fc\u97f3\u5199\u6c49\u5b57"));
        assertShowsPages(print, 1);
    }

    @Test
    public void theArithmeticPrintPageShowsBothPdfsByItsTabs() throws Exception {
        serve();
        SxPrinterReqParams section = new SxPrinterReqParams();
        section.setSectionId("s1");
        section.setQuestionAmount(20);
        section.setSectionName("\u4e24\u4f4d\u6570\u52a0\u4e00\u4f4d\u6570");
        ArrayList<SxPrinterReqParams> sections = new ArrayList<>();
        sections.add(section);
        Activity print = Robolectric.buildActivity(SxPrintPdfNewActivity.class,
                SxPrintPdfNewActivity.createIntent(page, 3, "7", 12, sections)).setup().get();
        assertShowsPages(print, 1);
        tap(find(print.getWindow().getDecorView(), "\u5207\u6362\u7ad6\u5f0f"));
        assertShowsPages(print, 3);
        tap(find(print.getWindow().getDecorView(), "\u5207\u6362\u6a2a\u5f0f"));
        assertShowsPages(print, 1);
    }
}
