/*
 * Opens a native search result page from a web request. onAction pulls sid, query, pid and image
 * size out of the request, and itemClick chooses the intent. A non-empty query opens a text
 * result, a non-empty pid opens a picture result, and otherwise a picture intent with empty ids is
 * used. The page is not answered.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.search.SearchResultActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转到搜索结果页
 */

public class SearchResultJumpAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String ACTION_SID = "sid";
    private static final String ACTION_PID = "pid";
    private static final String ACTION_WIDTH = "width";
    private static final String ACTION_HEIGHT = "height";
    private static final String ACTION_QUERY = "query";

    @Override
    public void onAction(Activity activity, JSONObject req, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, req, callback},
                this, changeQuickRedirect, false, 14204,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        String sid = req.optString(ACTION_SID);
        String query = req.optString(ACTION_QUERY);
        String pid = req.optString(ACTION_PID);
        // A missing or unreadable width or height defaults to 0.
        int width = req.optInt(ACTION_WIDTH, 0);
        int height = req.optInt(ACTION_HEIGHT, 0);
        itemClick(activity, sid, query, pid, width, height);
    }

    /**
     * A non-empty query takes precedence over pid: query "abc" with pid "p1" opens the text result
     * with the sid and "abc", and drops pid, width and height.
     */
    private void itemClick(Activity activity, String sid, String query, String pid, int width, int height) {
        if(PatchProxy.proxy(new Object[]{activity, sid, query, pid, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 14205, new Class[]{Activity.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (sid == null) {
            return;
        }

        if (TextUtils.isEmpty(query)) {
            if (!TextUtils.isEmpty(pid)) {
                // Picture result for the given sid and pid, with the size from the request.
                activity.startActivity(SearchResultActivity.createPicIntent(activity, sid, pid, width, height));
            } else {
                // With neither query nor pid present, the request's sid is dropped too; the intent
                // gets empty ids and a 0x0 size.
                activity.startActivity(SearchResultActivity.createPicIntent(activity, "", "", 0, 0));
            }
        } else {
            // The last argument to createTextIntent is always 0 here, whatever the request holds.
            activity.startActivity(SearchResultActivity.createTextIntent(activity, sid, query, 0));
        }
    }
}
