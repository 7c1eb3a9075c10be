/*
 * Click handler for one special-region list item. It debounces clicks through a shared last-click
 * time and, when the item has a jump URI, builds an ADXClickHelper click context and logs an
 * F63_002 event with the item's position and title.
 */
package ui.region

import android.view.View
import com.baidu.homework.activity.user.user_tab.jgw.UserPageJGWAdapter
import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.ADXClickHelper
import app.stat2.StatisticsLogger
import kotlin.jvm.internal.Ref

/**
 * If several listeners share lastClickRef, the 800 ms gap applies across all of them.
 */
internal class SpecialRegionClickListener(
    @JvmField val lastClickRef: Ref.LongRef,
    @JvmField val listItem: KsnapiKnowledgeUcenter.SpecialRegion.ListItem?,
    @JvmField val adapter: UserPageJGWAdapter,
    @JvmField val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 13135, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val now = android.os.SystemClock.elapsedRealtime()
        // ignore clicks within 800 ms of the previous one
        if (now - lastClickRef.element <= 800) return
        lastClickRef.element = now
        val url = listItem?.jumpUri
        // A click without a URI still updates the last-click time but does nothing else.
        // listItem!! below cannot fail, because a non-null url means listItem is non-null.
        if (url != null && url.isNotEmpty()) {
            val context = ADXClickHelper.ClickContext(
                adapter.activity, 8, url
            )
            context.isPreClickHandled()
            StatisticsLogger.logEvent(
                "F63_002", "click_position", position.toString(), "click_name", listItem!!.title
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
