/*
 * Handles the "searchResultShowWindow" web action by loading a URL into a new CacheHybridWebView
 * and showing it in a bottom sheet that cannot be swiped away, over a BaseActivity. onAction reads
 * loadurl, height and cornerRadius from the JSON and turns height into a pixel height. It then
 * configures the web view, rounds its corners, attaches a SearchPageCloser to the activity, gets a
 * DialogFactory and builds the sheet. That one closer is shared by the action, render-gone, close,
 * dismiss and keyboard listeners. Before each step, PatchProxy is asked whether a redirect handles
 * it, and the step's own code is skipped when it does.
 */
package com.baidu.homework.activity.user

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.R
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.widget.CacheHybridWebView
import com.dradenor.annotation.FeAction
import com.dradenor.parent.utils.SafeScreenUtil
import app.dialog2.DialogFactory
import org.json.JSONException
import org.json.JSONObject
import app.callback.CloseActionListener
import app.callback.DialogDismissListener
import app.callback.HybridActionCallback
import app.callback.KeyboardHeightListener
import app.callback.RenderGoneListener
import app.callback.RoundedOutlineProvider
import app.callback.RunnableDispatcher
import app.callback.SearchPageCloser

@FeAction(name = "searchResultShowWindow")
class SearchResultShowWindow : WebAction() {
    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity,
        `object`: JSONObject,
        returnCallback: JsCallback
    ) {
        // When PatchProxy reports the call as handled, the whole action is skipped. The same kind
        // of gate, with other ids and the closer as receiver, guards each later step.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    activity,
                    `object`,
                    returnCallback
                ), this, changeQuickRedirect, false, 10771,
                arrayOf(
                    Activity::class.java, JSONObject::class.java,
                    JsCallback::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val url = `object`.optString("loadurl")
        // The default of -1.0 when height is absent makes the height step below produce -1, which
        // means a fill-parent web view.
        val height = `object`.optDouble("height", -1.0)
        // The default radius of 0 leaves the corners unclipped; only values above 0 install the
        // rounded outline further down.
        val cornerRadius = `object`.optDouble("cornerRadius", 0.0).toFloat()
        // Hosts that are not a BaseActivity get no window at all, because the fallback dialog
        // factory comes from BaseActivity.getDialogUtil.
        if (activity is BaseActivity) {
            // A fresh closer is made for each call and handed to every listener below, so they all
            // share one object for this window.
            val closer = SearchPageCloser()
            // This gate covers the closer's whole show sequence; if a redirect handles it, nothing
            // below runs.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity, url, height, cornerRadius),
                    closer,
                    SearchPageCloser.changeQuickRedirect,
                    false,
                    7761,
                    arrayOf<Class<*>?>(
                        BaseActivity::class.java, String::class.java,
                        Double::class.javaPrimitiveType, Float::class.javaPrimitiveType
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // In the height step, a handled redirect supplies the pixel height directly as an Int;
            // otherwise the two fallbacks below are used.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(height, activity),
                closer,
                SearchPageCloser.changeQuickRedirect,
                false,
                7762,
                arrayOf<Class<*>?>(Double::class.javaPrimitiveType, Activity::class.java),
                Int::class.javaPrimitiveType
            )
            // height is a fraction of the screen height; -1 lets the web view fill its parent
            val webHeight = if (result.isSupported) {
                result.result as Int
            } else if (height <= 0.0) {
                -1
            } else {
                (height * SafeScreenUtil.getScreenHeight()).toInt()
            }
            // webHeight goes straight into the constructor. For example, height 0.5 on a 2000 px
            // screen gives 1000, while 0 or the default -1.0 gives -1.
            val webView = CacheHybridWebView(activity, false, -1, webHeight)
            // If the redirect handles configuration, all of this setup is skipped, but the URL is
            // still loaded afterwards.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(webView, activity),
                    closer,
                    SearchPageCloser.changeQuickRedirect,
                    false,
                    7765,
                    arrayOf<Class<*>?>(CacheHybridWebView::class.java, Activity::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                webView.useHybridCoreAction(1)
                webView.isHorizontalScrollBarEnabled = false
                webView.settings.applyDefaultSettings()
                webView.isHapticFeedbackEnabled = false
                // The inner view is touched inside a try block, so a failure there cannot stop the
                // scroll-bar, listener and over-scroll settings that follow.
                try {
                    webView.view.isLongClickable = false
                    webView.view.isHapticFeedbackEnabled = false
                } catch (e: Throwable) {
                    // the inner view may be unavailable; ignored
                }
                webView.isVerticalScrollBarEnabled = false
                // Page actions and render-process loss are both routed to the shared closer,
                // together with the activity and, for actions, the web view.
                webView.addActionListener(HybridActionCallback(closer, activity, webView))
                webView.setRenderProcessListener(RenderGoneListener(closer, activity))
                webView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            // Loading starts here, before the dialog factory is even fetched.
            webView.loadUrl(url)
            // Rounding runs only when the redirect does not handle it and cornerRadius is
            // positive; clipToOutline makes the rounded outline actually clip the web content.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(cornerRadius, webView, activity),
                    closer,
                    SearchPageCloser.changeQuickRedirect,
                    false,
                    7764,
                    arrayOf<Class<*>?>(
                        Float::class.javaPrimitiveType, CacheHybridWebView::class.java,
                        Activity::class.java
                    ),
                    Void.TYPE
                ).isSupported && cornerRadius > 0f
            ) {
                webView.outlineProvider = RoundedOutlineProvider(activity, cornerRadius)
                webView.clipToOutline = true
            }
            // The closer is attached to the activity before the dialog is requested and before the
            // close, dismiss and keyboard listeners receive it.
            closer.attach(activity)
            // In the dialog-factory step, a handled redirect returns the DialogFactory itself, and
            // that result may be null.
            val dialogResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(activity),
                closer,
                SearchPageCloser.changeQuickRedirect,
                false,
                7760,
                arrayOf<Class<*>?>(Activity::class.java),
                DialogFactory::class.java
            )
            val dialogFactory: DialogFactory? = if (dialogResult.isSupported) {
                dialogResult.result as DialogFactory?
            } else {
                activity.getDialogUtil()
            }
            // With no factory, no sheet is shown, even though the web view is already loading and
            // the closer is attached.
            if (dialogFactory == null) {
                return
            }
            val builder = dialogFactory.createBottomSheet(activity)
            // Margins and bottom padding are set to zero around the web view content.
            builder.setMargins(0, 0, 0)
            builder.paddingBottom = 0
            builder.contentView = webView
            builder.callback = CloseActionListener(closer, activity)
            val dialog: BottomSheetDialog = builder.build()
            // With isHideable false, dragging cannot hide the sheet; closing goes through the
            // close callback or dismissal.
            dialog.behavior.isHideable = false
            // On dismissal, DialogDismissListener receives the same closer, the activity and the
            // web view.
            dialog.setOnDismissListener(DialogDismissListener(closer, activity, webView))
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            // Only the fill-parent case (webHeight -1) stretches the sheet, its container and its
            // top frame to MATCH_PARENT; a pixel height leaves their layout params as built.
            if (webHeight == -1) {
                if (sheet != null) {
                    val params = sheet.layoutParams
                    if (params != null) {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        sheet.setLayoutParams(params)
                    }
                }
                val coordinator = dialog.findViewById<View>(R.id.bottom_sheet_container)
                if (coordinator != null) {
                    val params = coordinator.layoutParams
                    if (params != null) {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        coordinator.setLayoutParams(params)
                    }
                }
                val frame = dialog.findViewById<View>(R.id.layout_bottom_sheet_top)
                if (frame != null) {
                    val params = frame.layoutParams
                    if (params != null) {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        frame.setLayoutParams(params)
                    }
                }
            }
            // RunnableDispatcher(webView, 0) is queued on the sheet's UI thread, so it runs after
            // this method returns; when the sheet view is missing, it is never posted.
            sheet?.post(RunnableDispatcher(webView, 0))
            // Only search activities get keyboard tracking. The listener is stored on the closer,
            // and it is also added to the activity's keyboardListeners unless the redirect handles
            // that step.
            if (activity is AbstractSearchV2Activity) {
                val listener = KeyboardHeightListener(sheet, webView)
                closer.keyboardHeightListener = listener
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(listener),
                        activity,
                        AbstractSearchV2Activity.changeQuickRedirect,
                        false,
                        7207,
                        arrayOf<Class<*>?>(AbstractSearchV2Activity.KeyboardListener::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    activity.keyboardListeners.add(listener)
                }
            }
        }
    }

    /**
     * This is the redirect that PatchProxy checks in this class's own gate; it starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
