/*
 * Binds an article card from the knowledge list: a title, a category label, one rounded image and
 * a divider line. bindData acts only on ArticleCardItem entries and leaves the views untouched for
 * any other KnowledgeItem kind. Each bind logs a statistics event and resets the image and divider
 * visibility, because holders are reused. It also installs a click listener that carries the
 * current article.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.index.compliance_mode.ComplianceImageClickListener
import com.baidu.homework.activity.newhomepage.widget.RoundedTransformation
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.knowledge.R

/**
 * 标题 + 单图
 */
class KnOneItemSingleImageHolder(mContext: FragmentActivity, group: ViewGroup) :
    KnBaseViewHolder(2131492869, mContext, group) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val titleView = itemView.findViewById<TextView>(R.id.title)
    val categoryView = itemView.findViewById<TextView>(2131301560)
    val imageView = itemView.findViewById<RecyclingImageView>(2131298433)
    val lineView = itemView.findViewById<View>(R.id.line)
    
    override fun bindData(position: Int, listData: KnowledgeItem) {
        if (listData is KnowledgeItem.ArticleCardItem) {
            val data: KsnapiArticleList.ListItem = listData.listItem
            // Alternating key and value pairs, spread into logEvent below; the event is logged
            // again whenever the item is rebound.
            val argusListMap = arrayOf(
                    "gradeId",
                ("" + GradeHelper.getCurrentGrade()),
                    "BoxIconTitle",
                data.title
            )

            StatisticsLogger.logEvent("DVC_005", *argusListMap)
            val titleText = data.title
            titleView.setText(titleText)

            titleView.setGravity(Gravity.LEFT)

            categoryView.setText(data.category)

            // An empty list hides the image, and a non-empty one is made visible again inside the
            // loop, so a reused holder never keeps the previous item's visibility.
            if (data.img.isEmpty()) imageView.setVisibility(View.GONE)
            // 只取第一张图
            for (i in 0..2) {
                // Holds only when i is 0 and an entry exists, so at most one image bind runs per
                // call.
                if (data.img.size > i && i == 0) {
                    imageView.setVisibility(View.VISIBLE)
                    val url0 = data.img[0]
                    val radius = DisplayUtils.dpToPx(12f)
                    val borderColor = this@KnOneItemSingleImageHolder.activity.resources.getColor(2131099762)
                    imageView.bind(
                        url0,
                        2131230733,
                        2131230733,
                        RoundedTransformation(activity, radius, 0, 0, borderColor, 15),
                        null
                    )
                }
            }

            val bindingAdapterPosition = bindingAdapter?.itemCount
            // Hides the divider on the second item from the end: with itemCount 10 it is hidden at
            // position 8. With no adapter attached, the divider stays visible.
            if (bindingAdapterPosition != null && position == bindingAdapterPosition - 2) {
                lineView.setVisibility(View.GONE)
            } else {
                lineView.setVisibility(View.VISIBLE)
            }


            // Set on every bind so the listener holds the article now shown.
            itemView.setOnClickListener(ComplianceImageClickListener(1, data, this@KnOneItemSingleImageHolder))
        }

    }
}
