/*
 * Serves a fixed three-question paper from a local HTTP server, points the app's server address at
 * it through a system property, resolves a scheme link to the paper screen and launches it. The
 * test polls, advancing the main looper, until a web view on screen shows the first question, then
 * checks the question count and turns the page with the next button. Finally it sends two hybrid
 * action URLs straight to the second question's page and checks the dialog and the script callback
 * they produce. The server and the property are torn down after each test.
 */
package com.dradenor.practice.paper;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.practice.R;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The route to a paper's answering page: the page loads the paper of /practice/assess/testpaper, counts
 * its questions and shows the first question's content; the next button turns to the second, whose
 * page opens the answer sheet and is answered its question's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperDetailActivityNewTest {
    /**
     * Created inside the test; stopServer calls stop on it unconditionally, so every test in this
     * class must start one.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps the local server's address from reaching other tests run in
        // the same JVM.
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private static void webViews(View view, List<WebView> found) {
        if (view instanceof WebView) {
            found.add((WebView) view);
        }
        // Depth-first walk: the loop only runs for view groups, so a leaf adds itself if it is a
        // WebView and then stops.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            webViews(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The web views on screen that were given something to show. */
    private static List<WebView> shownWebs(View page) {
        List<WebView> found = new ArrayList<>();
        webViews(page, found);
        List<WebView> shown = new ArrayList<>();
        for (WebView web : found) {
            // The web view sits on the screen in its page (Robolectric gives the inner system view no size).
            View shell = (View) web.getParent();
            // A web view counts only if its parent is shown, has some visible area on screen and
            // was given HTML through loadDataWithBaseURL, so pages the pager holds off screen are
            // left out.
            if (shell.isShown() && shell.getGlobalVisibleRect(new Rect()) && shadowOf(web).getLastLoadDataWithBaseURL() != null) {
                shown.add(web);
            }
        }
        return shown;
    }

    /** What the web views on screen were given to show. */
    private static String shownContent(View page) {
        StringBuilder shown = new StringBuilder();
        for (WebView web : shownWebs(page)) {
            // Joins the last data of every shown web view, so a contains check passes if any one
            // of them has the text.
            shown.append(shadowOf(web).getLastLoadDataWithBaseURL().data);
        }
        return shown.toString();
    }

    @Test
    public void thePapersQuestionsAreShown() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Answers every path: the test paper path gets the paper, and any other request gets an
        // empty data object, so other calls the screen makes still get a well-formed reply with
        // errNo 0.
        server.createContext("/", exchange -> {
            // TestPaper: the profile, the pages (type 1: one question each), the questions and their content.
            String data = !exchange.getRequestURI().getPath().equals("/practice/assess/testpaper") ? "{}"
                    : "{\"profile\":{\"paperType\":1,\"title\":\"\u5355\u5143\u6d4b\u8bd5\",\"count\":3,\"tidCount\":3},"
                    + "\"paperList\":[{\"tid\":\"t1\",\"type\":1},{\"tid\":\"t2\",\"type\":1},{\"tid\":\"t3\",\"type\":1}],"
                    + "\"questionList\":[{\"tid\":\"t1\",\"qType\":1,\"index\":0},{\"tid\":\"t2\",\"qType\":1,\"index\":1},{\"tid\":\"t3\",\"qType\":1,\"index\":2}],"
                    + "\"questionItems\":[{\"tid\":\"t1\",\"qType\":1,\"content\":\"<html>1+1=?</html>\"},"
                    + "{\"tid\":\"t2\",\"qType\":1,\"content\":\"<html>2+3=?</html>\"},{\"tid\":\"t3\",\"qType\":1,\"content\":\"<html>4*5=?</html>\"}]}";
            // Content-Length is the byte length of the UTF-8 body, which differs from the string
            // length because the title holds non-ASCII characters.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The asserted component name checks the link's routing before the screen itself is built.
        Intent route = SchemeIntentUtils.parseSchemeIntent(launcher, "app://homework/newAnswerFlow?paperId=pp1&paperType=1");
        assertEquals(PaperDetailActivityNew.class.getName(), route.getComponent().getClassName());

        // The parsed intent is passed unchanged, carrying paperId pp1 and paperType 1 from the
        // link.
        Activity paper = Robolectric.buildActivity(PaperDetailActivityNew.class, route).setup().get();
        View root = paper.getWindow().getDecorView();
        // Loading runs over real HTTP on other threads: this waits at most 60 rounds of a 50 ms
        // sleep plus 50 ms of looper time, about 3 seconds of sleep, and stops as soon as the
        // first question's text is shown.
        for (int i = 0; i < 60 && !shownContent(root).contains("1+1=?"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // "/3" matches the three questions in the served paper.
        assertNotNull("the questions are counted", find(root, "/3"));
        assertTrue(shownContent(root), shownContent(root).contains("1+1=?"));
        // The next button is located by its label text.
        View next = find(root, "\u4e0b\u4e00\u9898");
        next.performClick();
        // A second of looper time lets the posted page-turn work run before the current item is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ((ViewPager) paper.findViewById(R.id.pd_web_pager2)).getCurrentItem());
        // The counter is 1-based while the pager index is 0-based, so item 1 shows as "2".
        assertEquals("2", ((TextView) paper.findViewById(R.id.pd_question_current_txt)).getText().toString());

        // The second question's page asks for the answer sheet, then for its question's choice.
        WebView second = shownWebs(root).get(0);
        // The HybridWebView around it takes the action URLs directly; Robolectric runs no script
        // in the page.
        HybridWebView page = (HybridWebView) second.getParent();
        // An action URL carries URL-encoded JSON in data and the name of the function to call
        // back; showAnswerCard is sent an empty object here.
        page.handleActionUrl("hybridaction://showAnswerCard?data=" + Uri.encode("{}") + "&callback=fn");
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        // The answer sheet shows the paper's title from the served profile.
        assertNotNull(find(sheet.getWindow().getDecorView(), "\u5355\u5143\u6d4b\u8bd5"));
        // t2 is the tid of the second question, the page that is now shown.
        page.handleActionUrl("hybridaction://getClozeResult?data=" + Uri.encode("{\"tids\":[\"t2\"]}") + "&callback=onChoice");
        ShadowLooper.idleMainLooper();
        String told = shadowOf(second).getLastLoadedUrl();
        // The answer is loaded as a javascript: URL that calls window.onChoice only if it exists;
        // only its start is fixed here, with isLookup 0 as the first field.
        assertTrue(told, told.startsWith("javascript:if(window.onChoice){window.onChoice({\"isLookup\":\"0\""));
    }
}
