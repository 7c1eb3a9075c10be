/*
 * Routes one click to one of several handlers chosen by the action code given at construction,
 * casting the stored target to the type that code expects. Codes 0, 1, 3, 4 and 5 first call
 * PatchProxy.proxy with the target and clicked view, and run their own body only when the returned
 * result is not supported. Code 2 and every unmatched code hand the click straight to a static
 * handler on the target's class. An action code paired with a target of the wrong type throws
 * ClassCastException only when the click happens.
 */
package com.baidu.homework.activity.newhomepage.widget

import android.view.View
import android.widget.EditText
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView
import com.baidu.homework.activity.web.WebPageInitializer
import com.alrato.api.reward.RewardAd1Activity
import com.homework.record.errors.PelriRiaLoadingActivity
import com.homework.translate.TranslateLoadActivity
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.CorrectResultActivity

/** Click listener shared by several screens; [action] selects what [target] is and what the click does. */
class ActionClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val editText = target as EditText
                if (!PatchProxy.proxy(arrayOf<Any?>(editText, v), null, AdPhoneSubmitView.changeQuickRedirect, true,
                        4948, arrayOf<Class<*>>(EditText::class.java, View::class.java), Void.TYPE).isSupported) {
                    // Clearing the field through setText notifies any TextWatcher attached to it,
                    // just as typing would.
                    editText.setText("")
                }
            }
            1 -> {
                val page = target as WebPageInitializer
                // Unlike the other inline branches, the page is passed as the receiver with the
                // static flag false, so only the view goes into the argument array.
                if (!PatchProxy.proxy(arrayOf<Any?>(v), page, WebPageInitializer.changeQuickRedirect, false, 13599,
                        arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    page.webView.reload()
                }
            }
            // The static handler gets both the activity and the clicked view; nothing is checked
            // here first.
            2 -> RewardAd1Activity.onCloseViewClick(target as RewardAd1Activity, v)
            3 -> {
                val activity = target as TranslateLoadActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null, TranslateLoadActivity.changeQuickRedirect,
                        true, 32713, arrayOf<Class<*>>(TranslateLoadActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    TranslateLoadActivity.startTranslate(activity)
                }
            }
            4 -> {
                val activity = target as CorrectResultActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null, CorrectResultActivity.changeQuickRedirect,
                        true, 39807, arrayOf<Class<*>>(CorrectResultActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // resultPanel is nullable, so when it is absent the click has no effect.
                    activity.resultPanel?.onPanelClick()
                }
            }
            5 -> {
                val activity = target as PelriRiaLoadingActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null,
                        PelriRiaLoadingActivity.changeQuickRedirect, true, 31353,
                        arrayOf<Class<*>>(PelriRiaLoadingActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // Closing here does not pass through any other state of the activity; finish
                    // alone ends the screen.
                    activity.finish()
                }
            }
            else -> AISearchBottomInputView.onXbAiClick(target as AISearchBottomInputView, v)
        }
    }
}
