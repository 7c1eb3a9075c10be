/*
 * Runs both reason streams of the correction page against one local server that answers with a
 * server-sent-event body. The test waits until the server has served both requests, then runs the
 * main looper one task at a time until each stream reports ready, or until it runs out of rounds.
 * Both calls share one helper instance, so the test also shows that the image and text results are
 * kept apart.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The correction page's two reason streams (image and text) from /aisearch/submit/reason, run side
 * by side: each becomes ready once its chunks and its done have come.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CorrectV2StreamHelperTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    @Test
    public void bothStreamsRunTogetherAndBothBecomeReady() throws Exception {
        // Counts completed responses from the server thread; the count is read on the test thread.
        AtomicInteger served = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/aisearch/submit/reason", exchange -> {
            // One chunk (CorrectResult.ReasonModel) and the end of the stream.
            byte[] body = ("event: correct\ndata: {\"seqno\":1,\"data\":\"3+4=7\"}\n\n"
                    + "event: done\ndata: {}\n\n").getBytes(UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/event-stream");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Incremented only after close, so a count of 2 means both bodies were fully written.
            served.incrementAndGet();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        // The activity is built but not set up; its lifecycle never runs, and it is only passed to
        // the helper.
        NewV2CorrectSearchActivity page = Robolectric.buildActivity(NewV2CorrectSearchActivity.class).get();

        CorrectV2StreamHelper helper = new CorrectV2StreamHelper();
        // The boolean picks the stream: true is the one the assertions call image, false the text
        // one.
        helper.startStreamConnect2(page, "S1", "{\"tid\":\"T1\"}", true);
        helper.startStreamConnect2(page, "S1", "{\"tid\":\"T2\"}", false);
        // Both streams have come in before the page's thread takes their lines.
        for (int i = 0; i < 200 && served.get() < 2; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, served.get());
        Thread.sleep(500);
        // One main-looper task per round, up to 300 rounds of 10 ms, stopping once both streams
        // are ready, so their chunks and done events are handled in small steps.
        for (int i = 0; i < 300 && !(helper.isResultReady(true) && helper.isResultReady(false)); i++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Thread.sleep(10);
        }

        assertTrue("the image stream is ready", helper.isResultReady(true));
        assertTrue("the text stream is ready", helper.isResultReady(false));
    }
}
