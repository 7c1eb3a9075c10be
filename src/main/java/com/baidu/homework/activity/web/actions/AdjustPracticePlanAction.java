/*
 * Opens the practice-plan editing screen from a web page. Every argument is fixed except whether
 * the plan is the customized kind.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.discover.plan.edit.ObriZoEditActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开定制页面学练备战页面
 */
@FeAction(name = "adjustPracticePlan")
public class AdjustPracticePlanAction extends WebAction {

    private final String PAGE_TYPE = "pageType";
    private final String IS_COSTOMIZED = "isCustomized";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, json, callback}, this, changeQuickRedirect, false, 13675, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        json.optInt(PAGE_TYPE);

        // isCustomized is true when "isCustomized" equals 2 or is absent, since a missing key
        // falls back to 2. For example, 1 gives false.
        boolean isCustomized = json.optInt(IS_COSTOMIZED, 2) == 2;

        // Entry channel "1", a free plan, an empty subject id and the final 3 are the same for
        // every call from this action.
        String entryChannel = "1";

        boolean isFree = true;
        String subjectId = "";
        Intent intent = ObriZoEditActivity.createIntent(activity, isCustomized, entryChannel, isFree, subjectId, 3);
        activity.startActivity(intent);
    }

}
