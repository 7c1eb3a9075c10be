/*
 * Answers the page with the current grade by replying {grade: value from
 * GradeHelper.getCurrentGrade()}. If building that JSON throws, it replies with an empty object
 * instead.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatSelectGradeWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PlatSelectGradeWebAction() {
    }

    @Override
    public void onAction(Activity mContext, JSONObject data, HybridWebView.JsCallback callback) {
        // Nothing happens without a callback, because the result can only be delivered through it.
        if (!PatchProxy.proxy(new Object[]{mContext, data, callback}, this, changeQuickRedirect, false, 14118, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported && callback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("grade", GradeHelper.getCurrentGrade());
                callback.call(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                // Replying with {} on failure means the page still gets an answer on every path
                // that reaches the try.
                callback.call(new JSONObject());
            }
        }
    }
}
