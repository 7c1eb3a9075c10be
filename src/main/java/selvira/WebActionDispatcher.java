/*
 * Routes a JavaScript action from the hybrid web view to the WebAction that HybridActionManager
 * returns for the given class name, running it with the detail activity as context. Unknown names
 * return quietly without calling the callback. A JSONException thrown by the action is printed
 * rather than propagated.
 */
package selvira;

import com.baidu.homework.activity.search.vipquestions.VipQuestionsOriginalTopicDetailActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebActionDispatcher implements HybridWebView.ActionListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipQuestionsOriginalTopicDetailActivity activity;

    public WebActionDispatcher(VipQuestionsOriginalTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(
            String className,
            JSONObject params,
            HybridWebView.JsCallback callback
    ) {
        if (PatchProxy.proxy(
                new Object[]{className, params, callback}, this, changeQuickRedirect, false, 9592,
                new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE
        )
                .isSupported) {
            return;
        }

        // The lookup receives null as its first argument. A null result means no action matched,
        // and that case is handled just below.
        WebAction action = HybridActionManager.getInstance().getWebAction(null, className);
        if (action == null) {
            return;
        }

        // Only JSONException is caught here. Runtime exceptions thrown by the action still
        // propagate to the caller.
        try {
            action.onAction(activity, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
