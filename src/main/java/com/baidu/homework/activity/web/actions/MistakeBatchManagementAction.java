/*
 * Runs a batch edit on notebook items from the web page. The ids and operation type from the
 * request are sent with PracticeFavoriteEditV2 while a waiting dialog is shown. On a response, the
 * dialog is dismissed and the page receives {"status": response.status}; a still-open
 * NoteBookCollectActivity also has resetManageStatus called. On a network error, the dialog is
 * dismissed and the page receives {"status": 0}. The dialog factory is created on first use and
 * kept by the instance across calls.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PracticeFavoriteEditV2;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog2.DialogFactory;

/**
* @Description : 错题本批量管理H5给原生BRIDGE
*/
@FeAction(name = "mistakeBatchManagement")
public class MistakeBatchManagementAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are request keys; both are read with optString, so missing values are sent as empty
     * strings.
     */
    private final String NOTE_IDS = "ids";
    private final String OP_TYPE = "opType";
    DialogFactory dialogUtil;
    @Override
    public void onAction(final Activity activity, JSONObject data, final HybridWebView.JsCallback returnCallback) throws JSONException {
        if(PatchProxy.proxy(new Object[]{activity, data, returnCallback}, this, changeQuickRedirect, false, 14063, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String ids = data.optString(NOTE_IDS);
        String optType = data.optString(OP_TYPE);
        // Kept in a field so both listeners can dismiss the same waiting dialog later.
        if (dialogUtil == null){
            dialogUtil = new DialogFactory();
        }
        dialogUtil.showWaitingDialog(activity, "");
        NetRequest.request(activity, PracticeFavoriteEditV2.Input.buildInput(ids, optType), new NetRequest.ResponseListener<PracticeFavoriteEditV2>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(PracticeFavoriteEditV2 response) {
                if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14064, new Class[]{PracticeFavoriteEditV2.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null dialogUtil skips everything, including the reply; nothing in this class
                // sets it back to null once created.
                if (dialogUtil != null){
                    dialogUtil.dismissWaitingDialog();
                    try {
                        if (returnCallback != null) {
                            returnCallback.call(new JSONObject().put("status", response.status));
                            // The reset runs only after a reply is sent, and only while the
                            // activity is not finishing; the instanceof check also rejects null.
                            if (activity != null && activity instanceof NoteBookCollectActivity && !activity.isFinishing()) {
                                ((NoteBookCollectActivity) activity).resetManageStatus();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in this block is printed, including one from
                        // resetManageStatus, which comes after the reply has already gone out.
                        e.printStackTrace();
                    }
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException error) {
                if(PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 14066, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dialogUtil != null){
                    dialogUtil.dismissWaitingDialog();
                    if (returnCallback != null) {
                        try {
                            // Status 0 is the failure reply, so the page gets the same {"status":
                            // ...} shape on success and on error.
                            returnCallback.call(new JSONObject().put("status", 0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
