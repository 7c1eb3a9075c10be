/*
 * Copies a string sent by the page to the system clipboard as plain text, and can confirm with a
 * toast. The "content" field is required: an empty or missing value ends the call before the
 * clipboard is touched. "hint", when non-empty, is the toast text shown after the clip is set. The
 * callback is never called, and any exception from the clipboard steps is printed rather than
 * thrown.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ToastUtil;

public class CopyToClipboardAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13870, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String content = jsonObject.optString("content");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String hint = jsonObject.optString("hint");

        ToastUtil toastUtil = new ToastUtil();
        try {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label "text" is only the clip's description; the value that gets pasted is
            // content.
            ClipData clipData = ClipData.newPlainText("text", content);
            cm.setPrimaryClip(clipData);
            if (!TextUtils.isEmpty(hint)) {
                ToastUtil.showToast(activity, 0, hint);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
