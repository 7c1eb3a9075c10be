/*
 * Shows a dismissible promotional card for a translation result, inflated lazily from a ViewStub.
 * show first checks that the result carries a search card with both intro text and a title, and
 * that the card was not closed in the last seven days. Only then does it store the result and
 * inflate the layout. A click on the card opens its action through the ARouter TranslateService,
 * while a click on close saves the current time in seconds and hides the card, which keeps later
 * calls to show from displaying it. Display and both clicks are logged through StatsManager with
 * the result's sid and logExt.
 */
package com.homework.translate.card

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.translate.R
import com.homework.translate.model.SearchCard
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.router.TranslateService
import com.homework.translate.utils.TranslateModePreference
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Serves as the click listener for both the card body and its close icon; context is what
 * openTranslateByType receives.
 */
class TranslateAdCard(val context: Context) : View.OnClickListener {


    /**
     * Set only by show once every check passes; inflateView, onClick and trackEvent read it and
     * see null before that.
     */
    private var translateResult: TranslateResultBean? = null
    /**
     * The card root, null until inflateView runs; close hides it with GONE and does not remove it.
     */
    private var adLayout: RelativeLayout? = null
    private fun inflateView(stub: ViewStub) {
        if (PatchProxy.proxy(arrayOf(stub), this, changeQuickRedirect, false, 23021, arrayOf(ViewStub::class.java), Void.TYPE).isSupported) {
            return
        }
        // ViewStub.inflate replaces the stub in its parent and works only once, so each stub
        // supports one successful show.
        val rootView = stub.inflate()
        adLayout = rootView.findViewById<RelativeLayout>(R.id.adRl)
        val close: ImageView = rootView.findViewById(R.id.close)
        val content: TextView = rootView.findViewById(R.id.content)
        val hint: TextView = rootView.findViewById(R.id.hint)
        content.text = translateResult?.translateBean?.searchCard?.introText
        hint.text = translateResult?.translateBean?.searchCard?.cardTitle
        adLayout?.setOnClickListener(this)
        close.setOnClickListener(this)
        // Logs the display once per inflation.
        trackEvent("")
    }

    fun show(translateResult: TranslateResultBean?, stub: ViewStub?) {
        if (PatchProxy.proxy(arrayOf(translateResult, stub), this, changeQuickRedirect, false, 23022, arrayOf(TranslateResultBean::class.java, ViewStub::class.java), Void.TYPE).isSupported) {
            return
        }
        val searchCard: SearchCard? = translateResult?.translateBean?.searchCard
        // A missing card or stub ends silently, so nothing is inflated and translateResult keeps
        // its earlier value.
        if (searchCard != null && stub != null) {
            val introText = searchCard.introText
            if (introText.isNullOrEmpty()) {
                return
            }
            val cardTitle = searchCard.cardTitle
            if (cardTitle.isNullOrEmpty()) {
                return
            }
            // Checked after the content checks, so the preference is read only for a card that
            // could actually be shown.
            if (!shouldShow()) return
            // This must come before inflateView, which fills the texts from this field.
            this.translateResult = translateResult
            inflateView(stub)
        }
    }

    /**
     * 弹框频率控制，7天一次
     */
    private fun shouldShow(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23023, arrayOf<Class<*>>(), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Epoch seconds of the last manual close, written in onClick; a value of zero or less
        // means no close has been recorded.
        val lastDate = PreferenceUtils2.getLong(TranslateModePreference.KEY_ADCARD_DIVERSION_MANUAL_CLOSE_DATE)
        if (lastDate <= 0) return true
        val currentDate = System.currentTimeMillis() / 1000
        // 7 * 24 * 3600 = 604800 seconds. For example, a close at 1,000,000 and a current time of
        // 1,604,800 differ by exactly 604800, so the card shows again, while one second earlier it
        // stays hidden.
        return (currentDate - lastDate) >= 7 * 24 * 3600
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 23024, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null v leaves id null, so neither branch matches.
        val id = v?.id
        if (id == R.id.adRl) {
            trackEvent("")
            val service = ARouter.getInstance().navigation(TranslateService::class.java)
            // A missing card or action type falls back to 0, and a null actionUrl is passed as is.
            val actionType = translateResult?.translateBean?.searchCard?.actionType ?: 0
            val actionUrl = translateResult?.translateBean?.searchCard?.actionUrl
            service.openTranslateByType(actionType, actionUrl, context)
        } else if (id == R.id.close) {
            // Stored in seconds to match the comparison in shouldShow.
            PreferenceUtils2.setLong(TranslateModePreference.KEY_ADCARD_DIVERSION_MANUAL_CLOSE_DATE, System.currentTimeMillis() / 1000)
            trackEvent("")
            adLayout?.visibility = View.GONE
        }
    }

    fun trackEvent(opType: String) {
        if (PatchProxy.proxy(arrayOf(opType), this, changeQuickRedirect, false, 23025, arrayOf(String::class.java),
                        Void.TYPE).isSupported) {
            return
        }
        // sid and logExt fall back to empty strings when no result has been stored yet.
        StatsManager.logPerformanceParamsEvent(opType, 100, "",
                translateResult?.sid ?: "", "serveset",
                translateResult?.logExt ?: "")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
