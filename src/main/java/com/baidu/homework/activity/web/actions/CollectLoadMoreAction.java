/*
 * Forwards the web page's request for the next page of favorites to the notebook screen, along
 * with the filter values and the JavaScript callback. Requests that arrive in any other activity
 * are dropped.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectLoadMoreAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ACTION_COURSE_ID = "courseId";
    private static final String ACTION_SOURCE_ID = "sourceId";
    private static final String ACTION_TAGS_ID = "tagIds";
    private static final String ACTION_LAST_FAVOR_ID = "lastFovorId";
    private static final String ACTION_PN = "pn";

    public CollectLoadMoreAction() {
    }

    @Override
    public void onAction(Activity activity, JSONObject objData, HybridWebView.JsCallback jsCallback) throws JSONException {
        if(!PatchProxy.proxy(new Object[]{activity, objData, jsCallback}, this, changeQuickRedirect, false, 13793, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // Every field uses an opt getter, so missing keys never throw: numbers default to 0
            // and strings to the empty string, e.g. {"pn":2} asks for page 2 with courseId 0,
            // sourceId 0 and no tags.
            int courseId = objData.optInt("courseId");
            int sourceId = objData.optInt("sourceId", 0);
            String tagIds = objData.optString("tagIds");
            // The key "lastFovorId" must match the page's spelling exactly, or the last id arrives
            // empty.
            String lastId = objData.optString("lastFovorId");
            int pn = objData.optInt("pn");
            // Outside the notebook screen nothing is requested and the callback is never called.
            if(activity instanceof NoteBookCollectActivity) {
                ((NoteBookCollectActivity)activity).requestFavorites(courseId, sourceId, tagIds, lastId, pn, jsCallback);
            }
        }
    }
}
