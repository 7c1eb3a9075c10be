/*
 * Receives actions raised by a HybridWebView and looks up a WebAction by name in the
 * HybridActionManager singleton. It then runs that action with the held
 * CompositionGameInfoActivity, the JSON arguments and the JS callback.
 */
package app.composition;

import com.baidu.homework.activity.composition.game.CompositionGameInfoActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将 Web 容器的 action 交给 CompositionGameInfoActivity 处理。
 */
public final class WebActionDispatcher implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionGameInfoActivity activity;

    public WebActionDispatcher(CompositionGameInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(String actionName, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{actionName, jsonObject, jsCallback}, this, changeQuickRedirect, false, 1400, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The lookup is done by action name alone; when it yields null, the action is dropped
        // silently.
        WebAction webAction = HybridActionManager.getInstance().getWebAction(null, actionName);
        if (webAction != null) {
            try {
                // A JSONException thrown while the action runs is swallowed here and is not passed
                // back through jsCallback by this code.
                webAction.onAction(activity, jsonObject, jsCallback);
            } catch (JSONException ignored) {
            }
        }
    }
}
