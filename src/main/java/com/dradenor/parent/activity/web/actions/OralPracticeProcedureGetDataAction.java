/*
 * Answers the page's request for practice question data, which may arrive before or after the data
 * itself. onAction either replies at once from questions already set, or stores the context,
 * parameters and callback; setData stores the questions and replies to any stored request. Both
 * paths build the reply with PracticeHelper.translateJson from the questions and sectionId, so the
 * two calls may come in either order.
 */
package com.dradenor.parent.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.parent.activity.practice.main.PracticeHelper;
import com.dradenor.parent.activity.practice.main.QuestionModel;

import diagnostics.Logger2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(
        name = "OralPracticeProcedureGetDataAction"
)
public class OralPracticeProcedureGetDataAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    Logger2 log = Logger2.forTag("OralPracticeProcedureGetDataAction");
    /**
     * null until setData supplies a list; onAction treats null as "no data yet".
     */
    private List<QuestionModel> questions;
    private Activity activity;
    private JSONObject params;
    private HybridWebView.JsCallback callback;
    private String sectionId;

    public OralPracticeProcedureGetDataAction() {
    }

    @Override
    public void onAction(Activity context, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 50341, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            if (this.questions == null) {
                // No data yet: keep the request so setData can answer it later
                this.log.debug("no data received, wait for data");
                // Only the latest request is kept; a second early request replaces the first
                // callback, which then gets no reply.
                this.params = params;
                this.callback = callback;
                this.activity = context;
            } else {
                JSONObject result = PracticeHelper.translateJson(this.questions, this.sectionId);
                this.log.debug("result=" + result);
                callback.call(result);
            }
        }
    }

    public void setData(List<QuestionModel> questions, String sectionId) {
        if (!PatchProxy.proxy(new Object[]{questions, sectionId}, this, changeQuickRedirect, false, 50340, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            // A null list is stored too, which puts later onAction calls back into waiting.
            this.questions = questions;
            this.sectionId = sectionId;
            this.log.debug("setting data");
            // The three request fields are set together in onAction, so non-null values mean a
            // request is pending. They stay stored after the reply, so each later setData with a
            // non-null list calls the same callback again.
            if (questions != null && this.activity != null && this.params != null && this.callback != null) {
                this.log.debug("feed fe data");
                JSONObject result = PracticeHelper.translateJson(questions, this.sectionId);
                this.callback.call(result);
            }
        }
    }
}
