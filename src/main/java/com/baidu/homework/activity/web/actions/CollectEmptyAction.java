/*
 * Lets the web page tell the favorites notebook screen that its list is empty, so that screen
 * shows its empty state; any other activity ignores the request.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectEmptyAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CollectEmptyAction() {
    }

    @Override
    public void onAction(Activity activity, JSONObject obj, HybridWebView.JsCallback jsCallback) throws JSONException {
        // Runs only when no hot patch has taken the call, and the cast is guarded, so a different
        // host activity simply does nothing.
        if (!PatchProxy.proxy(new Object[]{activity, obj, jsCallback}, this, changeQuickRedirect, false, 13790, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            if (activity instanceof NoteBookCollectActivity) {
                ((NoteBookCollectActivity)activity).showEmptyState();
            }

        }
    }
}
