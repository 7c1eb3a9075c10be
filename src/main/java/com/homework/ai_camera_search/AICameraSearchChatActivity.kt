/*
 * Hosts a chat page in a hybrid web view and relays text into it from a native bottom input bar
 * and from launch intents. onCreate first reads the intent's input, then wires the bottom bar, the
 * root container and the state model, and then configures and loads the web view through
 * setupWebView. AiChatPageListener holds back that input until the first page has finished
 * loading. sendTextToWeb is the single path into the page: it decodes the text, escapes it and
 * evaluates a script that calls a window function. Most methods first ask PatchProxy.proxy and
 * return early when the redirect reports the call as supported.
 */
package com.homework.ai_camera_search

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.activity.user.bind.BindMultiClickListener
import com.baidu.homework.common.utils.ActivityUtils
import com.baidu.homework.common.utils.CookieStore
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.ViewUtils
import com.homework.ai_camera_search.widget.AiCameraChatBottomView
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.net.action.WebViewJsInvoker
import com.homework.ai_tab.widget.NestedHomeWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebSettingsWrapper
import com.syronix.common.web.WebView
import com.syronix.page.activity.BaseCacheHybridActivity
import com.syronix.widget.CacheHybridWebView
import app.support.DebugLogger
import app.stat2.StatisticsLogger

class AICameraSearchChatActivity : BaseCacheHybridActivity() {

    companion object {
        /**
         * Most PatchProxy.proxy calls in this class are given this field. ChatTouchListener,
         * DeferredTask and DeferredViewTask also read it for the static-style calls they make on
         * this activity's behalf.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Sends text to the page's default handler by calling sendTextToWeb with no function name.
         * onNewIntent calls it directly, and AiChatPageListener calls it after the first page
         * load.
         */
        @JvmStatic
        fun sendPendingInput(activity: AICameraSearchChatActivity, pendingInput: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity, pendingInput, null, 2, null), null, changeQuickRedirect, true, 25872, arrayOf<Class<*>>(AICameraSearchChatActivity::class.java, String::class.java, String::class.java, Int::class.java, Any::class.java), Void.TYPE).isSupported) {
                return
            }
            activity.sendTextToWeb(pendingInput, null)
        }
    }


    /**
     * Holds rl_root_container. AiChatPageListener makes it visible in place of the web view when
     * the network is down or loading fails, and hides it after a connected load.
     */
    var rootLayout: RelativeLayout? = null
    var bottomView: AiCameraChatBottomView? = null
    /**
     * Stays false until the first onPageFinished after setupWebView, and controls the one-time
     * delivery of pendingInput.
     */
    var pageLoaded = false
    /**
     * onCreate overwrites this with the intent extra, which is null when the extra is absent.
     * AiChatPageListener sends it once and then sets it to null, so a non-empty value means input
     * that has not reached the page yet.
     */
    var pendingInput: String? = ""
    var touchEnabled = false
    /**
     * Used as a pixel height. ChatTouchListener hides the keyboard only when it is positive, and
     * DeferredViewTask adds it to the web view's bottom padding.
     */
    var bottomInset: Int = 0
    /**
     * Activity-scoped ViewModel that is created on first access. In the shown code, that first
     * access is the textEvent observation in onCreate.
     */
    val stateModel: AiStateModel by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25885, arrayOf(), AiStateModel::class.java)
        if (result.isSupported) {
            return@lazy (result.result as AiStateModel)
        }
        ViewModelProvider(this).get(AiStateModel::class.java)
    }

    /**
     * Builds a NestedHomeWebView and inserts it at index 0 of rl_wrap, so every sibling in that
     * layout is drawn on top of it. setupWebView casts back to NestedHomeWebView and depends on
     * this type.
     */
    override fun createWebView(): CacheHybridWebView {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25865, arrayOf(), CacheHybridWebView::class.java)
        if (result.isSupported) {
            return (result.result as CacheHybridWebView)
        }
        val cacheHybridWebView = NestedHomeWebView(this)
        (findViewById<View?>(R.id.rl_wrap) as RelativeLayout?)?.addView(cacheHybridWebView, 0, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Uses the monotonic clock, so the stamp is unaffected if the wall clock is changed.
        cacheHybridWebView.setContainerCreateTime(SystemClock.elapsedRealtime())
        return cacheHybridWebView
    }

    override fun getLayoutId(): Int {
        return R.layout.ai_camera_chat_activity_layout
    }

    public override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 25862, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(bundle)
        // The extra is read before any view is wired, so pendingInput is already set when
        // setupWebView starts the load that AiChatPageListener waits for.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25863, arrayOf(), Void.TYPE).isSupported) {
            pendingInput = intent.getStringExtra("INTENT_INPUT_DATA")
        }
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25864, arrayOf(), Void.TYPE).isSupported) {
            setTitleVisible(false)
            val aiCameraChatBottomView = findViewById<View>(R.id.ai_camera_chat_bottom_view) as AiCameraChatBottomView?
            bottomView = aiCameraChatBottomView
            // The bar hands over two strings. The first is sent as the text, and the second names
            // the window function to call; a null or empty name falls back to inputTextChange.
            aiCameraChatBottomView?.setOnSendMessageListener({ key, value ->
                sendTextToWeb(key, value)
            })
            val aiCameraChatBottomView2 = bottomView
            aiCameraChatBottomView2?.setOnSendStopMessageListener(WebViewStringLambda(this))
            val aiCameraChatBottomView3 = bottomView
            aiCameraChatBottomView3?.setOnEditEndMessageListener(EditEndScriptLambda(this))
            val aiCameraChatBottomView4 = bottomView
            aiCameraChatBottomView4?.setOnArrowDownListener(ScrollBottomLambda(this))
            val relativeLayout = findViewById<View>(R.id.rl_root_container) as RelativeLayout?
            rootLayout = relativeLayout
            // ChatTouchListener always returns false, so the click listener on the same container
            // still receives the gesture.
            if (relativeLayout != null) {
                relativeLayout.setOnTouchListener(ChatTouchListener(this))
                relativeLayout.setOnClickListener(BindMultiClickListener(this, 3))
            }
            stateModel.textEvent?.observe(this, StateEventObserver(this))
            val cacheHybridWebView = webView
            if (cacheHybridWebView != null) {
                setupWebView(cacheHybridWebView)
            }
            if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25868, arrayOf(), Void.TYPE).isSupported) {
                // Posting to the content view delays keyboard-height registration to a later turn
                // of the main thread's queue, after onCreate returns. runCatching stops any
                // exception in this block from ending onCreate.
                runCatching {
                    val deferredTask = DeferredTask(this, 0)
                    findViewById<ViewGroup>(android.R.id.content).post(deferredTask)
                    window?.setSoftInputMode(16)
                }
            }
        }
    }


    public override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25875, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
        // The web view is detached from its parent and emptied before destroy, so it is no longer
        // in the view tree when destroyed.
        webView?.let {
            ViewUtils.removeFromParent(it)
            it.removeAllViews()
            it.destroy()
        }
    }

    public override fun onNewIntent(intent: Intent?) {
        if (PatchProxy.proxy(arrayOf(intent), this, changeQuickRedirect, false, 25876, arrayOf(Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onNewIntent(intent)
        // Only a new intent that carries the extra sends text. That text goes straight to
        // sendTextToWeb without the pageLoaded wait that onCreate's input goes through.
        if (intent?.hasExtra("INTENT_INPUT_DATA") == true) {
            sendPendingInput(this, intent.getStringExtra("INTENT_INPUT_DATA"))
        }
    }

    public override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25874, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onPause()
        // The keyboard is hidden each time the activity leaves the foreground.
        ActivityUtils.hideSoftInputFromWindow(this)
    }

    public override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25873, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onResume()
        StatisticsLogger.logEvent("IOM_431", 100)
        // Copies cookies for the page's current URL, which is null when there is no web view.
        CookieStore.syncCookie(webView?.url)
    }

    fun setupWebView(webView: CacheHybridWebView) {
        if (PatchProxy.proxy(arrayOf(webView), this, changeQuickRedirect, false, 25866, arrayOf(CacheHybridWebView::class.java), Void.TYPE).isSupported) {
            return
        }
        // Resetting this lets the first onPageFinished of this load deliver pendingInput.
        pageLoaded = false
        // If setting haptic feedback fails, the error is ignored and setup continues.
        try {
            webView.view.isHapticFeedbackEnabled = false
        } catch (th: Throwable) {
        }
        webView.view.setBackgroundResource(R.color.main_area_color)
        val webViewCallback = ChatWebViewCallback(this)
        webView.setRenderProcessListener(webViewCallback)
        // Every setting and listener is in place before loadUrl at the end, so this load reports
        // to AiChatPageListener and to the render-process callback.
        webViewSetUp(webView, this)
        webView.useHybridCoreAction(1)
        webView.setPageStatusListener(AiChatPageListener(webView, this))
        // A single tap inside the page hides the keyboard. Returning true matters only to the
        // detector, because AiTouchEventListener drops the detector's result.
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(ev: MotionEvent?): Boolean {
                val result = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 25891, arrayOf(MotionEvent::class.java), Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return (result.result as Boolean)
                }
                ActivityUtils.hideSoftInputFromWindow(this@AICameraSearchChatActivity)
                return true
            }
        })
        (webView as NestedHomeWebView).setAiTouchListener(AiTouchEventListener(detector))
        webView.loadUrl("zyb://fe-ai-vue/page/scene?aiSceneId=6")
    }

    private fun webViewSetUp(webView: WebView, context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, context), this, changeQuickRedirect, false, 25867, arrayOf<Class<*>>(WebView::class.java, Context::class.java), Void.TYPE).isSupported) {
            return
        }
        val settings = webView.settings
        settings.setSupportZoom(false)
        // The inner settings object may be null. In that case the form-data, database,
        // media-gesture and password calls are skipped, while the wrapper's own settings still
        // apply.
        val webSettings = settings.settings
        webSettings?.setSaveFormData(true)
        settings.setJavaScriptEnabled(true)
        settings.enableDomStorage()
        webSettings?.setDatabaseEnabled(true)
        settings.setUseWideViewPort(true)
        settings.setLayoutAlgorithm(WebSettingsWrapper.LayoutAlgorithm.NARROW_COLUMNS)
        settings.setDefaultUtf8Encoding()
        settings.setCacheModeDefault()
        settings.enableLoadImagesAutomatically()
        webSettings?.setMediaPlaybackRequiresUserGesture(false)
        webSettings?.setSavePassword(false)
        setTransparentBackground(webView)
    }

    private fun setTransparentBackground(webView: WebView) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 25870, arrayOf<Class<*>>(WebView::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both casts throw when the web view has no parent. The catch then prints the trace, and
        // no background is changed, not even the web view's own.
        try {
            (webView.parent as View).setBackgroundColor(0)
            (webView.parent as View).setBackgroundDrawable(ColorDrawable(0))
            webView.setBackgroundColor(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendTextToWeb(text: String?, func: String?) {
        // Null or empty text is dropped before decoding. If StringUtils.decodeText throws, the raw
        // text is used instead, and a null or empty decode result sends nothing.
        if (PatchProxy.proxy(arrayOf<Any?>(text, func), this, changeQuickRedirect, false, 25871, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported || text == null || text.length == 0) {
            return
        }
        var decodeText = try {
            StringUtils.decodeText(text)
        } catch (e: Exception) {
            text
        }
        if (decodeText != null && decodeText.length != 0) {
            webView?.let {
                val invoker = WebViewJsInvoker
                // Backslashes are doubled before quotes and line breaks are escaped; in the
                // reverse order, the backslashes added for those would be doubled again. For
                // example, it's followed by a newline becomes it\'s\n.
                if (!PatchProxy.proxy(arrayOf<Any?>(it, decodeText, func), invoker, WebViewJsInvoker.changeQuickRedirect, false, 26587, arrayOf<Class<*>>(CacheHybridWebView::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                    // Escape the text so it stays inside the quoted JavaScript string
                    val jsText = decodeText.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                    // With func onStop and text hi, the script is
                    // javascript:if(window&&window.onStop){window.onStop('hi');}, which does
                    // nothing when the page has no such function.
                    if (func != null && func.length != 0) {
                        invoker.evaluateScript(it, "javascript:if(window&&window.$func){window.$func('$jsText');}")
                    } else {
                        invoker.evaluateScript(it, "javascript:if(window&&window.inputTextChange){window.inputTextChange('$jsText');}")
                    }
                    // On the default path, func is printed as null.
                    DebugLogger.debugLog("xyz-ai", "$func:$decodeText")
                }
            }
        }
    }
}
