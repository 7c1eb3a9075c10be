/*
 * Drives the app from its launcher to the home screen against a local HTTP server that answers
 * only the ad config path, then checks what the home starts when it returns from the background.
 * The server address goes into a system property before the launcher is built, and the teardown
 * stops the server and clears that property. The helper back() backgrounds the home for a given
 * number of seconds on the main looper's clock and returns the activity started on its return.
 * Both checks need the config fetched first, so the test polls a flag that the server's handler
 * sets.
 */
package com.dradenor.ad;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.common.net.UrlUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The warm-start splash: the home's ad config (/ksnapi/app/config) sets a resume interval of one
 * minute; the home comes back after 30 seconds in the background and nothing starts; after 2 minutes
 * the resume splash starts, its ad networks' stand-ins fail and it finishes back to the home.
 * com.dradenor.ad is instrumented so that its clock is the test's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = {"com.alibaba.android.arouter.utils", "com.dradenor.ad."})
public class AdResumeSplashTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    // Pending started activities are cleared only after the pause and stop, so the returned intent
    // comes from the restart and resume alone; null means nothing was started.
    private static Intent back(ActivityController<IndexActivity> home, int seconds) {
        home.pause().stop();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        ShadowApplication app = shadowOf(home.get().getApplication());
        app.clearNextStartedActivities();
        home.restart().resume();
        ShadowLooper.idleMainLooper();
        return app.getNextStartedActivity();
    }

    @Test
    public void theHomeBackAfterTheIntervalShowsTheResumeSplash() throws Exception {
        AtomicBoolean configAsked = new AtomicBoolean();
        // Port 0 lets the system pick a free port, which is read back when the property is set.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            boolean config = exchange.getRequestURI().getPath().equals("/ksnapi/app/config");
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":{\"ad\":{\"resumeInterval\":1,\"kp\":["
                    + "{\"sdkName\":\"CHSJ\",\"sdkId\":\"8870\",\"priority\":2},"
                    + "{\"sdkName\":\"ZYBJH\",\"sdkId\":\"kp-1\",\"priority\":1}]}}}").getBytes(UTF_8);
            // Other paths get 404 with a length of -1, meaning no body; the config gets 200 with
            // its exact byte length.
            exchange.sendResponseHeaders(config ? 200 : 404, config ? body.length : -1);
            if (config) {
                exchange.getResponseBody().write(body);
                // The flag is set only after the body is written, so the later polling waits until
                // the config has actually been served.
                configAsked.set(true);
            }
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActivityController<InitActivity> launcher = Robolectric.buildActivity(InitActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Screens.find(launcher.get().getWindow().getDecorView(), "\u540c\u610f\u5e76\u7ee7\u7eed").performClick();
        ShadowLooper.idleMainLooper();
        Dialog age = ShadowDialog.getLatestDialog();
        Screens.find(age.getWindow().getDecorView(), "\u5df2\u6ee114\u5c81").performClick();
        Intent next = null;
        // Runs at most 60 looper seconds, sleeping 100 ms of real time each round so network
        // threads progress, and stops once the started activity is the home.
        for (int second = 0; second < 60 && (next == null || !next.getComponent().getClassName().equals(IndexActivity.class.getName())); second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
            next = shadowOf(launcher.get().getApplication()).getNextStartedActivity();
            // Any other screen the launcher opens is answered as cancelled, so the launcher goes
            // on to its next step.
            if (next != null && !next.getComponent().getClassName().equals(IndexActivity.class.getName())) {
                shadowOf(launcher.get()).receiveResult(next, Activity.RESULT_CANCELED, null);
            }
        }
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class, next).setup();
        launcher.pause().stop().destroy();
        // Polls at most 100 times, about 10 s of real time, moving the looper 100 ms each round.
        for (int i = 0; i < 100 && !configAsked.get(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // A short real wait and a full idle let the fetched config reach the main thread before
        // the checks.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        // 30 seconds is under the one-minute resumeInterval, so nothing starts.
        assertNull(back(home, 30));
        // 120 seconds exceeds the interval, so the resume splash is started.
        Intent splash = back(home, 120);
        assertEquals(AdResumeSplashActivity.class.getName(), splash.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(AdResumeSplashActivity.class, splash).setup().get();
        // A second later, with no ad shown, the splash has finished.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(page.isFinishing());
    }
}
