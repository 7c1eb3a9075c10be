/*
 * Shows a promotional card inside a translation result and handles its clicks. showCard requires a
 * search card with intro text and title, and a manual-close timestamp that is unset or at least
 * seven days old. It then stores the result and inflates the ViewStub. inflateStubView fills the
 * texts from the stored result and routes clicks to this listener. onClick either opens the card's
 * action through TranslateService or records the close time in seconds and hides the card, which
 * restarts the seven-day wait.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import app.stat2.StatisticsLogger
import com.baidu.homework.common.utils.PreferenceHelper
import com.homework.translate.model.SearchCard
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.router.TranslateService
import com.homework.translate.utils.TranslateModePreference
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.knowledge.R

/**
 * One instance listens for both the card body and its close button, telling them apart by view id.
 */
class TranslateAdCard(val context: Context) : View.OnClickListener {

    /**
     * Set only by showCard once its checks pass; until then reportEvent sends empty sid and
     * logExt.
     */
    private var translateResult: TranslateResultBean? = null
    /**
     * Root of the inflated card, kept so the close branch can hide it.
     */
    private var diversionView: RelativeLayout? = null
    fun reportEvent(event: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                32825,
                arrayOf<Class<*>?>(String::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Falls back to empty strings when no result is stored or its fields are null.
        val sid: String = translateResult?.sid ?: ""
        val logExt: String = translateResult?.logExt ?: ""
        StatisticsLogger.logEvent(event, 100, "", sid, "serveset", logExt)
    }

    //用于判断只显示
    fun showCard(translateResult: TranslateResultBean?, cardViewStub: ViewStub?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(translateResult, cardViewStub),
                this,
                changeQuickRedirect,
                false,
                32822,
                arrayOf(TranslateResultBean::class.java, ViewStub::class.java),
                Void.TYPE
            ).isSupported
        ) return
        val searchCard: SearchCard? =
            translateResult?.translateBean?.searchCard
        // Any missing piece returns early, leaving the stub uninflated and translateResult
        // unchanged.
        if (searchCard == null ||
            cardViewStub == null ||
            searchCard.introText.isNullOrEmpty() ||
            searchCard.cardTitle.isNullOrEmpty()
        ) {
            return
        }

        //判断当前分流时间是否大于七天，大于七天就可以显示，小于七天不显示。
        val hasSatisfyCondition: Boolean = getDiversionTime()
        if (!hasSatisfyCondition) {
            return
        }

        //缓存translateResult，用后面流转分流点击的领域
        this.translateResult = translateResult
        // Must follow the assignment above, because inflateStubView reads the texts from the
        // stored field, not from the parameter.
        inflateStubView(cardViewStub)
    }

    private fun inflateStubView(diversionStub: ViewStub) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(diversionStub),
                this,
                changeQuickRedirect,
                false,
                32821,
                arrayOf<Class<*>?>(ViewStub::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // A ViewStub inflates once and then leaves its parent; a second showCard call with the
        // same stub throws here.
        val inflateView: View = diversionStub.inflate()
        // Cast to a nullable type, so a missing view yields null and later uses go through ?.
        diversionView = inflateView.findViewById<View>(R.id.rl_translate_card) as RelativeLayout?
        val close: ImageView = inflateView.findViewById(R.id.close)
        val knowledge: TextView = inflateView.findViewById(R.id.content)
        val content: TextView = inflateView.findViewById(R.id.hint)
        // The view held in knowledge (id content) gets introText, and the one held in content (id
        // hint) gets cardTitle.
        knowledge.setText(translateResult?.translateBean?.searchCard?.introText)
        content.setText(translateResult?.translateBean?.searchCard?.cardTitle)
        diversionView?.setOnClickListener(this)
        close.setOnClickListener(this)
        // Logs an event each time the card is inflated.
        reportEvent("")
    }


    override fun onClick(v: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                32824,
                arrayOf<Class<*>?>(View::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // A null view gives a null id that matches neither branch, so nothing happens.
        val id: Int? = v?.id
        if (id == R.id.rl_translate_card) {
            reportEvent("")
            // 先取得实例，再获取翻译服务
            ARouter.getInstance()
            // Casting to a non-null TranslateService throws if navigation returns null.
            val translateService: TranslateService =
                ARouter.getInstance().navigation(TranslateService::class.java) as TranslateService
            // Defaults to action type 0 without a search card; the URL is passed on even when
            // null.
            val actionType: Int = translateResult?.translateBean?.searchCard?.actionType ?: 0
            val actionUrl: String? = translateResult?.translateBean?.searchCard?.actionUrl
            translateService.openTranslateByType(actionType, actionUrl, context)
        } else if (id == R.id.close) {
            // Saves seconds, not milliseconds, to match the arithmetic in getDiversionTime.
            PreferenceHelper.setLong(
                TranslateModePreference.KEY_ADCARD_DIVERSION_MANUAL_CLOSE_DATE,
                System.currentTimeMillis() / 1000
            )
            reportEvent("")
            // Only hides the view; translateResult stays stored.
            diversionView?.setVisibility(View.GONE)
        }
    }

    //获取分流点击的时间是否超过7天
    private fun getDiversionTime(): Boolean {
        val r: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            32823,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        if (r.isSupported) {
            return r.result as Boolean
        }
        val diversionTime: Long =
            PreferenceHelper.getLong(TranslateModePreference.KEY_ADCARD_DIVERSION_MANUAL_CLOSE_DATE)
        // A stored value of 0 or less counts as never closed. Example: closed at 1,000,000 s; at
        // 1,604,800 s the gap is 604,800 = 60*60*24*7, so the card may show again, while one
        // second earlier it stays hidden.
        val weekDiversionTime: Boolean =
            diversionTime <= 0 || System.currentTimeMillis() / 1000 - diversionTime >= (60 * 60 * 24 * 7).toLong()
        return weekDiversionTime
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
