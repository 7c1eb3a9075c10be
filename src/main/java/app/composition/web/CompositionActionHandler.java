/*
 * Routes named actions sent from a hybrid web page to native handlers for the composition result
 * pager. One action name is handled inline: its JSON fields are packed into an AIBuildResult and
 * passed to the adapter's result state. Every other name is looked up in the shared
 * HybridActionManager and run against the adapter's activity. The web view keeps actions that wait
 * for activity results, so the handler registers such an action before running it and removes it
 * again if it throws JSONException.
 */
package app.composition.web;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.homework.composition.adapter.CompositionResultPagerAdapter;
import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;
import share.AIBuildResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompositionActionHandler implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionResultPagerAdapter adapter;
    public final NestedHybridWebView webView;

    public CompositionActionHandler(CompositionResultPagerAdapter adapter, NestedHybridWebView webView) {
        this.adapter = adapter;
        this.webView = webView;
    }

    @Override
    public void onAction(String str, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) {
        Activity activity = this.adapter.getActivity();
        // Nothing runs when a hot patch takes the call, when the adapter has no activity, or when
        // that activity is finishing; the action is then dropped without calling back.
        if (!PatchProxy.proxy(new Object[]{str, jSONObject, jsCallback}, this, changeQuickRedirect, false, 28180, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported && activity != null && !activity.isFinishing()) {
            if ("app_zyb_compositionAI".equals(str)) {
                if (jSONObject != null) {
                    try {
                        // optString and optInt return empty text and zero for absent keys, so a
                        // partial payload still builds a result instead of throwing.
                        String optString = jSONObject.optString("sid");
                        int optInt = jSONObject.optInt("result");
                        String optString2 = jSONObject.optString("shareUrl");
                        String optString3 = jSONObject.optString("aiUrl");
                        String optString4 = jSONObject.optString("exif");
                        // An empty aiUrl is left empty; otherwise the source is joined with "&",
                        // so for example "p?a=1" with source 3 becomes
                        // "p?a=1&homeworkAISearchFrom=3".
                        if (!TextUtils.isEmpty(optString3)) {
                            optString3 = optString3 + "&homeworkAISearchFrom=" + this.adapter.getFromSource();
                        }
                        // With no result state set, the parsed payload is dropped.
                        if (this.adapter.getResultState() != null) {
                            this.adapter.getResultState().onResult(new AIBuildResult(optString, optInt, optString2, optString3, optString4));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
            // Names the manager does not know give null and are ignored.
            WebAction webAction = HybridActionManager.getInstance().getWebAction(null, str);
            if (webAction != null) {
                // The action is registered with the web view before it runs, so activity results
                // routed through the web view can reach it; the catch below takes it out again on
                // failure.
                if (webAction.isNeedOnActiviyResult) {
                    this.webView.addActivityResultAction(webAction);
                }
                try {
                    webAction.onAction(activity, jSONObject, jsCallback);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    this.webView.allActivityResultActions().remove(webAction);
                }
            }
        }
    }
}
