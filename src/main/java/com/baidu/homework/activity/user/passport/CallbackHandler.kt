/*
 * Adapts one target object to several callback interfaces. Each override casts target to the
 * single type it serves and forwards to that type's code, so only the overrides that match the
 * target's real class can run, and the others throw ClassCastException. Three bodies first ask
 * PatchProxy whether a registered patch claims the call, and skip their own work when isSupported
 * is true. The bubble handler passes the choice to the page script through the activity's webView.
 * The login handler either retries one-key login with a higher failure count or starts pre-login.
 */
package com.baidu.homework.activity.user.passport

import com.baidu.homework.activity.base.SwapBackLayout
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.b0_2
import com.google.android.exoplayer2.i1_2
import com.homework.aidiagnose.activity.WelneRixActivity
import com.homework.welnerix.bubble.WelneRixBubble
import com.homework.take.paper.view.PaperDetailsView
import com.meituan.robust.PatchProxy
import com.brivolix.framework.interfaces.WCallback
import com.dradenor.approve.OneKeyRequestCallback
import com.dradenor.parent.stat.log
import com.dradenor.permission.CallBack
import welnerix.support.AnalyticsTracker
import animation.ResultCallback
import com.dradenor.base.BaseResultHandler
import com.dradenor.base.Callback
import com.google.android.exoplayer2.util.ListenerSet
import androidx.constraintlayout.core.parser.StatTextHelper

class CallbackHandler(@JvmField val target: Any) : OneKeyRequestCallback, Callback<Any?>, ListenerSet.Event<Any?>,
    WCallback<Any?>, ResultCallback<Any?>, SwapBackLayout.BackPressedListener, CallBack<Any?> {
    /**
     * Builds the Runnable through BaseResultHandler, passing this handler and obj on unchanged.
     */
    override fun bind(obj: Any?): Runnable {
        return BaseResultHandler.bind(this, obj)
    }
    
    override fun callback(obj: Any?) {
        // target must be a PaperDetailsView, and obj is passed through as given.
        return PaperDetailsView.finishAfterConfirm(target as PaperDetailsView, obj)
    }

    override fun call(obj: Any?) {
        // obj must be null or an Int, and it is handed on as the selected suggestion's position.
        return AISearchBottomInputView.onSugItemSelected(target as AISearchBottomInputView, obj as Int?)
    }

    override fun onResult(obj: Any?) {
        val activity = target as WelneRixActivity
        val index = obj as Int?
        if (!PatchProxy.proxy(
                arrayOf<Any?>(activity, index),
                null,
                WelneRixActivity.changeQuickRedirect,
                true,
                27762,
                arrayOf<Class<*>>(WelneRixActivity::class.java, Int::class.javaObjectType),
                Void.TYPE
            ).isSupported
        ) {
            // A negative index does nothing at all, not even the sheet update. For an index of 0
            // or more, the sheet state change and redraw below run even when the inner patch check
            // takes over the bubble work.
            if (index!! >= 0) {
                var isSelected = 0
                if (!PatchProxy.proxy(
                        arrayOf<Any>(index),
                        activity,
                        WelneRixActivity.changeQuickRedirect,
                        false,
                        27748,
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                        Void.TYPE
                    ).isSupported
                ) {
                    // index must be below the number of bubbles.
                    val bubble = activity.decorContainer.bubbles[index]
                    // A selected bubble sets the first script argument to 1, while an unselected
                    // one keeps 0, and each case logs its own event.
                    if (bubble.isSelected) {
                        AnalyticsTracker.track("FS3_182")
                        isSelected = 1
                    } else {
                        AnalyticsTracker.track("FS3_183")
                    }
                    // Type 1 adds one more event on top of the selected or unselected one.
                    if (bubble.bubbleType == 1) {
                        AnalyticsTracker.track("FS3_185")
                    }
                    val bubbleId = bubble.bubbleId
                    val webView = activity.webView
                    // A selected bubble with id 42 gives
                    // "javascript:window.clickPointIndex(1,42)". Nothing is sent when webView is
                    // null.
                    webView?.loadUrl("javascript:window.clickPointIndex(" + isSelected + "," + bubbleId + ")")
                }
                activity.bottomSheetManager.setSheetState(6)
                activity.decorContainer.invalidate()
            }
        }
    }

    override fun onBackPressed() {
        val activity = target as NewV2DraroLioActivity
        // When a patch claims the call, nothing is logged.
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                null,
                NewV2DraroLioActivity.changeQuickRedirect,
                true,
                8354,
                arrayOf<Class<*>>(NewV2DraroLioActivity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // This only logs, and nothing here closes the screen. A null sid, lastSearchKey or
        // pendingQuery becomes an empty string, and AI support is sent as 1 or 0.
        log(
            "J01_020_4",
            "tid", activity.getCurrentQuestionId(),
            "mSid", activity.sid ?: "",
            "stu_period", "k12",
            "gradeId", StatTextHelper.b(),
            "queryType", activity.getQueryType2(),
            "resultIndex", activity.selectedPosition.toString(),
            "moreresultindex", activity.lastSearchKey ?: "",
            "tidSource", activity.pendingQuery ?: "",
            "AIrefactoring", if (activity.isAiSearchSupported()) "1" else "0"
        )
    }

    override fun invoke(obj: Any?) {
        // This runs once per listener. obj must be a Player.c_2, and each listener receives the
        // value that b0_2.v gives for the target.
        return (obj as Player.c_2).onIsPlayingChanged(b0_2.v(target as i1_2))
    }

    override fun onResult(code: Int, msg: String?) {
        val activity = target as ThirdPartyLoginActivity
        if (!PatchProxy.proxy(
                arrayOf<Any?>(code, msg),
                activity,
                ThirdPartyLoginActivity.changeQuickRedirect,
                false,
                12226,
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Any nonzero code counts as a failure. The counter rises before startOneKeyLogin runs
            // again, so its retry limit sees the new count.
            if (code != 0) {
                activity.verifyFailCount++
                activity.startOneKeyLogin()
                return
            }
            // Only code 0 reaches this point. Pre-login starts with a callback bound to this same
            // activity, unless a patch check claims that step.
            if (!PatchProxy.proxy(
                    arrayOf<Any>(),
                    activity,
                    ThirdPartyLoginActivity.changeQuickRedirect,
                    false,
                    12201,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                OneKeyLoginManager.preLogin(activity, `ThirdPartyLoginActivity$OneKeyLoginCallback`(activity))
            }
        }
    }
}
