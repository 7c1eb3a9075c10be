/*
 * Dispatches named actions coming from the hybrid web view. It looks each name up in
 * HybridActionManager, passing null as the first argument, then runs the matching WebAction with
 * the detail activity, the JSON parameters and the JS callback.
 */
package exam.explain;

import com.baidu.homework.activity.exam_explain.ExamExplainDetailActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExamExplainWebActionListener implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExamExplainDetailActivity activity;

    public ExamExplainWebActionListener(ExamExplainDetailActivity examExplainDetailActivity) {
        this.activity = examExplainDetailActivity;
    }

    @Override
    public final void onAction(String str, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{str, jSONObject, jsCallback}, this, changeQuickRedirect, false, 2283, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        WebAction webAction = HybridActionManager.getInstance().getWebAction(null, str);
        // An unknown action name is ignored, and the callback is not invoked.
        if (webAction != null) {
            try {
                webAction.onAction(this.activity, jSONObject, jsCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
