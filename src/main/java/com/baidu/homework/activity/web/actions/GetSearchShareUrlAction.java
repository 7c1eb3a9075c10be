/*
 * Fetches a share link for an answer and hands it to the web page. onAction builds a ShareResult
 * request from the page's sid and tid plus the compliance-mode state, shows a waiting dialog and
 * sends the request through NetRequest. The response listener closes the dialog and, when a share
 * URL came back, replies with the mini-program page, its share path, the share URL and a combined
 * encoded path. The error listener shows a toast and closes the dialog but never calls the page
 * back.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper;
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeUtils;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ShareResult;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import app.dialog2.DialogFactory;
import ui.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "getSearchShareUrl")
public class GetSearchShareUrlAction extends WebAction {
    /**
     * Keys read from the page's JSON; optString turns a missing key into an empty string instead
     * of throwing.
     */
    private static final String KEY_SHARE_SID = "sid";
    private static final String KEY_SHARE_TID = "tid";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity activity, JSONObject jsonObject, final HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, returnCallback}, this, changeQuickRedirect, false, 13939, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        final DialogFactory dialogFactory = new DialogFactory();
        // The last argument groups as (isComplianceMode() && isStudentMode()) ? "0" : "1", because
        // && binds tighter than ?:. It is "0" only when both are true; for example, compliance
        // mode on but student mode off gives "1".
        ShareResult.Input input = ShareResult.Input.buildInput(
                jsonObject.optString(KEY_SHARE_SID),
                jsonObject.optString(KEY_SHARE_TID),
                ComplianceModeUtils.getComplianceModeValue(),
                ComplianceModeUtils.isComplianceMode() &&
                        ComplianceModeHelper.isStudentMode() ? "0" : "1");

        // The dialog opens before the request, and both listeners dismiss it, so it closes on
        // success and on error alike.
        dialogFactory.showWaitingDialog(activity, "");

        NetRequest.request(activity,
                input,
                new NetRequest.ResponseListener<ShareResult>() {

                    @Override
                    public void onResponse(ShareResult response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13940, new Class[]{ShareResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialogFactory.dismissWaitingDialog();
                        // A null response or an empty shareUrl gets no callback at all; the dialog
                        // was already closed just above.
                        if (response != null && !TextUtils.isEmpty(response.shareUrl)) {
                            String finalWxAppPath = "";
                            String finalShareUrl = "";
                            // Only items of type 1 are used, and a later one overwrites an earlier
                            // one; if there is none, both values stay empty strings.
                            for (ShareResult.AppletPathItem appletPathItem : response.appletPath) {
                                if (appletPathItem.type == 1) {
                                    finalWxAppPath = appletPathItem.page;
                                    finalShareUrl = appletPathItem.sharePath;
                                }
                            }
                            try {
                                // URLEncoder escapes the share path so it fits in one query value;
                                // for example, page "p/q" and path "a/b?c=1" give
                                // "p/q?url=a%2Fb%3Fc%3D1".
                                String encode = finalWxAppPath + "?url=" + URLEncoder.encode(finalShareUrl, "UTF-8");
                                returnCallback.call(new JSONObject()
                                        .put("finalWxAppPath", finalWxAppPath)
                                        .put("finalShareUrl", finalShareUrl)
                                        .put("shareUrl", response.shareUrl)
                                        .put("encode", encode));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException ex) {
                        if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 13942, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(activity, 0, "分享答案失败了，重新试试吧...>.<");
                        dialogFactory.dismissWaitingDialog();
                    }
                });
    }
}
