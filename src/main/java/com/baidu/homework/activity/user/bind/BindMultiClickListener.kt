/*
 * Sends a click to one of several screen actions, chosen by type and applied to the target. Types
 * 0 and the fallback hand the click to static handlers of BindOneClickView and
 * AISearchBottomInputView. Types 1 to 4 each run their action behind a PatchProxy check: a
 * follower click, a logged jump to the hot-topic web page, a network-gated reload of the chat
 * page, and a back press. Type 5 always throws.
 */
package com.baidu.homework.activity.user.bind

import android.view.View
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.feature.home.pages.feed.list.DHPFollowerFragment
import com.baidu.homework.feature.home.pages.feed.list.holder.HPHotTopicHolder
import com.homework.ai_camera_search.AICameraSearchChatActivity
import com.homework.handwriting.HandwritingSearchActivity
import com.meituan.robust.PatchProxy
import app.stat2.StatisticsLogger
import ui.ToastUtil

/**
 * Shared click listener; [type] selects the handler applied to [target].
 * The PatchProxy checks are Robust hotfix hooks that skip the body when a patch handles it.
 */
class BindMultiClickListener(val target: Any?, val type: Int) : View.OnClickListener {
    /**
     * The cases handle type 0 to 5; any other value treats the click as an AISearchBottomInputView
     * input-area click. For types 1 to 4 the target cast is non-null, so a null or mismatched
     * target throws ClassCastException or NullPointerException.
     */
    override fun onClick(v: View?) {
        when(type) {
            // The target is cast as nullable, so a null target reaches onBindClick unchanged.
            0 -> BindOneClickView.onBindClick(target as BindOneClickView?, v)
            1 -> {
                val fragment = target as DHPFollowerFragment
                if (!PatchProxy.proxy(arrayOf<Any?>(fragment, v), null, DHPFollowerFragment.changeQuickRedirect,
                        true, 23203, arrayOf<Class<*>?>(DHPFollowerFragment::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    DHPFollowerFragment.onFollowerClick(fragment)
                }
            }
            2 -> {
                val holder = target as HPHotTopicHolder
                if (!PatchProxy.proxy(arrayOf<Any?>(holder, v), null, HPHotTopicHolder.changeQuickRedirect,
                        true, 23568, arrayOf<Class<*>?>(HPHotTopicHolder::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // The event is logged before the context check, so it is recorded even when no
                    // page opens.
                    StatisticsLogger.logEvent("FA4_029", 100, "gradeid", GradeHelper.getCurrentGrade().toString())
                    val context = holder.context
                    // With a null context, no activity starts.
                    context?.startActivity(ZybWebActivity.createIntent(context,
                        "zyb://ugc/page/hotTopic?hideNativeTitleBar=1&ZybScreenFull=1"))
                }
            }
            3 -> {
                val activity = target as AICameraSearchChatActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null, AICameraSearchChatActivity.changeQuickRedirect,
                        true, 25878, arrayOf<Class<*>?>(AICameraSearchChatActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // When offline, only the toast is shown and the page is left as it is.
                    if (!NetworkUtils.isNetworkConnected()) {
                        ToastUtil.showToast("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                    } else {
                        // The root layout is hidden before the web view reloads, and either step
                        // is skipped if its view is null.
                        activity.rootLayout?.visibility = View.GONE
                        activity.webView?.reload()
                    }
                }
            }
            4 -> {
                val activity = target as HandwritingSearchActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null, HandwritingSearchActivity.changeQuickRedirect,
                        true, 30844, arrayOf<Class<*>?>(HandwritingSearchActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    activity.onBackPressed()
                }
            }
            // A listener built with type 5 throws on every click; the message names the method
            // where that case is handled.
            5 -> throw UnsupportedOperationException("kind 5 stands inline in CorrectResultActivity.onShareImageClick")
            else -> AISearchBottomInputView.onInputAreaClick(target as AISearchBottomInputView?, v)
        }
    }
}
