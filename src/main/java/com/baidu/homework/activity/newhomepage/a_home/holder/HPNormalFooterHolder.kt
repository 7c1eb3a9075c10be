/*
 * Footer row of the home feed list. It is inflated from the normal footer layout through
 * AHPBaseNlogHolder, which also receives the nlog params getter. Its own behaviour is to run the
 * base attach logic on each attach and then make the row span every column of a staggered grid.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Description：首页feed标准结尾布局
 */

class HPNormalFooterHolder(context: Context?, viewGroup: ViewGroup?,
                           nlogParamsGetter: AskFeedItemContract?)
    : AHPBaseNlogHolder(context, R.layout.view_ah_pager_normal_footer_holder, null,
        nlogParamsGetter) {
    override fun onViewAttachedToWindow(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 5028,
                        arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // Base attach handling runs first. The full-span flag is then applied only when the params
        // belong to StaggeredGridLayoutManager.
        super.onViewAttachedToWindow(v)
        val lp = itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
