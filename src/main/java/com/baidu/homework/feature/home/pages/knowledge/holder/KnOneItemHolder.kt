/*
 * Binds an article card: it logs a view event, sets title and category, loads up to three images
 * into fixed slots, hides the divider on one row near the list's end and sets a click listener.
 * When the article has no images, all image slots are hidden. Otherwise the missing ones stay as
 * INVISIBLE placeholders that keep the layout's spacing.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.index.compliance_mode.ComplianceClickListener
import com.baidu.homework.activity.newhomepage.widget.RoundedTransformation
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.knowledge.R

/**
 * 单个卡ViewHolder
 */
class KnOneItemHolder(mContext: FragmentActivity, group: ViewGroup) :
    KnBaseViewHolder(R.layout.diff_util_knowledge_one_layout, mContext, group) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val categoryView: TextView = itemView.findViewById(R.id.titlebar_zd_tv)
    private val firstImageView: RecyclingImageView = itemView.findViewById(R.id.image_1)
    private val secondImageView: RecyclingImageView = itemView.findViewById(R.id.image_2)
    private val thirdImageView: RecyclingImageView = itemView.findViewById(R.id.image_3)
    private val dividerLine: View = itemView.findViewById(R.id.line)

    override fun bindData(position: Int, listData: KnowledgeItem) {
        if (listData is KnowledgeItem.ArticleListItem) {
            val listItem: KsnapiArticleList.ListItem = listData.listItem

            // Logged on every bind, so a row scrolled back into view logs again.
            StatisticsLogger.logEvent("DVC_005","gradeId", GradeHelper.getCurrentGrade().toString(), "BoxIconTitle",listItem.title)
            val chapterName = listItem.title
            titleView.text = chapterName
            titleView.gravity = Gravity.LEFT
            categoryView.setText(listItem.category)
            // With no images, all three slots are GONE. Otherwise slots two and three start
            // INVISIBLE and keep their space until the loop shows the ones that have an image; for
            // example, two images leave the third slot invisible but still taking space.
            if (listItem.img.isEmpty()) {
                firstImageView.visibility = View.GONE
                secondImageView.visibility = View.GONE
                thirdImageView.visibility = View.GONE
            } else {
                secondImageView.visibility = View.INVISIBLE
                thirdImageView.visibility = View.INVISIBLE
            }
            // Covers indexes 0 to 2 only: the size check skips missing images, and any images past
            // the third are ignored.
            for (i in 0..2) {
                if (listItem.img.size > i) {
                    val mContext = activity
                    try {
                        when (i) {
                            0 -> {
                                firstImageView.visibility = View.VISIBLE
                                // The first and third images get a 12dp rounded transformation
                                // over the default background color, while the middle one uses
                                // only its placeholders.
                                firstImageView.bind(
                                    listItem.img[0], R.drawable.image_placeholder_left, R.drawable.image_placeholder_left,
                                    RoundedTransformation(
                                        activity, DisplayUtils.dpToPx(12f), 0, 0, mContext.getResources().getColor(
                                            R.color.common_image_default_copy_bg
                                        ), 9
                                    ), null
                                )
                            }

                            1 -> {
                                secondImageView.visibility = View.VISIBLE
                                secondImageView.bind(
                                    listItem.img[1],
                                    R.drawable.image_placeholder_center,
                                    R.drawable.image_placeholder_center
                                )
                            }

                            2 -> {
                                thirdImageView.visibility = View.VISIBLE
                                thirdImageView.bind(
                                    listItem.img[2], R.drawable.image_placeholder_right, R.drawable.image_placeholder_right,
                                    RoundedTransformation(
                                        activity, DisplayUtils.dpToPx(12f), 0, 0, mContext.getResources().getColor(
                                            R.color.common_image_default_copy_bg
                                        ), 6
                                    ), null
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // A failure on one image is printed, and the loop goes on to the next
                        // slot.
                        e.printStackTrace()
                    }
                }
            }

            // For example, with 10 items the divider is hidden only at position 8. With no binding
            // adapter, the comparison is false and the divider shows.
            if (position == getBindingAdapter()?.itemCount?.minus(2)) {
                dividerLine.visibility = View.GONE
            } else {
                dividerLine.visibility = View.VISIBLE
            }

            // Set on every bind, replacing the previous listener, so clicks act on the article
            // currently shown.
            itemView.setOnClickListener(
                ComplianceClickListener(1, listItem, this)
            )
        }
    }


}
