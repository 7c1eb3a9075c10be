/*
 * Binds an article-list item to a row with a title, a category tag and up to three images, and
 * opens the item's location when tapped. Each bind logs an event with the resolved grade and the
 * title. It then sets the three image views' visibility from the number of URLs, loads each image,
 * hides the divider on the last row and installs a click listener. The click listener logs a
 * second event before passing the location to ADXClickHelper.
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

/**
 * itemCount is fixed at construction and is used only to find the last position.
 */
class KnOneItemHolder(mContext: Activity, parent: ViewGroup, private val itemCount: Int) : KnBaseViewHolder(mContext, parent, R.layout.a_homepage_knowledge_list_one_item) {
    private var titleView: TextView = itemView.findViewById(R.id.title)
    private var tagView: TextView = itemView.findViewById(R.id.tag)
    private var leftIconView: RecyclingImageView = itemView.findViewById(R.id.itemIcon1)
    private var centerIconView: RecyclingImageView = itemView.findViewById(R.id.itemIcon2)
    private var rightIconView: RecyclingImageView = itemView.findViewById(R.id.itemIcon3)
    private var dividerView: View = itemView.findViewById(R.id.line)

    override fun bindData(position: Int, item: KnowledgeListItem) {
        if (PatchProxy.proxy(arrayOf(position, item),
                        this,
                        changeQuickRedirect,
                        false,
                        4578,
                        arrayOf(Int::class.javaPrimitiveType, KnowledgeListItem::class.java),
                        Void.TYPE).isSupported) return

        if (item is KnowledgeListItem.ArticleListData) {
            val listItem = item.item
            // This event is logged on every bind, so a row scrolled back into view logs it again.
            StatsManager.logParamsEvent("DVC_005", "gradeId", "" + GradeUtils.resolveGrade(), "BoxIconTitle", listItem.title)
            titleView.text = listItem.title
            titleView.gravity = Gravity.LEFT
            tagView.text = listItem.category
            //隐藏三张图片view
            if (listItem.img.isEmpty()) {
                leftIconView.visibility = View.GONE
                centerIconView.visibility = View.GONE
                rightIconView.visibility = View.GONE
            } else {
                centerIconView.visibility = View.INVISIBLE
                rightIconView.visibility = View.INVISIBLE
            }
            // Indices past the list size are skipped, and any URL past the third is ignored.
            for (i in 0..2) {
                // 没有更多图片，跳过
                if (listItem.img.size <= i) {
                    continue
                }
                // If binding one image throws, the exception is printed and the loop goes on to
                // the next index.
                try {
                    when (i) {
                        0 -> {
                            leftIconView.visibility = View.VISIBLE
                            // The left and right images use a RoundedTransformation with a 12dp
                            // radius and the border colour; the center image is bound without a
                            // transformation.
                            leftIconView.bind(
                                    listItem.img.get(0),
                                    R.drawable.a_homepage_knowledge_item_left_bg,
                                    R.drawable.a_homepage_knowledge_item_left_bg,
                                    RoundedTransformation(activity, DisplayUtils.dpToPx(12f), 0, 0, activity.resources.getColor(R.color.breakthrought_item_border_color), 9),
                                    null
                            )
                        }

                        1 -> {
                            centerIconView.visibility = View.VISIBLE
                            centerIconView.bind(
                                    listItem.img.get(1),
                                    R.drawable.a_homepage_knowledge_item_center_bg,
                                    R.drawable.a_homepage_knowledge_item_center_bg
                            )
                        }

                        2 -> {
                            rightIconView.visibility = View.VISIBLE
                            rightIconView.bind(
                                    listItem.img.get(2),
                                    R.drawable.a_homepage_knowledge_item_right_bg,
                                    R.drawable.a_homepage_knowledge_item_right_bg,
                                    RoundedTransformation(activity, DisplayUtils.dpToPx(12f), 0, 0, activity.resources.getColor(R.color.breakthrought_item_border_color), 6),
                                    null
                            )
                        }

                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The last position, itemCount - 1, hides the divider with INVISIBLE so its space is
            // kept; for example, with itemCount 5 only position 4 hides it.
            if (position == itemCount - 1) {
                dividerView.visibility = View.INVISIBLE
            } else {
                dividerView.visibility = View.VISIBLE
            }
            // Each bind sets a new listener that replaces the old one and captures this bind's
            // listItem.
            itemView.setOnClickListener { view ->
                val patch = PatchProxy.proxy(arrayOf<Any>(listItem, this, view),
                        null,
                        changeQuickRedirect,
                        true,
                        4579,
                        arrayOf(KsnapiArticleList.ListItem::class.java, KnOneItemHolder::class.java, View::class.java),
                        Void.TYPE)
                if (patch.isSupported) return@setOnClickListener
                // An empty or null location makes the tap do nothing, and no event is logged.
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
