/*
 * Shows a promotional card in a translation result when the result's search card has both intro
 * text and a title, and the user has not closed the card in the last seven days.
 * setAdCardDiversionData stores the result, then inflates the ViewStub and fills the card from
 * that stored result. Tapping the card routes through TranslateService. The close icon hides the
 * card and saves the close time in seconds, which isShowADCardView later compares against. Every
 * method first asks the Robust PatchProxy and returns early when a patch handles the call.
 */
package com.homework.translate.helper

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.PreferenceUtil
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.router.TranslateService
import com.homework.translate.utils.TranslateModePreference
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.knowledge.R
import com.alibaba.android.arouter.launcher.ARouter

/** 翻译首答ADX引流广告 */
class TranslateAdCardDiversionHelper(val context: Context) : View.OnClickListener {

    /**
     * Assigned by setAdCardDiversionData just before inflation; initView, onClick and
     * onNlogStatEvent read the card texts, action and log ids from here.
     */
    var translateResult: TranslateResultBean? = null
    /**
     * Root of the inflated card and null until initView runs; hiding it removes the whole card
     * from view.
     */
    var adRl: RelativeLayout? = null

    /** 设置ADX引流广告数据 */
    fun setAdCardDiversionData(translateResult: TranslateResultBean?, viewStub: ViewStub?) {
        if (PatchProxy.proxy(arrayOf<Any?>(translateResult, viewStub), this, changeQuickRedirect, false, 25717,
                        arrayOf(TranslateResultBean::class.java, ViewStub::class.java), Void.TYPE).isSupported) {
            return
        }
        val searchCard = translateResult?.translateBean?.searchCard
        // Both texts must be non-empty because they become the card's two visible labels.
        if (null != searchCard && null != viewStub &&
            !searchCard.introText.isNullOrEmpty() && !searchCard.cardTitle.isNullOrEmpty()) {
            if (isShowADCardView()) {
                // Must be set before initView, since initView and the impression log read the card
                // from this field, not from the parameter.
                this.translateResult = translateResult
                initView(viewStub)
            }
        }
    }

    /** 初始化View */
    private fun initView(adxDiversionViewStub: ViewStub) {
        if (PatchProxy.proxy(arrayOf<Any?>(adxDiversionViewStub), this, changeQuickRedirect, false, 25716,
                        arrayOf(ViewStub::class.java), Void.TYPE).isSupported) {
            return
        }
        // A ViewStub can be inflated only once, so the stub passed in must not have been inflated
        // yet.
        val adCardDiversionView = adxDiversionViewStub.inflate()
        adRl = adCardDiversionView.findViewById(R.id.adCardDiversionRl)
        val adCardDiversionCloseIv: ImageView = adCardDiversionView.findViewById(R.id.close)
        val adCardDiversionTv: TextView = adCardDiversionView.findViewById(R.id.content)
        val adCardDiversionBtnTv: TextView = adCardDiversionView.findViewById(R.id.hint)
        adCardDiversionTv.text = translateResult?.translateBean?.searchCard?.introText
        adCardDiversionBtnTv.text = translateResult?.translateBean?.searchCard?.cardTitle

        adRl?.setOnClickListener(this)
        adCardDiversionCloseIv.setOnClickListener(this)
        // Impression event, logged once per inflated card.
        onNlogStatEvent("F52_021")
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 25719,
                        arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        when (view?.id) {
            R.id.close -> {
                // Stored in seconds to match the seconds-based check in isShowADCardView.
                PreferenceUtil.setLong(TranslateModePreference.KEY_ADCARD_DIVERSION_MANUAL_CLOSE_DATE,
                        System.currentTimeMillis() / 1000)
                onNlogStatEvent("F52_023")
                // The card is only hidden and stays inflated.
                adRl?.visibility = View.GONE
            }
            R.id.adCardDiversionRl -> {
                onNlogStatEvent("F52_022")
                val translateService = ARouter.getInstance().navigation(TranslateService::class.java)
                // A missing search card falls back to action type 0 and a null URL.
                translateService.openTranslateByType(
                    translateResult?.translateBean?.searchCard?.actionType ?: 0,
                    translateResult?.translateBean?.searchCard?.actionUrl, context)
            }
        }
    }

    /**
     * 是否显示引流弹框
     * 如果上一次手动关闭弹框，则判断手动关闭的时间距当前小于七天则不显示，大于等于七天则显示
     */
    private fun isShowADCardView(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25718,
                arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val lastCloseTime: Long =
                PreferenceUtil.getLong(TranslateModePreference.KEY_ADCARD_DIVERSION_MANUAL_CLOSE_DATE)
        // A stored value of zero or less counts as never closed, so the card is shown.
        return if (lastCloseTime <= 0L) {
            true
        } else {
            val time: Long = System.currentTimeMillis() / 1000 - lastCloseTime
            // 604800 is seven days in seconds (7 × 86400). For example, after a close at 1,000 s
            // the card stays hidden at 605,799 s and shows again at 605,800 s.
            time >= 604800L
        }
    }


    fun onNlogStatEvent(event: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 25720,
                        arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // A missing sid or logExt is sent as an empty string, so every event carries both keys.
        StatisticsLogger.logEvent(event, 100, "mSid",
            translateResult?.sid ?: "", "serveset", translateResult?.logExt ?: "")
    }

    companion object {
        private const val TIME_24H = 86400L // 24小时的秒数

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
