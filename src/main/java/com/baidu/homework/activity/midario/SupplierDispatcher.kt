package com.baidu.homework.activity.midario

import android.widget.LinearLayout
import com.baidu.homework.R
import com.meituan.robust.PatchProxy
import com.zhihu.matisse.community.CommunityMatisseActivity
import com.zhihu.matisse.community.adapter.CommunityPagerAdapter

/**
 * Supplies a value chosen by kind.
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
            // Kinds 2 and 3 were the image holder's vibrator and the comparator's provided value;
            // those classes build them themselves, so nothing builds those kinds here.
            else -> {
                val t = target as CommunityMatisseActivity
                // Static field read; its value is not used
                CommunityMatisseActivity.DEFAULT_VALUE
                CommunityPagerAdapter(t.supportFragmentManager)
            }
        }
    }
}
