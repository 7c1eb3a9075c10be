package com.baidu.homework.activity.init;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.PreferenceHelper;

import gartatia.ClickTimer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the walks through the app's screens share: the home reached from the launcher, a view found by
 * its text (or waited for), a page's web view, an entry clicked as a user does, a picture the stand-in camera took.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * A new install in a test's run: none of the preferences that an earlier test's app has cached, and no
     * login page opened on an earlier test's clock (LoginManager's one-second guard, which the start's login goes through),
     * no tap counted by an earlier test (ClickTimer's guard against a second tap within a second),
     * and no home dialogs counted by an earlier test's app (the queue shows none once six were counted).
     */
    public static void newInstall() {
        PreferenceHelper.preferencesCache.clear();
        ReflectionHelpers.setField(LoginManager.getInstance(), "lastClickTime", 0L);
        ClickTimer.lastClickTime = 0L;
        ZybDialogTaskManager.activeDialogCount = new AtomicInteger(0);
    }

    /**
     * The start as a new user meets it (StartTest): the launcher's privacy terms agreed, 14 or older, the
     * login and grade pages that a first start opens left; returns the home once its launch tasks have run.
     */
    public static Activity home() throws InterruptedException {
        newInstall();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity launcher = Robolectric.buildActivity(InitActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        tap(find(launcher.getWindow().getDecorView(), "\u540c\u610f\u5e76\u7ee7\u7eed"));
        Intent next = tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u5df2\u6ee114\u5c81"));
        for (int second = 0; second < 60 && (next == null || !IndexActivity.class.getName().equals(next.getComponent().getClassName())); second++) {
            if (next != null) {
                shadowOf(launcher).receiveResult(next, Activity.RESULT_CANCELED, null);
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
            next = shadowOf(launcher.getApplication()).getNextStartedActivity();
        }
        Activity home = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return home;
    }

    /** The first TextView in view (view itself included) that shows exactly text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view in the activity's window that shows exactly text, waited for up to 2.5 s of the main looper; or null. */
    public static View await(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 50 && find(root, text) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return find(root, text);
    }

    /** The first HybridWebView in view (view itself included), or null. */
    public static HybridWebView webView(View view) {
        if (view instanceof HybridWebView) {
            return (HybridWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            HybridWebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the entry that shows text (its nearest clickable view), lets a second pass and returns the activity it started. */
    public static Intent click(Activity activity, String text) {
        View entry = find(activity.getWindow().getDecorView(), text);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /**
     * A finger's tap on the middle of view, sent to the window it is drawn in (so a view of 0 px, or
     * one that another covers, takes none), once its list has brought it on screen; lets a second pass and returns the activity it started.
     */
    public static Intent tap(View view) {
        // As a finger scrolls a list to the control first.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A picture as the stand-in camera device leaves it: a small JPEG file of the given size. */
    public static File picture(String name, int width, int height) throws IOException {
        File picture = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }
}
