/*
 * Routes actions from the audio float's web page. "exit" dismisses the float through
 * AudioControlUtils; any other name is looked up in HybridActionManager and run against the
 * current top activity with the caller's parameters and callback.
 */
package app.prirobex

import android.text.TextUtils
import app.async.AudioControlUtils
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.PatchProxy
import com.syronix.action.HybridActionManager
import org.json.JSONException
import org.json.JSONObject

class WebActionHandler : HybridWebView.ActionListener {
    override fun onAction(action: String, params: JSONObject, returnCallback: HybridWebView.JsCallback) {
        if (PatchProxy.proxy(
                arrayOf<Any>(action, params, returnCallback),
                null,
                AudioFloatManager.changeQuickRedirect, true, 245, arrayOf<Class<*>>(
                    String::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // "exit" is checked before the lookup, so a registered action with that name never runs
        // from here.
        if (TextUtils.equals(action, "exit")) {
            AudioControlUtils.dismiss(null, false)
            return
        }
        // An unknown action name is ignored without answering returnCallback. A JSONException from
        // a found action is printed and swallowed, while other exceptions propagate.
        val webAction = HybridActionManager.getInstance().getWebAction(null, action)
        if (webAction != null) {
            try {
                webAction.onAction(BaseApplication.getTopActivity(), params, returnCallback)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
