/*
 * Queues an APK download into the public Downloads directory for a URL sent by the page, passing
 * the full JSON arguments along with it. The outcome goes back as a raw JSON string: result 0
 * means queued and 1 means failure.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.os.Environment;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DownloadUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载广告 apk 到下载目录，结果 0 表示成功，1 表示失败
 */
@Deprecated
public class AdStatWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, json, callback}, this, changeQuickRedirect, false, 13667, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // Without external storage nothing is queued and the page gets result 1.
            if (FileUtils.isExternalStorageAvailable()) {
                String url = json.getString("url");

                // The file name is the current time in milliseconds plus ".apk", so requests made
                // in different milliseconds get different names.
                long downloadID = DownloadUtils.enqueueDownload(activity, 2, "" + System.currentTimeMillis() + ".apk", json.toString(), url,
                        Environment.DIRECTORY_DOWNLOADS);
                // An ID of -1 from enqueueDownload counts as failure; any other ID counts as
                // queued.
                if (downloadID == -1L) {
                    callback.call("{\"result\":1}");
                } else {
                    callback.call("{\"result\":0}");
                }

            } else {
                callback.call("{\"result\":1}");
            }

        } catch (JSONException e) {
            callback.call("{\"result\":1}");
        }

    }
}
