/*
 * Checks that the intent built by BaseSubjectActivity.createIntent opens a screen that asks
 * paperlist for the subject and shows the returned paper. The activity class is not fixed in the
 * test: it is loaded by reflection from the class name the intent's component carries. The local
 * server records each path with its body, so the first request can be checked for the path and for
 * courseId.
 */
package com.baidu.homework.activity.papers.paper_list;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.homework.activity.init.Screens.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A subject's paper list: the screen that its intent names opens, asks
 * /practice/evaluation/paperlist for the subject's papers and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSubjectActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSubjectsPaperListOpensWithItsPapers() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The body is kept with the path because courseId may travel in the POST body rather
            // than in the query.
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // Paperlist: its tips and one paper.
            String data = path.equals("/practice/evaluation/paperlist")
                    ? "{\"hasMore\":false,\"tips\":{\"title\":\"t\",\"desc\":\"d\"},\"list\":[{\"examId\":\"ex7\",\"title\":\"\u671f\u4e2d\u6d4b\u8bd5\u5377\"}]}"
                    : "{}";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        BaseApplication.mInitApplication.initBaseParameters();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();

        // The screen the intent names is what the system builds.
        Intent intent = BaseSubjectActivity.createIntent(launcher, 2, "\u6570\u5b66", 1);
        // Class.forName loads whatever class the component names; the unchecked cast to
        // Class<Activity> is why the method suppresses unchecked warnings.
        Activity page = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        assertNotNull(asked.toString(), await(page, "\u671f\u4e2d\u6d4b\u8bd5\u5377"));
        // Uses get(0), so the paperlist request must be the very first one the screen sends.
        assertTrue(asked.toString(), asked.get(0).startsWith("/practice/evaluation/paperlist ") && asked.get(0).contains("courseId=2"));
    }
}
