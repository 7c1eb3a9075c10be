package com.homework.lib_dorrelio_push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.Screens;
import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.PushNoticePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Push messages as the push SDK hands them to the app's receiver while the home screen is up: a
 * paper (an https page) shows its notice and a tap on it opens the paper; a message whose content
 * is no JSON shows nothing; a minute later a wrong-question page (a zyb:// page) shows its notice
 * and a tap on its time opens that page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class BaiduDorrelioPushReceiverTest {

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** A message event (event_type 3) with its JSON content, sent as the SDK sends it. */
    private static void push(Activity activity, String content) throws InterruptedException {
        activity.sendBroadcast(new Intent(activity, BaiduDorrelioPushReceiver.class).putExtra("event_type", 3).putExtra("content", content));
        idle(10);
    }

    private static String message(String title, String url) {
        return "{\"type\":1,\"title\":\"" + title + "\",\"content\":\"\u70b9\u51fb\u67e5\u770b\",\"ts\":"
                + (System.currentTimeMillis() / 1000 - 600) + ",\"action\":{\"type\":2,\"url\":\"" + url + "\"}}";
    }

    @Test
    public void aMessageShowsItsNoticeAndATapOpensItsPage() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What agreeing to the privacy terms runs (the launch tasks, the push registration among them).
        BaseApplication.getInstance().onCreateInit();
        BaseApplication.mInitApplication.initBaseParameters();
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle(30);
        View screen = home.getWindow().getDecorView();

        push(home, message("\u671f\u4e2d\u6570\u5b66\u8bd5\u5377", "https://www.example.com/paper/detail?paperId=7"));
        View notice = Screens.find(screen, "\u671f\u4e2d\u6570\u5b66\u8bd5\u5377");
        assertNotNull("the paper's notice shows", notice);
        View bar = (View) notice.getParent();
        while (!bar.isClickable()) {
            bar = (View) bar.getParent();
        }
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 22, 21, 0));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(ZybWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.example.com/paper/detail?paperId=7", page.getStringExtra("url"));
        idle(50);

        push(home, "{\"type\":1,\"title\":");
        assertNull(Screens.find(screen, "\u70b9\u51fb\u67e5\u770b"));

        // A minute later: at most one notice a minute is shown.
        PushNoticePreference.PUSH_DELIVERY_TIME.set(System.currentTimeMillis() - 61000);
        push(home, message("\u9519\u9898\u672c\u65b0\u589e3\u9053\u9898", "zyb://homework/page/wrongbook?from=push"));
        assertNotNull("the wrong-question notice shows", Screens.find(screen, "\u9519\u9898\u672c\u65b0\u589e3\u9053\u9898"));
        Screens.find(screen, "10\u5206\u949f\u524d").performClick();
        page = shadowOf(home).getNextStartedActivity();
        assertEquals(ZybWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("zyb://homework/page/wrongbook?from=push", page.getStringExtra("url"));
    }
}
