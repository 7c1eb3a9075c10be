/*
 * Opens the detail page for a favorite the user tapped in the web list. The request must carry
 * both "id" and "index", while "subjectId", "sourceId" and "flagId" are optional and default to 0
 * or the empty string. All five are forwarded to the detail intent, but only when the id is
 * non-empty and the host is the favorites notebook screen.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectItemClickAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ACTION_ID_PARAM_TEXT = "id";
    private static final String ACTION_INDEX_PARAM_TEXT = "index";
    private static final String ACTION_SUBJECT_ID = "subjectId";
    private static final String ACTION_SOURCE_ID = "sourceId";
    private static final String ACTION_FLAG_ID = "flagId";

    public CollectItemClickAction() {
    }

    @Override
    public void onAction(Activity activity, JSONObject objData, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, objData, jsCallback}, this, changeQuickRedirect, false, 13791, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            try {
                if (objData.has("id") && objData.has("index")) {
                    // The has checks above keep getString from failing on a missing key; any
                    // JSONException is caught below and only printed, so the page never gets an
                    // error back.
                    String id = objData.getString("id");
                    // optInt falls back to 0 when the value is absent or not numeric; a numeric
                    // string is converted, so "index":"3" still yields 3.
                    int index = objData.optInt("index", 0);
                    int subjectId = objData.optInt("subjectId", 0);
                    String sourceId = objData.optString("sourceId");
                    String flagId = objData.optString("flagId");
                    if (!TextUtils.isEmpty(id) && activity instanceof NoteBookCollectActivity) {
                        NoteBookCollectActivity collectActivity = (NoteBookCollectActivity) activity;
                        // Opens the favorite's detail page, unless a hot patch handles it
                        if (!PatchProxy.proxy(new Object[]{index, id, subjectId, sourceId, flagId}, collectActivity, NoteBookCollectActivity.changeQuickRedirect, false, 5081, new Class[]{int.class, String.class, int.class, String.class, String.class}, Void.TYPE).isSupported) {
                            // Request code 10 tags this launch, so the notebook screen receives
                            // the detail page's result with that code.
                            collectActivity.startActivityForResult(CollectionDetailActivity.createIntent(collectActivity, index, id, subjectId, sourceId, flagId), 10);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
