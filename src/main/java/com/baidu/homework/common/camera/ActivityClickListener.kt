/*
 * Routes a click to one of four handlers chosen by actionType, casting target to the type that
 * handler needs, so each actionType must be paired with the matching target or the cast throws.
 * Value 0 opens a text search from the camera and may close it. Values 1 and 2 hand the click to
 * static handleClick helpers. Any other value leaves the translate-word screen and logs an event.
 * The two inline branches run only when the patch proxy does not report the call as supported, and
 * the camera branch asks the proxy again before each sub-step so a patch can supply that step's
 * result.
 */
package com.baidu.homework.common.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import com.baidu.homework.common.camerasdk.CameraScanCodeEvent
import com.baidu.homework.common.camerasdk.CameraScanCodeEvent.Companion.isSearchBookIntent
import com.alrato.api.reward.RewardAd2Activity
import com.homework.ai_tab.widget.AiPressInputView
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.word.TranslateWordActivity
import com.meituan.robust.PatchProxy
import app.stat2.StatisticsLogger

/**
 * target is the object the click acts on and actionType picks the branch in onClick; both are
 * fixed for the listener's lifetime.
 */
class ActivityClickListener(@JvmField val target: KeyEvent.Callback, @JvmField val actionType: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val activity = target as ZybSearchCameraActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, view), null,
                        ZybSearchCameraActivity.changeQuickRedirect, true, 16309,
                        arrayOf<Class<*>>(ZybSearchCameraActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    val launcher = CameraScanCodeEvent.Companion
                    // When a patch supports this call, its Boolean becomes opened and the whole
                    // URL-building path below is skipped.
                    val result = PatchProxy.proxy(arrayOf<Any>(activity), launcher,
                        CameraScanCodeEvent.changeQuickRedirect, false, 16604,
                        arrayOf<Class<*>>(Activity::class.java), java.lang.Boolean.TYPE)
                    val opened: Boolean
                    if (result.isSupported) {
                        opened = result.result as Boolean
                    } else {
                        // Fixed text-search URI: searchType is always 0 and content is a constant,
                        // so only pageFrom varies with the launch intent.
                        val builder = Uri.parse("zyb://search-vue/page/text-search?from=native&SupportKeyBoard=1&hideNativeTitleBar=1&ZybScreenFull=1&dasousource=searchBookNameNew")
                            .buildUpon().appendQueryParameter("searchType", "0")
                            .appendQueryParameter("content", "\u6559\u8f85\u699c")
                        val launchIntent: Intent = activity.intent
                        val pageFromResult = PatchProxy.proxy(arrayOf<Any>(launchIntent), launcher,
                            CameraScanCodeEvent.changeQuickRedirect, false, 16605,
                            arrayOf<Class<*>>(Intent::class.java), String::class.java)
                        val pageFrom: String? = if (pageFromResult.isSupported) {
                            pageFromResult.result as String?
                        } else {
                            // A missing extra is turned into an empty string before parsing, so
                            // parseCameraFrom is never given null.
                            val stringExtra = launchIntent.getStringExtra("INPUT_UNVARNISHED_JSON")
                            launcher.parseCameraFrom(stringExtra ?: "")
                        }
                        val url = builder.appendQueryParameter("pageFrom", pageFrom).build().toString()
                        // opened is whatever startSearchResult reports, and only a true value lets
                        // the camera close below.
                        opened = launcher.startSearchResult(activity, url)
                    }
                    // The camera finishes only when both hold: the search page opened and the
                    // activity was launched with a search-book intent; either one false keeps it
                    // running.
                    if (opened && activity.intent.isSearchBookIntent()) {
                        activity.finish()
                    }
                }
            }
            1 -> RewardAd2Activity.handleClick(target as RewardAd2Activity, view)
            2 -> AiPressInputView.handleClick(target as AiPressInputView, view)
            else -> {
                val activity = target as TranslateWordActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, view), null, TranslateWordActivity.changeQuickRedirect,
                        true, 33350, arrayOf<Class<*>>(TranslateWordActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // Back is handled before logging, and resultBean is read afterwards; a null
                    // bean logs null for both mSid and serveset.
                    activity.onBackPressed()
                    val resultBean: TranslateResultBean? = activity.resultBean
                    val sid = resultBean?.sid
                    val resultBean1: TranslateResultBean? = activity.resultBean
                    StatisticsLogger.logEvent("F54_014", 100, "mSid", sid, "serveset", resultBean1?.logExt)
                }
            }
        }
    }
}
