/*
 * Opens the home screen's practice tab ten times from courseId links through the launcher
 * activity, against a local HTTP server. It then changes the grade on a web settings page and
 * checks the tab is rebuilt. The server's answer depends on the path and form body: tabv2 adds 英语
 * when gradeId=2 is sent, textbookv2 names the book after course 1 or 2, and the grade-list path
 * answers errNo 1. A shadow of the title bar logs every setCenterCustomView call made off the main
 * thread into the shared thrown list. That list also gathers uncaught exceptions through a default
 * handler that the test installs and restores in finally. The helpers poll the main looper in 100
 * ms steps with sleeps so server replies can arrive.
 */
package com.baidu.homework.activity.discover.newdiscover;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.sun.net.httpserver.HttpServer;
import com.syronix.design.title.CommonTitleBar;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The practice tab opened from links (zyb://homework/tab/discover/index?courseId=...) ten times, with
 * a grade change on the tab in between, then after a grade change on the settings page: each time
 * the tab is rebuilt for the grade and shows the grade's subjects (and the linked subject's book),
 * and nothing is thrown on another thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowClassUtils.class, PracticeTabLinkTest.ShadowTitleBar.class},
        instrumentedPackages = {"com.alibaba.android.arouter.utils", "com.syronix.design.title"})
public class PracticeTabLinkTest {
    /** What other threads threw, and each title bar laid out on another thread than the main one. */
    static final List<Throwable> thrown = new CopyOnWriteArrayList<>();
    // Created inside the test itself, which must run before teardown stops it.
    private HttpServer server;

    /** The title bar as it is, telling when its middle is laid out off the main thread. */
    @Implements(CommonTitleBar.class)
    public static class ShadowTitleBar extends ShadowViewGroup {
        /**
         * The instance whose calls this shadow intercepts, handed on to the real method.
         */
        @RealObject
        CommonTitleBar real;

        @Implementation
        protected void setCenterCustomView(View view) {
            // Any thread whose looper is not the main one is recorded as a failure but does not
            // stop the call.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                thrown.add(new Throwable("setCenterCustomView on " + Thread.currentThread().getName()));
            }
            // Calls the title bar's own method so its behaviour is unchanged by the shadow.
            reflector(TitleBar.class, real).setCenterCustomView(view);
        }
    }

    // A direct accessor to the title bar's real setCenterCustomView, so the shadow can call it
    // without re-entering itself.
    @ForType(CommonTitleBar.class)
    interface TitleBar {
        @Direct
        void setCenterCustomView(View view);
    }

    @After
    public void stopServer() {
        // Also clears the property and preference cache so later tests see neither this server nor
        // this test's grade.
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        PreferenceHelper.preferencesCache.clear();
    }

    @Test
    public void theTabShowsItsSubjectsEveryTimeALinkOpensIt() throws Exception {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8");
            // 初一 (grade 2) has English too; the grade list fails, so the sheet is the app's own.
            String data = path.equals("/practice/found/tabv2")
                    ? "{\"courses\":[{\"name\":\"数学\",\"id\":2},{\"name\":\"语文\",\"id\":1}"
                    + (body.contains("gradeId=2&") ? ",{\"name\":\"英语\",\"id\":3}" : "") + "],\"url\":\"\"}"
                    : !path.equals("/practice/found/textbookv2") ? "{}"
                    : "{\"info\":{\"id\":\"b\",\"name\":\"" + (body.contains("courseId=1&") ? "语文" : "数学")
                    + "\"},\"chapters\":[{\"chapterInfo\":{\"id\":\"c1\",\"name\":\"第一章\",\"unfold\":1,\"type\":1},"
                    + "\"sections\":[{\"id\":\"s1\",\"name\":\"第一节\"}]}]}";
            // Only the grade-list path answers errNo 1; every other answer is errNo 0.
            byte[] out = ("{\"errNo\":" + (path.equals("/napiv2/user/getedusystemlist") ? 1 : 0) + ",\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // The previous handler is kept so the finally block can put it back even if an assertion
        // fails.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions on any thread land in the same list as the shadow's off-thread
        // records.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The cache is emptied first so the stored values below, not an earlier test's, are
            // read.
            PreferenceHelper.preferencesCache.clear();
            PreferenceUtils2.setString(CommonPreference.KEY_PERMISSION_AGREEMENT, "1");
            PreferenceUtils2.putInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT, 1);
            BaseApplication.getInstance().onCreateInit();
            ActivityController<IndexActivity> controller = null;
            // Ten links; the controller kept after the loop is the tenth home activity, used for
            // the settings round.
            for (int link = 1; link <= 10; link++) {
                // Odd links ask for course 1 and even links for course 2. Link 1, for instance,
                // sends courseId 1, so the server names the book 语文 and 当前版本：语文 must show.
                String courseId = link % 2 == 0 ? "2" : "1";
                // A fresh home activity is built for each link, so the tab is rebuilt every time.
                controller = Robolectric.buildActivity(IndexActivity.class, open("zyb://homework/tab/discover/index?courseId=" + courseId, IndexActivity.class));
                IndexActivity home = controller.setup().visible().get();
                View tab = home.findViewById(R.id.realtabcontent);
                shows(tab, "数学", "语文", "当前版本：" + (courseId.equals("1") ? "语文" : "数学"));
                // The grade picked on link 5 persists, so links 6 to 10 must also show 英语.
                if (link > 5) {
                    shows(tab, "英语");
                }
                if (link == 5) {
                    // The tab's grade label opens the grade sheet; 初一 is picked, and the tab shows its subjects.
                    tap(practiceTab(home).gradeLabel);
                    Dialog sheet = ShadowDialog.getLatestDialog();
                    assertNotNull(sheet);
                    tap(Screens.find(sheet.getWindow().getDecorView(), "初一"));
                    shows(tab, "英语");
                }
            }
            // The settings page, opened from a link over the tab, changes the grade to 一年级: back on
            // the tab, it is rebuilt for that grade, whose page has 数学 and 语文 as tabs in its title.
            controller.pause().stop();
            Activity web = Robolectric.buildActivity(ZybWebActivity.class, open("zyb://homework/about/setting", ZybWebActivity.class)).setup().visible().get();
            // Sends the grade-choose action to the page's web view as the page itself would.
            web(web.getWindow().getDecorView()).handleActionUrl("hybridaction://zybUserGradeChoose?data={}&callback=onGrade");
            Dialog sheet = null;
            // Up to 50 idles, until the latest dialog is showing and has the 一年级 option.
            for (int i = 0; i < 50 && (sheet == null || !sheet.isShowing() || Screens.find(sheet.getWindow().getDecorView(), "一年级") == null); i++) {
                idle();
                sheet = ShadowDialog.getLatestDialog();
            }
            tap(Screens.find(sheet.getWindow().getDecorView(), "一年级"));
            web.finish();
            // Brings the same home activity back, so the tab must rebuild from the new grade.
            controller.restart().resume();
            shows(practiceTab(controller.get()).titleBar, "数学", "语文");
            // Fails with every recorded throwable if any thread threw or the title bar was touched
            // off the main thread.
            assertTrue(thrown.toString(), thrown.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** The link as the system hands it to the launcher; the page of that kind that the launcher opens for it. */
    private static Intent open(String link, Class<? extends Activity> kind) throws InterruptedException {
        // Builds the link intent addressed to the launcher activity with ACTION_VIEW and the
        // browsable category.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setClassName(RuntimeEnvironment.getApplication(), InitActivity.class.getName());
        Activity launcher = Robolectric.buildActivity(InitActivity.class, intent).setup().get();
        Intent next = null;
        // Intents for other classes that the launcher starts first are taken off the queue and
        // skipped. Polling ends at the first one that targets the wanted class, or after 100
        // idles.
        for (int i = 0; i < 100 && (next == null || !kind.getName().equals(next.getComponent().getClassName())); i++) {
            idle();
            next = shadowOf(launcher.getApplication()).getNextStartedActivity();
        }
        assertEquals(kind.getName(), next.getComponent().getClassName());
        return next;
    }

    private static PracticeTabFragment practiceTab(IndexActivity home) {
        // The practice tab is the fragment registered under tab index 1.
        return (PracticeTabFragment) home.getSupportFragmentManager().findFragmentByTag(IndexActivity.getTabTag(1));
    }

    // Depth-first search returning the first HybridWebView in the tree, or null. The loop is
    // skipped when the view itself is one.
    private static HybridWebView web(View view) {
        for (int i = 0; !(view instanceof HybridWebView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            HybridWebView found = web(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof HybridWebView ? (HybridWebView) view : null;
    }

    private static void shows(View tab, String... texts) throws InterruptedException {
        for (String text : texts) {
            View view = null;
            // A view only counts once it is found, shown and laid out with a height above 0; up to
            // 50 idles are allowed.
            for (int i = 0; i < 50 && (view == null || !view.isShown() || view.getHeight() == 0); i++) {
                idle();
                view = Screens.find(tab, text);
            }
            assertTrue(text, view != null && view.isShown() && view.getHeight() > 0);
        }
    }

    /** A finger's tap in the middle of the view, on the window where it is drawn. */
    private static void tap(View view) throws InterruptedException {
        // The view must be drawn with a size, or the computed centre would not land on it.
        assertTrue(view + " is drawn", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        // Window coordinates match what the root view receives, so the touch lands where the view
        // is drawn.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event then an up event 50 ms later, dispatched through the root, so the whole
        // view hierarchy handles them as a tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Five idles, about half a second of looper time, let the click and the work it starts
        // run.
        for (int i = 0; i < 5; i++) {
            idle();
        }
    }

    private static void idle() throws InterruptedException {
        // Sleeping lets the server thread answer; idling then runs main-thread work due within the
        // next 100 ms.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
