/*
 * Static helpers for Activity-based screens: display sizes, the status bar height, the soft
 * keyboard, and launching a URL viewer or an APK installer. Most methods first offer the call to
 * PatchProxy.proxy with the shared changeQuickRedirect. When the result reports isSupported, they
 * return that result instead of running their own body. Keyboard hiding runs its work through
 * runSafely, so a throw inside the task goes to ExceptionReporter and never reaches the caller.
 * The show and hide methods act on whichever view holds focus, which is why focusAndHideSoftInput
 * moves focus before hiding.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import app.grade.ResultRunnable;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;

import java.io.File;

public class ActivityUtil {
    /**
     * Passed to PatchProxy.proxy by the methods that check it. The code after each such check runs
     * only when the returned result does not report isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取activity范围内的尺寸
     */
    public static int getScreenHeight(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21506, new Class[]{Activity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Both dimension getters fill a fresh DisplayMetrics from the activity's default display.
        // Nothing here checks the activity for null.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21507, new Class[]{Activity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static Point getScreenSize(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21508, new Class[]{Activity.class}, Point.class);
        if (proxyResult.isSupported) {
            return (Point) proxyResult.result;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        return screenSize;
    }


    /**
     * 获取状态栏高度
     * @return 状态栏高度
     */
    public static int getStatusBarHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21521, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int statusBarHeight = 0;
        // Reads the platform's own dimen by name through the application-wide AppContext.context,
        // so no activity is needed. getIdentifier returns 0 when the name is missing, which leaves
        // the result at 0.
        int resourceId = AppContext.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = AppContext.context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 尝试隐藏输入法.如果当前不是输入法状态，则什么都不发生
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        // A null activity, or a redirect that handles the call, makes this a no-op.
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21512, new Class[]{Activity.class}, Void.TYPE).isSupported && activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // When a view has focus, the task built from the input manager and the activity runs.
            // Without focus, HideKeyboardTask runs instead, but only when the window and its decor
            // view both exist.
            if (activity.getCurrentFocus() != null) {
                runSafely(new androidx.core.location.PostedActionRunnable(1, imm, activity));
                return;
            } else if (activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
                return;
            } else {
                runSafely(new HideKeyboardTask(imm, activity));
            }
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21510, new Class[]{Activity.class}, Void.TYPE).isSupported && activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Unlike hideSoftInputFromWindow there is no fallback here: without a focused view
            // nothing runs.
            if (activity.getCurrentFocus() != null) {
                runSafely(new ResultRunnable(1, inputMethodManager, activity));
            }
        }
    }

    public static void focusAndHideSoftInput(Activity activity, View editText) {
        if (PatchProxy.proxy(new Object[]{activity, editText}, null, changeQuickRedirect, true, 21511, new Class[]{Activity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Focus must move first, because hideSoftInput acts only when the activity has a focused
        // view. editText is not null-checked.
        editText.requestFocus();
        hideSoftInput(activity);
    }

    public static void runSafely(@NonNull Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 21513, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every Throwable, Errors included, is caught and passed to ExceptionReporter.report, so
        // the caller carries on as if the task had finished.
        try {
            runnable.run();
        } catch (Throwable tmp) {
            ExceptionReporter.report(tmp);
        }
    }

    public static boolean openUrl(String url, Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, activity}, null, changeQuickRedirect, true, 21514, new Class[]{String.class, Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // True only means startActivity returned. Any Exception, such as no installed app handling
        // the URI, yields false.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean installApk(Context context, File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, file}, null, changeQuickRedirect, true, 21515, new Class[]{Context.class, File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
            // The new-task flag lets a non-activity Context start the installer. The Uri comes
            // from FileUriUtils, which is given the intent, and any Throwable is printed and
            // turned into false.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileUriUtils.getFileUriWithGrant(context, file, intent);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            return true;
        } catch (Throwable tr) {
            tr.printStackTrace();
            return false;
        }
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showSoftInput(Activity activity, View view) {
        // If either argument is null this does nothing. Focus is requested before the input
        // manager is asked to show the keyboard for the view.
        if (activity == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Opens the soft keyboard for the view that has focus; without one nothing happens. */
    public static void showSoftInput(Activity activity) {
        if (activity != null) {
            // With no focused view, getCurrentFocus returns null and the two-argument overload
            // stops at its null check.
            showSoftInput(activity, activity.getCurrentFocus());
        }
    }

    /**
     * Another name for hideSoftInput, so it also needs a focused view to do anything.
     */
    public static void hideInputMethod(Activity activity) { hideSoftInput(activity); }

    /** Closes a keyboard left open by the screen that was just left. */
    public static void afterBackPressed(Activity activity) { hideSoftInputFromWindow(activity); }
}
