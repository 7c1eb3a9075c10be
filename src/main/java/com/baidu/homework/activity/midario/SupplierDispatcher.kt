package com.baidu.homework.activity.midario

import android.content.Context
import android.os.Vibrator
import android.widget.LinearLayout
import com.baidu.homework.R
import com.baidu.homework.feature.home.pages.feed.list.holder.HPImageHolder
import com.homework.alrato.strategy.ComparatorUtil
import com.meituan.robust.PatchProxy
import com.zhihu.matisse.community.CommunityMatisseActivity
import com.zhihu.matisse.community.adapter.CommunityPagerAdapter
import com.dradenor.parent.utils.VibratorUtil

/**
 * Supplies a value chosen by kind. Kind 3 reads providedValue directly, with no redirect check.
 */
class SupplierDispatcher(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = target as MidaRioActivity

                val result = PatchProxy.proxy(arrayOf<Any?>(activity), null, MidaRioActivity.changeQuickRedirect, true,
                                9933, arrayOf<Class<*>>(MidaRioActivity::class.java), LinearLayout::class.java)
                if (result.isSupported) {
                    return result.result as LinearLayout?
                }
                // Returns null when the layout has no ll_ai_search_bottom.
                activity.findViewById<LinearLayout>(R.id.ll_ai_search_bottom)
            }
            1 -> {
                val t = target as MidaRioAdController
                val result = PatchProxy.proxy(arrayOf<Any?>(t), null,
                                MidaRioLoadCallback.changeQuickRedirect, true, 10054, arrayOf<Class<*>>(MidaRioAdController::class.java), Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit?
                }
                // Marks the state to keep, clears requested and hides the ad before releasing the
                // loader. requestId is raised first, so callbacks of the skipped request are stale.
                t.keepState = true
                t.requested = false
                MidaRioAdController.setVisibleStatic(t, false)
                t.requestId += 1
                if (!PatchProxy.proxy(arrayOf<Any?>(t), null, MidaRioAdController.changeQuickRedirect, true, 10042, arrayOf<Class<*>>(MidaRioAdController::class.java), Void.TYPE).isSupported) {
                    t.release()
                }
                Unit
            }
            2 -> {
                val context = target as Context

                val result = PatchProxy.proxy(arrayOf<Any?>(context), null,
                                HPImageHolder.changeQuickRedirect, true, 23583, arrayOf<Class<*>>(Context::class.java), Vibrator::class.java)
                if (result.isSupported) {
                    return result.result as Vibrator?
                }
                // The returned Vibrator may be null when the redirect supplies none.
                VibratorUtil.buildVibrator(context)
            }
            3 -> {
                val comparatorUtil = target as ComparatorUtil
                comparatorUtil.providedValue
            }
            else -> {
                val t = target as CommunityMatisseActivity
                // Static field read; its value is not used
                CommunityMatisseActivity.DEFAULT_VALUE
                CommunityPagerAdapter(t.supportFragmentManager)
            }
        }
    }
}
