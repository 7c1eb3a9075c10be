/*
 * Runs an app update check when the page asks for one. It logs a statistics event, shows a
 * no-network toast and stops when offline, and otherwise hands the activity to
 * AppUpdateUtils.checkUpdate.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.AppUpdateUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查升级。
 */

@FeAction(name = "checkNewVersion")
public class CheckNewVersionAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, returnCallback}, this, changeQuickRedirect, false, 13781, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null activity returns before the event is logged.
        if (activity == null) {
            return;
        }

        // Logged before the network check, so checks attempted while offline are counted too.
        StatisticsLogger.logEvent("USER_CHECK_VERSION");
        if (!NetworkUtils.isNetworkConnected2()) {
            ToastUtil.showToast(activity, R.string.base_no_network_wrong);
            return;
        }
        // Guard on the update utility's own patch redirect, given the activity and two zero flags;
        // if a patch handles it, checkUpdate is not called from here.
        if (PatchProxy.proxy(new Object[]{activity, (byte) 0, (byte) 0}, null, AppUpdateUtils.changeQuickRedirect, true, 21423, new Class[]{Activity.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The returnCallback is never used, so the page gets no reply on any path.
        AppUpdateUtils.checkUpdate(activity, null);
    }
}
