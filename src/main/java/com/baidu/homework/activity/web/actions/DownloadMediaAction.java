/*
 * Lets a web page start a file download through DownloadUtils, and reports the outcome as a JSON
 * string: {"result":0} on success and {"result":1} otherwise. The request needs a "url" and an
 * integer "type". A missing field raises JSONException, which is caught and answered as failure.
 * Without external storage the call fails before the request is read.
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
 * 在H5调用本地download组件
 */
@Deprecated
public class DownloadMediaAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int MEDIA_TYPE_COMMON = 0;
    private static final int MEDIA_TYPE_PICTURE = 1;
    private static final int MEDIA_TYPE_MUSIC = 2;
    private static final int MEDIA_TYPE_VIDEO = 3;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13876, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!FileUtils.isExternalStorageAvailable()) {
                jsCallback.call("{\"result\":1}");
                return;
            }

            String mediaUrl = jsonObject.getString("url");
            int type = jsonObject.getInt("type");
            String destinationDir;
            // Only type 1 selects the Pictures directory; 0 and every other value, including 2 and
            // 3, fall to Downloads.
            switch (type) {
                case MEDIA_TYPE_COMMON:
                    destinationDir = Environment.DIRECTORY_DOWNLOADS;
                    break;
                case MEDIA_TYPE_PICTURE:
                    destinationDir = Environment.DIRECTORY_PICTURES;
                    break;
                default:
                    destinationDir = Environment.DIRECTORY_DOWNLOADS;
                    break;
            }

            long result = DownloadUtils.downloadFile(activity, null, mediaUrl, destinationDir, 0);
            // -1 is the failure value from DownloadUtils.downloadFile; any other returned id
            // counts as success.
            if (result != -1L) {
                jsCallback.call("{\"result\":0}");
            } else {
                jsCallback.call("{\"result\":1}");
            }
        } catch (JSONException jex) {
            jsCallback.call("{\"result\":1}");
        }
    }
}
