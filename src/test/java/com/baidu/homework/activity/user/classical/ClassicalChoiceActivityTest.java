package com.baidu.homework.activity.user.classical;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.UrlUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The classical poem list (app://homework/classicalchinese/home): each row names its source from the
 * answer, "[dynasty] author", or the author alone when the answer gives no dynasty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ClassicalChoiceActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(UrlUtils.SERVER_PROPERTY);
        PreferenceHelper.preferencesCache.clear();
    }

    @Test
    public void thePoemListShowsEachPoemsDynastyAndAuthor() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String data = "{}";
            if (exchange.getRequestURI().getPath().equals("/napi/classicalChinese/list")) {
                data = "{\"hasMore\":false,\"terms\":[{\"name\":\"七年级上册\",\"articles\":["
                        + "{\"title\":\"静夜思\",\"encodeId\":\"p1\",\"author\":\"李白\",\"dynasty\":\"唐\",\"bref\":\"思乡之作\"},"
                        + "{\"title\":\"观沧海\",\"encodeId\":\"p2\",\"author\":\"曹操\",\"dynasty\":\"东汉\",\"bref\":\"写大海\"}]},"
                        + "{\"name\":\"七年级下册\",\"articles\":["
                        + "{\"title\":\"论语十二章\",\"encodeId\":\"p3\",\"author\":\"孔子弟子\",\"dynasty\":\"\",\"bref\":\"语录\"}]}]}";
            }
            byte[] body = ("{\"errNo\":0,\"errstr\":\"\",\"data\":" + data + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UrlUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PreferenceHelper.setString(CommonPreference.KEY_PERMISSION_AGREEMENT, "1");
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // What the home screen itself opened is left behind.
        while (shadowOf(home.getApplication()).getNextStartedActivity() != null) {
        }

        SchemeIntentUtils.startSchemeActivity(home, "app://homework/classicalchinese/home");
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(ClassicalChoiceActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ClassicalChoiceActivity.class, next).setup().get();
        View screen = list.getWindow().getDecorView();
        for (int i = 0; i < 50 && Screens.find(screen, "论语十二章") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(Screens.find(screen, "[唐] 李白"));
        assertNotNull(Screens.find(screen, "[东汉] 曹操"));
        assertNotNull(Screens.find(screen, "孔子弟子"));
    }
}
