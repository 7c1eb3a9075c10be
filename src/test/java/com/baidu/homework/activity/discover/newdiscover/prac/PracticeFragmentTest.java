package com.baidu.homework.activity.discover.newdiscover.prac;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home's second tab for the default grade: it asks for that grade's subjects and shows one tab
 * for each, then the chosen subject's book, chapters and sections; a section that unfolds its
 * sub-points shows the first as its banner, which opens that point. For 一年级, picked on the tab, its
 * 语文 page asks for 语文's own book's modules, again when its error page is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class PracticeFragmentTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** How math lists its chapters (1: as cards that unfold their sub-points), and its chapter's section. */
    private int mathShowType = 0;
    private String mathSection = "{\"id\":\"s1\",\"name\":\"正数和负数\"}";

    private ActivityController<IndexActivity> homePage;
    private IndexActivity home;

    /** The home's second tab, once it lists the subjects. */
    private View openTab() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The form, after the query of a request that sends its fields there.
            String body = URLDecoder.decode(Objects.toString(exchange.getRequestURI().getRawQuery(), "") + "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8");
            asked.add(path + "?" + body);
            String data = path.equals("/practice/found/tabv2")
                    ? "{\"courses\":[{\"name\":\"数学\",\"id\":2,\"showType\":" + mathShowType + "},{\"name\":\"语文\",\"id\":1}],\"url\":\"\"}"
                    // 一年级's math and 语文 books; 语文's modules come on the second ask.
                    : path.equals("/parentarith/book/books") ? "{\"zybBooks\":[{\"gradeId\":11}],\"defaultBook\":{\"semesterId\":1,\"semesterName\":\"上册\",\"bookId\":"
                    + (body.contains("subjectId=1") ? "31,\"bookName\":\"语文一上\"}}" : "21,\"bookName\":\"数学一上\"}}")
                    : body.contains("bookId=31") && asked.stream().filter(a -> a.contains("bookId=31")).count() > 1
                    ? "{\"modules\":[{\"moduleId\":1,\"moduleName\":\"看拼音写词语\"}],\"defaultModule\":{\"moduleId\":1}}"
                    : !path.equals("/practice/found/textbookv2") ? "{}"
                    : body.contains("courseId=2&") ? book("数学七上", "第一章 有理数", mathSection)
                    : book("语文七上", "第一单元 春", "{\"id\":\"s1\",\"name\":\"散步\"}");
            // The grade list fails, so the grade sheet is the app's own.
            byte[] out = ("{\"errNo\":" + (path.equals("/napiv2/user/getedusystemlist") ? 1 : 0) + ",\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The default grade: no grade cached by an earlier test's application.
        PreferenceHelper.preferencesCache.clear();
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        home = (homePage = Robolectric.buildActivity(IndexActivity.class).setup()).get();

        home.findViewById(R.id.tab_more).performClick();
        View tab = home.findViewById(R.id.realtabcontent);
        for (int i = 0; i < 50 && Screens.find(tab, "语文") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return tab;
    }

    @Test
    public void theSecondTabShowsTheGradesSubjects() throws Exception {
        View tab = openTab();
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/practice/found/tabv2?") && a.contains("gradeId=16")));
        View bar = tab.getRootView().findViewById(R.id.study_fragment_qbank_tab);
        assertNotNull(Screens.find(bar, "数学"));
        assertNotNull(Screens.find(bar, "语文"));
        // The chosen subject's book, its chapter and the chapter's section show; then 语文's.
        shows(tab, "当前版本：数学七上", "第一章 有理数", "正数和负数");
        View chinese = Screens.find(bar, "语文");
        while (!chinese.hasOnClickListeners()) {
            chinese = (View) chinese.getParent();
        }
        chinese.performClick();
        shows(tab, "当前版本：语文七上", "第一单元 春", "散步");
    }

    @Test
    public void aSectionsBannerOpensItsPointByTouch() throws Exception {
        // One sub-point, an odd count: the unfolded section shows it as its banner too.
        mathShowType = 1;
        mathSection = "{\"id\":\"s1\",\"name\":\"正数和负数\",\"subPointList\":[{\"id\":\"p1\",\"name\":\"负数的意义\","
                + "\"desc\":\"认识负数\",\"jumpTestpaperUrl\":\"https://example.com/paper/p1\"}]}";
        View tab = openTab();
        shows(tab, "正数和负数");
        Screens.tap(Screens.find(tab, "正数和负数"));
        shows(tab, "负数的意义");
        View banner = (View) Screens.find(tab, "负数的意义").getParent().getParent();
        Intent opened = Screens.tap(banner.findViewById(R.id.bottom_banner_click));
        assertNotNull(opened);
        assertEquals(ZybWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.com/paper/p1", opened.getStringExtra("url"));
    }

    @Test
    public void anUnfoldedSectionReloadedWithTwoPointsDropsItsBanner() throws Exception {
        mathShowType = 1;
        mathSection = "{\"id\":\"s1\",\"name\":\"正数和负数\",\"subPointList\":[{\"id\":\"p1\",\"name\":\"负数的意义\",\"desc\":\"认识负数\"}]}";
        View tab = openTab();
        shows(tab, "正数和负数");
        Screens.tap(Screens.find(tab, "正数和负数"));
        shows(tab, "负数的意义");
        // A paper opened from the tab and submitted: back on the tab, the book is asked again and
        // the unfolded section now has two points, an even count, so no banner.
        mathSection = "{\"id\":\"s1\",\"name\":\"正数和负数\",\"subPointList\":[{\"id\":\"p2\",\"name\":\"数轴\",\"desc\":\"画数轴\"},"
                + "{\"id\":\"p3\",\"name\":\"相反数\",\"desc\":\"认识相反数\"}]}";
        StudySubFragment.resumeLoadPending = true;
        StudySubFragment.resumeRefreshPending = true;
        homePage.pause().stop().restart().start().resume();
        shows(tab, "数轴", "相反数");
        View stale = Screens.find(tab, "负数的意义");
        assertTrue(stale == null || !stale.isShown());
        // Folded and unfolded again, the section still shows its two points and no banner.
        Screens.tap(Screens.find(tab, "正数和负数"));
        Thread.sleep(400);
        Screens.tap(Screens.find(tab, "正数和负数"));
        shows(tab, "数轴", "相反数");
        stale = Screens.find(tab, "负数的意义");
        assertTrue(stale == null || !stale.isShown());
    }

    @Test
    public void theChineseTabsRetryAsksForItsOwnBook() throws Exception {
        openTab();
        PracticeTabFragment practice = (PracticeTabFragment) home.getSupportFragmentManager().findFragmentByTag(IndexActivity.getTabTag(1));
        // 一年级 is picked on the tab's grade label; its page's title has 数学 (whose book is 数学一上) and 语文.
        Screens.tap(practice.gradeLabel);
        Screens.tap(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "一年级"));
        shows(practice.titleBar, "语文");
        Screens.tap(Screens.find(practice.titleBar, "语文"));
        // 语文's first modules answer is empty: its error page is tapped to ask again, for 语文一上.
        View chinese = ((YoungPracticeFragment) practice.currentFragment).getChineseFragment().getView();
        shows(chinese, "点击屏幕重试");
        Screens.tap(Screens.find(chinese, "点击屏幕重试"));
        shows(chinese, "看拼音写词语", "语文一上\n上册");
        // Math's ask, then 语文's two.
        List<String> modules = asked.stream().filter(a -> a.startsWith("/parentarith/practice/modules?")).map(a -> a.replaceAll("&area=.*", "")).toList();
        assertTrue(modules.toString(), modules.size() == 3 && modules.get(2).endsWith("&gradeId=11&bookId=31&subjectId=1"));
    }

    /** The book with one chapter, unfolded, and its one section, as the chapter list is answered. */
    private static String book(String name, String chapter, String section) {
        return "{\"info\":{\"id\":\"b-" + name + "\",\"name\":\"" + name + "\"},\"chapters\":[{\"chapterInfo\":{\"id\":\"c1\",\"name\":\""
                + chapter + "\",\"unfold\":1,\"type\":1},\"sections\":[" + section + "]}]}";
    }

    private static void shows(View tab, String... texts) throws InterruptedException {
        for (String text : texts) {
            View view = null;
            for (int i = 0; i < 50 && (view == null || !view.isShown() || view.getHeight() == 0); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                view = Screens.find(tab, text);
            }
            assertTrue(text, view != null && view.isShown() && view.getHeight() > 0);
        }
    }
}
