/*
 * Runs one of several deferred actions chosen by id, casting target to the type that action needs
 * and returning the action's result as Any?. Ids 0, 1, 2, 3 and 5 first pass the call to
 * PatchProxy.proxy with a per-id redirect and method number, and when the returned result reports
 * isSupported, that result is returned instead of the normal body. Id 4 has no proxy step, and any
 * other id delegates to AISearchBottomInputView.provideLazyValue. Each branch casts target without
 * checking, so a null target or one of the wrong type makes the call throw.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraLazyProvider
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.user.user_tab.adapter.TabUserFragmentVipCardAdapter
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder
import com.homework.alrato.flow.tool.FlowExpressButtonInjector
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.parent.utils.VibratorUtil
import app.display2.DisplayUtils
import app.pager.BubbleState

/** Shared function object; [id] selects which deferred action runs on [target]. */
class CorrectActionFunction(@JvmField val target: Any?, @JvmField val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val activity: NewV2CorrectSearchActivity = (target as NewV2CorrectSearchActivity)
                val proxy: PatchProxyResult =
                    PatchProxy.proxy(
                        arrayOf<Any?>(activity),
                        null as Any?,
                        NewV2CorrectSearchActivity.changeQuickRedirect,
                        true,
                        7606,
                        arrayOf<Class<*>?>(NewV2CorrectSearchActivity::class.java),
                        Unit::class.java as Class<out Any?>
                    )
                // When a patch handles the call, its result replaces the state switch entirely, so
                // no searchHelper method runs.
                if (proxy.isSupported) {
                    proxy.result as Unit?
                } else {
                    // Run the handler action that matches the current state
                    when (activity.searchHelper?.state) {
                        // A null guide or an unmatched state runs nothing, and the branch still
                        // returns Unit.
                        BubbleState.GuideStateDone -> activity.searchHelper?.pause()
                        // Each state maps to a different call on the same helper, and the when
                        // takes only one branch; for example, a helper in Finished gets resume()
                        // and nothing else.
                        BubbleState.Finished -> activity.searchHelper?.resume()
                        BubbleState.Paused -> activity.searchHelper?.reset()
                        else -> {}
                    }
                    // Unit is returned explicitly so the branch yields Unit whatever the chosen
                    // helper call returns.
                    Unit
                }
            }

            1 -> {
                // The normal path returns the retry button found by id; findViewById gives null
                // when the layout lacks that id, and null passes the nullable cast, while a view
                // that isn't a TextView makes the cast throw.
                val activity: MidaRioActivity = (target as MidaRioActivity)
                val proxy: PatchProxyResult =
                    PatchProxy.proxy(
                        arrayOf<Any?>(activity),
                        null as Any?,
                        MidaRioActivity.changeQuickRedirect,
                        true,
                        9907,
                        arrayOf<Class<*>?>(MidaRioActivity::class.java),
                        TextView::class.java as Class<out Any?>
                    )
                (if (proxy.isSupported) proxy.result as TextView? else activity.findViewById<View>(
                    R.id.study_aids_retry_search_btn
                ) as TextView?) as Any?
            }

            2 -> {
                val context: Context = (target as Context)
                // A supported result is returned as the Vibrator; otherwise
                // VibratorUtil.buildVibrator builds one from the same context.
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(context), null as Any?,
                    HPVideoHolder.changeQuickRedirect,
                    true,
                    23645,
                    arrayOf<Class<*>?>(Context::class.java),
                    Vibrator::class.java as Class<out Any?>
                )
                (if (proxy.isSupported) proxy.result as Vibrator? else VibratorUtil.buildVibrator(
                    context
                )) as Any?
            }

            3 -> {
                val provider: UnloadCameraLazyProvider = (target as UnloadCameraLazyProvider)
                val proxy: PatchProxyResult =
                    PatchProxy.proxy(
                        arrayOf<Any?>(provider),
                        null as Any?,
                        FlowExpressButtonInjector.changeQuickRedirect,
                        true,
                        29663,
                        arrayOf<Class<*>?>(Function0::class.java),
                        Unit::class.java as Class<out Any?>
                    )
                if (proxy.isSupported) {
                    proxy.result as Unit?
                } else {
                    // Only the side effect of invoking the provider is used; whatever invoke()
                    // returns is dropped and Unit is returned in its place.
                    provider.invoke()
                    Unit
                }
            }

            // Unlike the other numbered ids, this one skips the proxy step and looks the view up
            // directly on target, so a missing id yields null.
            4 -> {
                (target as View).findViewById<View>(R.id.textCustomPrivacy) as TextView?
            }

            5 -> {
                val holder: TabUserFragmentVipCardAdapter = (target as TabUserFragmentVipCardAdapter)
                val proxy: PatchProxyResult =
                    PatchProxy.proxy(
                        arrayOf<Any?>(holder),
                        null as Any?,
                        TabUserFragmentVipCardAdapter.changeQuickRedirect,
                        true,
                        12992,
                        arrayOf<Class<*>?>(TabUserFragmentVipCardAdapter::class.java),
                        Integer.TYPE as Class<out Any?>
                    )
                // The proxy result is cast to non-null Int, so a supported but null result would
                // throw; the normal path passes 16f and the adapter's context to
                // DisplayUtils.dpToPx.
                val intValue: Int = if (proxy.isSupported)
                    (proxy.result as Int) else DisplayUtils.dpToPx(
                    holder.context,
                    16f
                )
                // Boxing the Int to Any? lets this branch share the when's common return type.
                intValue as Any?
            }

            else -> AISearchBottomInputView.provideLazyValue(target as AISearchBottomInputView) as Any?
        }
    }
}
