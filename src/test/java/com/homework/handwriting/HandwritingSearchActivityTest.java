/*
 * Runs HandwritingSearchActivity against a local HttpServer. In the first test, the server answers
 * /toolcenter/wordcorrect/search with three graded areas, and the test polls until the result
 * helper holds a result, then checks the bubbles, the count text and the score and medal images.
 * In the second test, the server answers with empty data, and the test only checks that recreation
 * keeps the page open with the same picture bytes. Both tests set UrlUtils.SERVER_PROPERTY and run
 * app init before building an activity. The @After hook stops the server and clears the property.
 */
package com.homework.handwriting;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The camera's 练字检查 sends a picture of three handwritten characters; /toolcenter/wordcorrect/search
 * grades two standard and one general: the page shows the score and the counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class HandwritingSearchActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * Builds a JSON area whose quad runs from x to x+80 and from y 10 to 90. The three areas at x
     * 10, 110 and 210 fit side by side in the 300-wide picture.
     */
    private static String area(String word, int mark, int x) {
        return "{\"word\":\"" + word + "\",\"socreMark\":" + mark + ",\"supportClick\":1,\"coord\":{\"tlX\":" + x
                + ",\"tlY\":10,\"trX\":" + (x + 80) + ",\"trY\":10,\"dlX\":" + x + ",\"dlY\":90,\"drX\":" + (x + 80) + ",\"drY\":90}}";
    }

    @Test
    public void aGradedPictureShowsItsScoreAndCounts() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Every other path gets empty data inside the same errNo 0 envelope.
            String data = !exchange.getRequestURI().getPath().equals("/toolcenter/wordcorrect/search") ? "{}"
                    : "{\"sid\":\"s1\",\"imageInfo\":{\"pid\":\"p1\",\"width\":300,\"height\":100},\"ocrAreas\":["
                    + area("永", 2, 10) + "," + area("和", 2, 110) + "," + area("九", 1, 210) + "],"
                    + "\"statisticsInfo\":{\"standardNum\":2,\"generalNum\":1,\"scoreId\":\"1\",\"scoreIdV2\":\"1\"}}";
            // The length is the UTF-8 byte count; the Chinese words take more bytes than chars.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What agreeing to the privacy terms runs, then what the launch does after it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // A bare Activity is enough to give createIntent a context.
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        // A 300x100 picture file, matching the width and height the answer reports.
        byte[] picture = Files.readAllBytes(Screens.picture("handwriting", 300, 100).toPath());
        HandwritingSearchActivity page = Robolectric.buildActivity(HandwritingSearchActivity.class,
                HandwritingSearchActivity.Companion.createIntent(camera, picture, 0, false, "camera", null)).setup().get();
        // Polls at most 100 rounds of 50 ms sleep plus 50 ms of looper time, stopping as soon as a
        // result arrives. The assert after the loop reports a timeout.
        for (int i = 0; i < 100 && page.getResultHelper().getResult() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the search answered", page.getResultHelper().getResult());
        // One bubble per ocrArea in the answer.
        assertEquals(3, page.getResultHelper().getResult().getBubbles().size());
        assertEquals("规范字2个，一般字1个", page.getResultHelper().getTotalWordText().getText().toString());
        assertTrue(page.getResultHelper().getTotalWordText().isShown());
        // getCreatedFromResId tells which resource built the drawable. A scoreId of "1" is
        // expected to pick take_hw_score_1.
        assertEquals(R.drawable.take_hw_score_1, shadowOf(page.getResultHelper().getScoreImage().getDrawable()).getCreatedFromResId());
        // A top score also brings the medal card, for a moment.
        assertEquals(R.drawable.take_hw_medal_icon, shadowOf(page.getResultHelper().getMedalIcon().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTurnedScreenKeepsItsPicture() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Empty data, so this test depends only on the picture passed in the intent, not on
            // any answer.
            byte[] body = "{\"errNo\":0,\"errstr\":\"\",\"data\":{}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        byte[] picture = Files.readAllBytes(Screens.picture("handwriting", 300, 100).toPath());
        ActivityController<HandwritingSearchActivity> controller = Robolectric.buildActivity(HandwritingSearchActivity.class,
                HandwritingSearchActivity.Companion.createIntent(camera, picture, 0, false, "camera", null)).setup();
        // The user turns the phone while the search page is open.
        HandwritingSearchActivity page = controller.recreate().get();
        assertFalse("the turned page stays open", page.isFinishing());
        // assertSame checks that it is the same array object, not just equal contents. The
        // $homework suffix is how Kotlin names the accessor of an internal property.
        assertSame("the turned page still has the picture", picture, page.getImageBytes$homework());
    }
}
