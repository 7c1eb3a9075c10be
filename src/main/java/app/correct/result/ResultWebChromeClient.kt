/*
 * Web chrome client for the correction result page. It copies page titles to the activity only
 * when the pageController is present and set to use web titles. A console message that exactly
 * matches a fixed marker hides that controller's loading view. Both overrides also call the base
 * class, the title override before its own work and the console override after.
 */
package app.correct.result

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebChromeClient2
import com.syronix.common.web.WebConsoleMessage
import com.syronix.common.web.WebView
import com.syronix.lib_correct.activity.CorrectResultActivity

class ResultWebChromeClient(private val activity: CorrectResultActivity) : WebChromeClient2() {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Override
    override fun onReceivedTitle(webView: WebView, title: String) {
        if (PatchProxy.proxy(arrayOf(webView, title), this, changeQuickRedirect, false, 39836, arrayOf(WebView::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        // The base handler runs before the title is copied, so both see the same title.
        super.onReceivedTitle(webView, title)

        val mHybridCallback = this.activity!!.pageController
        // The page title replaces the activity title only when the page controller takes titles
        // from the web.
        if (mHybridCallback != null && mHybridCallback.isUseWebTitle) {
            this.activity!!.setTitleText(title)
        }
    }

    @Override
    override fun onConsoleMessage(consoleMessage: WebConsoleMessage?): Boolean {
        val changeQuickRedirect = ResultWebChromeClient.changeQuickRedirect
        val proxy = PatchProxy.proxy(arrayOf(consoleMessage), this, changeQuickRedirect, false, 39837, arrayOf<Class<*>>(WebConsoleMessage::class.java), Boolean::class.java)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        // Only a message with exactly this text hides the loading view. Null messages and all
        // other messages go straight to the base handler.
        if (consoleMessage != null && "[@WEB_STOP_LOADING]" == consoleMessage.message) {
            val mHybridCallback = this.activity!!.pageController
            if (mHybridCallback != null) {
                mHybridCallback.viewHolder.loadingView.hide()
            }
        }

        // Whatever the base class returns is returned, whether or not the marker matched.
        return super.onConsoleMessage(consoleMessage)
    }
}
