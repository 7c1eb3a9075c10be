/*
 * Supplies a practice result summary to the page with a wait-or-answer pattern: onAction replies
 * at once when an UploadModel is held, otherwise it stores the context, parameters and callback,
 * and setData stores the model and section details and replies to any stored request.
 * translateJson builds the reply, joining three translated record arrays with the time cost and
 * the section, module, count and speed fields into one JSON object. The nine-argument setData
 * updates moduleName and then delegates to the eight-argument one, which does the storing and
 * replying.
 */
package com.dradenor.parent.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;
import com.dradenor.parent.activity.practice.main.PracticeHelper;
import com.dradenor.parent.activity.practice.main.UploadModel;

import diagnostics.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FeAction(
        name = "OralPracticeResultGetDataAction"
)
public class OralPracticeResultGetDataAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    Logger2 log = Logger2.forTag("OralPracticeResult");
    /**
     * Starts empty and changes only through the nine-argument setData with a non-null name, so the
     * eight-argument setData keeps whatever name was set before.
     */
    private String moduleName = "";
    /**
     * null means no result has arrived yet; onAction waits while it is null.
     */
    private UploadModel mModel;
    private String sectionId;
    private String sectionName;
    private int rightCount;
    private String mPage;
    private String mModuleId;
    private int mainTitleType;
    private String lastSpeed;
    private Activity activity;
    private JSONObject params;
    private HybridWebView.JsCallback callback;

    public OralPracticeResultGetDataAction() {
    }

    private JSONObject translateJson(UploadModel model, String sectionId, String sectionName, int rightCount, String page, String moduleId, int mainTitleType, String lastSpeed) {
        // This redirect check returns a value: when it is supported, its JSONObject result stands
        // in for the whole method.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model, sectionId, sectionName, rightCount, page, moduleId, mainTitleType, lastSpeed}, this, changeQuickRedirect, false, 50345, new Class[]{UploadModel.class, String.class, String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, String.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        } else {
            JSONObject result = null;
            // A null model yields a null reply, which onAction and setData pass straight to the
            // callback.
            if (model != null) {
                // The three PracticeHelper translators get true for the first two record lists and
                // false for the knowledge records.
                JSONArray jsonArray = PracticeHelper.translateAnswerRecords(model.getData(), true);
                JSONArray shushiJsonArray = PracticeHelper.translateShushiAnswerRecords(model.getShuShiData(), true);
                JSONArray kzAnswerRecords = PracticeHelper.translateKnowledgeAnswerRecords(model.getKnowledgeData(), false);
                // Each translator may return null; swapping null for an empty array keeps every
                // list key in the reply and lets the length check below run.
                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }

                if (shushiJsonArray == null) {
                    shushiJsonArray = new JSONArray();
                }

                if (kzAnswerRecords == null) {
                    kzAnswerRecords = new JSONArray();
                }

                result = new JSONObject();

                try {
                    result.put("questionList", jsonArray);
                    result.put("shushiList", shushiJsonArray);
                    result.put("knowledgeList", kzAnswerRecords);
                    // timeCost is the only field taken from the model; the rest come from the
                    // arguments or, for moduleName, the instance field.
                    result.put("timeCost", model.getTimeCost());
                    result.put("sectionId", sectionId);
                    result.put("sectionName", sectionName);
                    result.put("rightCount", rightCount);
                    result.put("page", page);
                    result.put("moduleId", moduleId);
                    result.put("moduleName", this.moduleName);
                    result.put("mainTitleType", mainTitleType);
                    result.put("lastSpeed", lastSpeed);
                    // Only vertical-calculation records present
                    if (jsonArray.length() == 0 && shushiJsonArray.length() > 0) {
                        result.put("practiceType", 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = null;
                }

                this.log.info(result.toString());
            }

            return result;
        }
    }

    @Override
    public void onAction(Activity context, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 50344, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            if (this.mModel == null) {
                // No data yet: keep the request so setData can answer it later
                this.log.debug("no data received, wait for data");
                this.params = params;
                this.callback = callback;
                this.activity = context;
            } else {
                // The reply is built from the stored fields only; nothing in params is read.
                callback.call(this.translateJson(this.mModel, this.sectionId, this.sectionName, this.rightCount, this.mPage, this.mModuleId, this.mainTitleType, this.lastSpeed));
            }
        }
    }

    public void setData(UploadModel model, String sectionId, String sectionName, int rightCount, String page, String moduleId, int mainTitleType, String lastSpeed, String moduleName) {
        if (!PatchProxy.proxy(new Object[]{model, sectionId, sectionName, rightCount, page, moduleId, mainTitleType, lastSpeed, moduleName}, this, changeQuickRedirect, false, 50342, new Class[]{UploadModel.class, String.class, String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            // A null moduleName keeps the earlier name rather than clearing it.
            if (moduleName != null) {
                this.moduleName = moduleName;
            }

            this.setData(model, sectionId, sectionName, rightCount, page, moduleId, mainTitleType, lastSpeed);
        }
    }

    public void setData(UploadModel model, String sectionId, String sectionName, int rightCount, String page, String moduleId, int mainTitleType, String lastSpeed) {
        if (!PatchProxy.proxy(new Object[]{model, sectionId, sectionName, rightCount, page, moduleId, mainTitleType, lastSpeed}, this, changeQuickRedirect, false, 50343, new Class[]{UploadModel.class, String.class, String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            this.mModel = model;
            this.sectionId = sectionId;
            this.sectionName = sectionName;
            this.rightCount = rightCount;
            this.mPage = page;
            this.mModuleId = moduleId;
            this.mainTitleType = mainTitleType;
            this.lastSpeed = lastSpeed;
            this.log.debug("setting data");
            // As in the other data action, the stored callback is kept after replying, so each
            // later setData with a non-null model calls it again.
            if (this.mModel != null && this.activity != null && this.params != null && this.callback != null) {
                this.log.debug("feed fe data");
                // Passes the arguments rather than the fields just set; both hold the same values
                // at this point, except moduleName, which is read from the field.
                JSONObject result = this.translateJson(this.mModel, sectionId, sectionName, rightCount, page, moduleId, mainTitleType, lastSpeed);
                this.callback.call(result);
            }
        }
    }
}
