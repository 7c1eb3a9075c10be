/*
 * Exercises the study plan editor and the practice list page under Robolectric, against a local
 * HttpServer that logs each request and answers it with a canned JSON envelope. Each test starts
 * its own server on a free port and sets UrlUtils.SERVER_PROPERTY to that address. It then runs
 * the base parameter setup and builds the activities. The idle helper alternates short real sleeps
 * with main looper idling until a request for a given path is logged. This lets the server thread
 * and the app's callbacks finish before the assertions. The @After hook stops the test's server
 * and clears the property.
 */
package com.baidu.homework.activity.discover.plan.edit;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.homework.activity.init.Screens.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.homework.activity.discover.plan.result_list.ObriZoResultPageActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The practice list's edit: the plan editor loads the user's plan (/practice/studyplan/query), a tap on
 * the chosen subject opens the subject grid, where two more are picked and a fourth is refused; the
 * finished plan is submitted (/practice/studyplan/submit) and the result page opens. The app's link to
 * the user's practice list lists the practices (/practice/studyplan/practicelist), each opening by a touch.
 */
@RunWith(RobolectricTestRunner.class)
public class ObriZoEditActivityTest {
    /**
     * Assigned by each test before anything else; stopServer calls stop on it, so it must be set
     * by the time teardown runs.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 stops at once without waiting for open exchanges; clearing the property
        // keeps this port out of the next test.
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    /**
     * Polls at most 50 times, each round a 50 ms sleep plus 50 ms of looper time, so about 5
     * seconds, until some logged request starts with path. It then sleeps 100 ms and idles a full
     * second so the reply's callbacks have run. On timeout it returns normally and leaves the
     * failure to the assertions that follow.
     */
    private static void idle(List<String> asked, String path) throws InterruptedException {
        for (int i = 0; i < 50 && asked.stream().noneMatch(a -> a.startsWith(path)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void threeSubjectsArePickedAndThePlanIsSubmitted() throws Exception {
        // Filled on the server's handler thread and read on the test thread, which is why a
        // copy-on-write list is used.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each entry is the path, a space, then the URL-decoded form body, so checks can match
            // by path prefix and look for decoded fields such as course=1,2,3.
            asked.add(path + " " + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8"));
            // Studyplan_query: the saved plan (course ids, count, difficulty, "days|time"); Studyplan_submit: its state.
            String data = path.equals("/practice/studyplan/query")
                    ? "{\"course\":\"2\",\"num\":5,\"difficulty\":2,\"studyTime\":\"1,3|19:00\"}"
                    : path.equals("/practice/studyplan/submit") ? "{\"data\":{\"state\":0}}" : "{}";
            // Every reply uses the errNo/errstr/data envelope with errNo 0; any path besides the
            // two handled ones gets an empty data object.
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            // Passing the body's byte length sends a fixed Content-Length, which must match the
            // bytes written next.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set before the app is initialised and any activity is built, so the requests the code
        // under test sends reach this server.
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // What the launch does once the privacy terms are agreed to.
        BaseApplication.mInitApplication.initBaseParameters();
        // A bare Activity only supplies the Context that createIntent needs.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ObriZoEditActivity editor = Robolectric.buildActivity(ObriZoEditActivity.class,
                ObriZoEditActivity.createIntent(list, false, "3", false, "")).setup().get();
        // The saved plan, with course 2 chosen, must have arrived before the subject views are
        // looked up.
        idle(asked, "/practice/studyplan/query");
        View root = editor.getWindow().getDecorView();

        View math = find(root, "\u6570\u5b66");
        // A height above zero shows the view was really laid out, not merely present in the
        // hierarchy.
        assertTrue("the chosen subject shows", math.getHeight() > 0 && math.isShown());
        math.performClick();
        // Lets the subject grid open before its items are looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(root, "\u8bed\u6587").performClick();
        find(root, "\u82f1\u8bed").performClick();
        View physics = find(root, "\u7269\u7406");
        physics.performClick();
        // The saved subject plus two picks makes three, so this fourth tap must leave the view
        // unselected.
        assertFalse("a fourth subject is refused", physics.isSelected());
        find(root, "\u5b8c\u6210\u5b9a\u5236\uff0c\u67e5\u770b\u7ec3\u4e60\u6e05\u5355").performClick();
        idle(asked, "/practice/studyplan/submit");

        // orElse gives an empty string when no submit was logged, so the next assertion fails with
        // the whole request log as its message rather than throwing.
        String submit = asked.stream().filter(a -> a.startsWith("/practice/studyplan/submit ")).findFirst().orElse("");
        // The saved course plus the two picks are sent as ids 1,2,3, and the study time comes back
        // exactly as the query's reply gave it, "1,3|19:00".
        assertTrue(asked.toString(), submit.contains("course=1,2,3") && submit.contains("studyTime=1,3|19:00"));
        // Robolectric records intents passed to startActivity; this takes the first one the editor
        // started.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ObriZoResultPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aListedPracticeOpensByTouch() throws Exception {
        // Same logging server as the first test, but only the practice list path gets real data.
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8"));
            // Studyplan_practicelist: the user's practices, per subject.
            String data = path.equals("/practice/studyplan/practicelist")
                    ? "{\"courseList\":[{\"courseId\":2,\"courseText\":\"数学\",\"practiceList\":[{\"title\":\"有理数的加法\","
                    + "\"tags\":[\"10题\"],\"jumpTestpaperUrl\":\"https://example.com/plan/p1\"}]}],\"hasMore\":0}" : "{}";
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        BaseApplication.mInitApplication.initBaseParameters();
        // The page is opened with a logged-in user and a session token; the finally block puts
        // back a null user and an empty token so neither carries into other tests in the same JVM.
        User user = new User();
        user.uid = 4242L;
        LoginManager.getInstance().setUser(user);
        PassportSession.INSTANCE.setZybussToken("session-4242");
        try {
            // The app's link to the user's practice list.
            Intent link = SchemeIntentUtils.parseIntent(BaseApplication.getApplication(), "app://homework/discover/userPlanList");
            // The intent parsed from the link names the result page, which is then built from it
            // directly.
            Activity page = Robolectric.buildActivity(ObriZoResultPageActivity.class, link).setup().get();
            idle(asked, "/practice/studyplan/practicelist");
            // The practice's title comes from the reply's practiceList; on failure the request log
            // shows what was asked.
            View title = find(page.getWindow().getDecorView(), "有理数的加法");
            assertNotNull(asked.toString(), title);
            // The tap goes to the title's parent row, and Screens.tap returns the intent that the
            // tap started.
            Intent opened = Screens.tap((View) title.getParent());
            assertEquals(ZybWebActivity.class.getName(), opened.getComponent().getClassName());
            // The url extra doubles as the failure message, so a mismatch prints the address that
            // was actually opened.
            assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").contains("example.com/plan/p1"));
        } finally {
            PassportSession.INSTANCE.setZybussToken("");
            LoginManager.getInstance().setUser(null);
        }
    }
}
