/*
 * Binds a single article to a row with a title, a category tag and one image, and opens the item's
 * location when tapped. The flow is the same as the three-image row: log an event on bind, show or
 * hide the image, hide the divider on the last row, and on click log again and pass the location
 * to ADXClickHelper.
 */
package com.baidu.homework.activity.newhomepage.knowledge.holder

import app.display2.DisplayUtils
import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem
import com.baidu.homework.activity.newhomepage.widget.RoundedTransformation
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.baidu.homework.common.stat.StatsManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.ADXClickHelper
import com.syronix.knowledge.R

class KnOneItemSingleImageHolder(mContext: Activity, parent: ViewGroup, private val itemCount: Int) : KnBaseViewHolder(mContext, parent, R.layout.a_homepage_knowledge_list_one_item_single_img) {
    private var titleView: TextView = itemView.findViewById(R.id.title)
    private var tagView: TextView = itemView.findViewById(R.id.tag)
    private var iconView: RecyclingImageView = itemView.findViewById(R.id.itemIcon1)
    private var dividerView: View = itemView.findViewById(R.id.line)

    override fun bindData(position: Int, item: KnowledgeListItem) {
        if (PatchProxy.proxy(arrayOf(position, item),
                        this,
                        changeQuickRedirect,
                        false,
                        4580,
                        arrayOf(Int::class.javaPrimitiveType, KnowledgeListItem::class.java),
                        Void.TYPE).isSupported) return
        // Only ArticleData items are bound; other items leave the row as it was.
        if (item is KnowledgeListItem.ArticleData) {
            val listItem = item.item
            StatsManager.logParamsEvent("DVC_005", "gradeId", "" + GradeUtils.resolveGrade(), "BoxIconTitle", listItem.title)
            titleView.text = listItem.title
            titleView.gravity = Gravity.LEFT
            tagView.text = listItem.category
            //隐藏图片view
            if (listItem.img.isEmpty()) {
                iconView.visibility = View.GONE
            }
            // Only index 0 does anything, so with several URLs the later iterations fall through
            // to the empty else branch.
            for (i in 0..2) {
                // 没有更多图片，跳过
                if (listItem.img.size <= i) {
                    continue
                }
                when (i) {
                    0 -> {
                        iconView.visibility = View.VISIBLE
                        // The image gets a 12dp rounded transformation with the border colour.
                        // Unlike the three-image row, an exception thrown here is not caught.
                        iconView.bind(
                                listItem.img.get(0),
                                R.drawable.a_homepage_knowledge_item_single_bg,
                                R.drawable.a_homepage_knowledge_item_single_bg,
                                RoundedTransformation(activity, DisplayUtils.dpToPx(12f), 0, 0, activity.resources.getColor(R.color.breakthrought_item_border_color), 15),
                                null
                        )
                    }
                    else -> {
                    }
                }
            }
            // Only the last position, itemCount - 1, hides the divider, using INVISIBLE so its
            // height is kept.
            if (position == itemCount - 1) {
                dividerView.visibility = View.INVISIBLE
            } else {
                dividerView.visibility = View.VISIBLE
            }
            // Each bind replaces the listener, so a tap always uses the most recently bound
            // listItem.
            itemView.setOnClickListener { view ->
                val patch = PatchProxy.proxy(arrayOf<Any>(listItem, this, view),
                        null,
                        changeQuickRedirect,
                        true,
                        4581,
                        arrayOf(KsnapiArticleList.ListItem::class.java, KnOneItemSingleImageHolder::class.java, View::class.java),
                        Void.TYPE)
                if (patch.isSupported) return@setOnClickListener
                // An empty or null location turns the tap into a no-op with no event logged.
                if (!TextUtils.isEmpty(listItem.location)) {
                    StatsManager.logParamsEvent("DVC_006", "gradeId", "" + GradeUtils.resolveGrade(), "BoxIconTitle", listItem.title)
                    // Opening the location is delegated to ADXClickHelper with the activity and
                    // the item's location.
                    ADXClickHelper.ClickBuilder(activity, 8, listItem.location).isPreClickHandled()
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
