package com.dradenor.parent.activity.practice;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.dradenor.parent.R;
import com.dradenor.parent.activity.practice.main.PracticeLoadingActivity;
import com.dradenor.parent.activity.practice.main.PracticeMainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen's oral arithmetic practice: the page asks for the book, its modules and each
 * module's chapters, shows the modules as tabs with the book and grade and the sections as cards;
 * a section's practice asks for its questions and opens the practice screen.
 */
@RunWith(RobolectricTestRunner.class)
public class KsPracticeMathActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
    }

    private static String answer(String path) {
        if (path.endsWith("/bookpanel")) {
            return "{\"defaultBook\":{\"gradeId\":12,\"gradeName\":\"二年级\",\"semesterId\":1,"
                    + "\"semesterName\":\"上学期\",\"bookId\":7,\"bookName\":\"人教版\"}}";
        }
        if (path.endsWith("/modules")) {
            return "{\"modules\":[{\"moduleId\":11,\"moduleType\":1,\"moduleName\":\"同步口算\"},"
                    + "{\"moduleId\":12,\"moduleType\":3,\"moduleName\":\"竖式计算\"}],\"defaultModule\":{\"moduleId\":11}}";
        }
        if (path.endsWith("/chapters")) {
            return "{\"chapters\":[{\"chapterId\":\"c1\",\"chapterName\":\"第一单元 加法\",\"subSections\":"
                    + "[{\"sectionId\":\"s1\",\"sectionName\":\"两位数加一位数\",\"amountOptions\":{\"values\":[10,20]}}]}]}";
        }
        return "{\"questionList\":[{\"tid\":\"1\",\"question\":\"12+3=\",\"answer\":\"15\",\"strokesNum\":[1,1]}]}";
    }

    private static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void thePageShowsTheBooksModulesAndSectionsAndStartsAPractice() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(URLDecoder.decode(path + "?" + new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8"));
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + answer(path) + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        BaseApplication.mInitApplication.initBaseParameters();

        // The home tool's jump address.
        Intent intent = SchemeIntentUtils.parseIntent(RuntimeEnvironment.getApplication(), "app://homework/practice/math?moduleType=1");
        Activity page = Robolectric.buildActivity(KsPracticeMathActivity.class, intent).setup().get();
        idle(2000);

        StringBuilder screen = new StringBuilder();
        texts(page.getWindow().getDecorView(), screen);
        assertTrue(asked.toString(), asked.size() >= 4 && asked.get(1).contains("gradeId=12&bookId=7&subjectId=2")
                && asked.get(2).startsWith("/parentarith/practice/chapters?") && asked.get(2).contains("bookId=7&moduleId=11"));
        assertEquals("人教版\n二年级上", ((TextView) page.findViewById(R.id.parent_practice_grade_book)).getText().toString());
        assertTrue(screen.toString(), screen.toString().contains("同步口算|竖式计算|第一单元 加法|两位数加一位数|"));

        // What the section's start button opens once the user is logged in.
        Intent start = PracticeLoadingActivity.Companion.createIntent(page, "11", "s1", "两位数加一位数", "10",
                1, "", "", "", 0L, 0L, false, null);
        Activity loading = Robolectric.buildActivity(PracticeLoadingActivity.class, start).setup().get();
        idle(1000);

        assertTrue(asked.toString(), asked.get(asked.size() - 1).contains("sectionId=s1&questionAmount=10"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PracticeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }
}
