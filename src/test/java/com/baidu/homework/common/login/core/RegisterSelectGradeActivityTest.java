/*
 * Runs the grade page against a local HttpServer whose answers each test steers through two
 * volatile fields: whether the grade list fails, and how many saves fail. Every request's path and
 * decoded body is recorded in asked, and sent counts those entries per path. The first test
 * reaches the page from the launcher's consent and age dialogs, with the login cancelled. The
 * second reaches it from the identity page, with a saved user and token. After each test the
 * server stops, the server property is cleared, and the user and token are reset.
 */
package com.baidu.homework.common.login.core;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.net.model.v1.common.User;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.usergrade.GradeCatalog;
import stats.LoginManager;

/**
 * The grade page: from the launcher of a new install (login left unsigned), it shows the server's
 * grade groups, a tap picks a grade and 确定 keeps it before the home opens; for a signed-in user
 * whose grade list fails, it shows the local grades, and a save answered with an error lets 确定 send again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class RegisterSelectGradeActivityTest {
    /** The stand-in server's grade list: two groups and a period 80 group, which the page skips. */
    private static final String GRADES = "{\"editToast\":\"\",\"eduSystemList\":[{\"eduSystem\":\"mix-edu-system\",\"eduList\":["
            + "{\"periodId\":1,\"periodTitle\":\"\u5c0f\u5b66\u9ad8\u5e74\u7ea7\",\"periodList\":[{\"classId\":13,\"className\":\"\u4e09\u5e74\u7ea7\"},"
            + "{\"classId\":14,\"className\":\"\u56db\u5e74\u7ea7\"},{\"classId\":15,\"className\":\"\u4e94\u5e74\u7ea7\"},{\"classId\":16,\"className\":\"\u516d\u5e74\u7ea7\"}]},"
            + "{\"periodId\":2,\"periodTitle\":\"\u521d\u4e2d\",\"periodList\":[{\"classId\":2,\"className\":\"\u521d\u4e00\"},"
            + "{\"classId\":3,\"className\":\"\u521d\u4e8c\"},{\"classId\":4,\"className\":\"\u521d\u4e09\"}]},"
            + "{\"periodId\":80,\"periodTitle\":\"\u5b66\u524d\",\"periodList\":[{\"classId\":62,\"className\":\"\u5927\u73ed\"}]}]}]}";
    private HttpServer server;
    /**
     * Each entry is the path, a space, the URL-decoded body and a trailing &, so a form field can
     * be matched whole as name=value& even when it comes last.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Written by the test and read on the server's handler thread, hence volatile.
     */
    private volatile boolean gradeListFails;
    /**
     * Each /napi/user/init request decrements it and fails while it was above zero. Starting from
     * 1, the first save fails and leaves 0, and the second succeeds and leaves -1.
     */
    private volatile int saveErrors;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        // Signs out the user and token the second test sets up, so later tests start signed out.
        LoginManager.getInstance().saveUser(null);
        PassportSession.INSTANCE.setZybussToken("");
    }

    private void serve() throws Exception {
        // Port 0 lets the system choose a free port; the chosen port then goes into the server
        // property below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8") + "&");
            boolean grades = path.equals("/napiv2/user/getedusystemlist");
            // The flag applies only to the grade list path. The short-circuit means only the save
            // path ever reads and decrements saveErrors.
            boolean fails = grades ? gradeListFails : path.equals("/napi/user/init") && saveErrors-- > 0;
            // Every answer is HTTP 200; a failure shows only as errNo 1 in the body, and a failed
            // grade list carries empty data instead of GRADES.
            byte[] body = ("{\"errNo\":" + (fails ? 1 : 0) + ",\"errstr\":\"\",\"data\":" + (grades && !fails ? GRADES : "{}") + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // Sleeping as well as idling gives background threads such as the HTTP calls real time
            // to finish before the main looper runs what they posted.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The grade page built from its intent, once it shows grade. */
    private static Activity gradePage(Intent intent, String grade) throws InterruptedException {
        assertEquals(RegisterSelectGradeActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(RegisterSelectGradeActivity.class, intent).setup().get();
        // Polls up to 50 times, about 5 s plus looper time, because the grade list arrives
        // asynchronously.
        for (int i = 0; i < 50 && Screens.find(page.getWindow().getDecorView(), grade) == null; i++) {
            idle(1);
        }
        return page;
    }

    private long sent(String path) {
        // The space after the path keeps a longer path that shares the same prefix from being
        // counted.
        return asked.stream().filter(a -> a.startsWith(path + " ")).count();
    }

    @Test
    public void theLaunchersGradePageShowsTheGroupsAndKeepsTheChosenGrade() throws Exception {
        serve();
        Screens.newInstall();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity launcher = Robolectric.buildActivity(InitActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Screens.tap(Screens.find(launcher.getWindow().getDecorView(), "\u540c\u610f\u5e76\u7ee7\u7eed"));
        Intent login = Screens.tap(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u5df2\u6ee114\u5c81"));
        // The age tap may start nothing at once, so the loop waits up to 60 rounds for the
        // application's next started activity.
        for (int second = 0; second < 60 && login == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
            login = shadowOf(launcher.getApplication()).getNextStartedActivity();
        }
        // The login page is left unsigned: the grade page follows.
        shadowOf(launcher).receiveResult(login, Activity.RESULT_CANCELED, null);
        // Once the login result comes back cancelled, the launcher starts the grade page next.
        Intent gradeIntent = shadowOf(launcher.getApplication()).getNextStartedActivity();
        Activity page = gradePage(gradeIntent, "\u521d\u4e00");
        View screen = page.getWindow().getDecorView();

        assertNotNull("the student's subtitle", Screens.find(screen, "\u9009\u62e9\u4f60\u6240\u5728\u7684\u5e74\u7ea7"));
        for (String shown : new String[]{"\u5c0f\u5b66\u9ad8\u5e74\u7ea7", "\u4e09\u5e74\u7ea7", "\u516d\u5e74\u7ea7", "\u521d\u4e2d", "\u521d\u4e09"}) {
            assertNotNull(shown, Screens.find(screen, shown));
        }
        assertNull("the period 80 group is skipped", Screens.find(screen, "\u5927\u73ed"));
        View container = page.findViewById(R.id.grade_container);
        // Two children: the groups of GRADES left once the period 80 group is skipped.
        assertEquals(2, ((ViewGroup) container).getChildCount());
        View group = ((ViewGroup) container).getChildAt(0).findViewById(R.id.rv_grade_group);
        assertTrue(container.getWidth() > 0);
        assertEquals("the grades take the page's width", container.getWidth(), group.getWidth());

        View confirm = page.findViewById(R.id.confirm);
        Screens.tap(confirm);
        assertFalse("确定 does nothing before a grade is chosen", page.isFinishing());
        Screens.tap(Screens.find(screen, "\u56db\u5e74\u7ea7"));
        assertTrue(Screens.find(screen, "\u56db\u5e74\u7ea7").isSelected());
        assertTrue(confirm.isEnabled());
        Screens.tap(Screens.find(screen, "\u521d\u4e8c"));
        assertTrue(Screens.find(screen, "\u521d\u4e8c").isSelected());
        assertFalse("the highlight moves", Screens.find(screen, "\u56db\u5e74\u7ea7").isSelected());

        Screens.tap(confirm);
        assertTrue(page.isFinishing());
        // The same code is handed back to the launcher below, which then goes on to the home page.
        assertEquals(1000, shadowOf(page).getResultCode());
        // 3 is the classId that GRADES gives 初二, the last grade tapped, not the earlier 四年级 (14).
        assertEquals("logged out, the grade is kept on the device", 3, GradeCatalog.getLiveGradeId());
        assertEquals(0, sent("/napi/user/init"));
        shadowOf(launcher).receiveResult(gradeIntent, 1000, null);
        Intent next = null;
        // Other pages may be started first, so the loop passes over them until the home page is
        // the one started, for up to 60 rounds of ten idles.
        for (int i = 0; i < 60 && (next == null || !IndexActivity.class.getName().equals(next.getComponent().getClassName())); i++) {
            idle(10);
            next = shadowOf(launcher.getApplication()).getNextStartedActivity();
        }
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedSaveLetsConfirmSendAgain() throws Exception {
        // With the grade list failing, the page falls back to its local grades; the save fails
        // once and then succeeds.
        gradeListFails = true;
        saveErrors = 1;
        serve();
        Activity home = Screens.home();
        User user = new User();
        user.uid = 42L;
        user.uname = "\u674e\u96f7";
        LoginManager.getInstance().saveUser(user);
        PassportSession.INSTANCE.setZybussToken("Z-42");
        Activity identity = Robolectric.buildActivity(RegisterCompleteIdentityActivity.class,
                RegisterCompleteIdentityActivity.createIntent(home, "")).setup().get();
        // The tap returns the intent that gradePage checks and builds; the wait ends once the
        // local list shows 初二.
        Activity page = gradePage(Screens.tap(identity.findViewById(2131300522)), "\u521d\u4e8c");
        View screen = page.getWindow().getDecorView();
        for (String period : new String[]{"\u5c0f\u5b66", "\u521d\u4e2d", "\u9ad8\u4e2d"}) {
            assertNotNull("the local grades: " + period, Screens.find(screen, period));
        }

        Screens.tap(Screens.find(screen, "\u521d\u4e8c"));
        View confirm = page.findViewById(R.id.confirm);
        Screens.tap(confirm);
        for (int i = 0; i < 50 && saveErrors >= 0; i++) {
            idle(1);
        }
        // Extra idling gives the failed save's response time to close the waiting dialog and
        // re-enable 确定 before the checks.
        idle(5);
        assertEquals(1, sent("/napi/user/init"));
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertFalse("the failed save closes 加载中…", waiting != null && waiting.isShowing());
        assertFalse(page.isFinishing());
        assertTrue(confirm.isEnabled());

        Screens.tap(confirm);
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            idle(1);
        }
        assertEquals(2, sent("/napi/user/init"));
        // The local list's 初二 is also sent as grade=3. The trailing & on each entry makes grade=3&
        // and playRole=1& exact field matches.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/napi/user/init ") && a.contains("grade=3&") && a.contains("playRole=1&")));
        assertTrue(page.isFinishing());
        assertEquals(1000, shadowOf(page).getResultCode());
        // A successful save also stores the chosen grade on the signed-in user.
        assertEquals(3, LoginManager.getInstance().getUser().gradeId);
    }
}
