/*
 * Builds a transparent hybrid web view that loads a URL tagged with flow parameters, resizes
 * itself when the page finishes, and logs a page-view stat. getWebWidget creates the view, applies
 * initWebParam and layout params, sends page actions to the shared HybridActionManager, then loads
 * the URL. Page status callbacks share a BooleanRef error flag, and onPageFinished passes it to
 * statPageFinish.
 */
package com.dradenor.imp.module

import android.app.Activity
import android.graphics.Bitmap
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DeviceUtils
import com.syronix.action.HybridActionManager
import com.syronix.common.web.WebView
import com.syronix.widget.CacheHybridWebView
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.models.Style
import com.dradenor.imp.util.ImpStaticsUtils
import com.dradenor.imp.util.ImpViewUtils
import kotlin.jvm.internal.Ref
import java.net.URLEncoder

object WebWidgetModule {

    /**
     * 获取WebWidget
     */
    fun getWebWidget(activity: Activity, mKeyInfo: KeyInfo?, url: String, parentType: Int, height: Float?, style: Style? = null): CacheHybridWebView {
        val webWidget = CacheHybridWebView(activity)
        initWebParam(webWidget)
        ImpViewUtils.updateLayoutParams(
            webWidget,
            parentType,
            style = style
        )
        // A BooleanRef lets the listener's separate callbacks read and write one mutable flag.
        val isLoadWebViewError = Ref.BooleanRef()
        webWidget.apply {
            setBackgroundColor(0)
            background.alpha = 0

            // Actions with no registered handler are dropped, and a handler's exception is printed
            // instead of propagated.
            addActionListener { action, params, returnCallback ->
                val webAction = HybridActionManager.getInstance().getWebAction(null, action)
                if (webAction != null) {
                    runCatching {
                        webAction.onAction(activity, params, returnCallback)
                    }.onFailure { it.printStackTrace() }
                }
            }
            setPageStatusListener(object : HybridWebView.ErrorPageStatusAdapter() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // The height is the screen width divided by 7.2, times height. For example,
                    // 1080 px / 7.2 = 150, and a height of 2.0 gives 300 px. A null height gives
                    // 0.
                    val screenWidth = DeviceUtils.getDisplayMetrics(webWidget.context).widthPixels / 7.2f
                    val calculateHeight = (screenWidth * (height ?: 0f)).toInt()

                    ImpViewUtils.setViewPrams(view, calculateHeight)
                    ImpViewUtils.setViewPrams(view?.view, calculateHeight)

                    // The flag is only ever set to true, so once any error occurs, later page
                    // finishes on this widget also report failure.
                    if (isReceivedError) {
                        isLoadWebViewError.element = true
                    }
                    statPageFinish(mKeyInfo, isLoadWebViewError.element)
                }

                // any received error marks the page load as failed
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    isLoadWebViewError.element = true
                }
            })
        }

        //parse url
        val separator = if (url.contains("?")) "&" else "?"
        try {
            var flowPond = mKeyInfo?.flowPond
            runCatching {
                // If encoding fails, the raw flowPond is appended unencoded. If there is no key
                // info, it appears as "null".
                flowPond = URLEncoder.encode(ImpStaticsUtils.replaceFlowPondJsonString(mKeyInfo), "utf-8")
            }.onFailure { it.printStackTrace() }

            webWidget.loadUrl(
                url + separator +
                        "flowPond=" + flowPond + "&" +
                        "lastFrom=" + mKeyInfo?.lastFrom
            )
        } catch (ex: Throwable) {
            ex.printStackTrace()
            impLog("getWebWidget: ex ->$ex")
        }
        // The widget is returned even if building or loading the URL threw.
        return webWidget
    }

    private fun initWebParam(webView: CacheHybridWebView) {
        webView.run {
            isHorizontalScrollBarEnabled = false
            settings.applyDefaultSettings()
            isHapticFeedbackEnabled = false
            runCatching {
                // Access to the inner view is wrapped so a failure here does not stop the rest of
                // the setup.
                view.isHapticFeedbackEnabled = false
            }
            isVerticalScrollBarEnabled = false
            // a software layer keeps the transparent page background drawn
            setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * pv点
     */
    private fun statPageFinish(mKeyInfo: KeyInfo?, isLoadWebViewError: Boolean){
        impLog("statPageFinish: $isLoadWebViewError")
        // A failed load is tagged wt4 and a successful one wt3, both under the same event id.
        when (isLoadWebViewError) {
            true -> ImpStaticsUtils.statNlog("HTI_014",mKeyInfo, "wv_type","wt4")
            else ->  ImpStaticsUtils.statNlog("HTI_014",mKeyInfo, "wv_type","wt3")
        }
    }

}
