/*
 * Checks that an app scheme link with chooseDifficute=1 resolves to PaperDifficultyChooseActivity,
 * and that the page lays out one pager page for each difficulty the server returns, with the
 * selected index as the current page. A local JDK HttpServer answers the page's requests. Its
 * handler blocks on the shown latch, so the reply comes only after the activity is set up and the
 * main looper has idled. The test thread then alternates sleeping and idling the Robolectric main
 * looper until the title text appears. The server URL reaches the app through the UrlUtils system
 * property, which the @After method clears.
 */
package com.baidu.homework.activity.papers;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The route to a knowledge point's difficulty choice: the page asks /practice/pointprac/entryv2 for the
 * book and point and shows one page a difficulty, the recommended one current and checked.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperDifficultyChooseActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    @Test
    public void thePointsDifficultiesAreShown() throws Exception {
        // Copy-on-write because the handler adds from the server's own thread while the test
        // thread reads the list in its assertions.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the OS pick a free port, which is read back through getAddress() once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        CountDownLatch shown = new CountDownLatch(1);
        server.createContext("/", exchange -> {
            // As on a device, the answer comes once the page has been laid out.
            try {
                // Waits at most 5 seconds: if the latch is never counted down, the reply is
                // delayed rather than lost.
                shown.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Records the URI together with the body, so the later check finds bookId and pointId
            // whether they were sent in the query or in the POST body.
            asked.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // Entryv2: the point's title, its difficulties and the recommended one (an index).
            String data = !exchange.getRequestURI().getPath().equals("/practice/pointprac/entryv2") ? "{}"
                    : "{\"title\":\"\u4e00\u5143\u4e00\u6b21\u65b9\u7a0b\",\"examId\":\"p1\",\"subjectId\":2,\"selected\":1,\"items\":["
                    + "{\"difficulty\":1,\"name\":\"\u57fa\u7840\"},{\"difficulty\":2,\"name\":\"\u8fdb\u9636\"}]}";
            // Every reply is wrapped in the errNo/errstr/data envelope; paths other than entryv2
            // get an empty data object.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            // The declared length is the byte count of the UTF-8 body, not its character count,
            // because the title holds multi-byte characters.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Must be set before the page opens, so that its requests go to this server.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Intent route = SchemeIntentUtils.parseSchemeIntent(launcher, "app://homework/newAnswerFlow?chooseDifficute=1&bookId=book-9&pointId=p1");
        assertEquals(PaperDifficultyChooseActivity.class.getName(), route.getComponent().getClassName());

        // Set up while the handler is still holding its reply, so the first layout happens before
        // any data arrives.
        PaperDifficultyChooseActivity page = Robolectric.buildActivity(PaperDifficultyChooseActivity.class, route).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        shown.countDown();
        View root = page.getWindow().getDecorView();
        // Polls for at most 50 rounds of 50 ms sleep plus 50 ms idle; if the title never appears,
        // the assertions below report what is missing.
        for (int i = 0; i < 50 && find(root, "\u4e00\u5143\u4e00\u6b21\u65b9\u7a0b") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.contains("bookId=book-9") && a.contains("pointId=p1")));
        // The reply holds two items, so the pager must have exactly two pages.
        assertEquals(2, page.pager.getChildCount());
        View second = (View) find(root, "- \u7efc\u5408\u8fdb\u9636 -").getParent();
        assertNotNull(find(root, "- \u57fa\u7840\u5de9\u56fa -"));
        // A label that no returned item carries must not be rendered.
        assertNull(find(root, "- \u96be\u70b9\u7a81\u7834 -"));
        // selected is 1 in the reply, so page index 1, the second item, is current.
        assertEquals(1, page.pager.getCurrentItem());
        assertEquals(View.VISIBLE, second.findViewById(R.id.check).getVisibility());
        // Requires real layout as well as presence: the pager is shown and the second page has a
        // non-zero height.
        assertTrue("the pages show", page.pager.isShown() && second.getHeight() > 0);
    }
}
