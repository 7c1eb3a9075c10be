/*
 * Tells the web page whether dark mode applies, replying through the JS callback with a JSON
 * boolean "result".
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.os.Build;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DarkModeUtils;
import com.baidu.homework.common.utils.DisplayUtils;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前是否为夜间模式
 */
@FeAction(name = "zybNightMode")
public class ZybNightModeAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        // Needs an API level above P (28) and an activity in night mode; then the ROM must follow
        // system dark, or have a dark switch with the system night setting on, or, lacking a
        // switch, have full dark support and that setting on.
        boolean isNightMode = Build.VERSION.SDK_INT > Build.VERSION_CODES.P && DarkModeUtils.isNightMode(activity) && (DisplayUtils.isRomFollowingSystemDark() || (DisplayUtils.isRomWithDarkSwitch() ? DarkModeUtils.isSystemNightSettingOn() :
                !DisplayUtils.isRomWithoutDarkSupport() && !DisplayUtils.isRomWithLimitedDarkSupport() && DarkModeUtils.isSystemNightSettingOn()));
        callback.call(new JSONObject().put("result", isNightMode));
    }
}
