/*
 * Clears the draft paper when the web page calls app_ks_clearDraft. The draft view is looked up on
 * the hosting ZybBaseActivity under KEY_DRAFT_VIEW and cleaned only if it is a
 * DraftControllerView. No reply is ever sent to the JavaScript callback.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.parent.activity.draft.DraftControllerView
import org.json.JSONObject

@FeAction(name = "app_ks_clearDraft")
class PracticeClearDraftPaperAction : WebAction() {

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 50349, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null activity, any other activity type, or a missing or differently typed stored view
        // makes this call do nothing.
        if (activity is ZybBaseActivity) {
            val draftControllerView = activity["KEY_DRAFT_VIEW"]
            (draftControllerView as? DraftControllerView)?.clean()
        }
    }
    companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
