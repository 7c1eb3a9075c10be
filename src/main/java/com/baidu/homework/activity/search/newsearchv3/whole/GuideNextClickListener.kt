/*
 * Runs one of several no-argument actions picked by kind, each reading the captured object as a
 * different type. Kind 0 moves the search activity's bubble guide state machine on, kind 1 returns
 * a view looked up in a MidaRioActivity, kind 2 calls a FlowAdInvoker with 1, and every other kind
 * hands the captured view to AISearchBottomInputView.invokeAction. Kinds 0 to 2 first ask
 * PatchProxy whether a patch takes over the call; if it does, the patch's result is returned and
 * the local branch is skipped. The type of captured must match the kind, or the cast throws
 * ClassCastException when invoke runs.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import ad.flow.FlowAdInvoker
import android.app.Activity
import android.view.View
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView
import com.baidu.homework.activity.midario.MidaRioActivity
import com.homework.alrato.flow.tool.FlowExpressButtonInjector
import com.meituan.robust.PatchProxy
import app.pager.BubbleState

/**
 * Shared no-argument function object; [kind] selects what is done with [captured].
 */
class GuideNextClickListener(@JvmField val captured: Any?, @JvmField val kind: Int) : Function0<Any?> {

    /**
     * Returns Unit for kinds 0 and 2, a View or null for kind 1, and whatever invokeAction returns
     * for any other kind.
     */
    override fun invoke(): Any? {
        // Both properties are copied into locals once, so every branch reads the same pair of
        // values.
        val kind = this.kind
        val captured = this.captured
        when (kind) {
            0 -> {
                val activity = captured as NewV2PicManySearchActivity
                // The activity is passed as the only argument and Unit is the declared return
                // type; isSupported decides between the patch result and the state switch below.
                val result = PatchProxy.proxy(arrayOf<Any?>(activity), null,
                        NewV2PicManySearchActivity.changeQuickRedirect, true, 8838,
                        arrayOf<Class<*>?>(NewV2PicManySearchActivity::class.java), Unit::class.java)
                val result1: Unit?
                if (result.isSupported) {
                    result1 = result.result as Unit?
                } else {
                    // Move the guide on according to its current state.
                    val state = activity.pageStateMachine?.state
                    // Each state is tested once, so at most one transition runs per call; any
                    // other state, or a null pageStateMachine, leaves the guide as it is.
                    if (state == BubbleState.GuideStateDone) {
                        activity.pageStateMachine?.pause()
                    } else if (state == BubbleState.Finished) {
                        activity.pageStateMachine?.resume()
                    } else if (state == BubbleState.Paused) {
                        activity.pageStateMachine?.reset()
                    }
                    result1 = Unit
                }
                return result1
            }
            1 -> {
                // The cast checks for MidaRioActivity, but the value is then only used through the
                // plain Activity view lookup.
                val activity: Activity = captured as MidaRioActivity
                val result = PatchProxy.proxy(arrayOf<Any?>(activity), null,
                        MidaRioActivity.changeQuickRedirect, true, 9905, arrayOf<Class<*>?>(MidaRioActivity::class.java),
                        View::class.java)
                // findViewById returns null when no view with that id is in the current layout, so
                // callers must accept a null result.
                return if (result.isSupported) result.result as View? else activity.findViewById<View>(2131297952)
            }
            2 -> {
                val invoker = captured as FlowAdInvoker
                // The check uses FlowExpressButtonInjector's redirect field and a Function1
                // parameter type, not FlowAdInvoker's own class.
                val result = PatchProxy.proxy(arrayOf<Any?>(invoker), null,
                        FlowExpressButtonInjector.changeQuickRedirect, true, 29665,
                        arrayOf<Class<*>?>(Function1::class.java), Unit::class.java)
                val result1: Unit?
                if (result.isSupported) {
                    result1 = result.result as Unit?
                } else {
                    // Runs only when no patch handled the call; the invoker is always called with
                    // the fixed argument 1.
                    invoker.invoke(1)
                    result1 = Unit
                }
                return result1
            }
            else -> return AISearchBottomInputView.invokeAction(captured as AISearchBottomInputView)
        }
    }
}
