package com.baidu.homework.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.ModifiedFragmentTabHost;
import com.baidu.homework.base.ZybApplicationLike;
import com.dradenor.parent.activity.practice.KsPracticeMathActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The start as a new user meets it, with the app's own Application: the launcher shows the privacy
 * protocol; the user agrees and says they are 14 or older; the splash ad's stand-in fails; the user
 * leaves the login and grade pages that a first start opens; the launcher opens the home screen with
 * its three tabs, whose oral arithmetic tool opens the math practice page. No thread throws on the way,
 * as that would end the app on a device. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class StartTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static String show(String title, View root) {
        StringBuilder screen = new StringBuilder();
        describe(root, "", screen);
        System.out.println("== " + title + "\n" + screen);
        return screen.toString();
    }

    @Test
    public void startReachesHome() throws InterruptedException {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        // A device has been up for more than a second when the app starts (the login's one-second
        // guard counts from the time since boot); Robolectric's clock starts at 100 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.newInstall();
        InitActivity launcher = Robolectric.buildActivity(InitActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.getApplication() instanceof ZybApplicationLike);
        show("privacy protocol", launcher.getWindow().getDecorView());
        Screens.find(launcher.getWindow().getDecorView(), "\u540c\u610f\u5e76\u7ee7\u7eed").performClick();
        ShadowLooper.idleMainLooper();
        Dialog age = ShadowDialog.getLatestDialog();
        show("age", age.getWindow().getDecorView());
        Screens.find(age.getWindow().getDecorView(), "\u5df2\u6ee114\u5c81").performClick();

        Intent next = null;
        for (int second = 0; second < 60; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
            next = shadowOf(launcher.getApplication()).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            System.out.println("== started " + next.getComponent().getShortClassName());
            if (IndexActivity.class.getName().equals(next.getComponent().getClassName())) {
                break;
            }
            shadowOf(launcher).receiveResult(next, Activity.RESULT_CANCELED, null);
        }
        assertNotNull(next);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        String screen = show("home", home.getWindow().getDecorView());
        assertEquals(3, ((ModifiedFragmentTabHost) home.findViewById(android.R.id.tabhost)).getTabCount());
        assertTrue(screen.contains("\u5f55\u9519\u9898"));

        next = Screens.click(home, "\u53e3\u7b97\u7ec3\u4e60");
        assertEquals(KsPracticeMathActivity.class.getName(), next.getComponent().getClassName());
        Activity practice = Robolectric.buildActivity(KsPracticeMathActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen = show("math practice", practice.getWindow().getDecorView());
        assertTrue(screen.contains("\u6570\u5b66\u7ec3\u4e60"));
        assertTrue(screen.contains("TabBarView"));
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }
}
