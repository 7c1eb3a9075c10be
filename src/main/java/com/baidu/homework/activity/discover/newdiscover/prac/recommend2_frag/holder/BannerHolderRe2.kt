/*
 * Binds a banner card in the practice recommendation feed. When the card is a banner carrying
 * banner data, it sets padding and a click handler, and sizes the image to the screen width minus
 * 32dp while keeping the resource's aspect ratio. It then loads the picture stretched to fit and
 * logs an exposure event with the grade and subject. Cards of any other type leave the views
 * untouched.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.CardType
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommendBaseHolder2
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import com.baidu.homework.feature.home.pages.feed.list.holder.FeedCardClickListener
import com.syronix.knowledge.R

/**
 * subjectId is fixed at construction and is used only as the subject field of the exposure event.
 */
class BannerHolderRe2(
    activity: FragmentActivity, viewGroup: ViewGroup,
    @JvmField val subjectId: Int
) :
    StudyRecommendBaseHolder2(R.layout.study_recommend_item_re2_banner, activity, viewGroup) {
    private val bannerDivider = itemView.findViewById<View>(R.id.banner_divider)

    private val bannerImage = itemView.findViewById<RecyclingImageView>(R.id.banner_image)

    override fun bindItem(subId: Int, card: PracticeCardItem) {
        val tmpItem = card.data
        // Both the type tag and the data class must match; otherwise bind does nothing.
        if (card.type == CardType.CARD_TYPE_BANNER && tmpItem is Practice_found_indexv3.Card_banner) {
            applyPadding(card, bannerDivider)
            itemView.setOnClickListener(FeedCardClickListener(2, this, card))
            val width = DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(32f)
            // Integer math multiplies before dividing to keep precision: with a width of 984px and
            // a 690x230 resource, the height is 984*230/690 = 328px.
            bannerImage.layoutParams.height = width * tmpItem.resources.height / tmpItem.resources.width
            bannerImage.requestLayout()
            bannerImage.bind(tmpItem.resources.pic)
            // FIT_XY for all three arguments stretches the picture into the computed box, which
            // already matches its ratio.
            bannerImage.setScaleTypes(
                ImageView.ScaleType.FIT_XY,
                ImageView.ScaleType.FIT_XY,
                ImageView.ScaleType.FIT_XY
            )
            StatisticsLogger.logEvent(
                "LX_N11_5_1",
                "gradeId", GradeHelper.getCurrentGrade().toString(),
                "subjectID", subjectId.toString(),
                "tabContent", "1"
            )
        }
    }

}
