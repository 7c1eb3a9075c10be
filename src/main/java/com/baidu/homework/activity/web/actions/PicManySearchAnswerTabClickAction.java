/*
 * Handles the picManySearchAnswerTabClick request by reading an integer type from the page data.
 * When the host is a NewV2PicManySearchActivity, it passes that type to collapseBottomSheet.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "picManySearchAnswerTabClick")
public class PicManySearchAnswerTabClickAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PicManySearchAnswerTabClickAction() {
    }

    @Override
    public void onAction(Activity mContext, JSONObject data, HybridWebView.JsCallback callback) throws JSONException {
        // The body runs only when no patch takes over and both the activity and the data are
        // non-null; otherwise the call silently does nothing.
        if (!PatchProxy.proxy(new Object[]{mContext, data, callback}, this, changeQuickRedirect, false, 14111, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported && mContext != null && data != null) {
            // A missing or unparsable type becomes -1, which is still passed on.
            int type = data.optInt("type", -1);
            // Any other host activity ignores the request.
            if (mContext instanceof NewV2PicManySearchActivity) {
                ((NewV2PicManySearchActivity) mContext).collapseBottomSheet(type);
            }
        }

    }
}
