/*
 * Lets a web page open the grade chooser and get back the chosen grade. onAction starts
 * UserGradeChooseActivity for a result and keeps the page's callback in mCallback. When the
 * matching result arrives, onActivityResult reads the grade now stored by GradeHelper and replies
 * with its id and display name. The instance holds one callback at a time, so a second request
 * made before the first result arrives replaces it.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.UserGradeChooseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import app.usergrade.GradeCatalog;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "jumpSelectGradePage")
public class JumpSelectGradePageAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request code taken once per class from WebAction.generateRequestCode(); onActivityResult
     * reacts only to results carrying this code.
     */
    private static final int REQ_GRADE= WebAction.generateRequestCode();
    private HybridWebView.JsCallback mCallback;
    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 14028, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = UserGradeChooseActivity.createIntent(activity);
        activity.startActivityForResult(intent,REQ_GRADE);
        this.mCallback = returnCallback;
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14029, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled chooser still replies with whatever grade
        // GradeHelper currently holds.
        if (requestCode == REQ_GRADE && mCallback != null){
            JSONObject output = new JSONObject();
            // A JSONException leaves the output partly filled, but the page is still called back
            // with it.
            try {
                int gradeId = GradeHelper.getCurrentGrade();
                output.put("gradeId",gradeId);
                output.put("gradeTxt", GradeCatalog.getGradeName(activity,gradeId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallback.call(output);
        }
    }
}
