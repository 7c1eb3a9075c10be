/*
 * Runs a homework check from the home screen to the result page. A local server answers
 * /search/submit/correct with two items, one right and one wrong, and empty data everywhere else.
 * The test clicks the first big icon, presses the camera's shutter, and polls the loading page
 * until it starts the result page. It then draws that page once and checks the counts, the photo
 * and the two marks against the server data.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.search.correct.CorrectBubble;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The home's homework check (作业批改): the taken page is sent to /search/submit/correct, and the
 * result page shows the photo with one mark for each area of the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class NewV2CorrectSearchActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * Each round sleeps 20 ms of real time for background threads, then advances the main looper
     * 20 ms.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void aCheckedPageShowsItsMarks() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every path is logged, so the test can show that the check request was made.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            // SearchRecord: one right (result 1) and one wrong (result 2) item, each with its area.
            String data = !path.equals("/search/submit/correct") ? "{}"
                    : "{\"sid\":\"C1\",\"picture\":{\"pid\":\"P1\",\"width\":400,\"height\":300},"
                    + "\"staticInfo\":{\"correctNum\":1,\"errorNum\":1},\"answers\":{\"locInfo\":["
                    + "{\"index\":0,\"seqno\":1,\"tid\":\"T1\",\"result\":1,\"status\":1,\"supportClick\":1,"
                    + "\"locs\":\"20@20@20@80@180@80@180@20\",\"highlightArea\":[]},"
                    + "{\"index\":1,\"seqno\":2,\"tid\":\"T2\",\"result\":2,\"status\":2,\"supportClick\":1,"
                    + "\"locs\":\"20@150@20@220@180@220@180@150\",\"highlightArea\":[]}]}}";
            // The answer is wrapped in the errNo/errstr/data envelope used for every path.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The default grade (its icons): no grade cached by an earlier test's application.
        PreferenceHelper.preferencesCache.clear();
        // What the launch does once the privacy terms are agreed to (it also sets the camera's delegates).
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Lets home finish the work it posted before the icon list is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The big check icon: the first of the two camera icons for a primary-school grade.
        ViewGroup bigIcons = home.findViewById(R.id.knowledge_icon_list);
        // A click on the first child of the icon list starts the check camera; the next assertion
        // fails if another activity starts.
        bigIcons.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Read from the application's shadow, which records the start made by the icon's click.
        Intent cameraIntent = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(ZybSearchCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        ZybSearchCameraActivity camera = Robolectric.buildActivity(ZybSearchCameraActivity.class, cameraIntent).setup().get();

        // The shutter (the camera device's stand-in gives a plain frame).
        camera.findViewById(com.dradenor.camera.R.id.camera_sdk_shutter).performClick();
        // The shutter click starts the loading activity directly.
        Intent loadingIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(CorrectV2CorrectionLoadingActivity.class.getName(), loadingIntent.getComponent().getClassName());
        CorrectV2CorrectionLoadingActivity loading = Robolectric.buildActivity(CorrectV2CorrectionLoadingActivity.class, loadingIntent).setup().get();
        Intent resultIntent = null;
        // Polls up to 250 rounds of about 40 ms each, roughly 10 s, until the loading page starts
        // its next activity after the submit answer arrives.
        for (int i = 0; i < 250 && resultIntent == null; i++) {
            idle(1);
            resultIntent = shadowOf(loading).getNextStartedActivity();
        }
        assertTrue(asked.toString(), asked.contains("/search/submit/correct"));
        assertNotNull(resultIntent);
        // visible() attaches the window, so the views are laid out and the decor has a real size
        // for the draw below.
        NewV2CorrectSearchActivity result = Robolectric.buildActivity(NewV2CorrectSearchActivity.class, resultIntent).setup().visible().get();
        // Runs about 25 rounds of 20 ms, so the result page can load the photo and place its
        // marks.
        idle(25);

        // These counts come from staticInfo in the server answer: correctNum 1 and errorNum 1.
        assertEquals(1, result.getSearchResult().correctNum);
        assertEquals(1, result.getSearchResult().errorNum);
        assertNotNull("the photo is shown", result.touchImageView.getDrawable());
        // The page as the screen draws it: the marks follow the photo's place.
        View screen = result.getWindow().getDecorView();
        // Draws the whole decor into a bitmap of its own size. After this draw, the assertion
        // below expects the container to have a drawable matrix.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        assertNotNull(result.getDecorContainer().getDrawableMatrix());
        List<CorrectBubble> marks = result.getDecorContainer().getBubbles();
        // One mark for each locInfo entry; the two locs strings differ only in their second
        // coordinates (20/80 and 150/220).
        assertEquals(2, marks.size());
        // A mark's index points into locInfoAreas, so the second mark must resolve to tid T2.
        assertEquals("T2", result.getSearchResult().locInfoAreas.get(marks.get(1).index).tid);
    }
}
