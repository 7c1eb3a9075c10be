/*
 * Answers the isYiKeAppInstalled web call by checking whether a fixed package is installed and
 * sending {"res":1} or {"res":0} as a string to the page callback. The check comes from
 * DeviceInfo2 through PatchProxy when that call is supported, otherwise from a direct package
 * lookup.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DeviceInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;
import com.dradenor.privacy.PackageManagerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "isYiKeAppInstalled")
public class isYiKeAppInstalledAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject webActionParams, HybridWebView.JsCallback callback) {
        if (!PatchProxy.proxy(new Object[]{activity, webActionParams, callback}, this, changeQuickRedirect, false, 14411, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            boolean yikeAppExist;
            PatchProxyResult existResult = PatchProxy.proxy(new Object[]{activity, "com.syronix.airclass"}, null,
                    DeviceInfo2.changeQuickRedirect, true, 20808, new Class[]{Context.class, String.class}, boolean.class);
            if (existResult.isSupported) {
                yikeAppExist = ((Boolean) existResult.result).booleanValue();
            } else {
                // Any exception from the lookup, including the package not being found, leaves
                // info null, so the package counts as not installed.
                PackageInfo info = null;
                try {
                    info = PackageManagerAdapter.getPackageInfo(activity.getPackageManager(), "com.syronix.airclass", 0);
                } catch (Exception e) {
                }
                yikeAppExist = info != null;
            }
            // With a null callback the check still runs, but nothing is reported.
            if (callback != null) {
                JSONObject result = new JSONObject();
                try {
                    // The flag is sent as an integer, so a page reading res sees 1 for installed
                    // and 0 otherwise.
                    result.put("res", yikeAppExist ? 1 : 0);
                    callback.call(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
