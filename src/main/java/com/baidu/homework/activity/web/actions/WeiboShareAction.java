/*
 * Shares the page's content text to Weibo through ShareUtilsFacade and tells the page whether the
 * share succeeded, failed or was cancelled. onAction stores the content and the page callback in
 * fields. The share listener then calls reportStatus, which hands off to callbackResult; that
 * method builds the reply from the stored fields and posts it to the UI thread. Success and
 * failure also show a toast, while the cancel-click and channel-click hooks report nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboShareAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by onAction and read by callbackResult; a second share before the first finishes
     * overwrites both, so the earlier listener reports with the newer content and callback.
     */
    String shareContent;
    HybridWebView.JsCallback callback;

    @Override
    public void onAction(final Activity activity, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, this, changeQuickRedirect, false, 14330, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {return;}
        // Without a content key nothing is shared and the page gets no reply.
        if (!params.has("content")) {
            return;
        }
        shareContent = params.getString("content");
        this.callback = callback;
        // The content text is the only page value passed to the share.
        ShareUtilsFacade.shareUrlToWeibo(activity, null, shareContent, "", new ShareUtils.ShareListener() {

            @Override
            public void onShareSuccess(ShareUtils.ShareChannel paramShareChannel) {
                if (PatchProxy.proxy(new Object[]{paramShareChannel}, this, changeQuickRedirect, false, 14332, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(activity, R.string.h5_weibo_share_success);
                reportStatus(WeiboShareAction.this, activity, "SUCCESS");
            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel paramShareChannel) {
                if (PatchProxy.proxy(new Object[]{paramShareChannel}, this, changeQuickRedirect, false, 14333, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                    return;
                }
                reportStatus(WeiboShareAction.this, activity, "CANCEL");
            }

            @Override
            public void onShareFail(ShareUtils.ShareChannel paramShareChannel, int param, String paramString) {
                if (PatchProxy.proxy(new Object[]{paramShareChannel, new Integer(param), paramString}, this, changeQuickRedirect, false, 14334, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(activity, R.string.h5_weibo_share_failure);
                reportStatus(WeiboShareAction.this, activity, "FAIL");
            }

            @Override
            public void onShareCancelClick() {

            }

            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel shareChannel) {

            }
        });
    }

    /**
     * @param status CANCEL FAIL SUCCESS
     */
    public static void reportStatus(WeiboShareAction self, Activity activity, String status) {
        // Static bridge that lets the anonymous listener reach the private callbackResult of the
        // action instance passed as self.
        self.callbackResult(activity, status, "");
    }

    /**
     * Calls from reportStatus always pass an empty message; the reply holds the status, the
     * message and the stored share content.
     */
    private void callbackResult(Activity activity, String status, String msg) {
        if (PatchProxy.proxy(new Object[]{activity, status, msg}, this, changeQuickRedirect, false, 14331, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            final JSONObject callbackJson = new JSONObject();
            callbackJson.put("status", status);
            callbackJson.put("message", msg);
            callbackJson.put("content", shareContent);
            // The JSON is built on the calling thread, and only the callback call runs on the UI
            // thread; any exception while building or posting is printed and dropped.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14335, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    callback.call(callbackJson);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
