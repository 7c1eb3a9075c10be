/*
 * Base for the recommend list's view holders. The constructor inflates the given layout into the
 * list's container without attaching it, as RecyclerView requires, and subclasses fill each item
 * in bindItem. Subclasses can call applyPadding to set card spacing and bindTips to attach a tip
 * popup to a UxcTipsView.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.widget.UxcTipsView
import app.display2.DisplayUtils
import app.tips.TipPopup

/**
 * 推荐页各 holder 通用能力：padding + 提示绑定。
 */
abstract class StudyRecommendBaseHolder2(
    res: Int,
    val activity: Activity,
    protected val container: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(res, container, false)) {

    /**
     * Set by bindTips when a card has tip data; otherwise left as it was.
     */
    var tipsHelper: TipPopup? = null

    /**
     * Converted to pixels once for each holder.
     */
    private val horizontalPadding = DisplayUtils.dpToPx(16f)
    private val bottomPadding = DisplayUtils.dpToPx(10f)
    private val topPadding = DisplayUtils.dpToPx(6f)

    abstract fun bindItem(position: Int, item: PracticeCardItem)

    protected fun applyPadding(item: PracticeCardItem, view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(item, view), this, changeQuickRedirect, false, 1793, arrayOf<Class<*>>(PracticeCardItem::class.java, View::class.java), Void.TYPE).isSupported) {
            return
        }
        // Cards with a top bar get no top padding and others get 6dp, with 16dp sides and a 10dp
        // bottom in both cases; a null view is ignored.
        if (item.showTopBar) {
            view?.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding)
        } else {
            view?.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
        }
    }

    protected fun bindTips(uxcTipsView: UxcTipsView, card: PracticeCardItem) {
        if (PatchProxy.proxy(arrayOf<Any?>(uxcTipsView, card), this, changeQuickRedirect, false, 1794, arrayOf<Class<*>>(UxcTipsView::class.java, PracticeCardItem::class.java), Void.TYPE).isSupported) {
            return
        }
        val tips = card.popTxt
        val type = card.popType
        // Both a type and non-empty text are needed; otherwise the tips view is made INVISIBLE and
        // keeps its space in the layout.
        if (type != null && tips.isNotEmpty()) {
            tipsHelper = TipPopup(activity, uxcTipsView, type, tips)
        } else {
            uxcTipsView.visibility = View.INVISIBLE
        }
    }


    companion object {

        /**
         * Static hook that PatchProxy consults in each method of this holder.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
