/*
 * Switches an eye-protection overlay on ZybBaseActivity screens and records when protection timing
 * began. setEyeProtectionMode saves the choice to preferences, then adds or removes a full-screen
 * View kept on each activity and tints a translucent status bar to match. markStartTime sets
 * protectStartTime only once, until firstRun is reset; RightClickHandler resets it to restart the
 * timing.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EyeProtection {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Makes repeated markStartTime calls keep the first timestamp. Set it back to true before
     * calling markStartTime to restart the timing.
     */
    public static boolean firstRun = true;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis(); the value stays 0 until
     * markStartTime first records a time.
     */
    public static long protectStartTime;

    public static void markStartTime() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15744, new Class[0], Void.TYPE).isSupported && firstRun) {
            protectStartTime = System.currentTimeMillis();
            firstRun = false;
        }
    }

    public static void setEyeProtectionMode(Activity activity, boolean open) {
        if (!PatchProxy.proxy(new Object[]{activity, new Byte(open ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15738, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // The content frame that holds the overlay is looked up before the activity type is
            // checked.
            final ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            if (!(activity instanceof ZybBaseActivity)) {
                return;
            }
            final ZybBaseActivity zybBaseActivity = (ZybBaseActivity) activity;
            // The overlay View is stored on the activity under EYEVIEW_MODE, so later calls add
            // and remove the same instance.
            View view = (View) zybBaseActivity.get("EYEVIEW_MODE");
            if (view == null) {
                view = new View(activity);
                zybBaseActivity.put("EYEVIEW_MODE", view);
            }
            // When KEY_EYE_PROTECT_OPEN holds any value, the mode is left unchanged, although the
            // overlay View has already been created and stored.
            if (zybBaseActivity.get("KEY_EYE_PROTECT_OPEN") == null) {
                if (open) {
                    PreferenceHelper.setBoolean(MessagePreference.IS_EYE_PROTECTION_MODE, true);
                    if (!PatchProxy.proxy(new Object[]{zybBaseActivity, view, viewGroup}, null, changeQuickRedirect, true, 15740, new Class[]{ZybBaseActivity.class, View.class, ViewGroup.class}, Void.TYPE).isSupported) {
                        // Full-screen semi-transparent amber overlay
                        if (view.getParent() == null) {
                            view.setBackgroundColor(654290688);
                            // The view is added only while it has no parent, because Android
                            // rejects adding a View that already has one.
                            viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                        // Only a translucent status bar is tinted, with the overlay colour blended
                        // over the activity's expected colour.
                        int compositeColor = ColorUtils.compositeColors(654290688, zybBaseActivity.getExpectStatusBarColor().intValue());
                        if (zybBaseActivity.translucentStatusBar()) {
                            zybBaseActivity.setStatusBarColor(compositeColor);
                        }
                    }
                } else {
                    PreferenceHelper.setBoolean(MessagePreference.IS_EYE_PROTECTION_MODE, false);
                    if (!PatchProxy.proxy(new Object[]{zybBaseActivity, view, viewGroup}, null, changeQuickRedirect, true, 15739, new Class[]{ZybBaseActivity.class, View.class, ViewGroup.class}, Void.TYPE).isSupported) {
                        if (zybBaseActivity.translucentStatusBar()) {
                            zybBaseActivity.setStatusBarColor(zybBaseActivity.getExpectStatusBarColor());
                        }
                        if (viewGroup != null) {
                            viewGroup.removeView(view);
                        }
                    }
                }
            }
        }
    }
}
