/*
 * Hosts an AI answer web page in a frame, alongside an optional bottom input bar and a network
 * error view that takes the web view's place. setAiConfigAndLoad stores the config and loads its
 * URL. setAISearchBottomInputView connects the bar's send, stop, arrow and keyboard callbacks to
 * the page. Question data given to sendMsg is pushed into the page by a JavaScript call, but only
 * after the page reports itself loaded through an AiPageLoadCompletedAction; until then the latest
 * message waits in cacheMsg. When the render process goes away and the feature gate is on, the web
 * view is replaced by a fresh one, set up again and reloaded from the stored config URL.
 */
package com.baidu.homework.activity.search.newsearchv3.ai

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.core.NestedHybridWebView
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.ViewUtils
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.StringUtils
import com.homework.ai_tab.net.action.AiPageLoadCompletedAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.HybridActionManager
import com.syronix.common.web.WebView
import com.syronix.common.web.FeatureGate
import com.syronix.widget.CacheHybridWebView
import com.dradenor.imp.ext.dp2px
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.hideKeyboard
import kotlin.jvm.JvmOverloads
import org.json.JSONException
import org.json.JSONObject
import app.ui4.ActivityUtils
import logging.Logger2

class BaseAiContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A var because the render-process handler swaps in a new instance. The listeners read this
     * property rather than a captured value, so they follow the replacement.
     */
    private var webView: CacheHybridWebView
    /**
     * Shown instead of the web view while there is no network; touching it triggers a reload.
     */
    private var switchViewRoot: FrameLayout
    private var errorLayout: ViewGroup
    private var rootView: RelativeLayout
    /**
     * Stays false until the page sends AiPageLoadCompletedAction, and goes back to false when the
     * web view is recreated. sendMsg checks it before sending.
     */
    private var pageLoadCompleted: Boolean = false

    private var aiBottomInputView: AISearchBottomInputView? = null
    /**
     * Holds only the newest message sent before load. An empty second value means nothing is
     * pending.
     */
    private var cacheMsg = Pair("", "")
    /**
     * Kept so a render-process reset can reload the same URL, and so sendMsg can read resultIndex.
     */
    private var mAiConfig: AiConfigModel? = null

    /**
     * Updated only by the input bar's keyboard callback. A value above zero makes a touch on the
     * error view hide the keyboard first.
     */
    private var mCurKeyboardHeight = 0
    private var mKeyboardShow = false

    companion object {
        /**
         * Used by the PatchProxy.proxy checks in this class; when a check reports isSupported, the
         * method returns at once and its own body is skipped.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * In pixels. Added to the keyboard height to form the web view's bottom padding while the
         * keyboard is up.
         */
        private val BOTTOM_BAR_HEIGHT = 68.dp2px()
    }

    private var mActivity: ZybBaseActivity? = null

    init {
        val view = LayoutInflater.from(context).inflate(com.baidu.homework.R.layout.base_ai_container_view, this)
        // Stays null for any other context, and the ?. calls on it then do nothing.
        if (getContext() is ZybBaseActivity) {
            mActivity = getContext() as ZybBaseActivity
        }
        rootView = view.findViewById(com.baidu.homework.R.id.ai_tab_root)
        webView = view.findViewById<CacheHybridWebView>(com.baidu.homework.R.id.ai_bottom_question_webview)
        switchViewRoot = view.findViewById<FrameLayout>(com.baidu.homework.R.id.switch_web_animator_view)

        // 设置网络错误页面布局
        errorLayout = view.findViewById<ViewGroup>(com.baidu.homework.R.id.base_web_net_error_layout)
        (errorLayout.layoutParams as? FrameLayout.LayoutParams)?.topMargin = 123f.dp2px()


        // Every touch on the error view reloads the page. Returning false leaves the touch
        // unconsumed.
        switchViewRoot.setOnTouchListener { v, event ->
            val result = PatchProxy.proxy(arrayOf<Any?>(this, v, event), null, changeQuickRedirect, true, 7001, arrayOf<Class<*>?>(BaseAiContainerView::class.java, View::class.java, MotionEvent::class.java), Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return@setOnTouchListener result.result as Boolean
            }
            // runCatching keeps an exception from hideKeyboard from stopping the reload.
            if (mCurKeyboardHeight > 0) { // 有键盘，收起键盘
                runCatching { mActivity?.hideKeyboard() }
            }
            //解决点击错误页面时，刷新webview
            webView.reload()
            false
        }
        // Must run after the findViewById calls, because it registers listeners on webView and
        // reads rootView.
        initWebView()

        // Covers a start with no network, before any page callback has fired.
        if (!NetworkUtils.isNetworkConnected2()) {
            switchViewRoot.visibility = View.VISIBLE
            webView.visibility = View.GONE
        }
    }

    /**
     * Does nothing while no bar is set. Each call to setAISearchBottomInputView runs it again for
     * the new bar.
     */
    private fun initListener() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                6999,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        aiBottomInputView?.let {
            it.enableEdittextFocus(true)
            it.getTakeAgainButton().gone()
            // The bar supplies a complete URL, and it is loaded directly into the current web
            // view.
            it.setSendListener { url ->
                if (PatchProxy.proxy(arrayOf<Any?>(this, url), null, changeQuickRedirect, true, 7004, arrayOf<Class<*>?>(BaseAiContainerView::class.java, String::class.java), Void.TYPE).isSupported) {
                    return@setSendListener Unit
                }
                webView.loadUrl(url)
            }
            it.setOnSendStopMessageListener { message ->
                if (PatchProxy.proxy(arrayOf<Any?>(this, message), null, changeQuickRedirect, true, 7005, arrayOf<Class<*>?>(BaseAiContainerView::class.java, String::class.java), Unit::class.java).isSupported) {
                    return@setOnSendStopMessageListener Unit
                }
                WebJsHelper.resetAiView(webView)
            }
            it.setOnArrowDownListener {
                if (PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 7006, arrayOf<Class<*>?>(BaseAiContainerView::class.java), Unit::class.java).isSupported) {
                    return@setOnArrowDownListener Unit
                }
                // Stops any nested scroll before sending the page a script with the argument
                // "bottom".
                webView.stopNestedScroll()
                WebJsHelper.sendScript(webView, "bottom")
            }
            it.setStuPeriod(false)
            it.setKeyboardStatus { keyboardShow, curKeyboardHeight ->
                if (PatchProxy.proxy(arrayOf<Any?>(this, keyboardShow, curKeyboardHeight), null, changeQuickRedirect, true, 7007, arrayOf<Class<*>?>(BaseAiContainerView::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType), Unit::class.java).isSupported) {
                    return@setKeyboardStatus Unit
                }
                this.mKeyboardShow = keyboardShow
                this.mCurKeyboardHeight = curKeyboardHeight
                // For example, with the keyboard shown at 800 px, the padding is BOTTOM_BAR_HEIGHT
                // + 800; when it is hidden, the padding is 0.
                ViewUtils.setPaddingBottom(if (mKeyboardShow) BOTTOM_BAR_HEIGHT + mCurKeyboardHeight else 0, webView)
                // The page receives only a 1/0 flag, not the height.
                WebJsHelper.notifyKeyboardHeight(webView, if (mKeyboardShow) 1 else 0)
                aiBottomInputView?.processOnArrowMargin(0)
            }
        }
    }

    /**
     * Called from init and again after the web view is replaced. Each call registers fresh
     * listeners on whichever instance webView holds at that time.
     */
    private fun initWebView() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                6998,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        webView.setVerticalScrollBarEnabled(false)
        webView.useHybridCoreAction(0x01)
        webView.addActionListener(HybridWebView.ActionListener { actionId, `object`, callback ->
            if (PatchProxy.proxy(arrayOf<Any?>(this, actionId, `object`, callback), null, changeQuickRedirect, true, 7002, arrayOf<Class<*>?>(BaseAiContainerView::class.java, String::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
                return@ActionListener
            }
            // A null result means the id matched no known action, and the call falls through with
            // no effect.
            val webAction = HybridActionManager.getInstance().getWebAction(webView, actionId)
            // Marks both the calling web view and this container as loaded. A message cached by
            // sendMsg is then sent, now that pageLoadCompleted is true, and the cache is cleared.
            if (webAction is AiPageLoadCompletedAction) {
                if (callback.webview is HybridWebView) {
                    (callback.webview as HybridWebView).pageLoadCompleted = true
                }
                pageLoadCompleted = true
                if (!StringUtils.isEmpty(cacheMsg.second)) {
                    sendMsg(cacheMsg)
                    cacheMsg = Pair("", "")
                }
            }
            if (webAction != null) {
                // Registering the action lets the web view pass activity results back to it.
                if (webAction.isNeedOnActiviyResult) {
                    webView.addActivityResultAction(webAction)
                }
                try {
                    webAction.onAction(ActivityUtils.findActivity(context), `object`, callback)
                    return@ActionListener
                } catch (e: JSONException) {
                    webView.removeAction(webAction)
                    return@ActionListener
                }
            }
        })
        webView.setPageStatusListener(object : HybridWebView.ErrorPageStatusAdapter() {

            override fun onPageFinished(view: WebView, url: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, url), this, changeQuickRedirect, false, 7009, arrayOf<Class<*>?>(WebView::class.java, String::class.java), Void.TYPE).isSupported) {
                    return
                }
                super.onPageFinished(view, url)
                // Network state is checked again after every page finish, so the error view and
                // the web view swap both ways.
                if (!NetworkUtils.isNetworkConnected2()) {
                    switchViewRoot.visibility = View.VISIBLE
                    webView.visibility = View.GONE
                } else {
                    webView.visibility = View.VISIBLE
                    switchViewRoot.visibility = View.GONE
                }
            }

            override fun onPageStarted(view: WebView, url: String?, icon: Bitmap?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, url, icon), this, changeQuickRedirect, false, 7008, arrayOf<Class<*>?>(WebView::class.java, String::class.java, Bitmap::class.java), Void.TYPE).isSupported) {
                    return
                }
                super.onPageStarted(view, url, icon)
            }

        })
        // Returning true reports that the render-process loss was handled here.
        webView.setRenderProcessListener { view, featureGate ->
            val result = PatchProxy.proxy(arrayOf<Any?>(this, view, featureGate), null, changeQuickRedirect, true, 7003, arrayOf<Class<*>?>(BaseAiContainerView::class.java, WebView::class.java, FeatureGate::class.java), Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return@setRenderProcessListener result.result as Boolean
            }
            // When the gate is null or off, the method returns false and no replacement happens.
            if (featureGate == null || !featureGate.isEnabled) {
                false
            } else {
                //重置webview，移除旧webview，重新添加新的webview，重新加载
                var hybridWebViewIndex = -1
                // The loop keeps the last matching child's index, and the new view is placed at
                // that index.
                for (index in 0 until rootView.childCount) {
                    if (rootView.getChildAt(index) is CacheHybridWebView) {
                        hybridWebViewIndex = index
                    }
                }
                // If no web view child is found, the method still returns true but replaces
                // nothing.
                if (hybridWebViewIndex == -1) return@setRenderProcessListener true
                // The layout params are taken before removal so the new view gets the same size
                // and placement.
                val oldWebViewLayoutParams = webView.layoutParams
                rootView.removeViewAt(hybridWebViewIndex)
                webView.release()
                this.webView = NestedHybridWebView(context)
                // Until the new page reports load, sendMsg caches instead of sending.
                pageLoadCompleted = false
                rootView.addView(this.webView, hybridWebViewIndex, oldWebViewLayoutParams)
                // The new instance has no listeners yet, so this sets them up again.
                initWebView()
                this.webView.loadUrl(mAiConfig?.url)
                true
            }
        }
    }

    /**
     * Re-running initListener attaches the bar's callbacks to this container.
     */
    fun setAISearchBottomInputView(bottomInputView: AISearchBottomInputView) {
        if (PatchProxy.proxy(arrayOf<Any?>(bottomInputView), this, changeQuickRedirect, false, 6996, arrayOf<Class<*>?>(AISearchBottomInputView::class.java), Void.TYPE).isSupported) {
            return
        }
        this.aiBottomInputView = bottomInputView
        initListener()
    }

    /**
     * The config is stored before loading so a later render-process reset reloads the same URL.
     */
    fun setAiConfigAndLoad(iAiConfig: AiConfigModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(iAiConfig), this, changeQuickRedirect, false, 6997, arrayOf<Class<*>?>(AiConfigModel::class.java), Void.TYPE).isSupported) {
            return
        }
        this.mAiConfig = iAiConfig
        webView.loadUrl(iAiConfig.url)
    }

    fun sendMsg(msg: Pair<String, String>) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 7000, arrayOf<Class<*>?>(Pair::class.java), Void.TYPE).isSupported) {
            return
        }
        // A second call before load overwrites the first, so only the newest message is delivered.
        if (!pageLoadCompleted) {
            cacheMsg = msg
            return
        }
        val commonPageInfo = msg.first
        val html = msg.second
        // Defaults to 0 when no config has been set.
        val resultIndex = mAiConfig?.resultIndex ?: 0
        Logger2.log("resultIndex:$resultIndex")
        // 题目数据交给页面的 inputTopicData，有公共信息时一并带上
        WebJsHelper.evaluateScript(
            webView,
            "javascript:if(window&&window.inputTopicData){window.inputTopicData(" +
                (if (commonPageInfo.isEmpty()) "{questionData:$html, index:$resultIndex}"
                else "{questionData:$html, searchCommonData:$commonPageInfo, index:$resultIndex}") + ");}"
        )
    }
}
