package com.homework.ai_camera_search

import android.view.ViewGroup
import android.view.ViewParent
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.ViewUtils
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.common.web.FeatureGate
import com.syronix.common.web.WebView

/**
 * The cast of activity throws ClassCastException unless it is an AICameraSearchChatActivity.
 */
class ChatWebViewCallback(@JvmField val activity: Any) : HybridWebView.RenderProcessListener {

    override fun onRenderProcessGone(view: com.syronix.common.web.WebView?, featureGate: FeatureGate): Boolean {
        val chatActivity = activity as AICameraSearchChatActivity
        // When the redirect reports support, its Boolean replaces the whole crash handling below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(chatActivity, view, featureGate), null,
            AICameraSearchChatActivity.changeQuickRedirect, true, 25881,
            arrayOf<Class<*>>(AICameraSearchChatActivity::class.java, WebView::class.java, FeatureGate::class.java),
            Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns true for every reported crash, rebuilt or not; false only when didCrash() is
        // false.
        if (featureGate.didCrash()) {
            // Only a web view that is still attached gets detached and rebuilt
            val parent: ViewParent? = view?.parent
            if ((parent as? ViewGroup) != null) {
                // Detach first, then initWebView must assign webView before setupWebView; the !!
                // throws if it stays null.
                ViewUtils.removeFromParent(view)
                chatActivity.initWebView()
                chatActivity.setupWebView(chatActivity.webView!!)
            }
            return true
        }
        return false
    }
}
