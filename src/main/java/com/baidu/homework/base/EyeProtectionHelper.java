/*
 * Draws an eye-protection overlay on activities and tracks continuous app usage.
 * applyEyeProtectionMode keeps one overlay View per ZybBaseActivity and adds or removes it
 * according to two preferences and whether it is night time. Adding the overlay tints the status
 * bar with the overlay colour composited over the expected colour, and removing it restores the
 * expected colour. Usage timing is static state shared by all activities: recordUsageStart stamps
 * a start time once, and isUsageOverLimit compares the elapsed seconds with 2400. showRestDialog
 * uses that check, and its confirm button restarts the timer.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.DateUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EyeProtectionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyEyeProtectionMode(Activity activity) {
        // A supported Robust patch result means a patch has replaced the method body, so it
        // returns at once.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 13267, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The overlay is added to and removed from this container view.
        ViewGroup viewGroup = activity.findViewById(16908290);
        // Activities that are not ZybBaseActivity are left unchanged.
        if (activity instanceof ZybBaseActivity) {
            ZybBaseActivity zybBaseActivity = (ZybBaseActivity) activity;
            // The overlay View is cached in the activity's key-value store, so repeated calls
            // reuse one View rather than creating new ones.
            View view = (View) zybBaseActivity.get("EYEVIEW_MODE");
            if (view == null) {
                view = new View(activity);
                zybBaseActivity.put("EYEVIEW_MODE", view);
            }
            // If the activity holds any value under KEY_EYE_PROTECT_OPEN, the overlay is left as
            // it is.
            if (zybBaseActivity.get("KEY_EYE_PROTECT_OPEN") == null) {
                // The manual setting wins over the auto-night setting, and the toast only appears
                // on the auto-night path.
                if (isEyeProtectionMode()) {
                    addEyeProtectView(zybBaseActivity, view, viewGroup);
                } else if (isEyeProtectionAutoNight() && DateUtils.isNightTime()) {
                    addEyeProtectView(zybBaseActivity, view, viewGroup);
                    // The toast is shown only while this flag is true, and the flag is cleared
                    // first, so it appears at most once.
                    if (PreferenceUtils2.getBoolean(IndexPreference.KEY_EYE_PROTECTION_MODE_NIGHT_AUTO)) {
                        PreferenceUtils2.setBoolean(IndexPreference.KEY_EYE_PROTECTION_MODE_NIGHT_AUTO, false);
                        DialogUtils.showToast("护眼模式已自动开启，如需关闭可前往\n我tab-设置-系统设置中关闭。");
                    }
                } else {
                    removeEyeProtectView(zybBaseActivity, view, viewGroup);
                }
            }
        }
    }

    public static void removeEyeProtectView(ZybBaseActivity zybBaseActivity, View view, ViewGroup viewGroup) {
        if (PatchProxy.proxy(new Object[]{zybBaseActivity, view, viewGroup}, null, changeQuickRedirect, true, 13268, new Class[]{ZybBaseActivity.class, View.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // The expected status-bar colour is restored only for activities that use a translucent
        // status bar.
        if (zybBaseActivity.translucentStatusBar()) {
            zybBaseActivity.setStatusBarColor(zybBaseActivity.getExpectStatusBarColor());
        }
        viewGroup.removeView(view);
    }

    public static void addEyeProtectView(ZybBaseActivity zybBaseActivity, View view, ViewGroup viewGroup) {
        if (PatchProxy.proxy(new Object[]{zybBaseActivity, view, viewGroup}, null, changeQuickRedirect, true, 13269, new Class[]{ZybBaseActivity.class, View.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Full-screen translucent overlay; the status bar is tinted with the same color
        if (view.getParent() == null) {
            view.setBackgroundColor(654290688);
            viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The translucent overlay colour is blended over the activity's expected status-bar
        // colour, so the bar matches the tinted content below it.
        int compositeColors = ColorUtils.compositeColors(654290688, zybBaseActivity.getExpectStatusBarColor().intValue());
        if (zybBaseActivity.translucentStatusBar()) {
            zybBaseActivity.setStatusBarColor(compositeColors);
        }
    }

    public static boolean isEyeProtectionMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13270, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return PreferenceUtils2.getBoolean(MessagePreference.IS_EYE_PROTECTION_MODE);
    }

    public static boolean isEyeProtectionAutoNight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13271, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return PreferenceUtils2.getBoolean(MessagePreference.IS_EYE_PROTECTION_MODE_AUTO_OPEN_NIGHTTIME);
    }

    /**
     * Acts only on the first call, while the first-enter flag is still true. If manual mode is on
     * at that moment, auto-night is switched off so the two settings do not both apply.
     */
    public static void onFirstEnterEyeProtect() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (PreferenceUtils2.getBoolean(IndexPreference.KEY_EYE_PROTECT_MODE_FIRST_ENTER)) {
            PreferenceUtils2.setBoolean(IndexPreference.KEY_EYE_PROTECT_MODE_FIRST_ENTER, false);
            if (isEyeProtectionMode()) {
                PreferenceUtils2.setBoolean(MessagePreference.IS_EYE_PROTECTION_MODE_AUTO_OPEN_NIGHTTIME, false);
            }
        }
    }

    /**
     * Continuous-use limit in seconds: 2400 s is 40 minutes.
     */
    private static int restThresholdSeconds = 2400;
    /**
     * Stays 0 until recordUsageStart first runs, and isUsageOverLimit treats 0 as never started.
     */
    private static long startTime;
    public static boolean timerNotStarted = true;
    private static long currentTime;

    public static void recordUsageStart() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Later calls keep the first start time until the flag is reset to true.
        if (timerNotStarted) {
            startTime = System.currentTimeMillis();
            timerNotStarted = false;
        }
    }

    public static boolean isUsageOverLimit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13275, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Before any start has been recorded, the limit is never reported as reached.
        if (startTime == 0) return false;
        currentTime = System.currentTimeMillis();
        // Integer division truncates milliseconds to whole seconds. An elapsed time of 2,399,999
        // ms gives 2399 s, which is false, while 2,400,000 ms gives 2400 s, which is true.
        return (currentTime - startTime) / 1000 >= restThresholdSeconds;
    }

    public static void showRestDialog(Activity activity, DialogUtils dialog) {
        if (PatchProxy.proxy(new Object[]{activity, dialog}, null, changeQuickRedirect, true, 13276, new Class[]{Activity.class, DialogUtils.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns silently unless the limit is reached and there is a live activity and a dialog
        // helper.
        if (!isUsageOverLimit() || activity == null || activity.isFinishing() || dialog == null) return;
        // Any exception raised while showing the dialog is swallowed.
        try {
            dialog.showDialog(activity, "", null, "好的", new DialogUtils.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13277, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // After dismissal the flag is reset before recordUsageStart, so a new start
                    // time is stamped and the next prompt comes 2400 s after this click.
                    dialog.dismissDialog();
                    // Restart the usage timer
                    EyeProtectionHelper.timerNotStarted = true;
                    EyeProtectionHelper.recordUsageStart();
                }
            }, "你已经连续使用APP很长时间了，\n休息一下吧。", false, false, null, null);
        } catch (Exception ignored) {
        }
    }
}
