package com.baidu.homework.activity.papers;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;
import static com.baidu.homework.activity.init.Screens.tap;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.net.UrlUtils;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stats.LoginManager;

/**
 * A subject's paper list: /practice/evaluation/paperlist gives the papers; a tap on an unfinished one
 * opens the paper page, and coming back from it asks for the list again, which now shows the score.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecificSubjectListActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        LoginManager.getInstance().saveUser(null);
        PassportSession.INSTANCE.setZybussToken("");
    }

    private static View await(Activity page, String text) throws InterruptedException {
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 50 && find(root, text) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return find(root, text);
    }

    @Test
    public void aPaperDoneFromTheListShowsItsScoreOnReturn() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            // Paperlist: one paper, unfinished at first and scored once it has been done.
            int done = (int) asked.stream().filter("/practice/evaluation/paperlist"::equals).count() > 1 ? 2 : 0;
            String data = !exchange.getRequestURI().getPath().equals("/practice/evaluation/paperlist") ? "{}"
                    : "{\"hasMore\":false,\"list\":[{\"examId\":\"ex7\",\"title\":\"\u671f\u4e2d\u6d4b\u8bd5\u5377\",\"isFinish\":"
                    + done + ",\"myScore\":\"85\",\"displayUrl\":\"r7\"}]}";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        BaseApplication.mInitApplication.initBaseParameters();
        User user = new User();
        user.uid = 42L;
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("session-42");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();

        SpecificSubjectListActivity page = Robolectric.buildActivity(SpecificSubjectListActivity.class,
                SpecificSubjectListActivity.createIntent(launcher, "\u5317\u4eac", "\u6570\u5b66", 2, 1)).setup().get();
        View row = await(page, "\u671f\u4e2d\u6d4b\u8bd5\u5377");
        assertNotNull(asked.toString(), row);
        tap(row);
        ShadowActivity.IntentForResult paper = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PaperDetailActivity.class.getName(), paper.intent.getComponent().getClassName());

        shadowOf(page).receiveResult(paper.intent, Activity.RESULT_OK, null);
        assertNotNull(asked.toString(), await(page, "85\u5206"));
        assertTrue(asked.toString(), asked.stream().filter("/practice/evaluation/paperlist"::equals).count() == 2);
    }
}
