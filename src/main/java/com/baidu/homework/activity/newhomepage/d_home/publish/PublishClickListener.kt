/*
 * Packs several one-argument computations into one Function1: kind picks the branch, target is the
 * fixed receiver cast per branch, and p1 is the per-call argument cast to that branch's input
 * type. Kind 0 appends a load-more topic search result to the dialog view, and kind 1 turns a
 * network error into an error UI state. Kind 3 forwards click motion data to a splash ad, and any
 * kind outside 0 to 3 resets the AI view of a search activity. Only kind 1 and the fallback branch
 * call PatchProxy here.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.activity.user.user_tab.KnowledgeCenterState
import com.baidu.homework.activity.user.user_tab.KnowledgeUcenterFetch.KnowledgeUcenterErrorCallback
import com.baidu.homework.activity.user.user_tab.TabUserUiState
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class PublishClickListener(
    private val target: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (this.kind) {
        0 -> UgcTopicDialogContentView.appendLoadMoreResult(
            this@PublishClickListener.target as com.baidu.homework.activity.newhomepage.d_home.publish.UgcTopicDialogContentView,
            p1 as com.baidu.homework.common.net.model.v1.UgcstationTopicSearch
        )
        1 -> {
            val throwable = this@PublishClickListener.target as NetException
            val state = p1 as TabUserUiState
            // Both the exception and the state are passed to the patch, while the default body
            // below derives its result from the state alone.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(throwable, state), null, KnowledgeUcenterErrorCallback.changeQuickRedirect, true, 12957,
                arrayOf<Class<*>>(NetException::class.java, TabUserUiState::class.java), TabUserUiState::class.java
            )
            if (result.isSupported) {
                result.result as TabUserUiState?
            } else {
                // copy keeps every other field of the UI state and replaces only userFuncState
                // with a new Error instance.
                state.copy(userFuncState = KnowledgeCenterState.Error())
            }
        }
        2 -> throw UnsupportedOperationException("kind 2 stands inline in FlowExpressTemplateV4's shake listener")
        3 -> com.alrato.api.splash.SplashAd.handleTouch(
            this@PublishClickListener.target as com.alrato.api.splash.SplashAd, p1 as sensor.data.ClickMotionData
        )
        else -> {
            // Every kind other than 0 to 3 lands here, so target must be a NewV2DraroLioActivity
            // and p1 a String.
            val activity: AbstractSearchV2Activity<*> = this@PublishClickListener.target as NewV2DraroLioActivity
            // The declared return type is Unit, so a patch result is cast to Unit? and returned as
            // is.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(activity, p1 as String), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8364,
                arrayOf<Class<*>>(NewV2DraroLioActivity::class.java, String::class.java), Unit::class.java
            )
            if (result.isSupported) {
                result.result as Unit?
            } else {
                val view: HybridWebView? = activity.getHybridWebView()
                // When the activity has no HybridWebView, the reset is skipped and the call still
                // completes normally.
                if (view != null) {
                    WebJsHelper.resetAiView(view)
                }
                // Returning Unit explicitly gives the unpatched path the same value type as the
                // patched one.
                Unit
            }
        }
    }
}
