/*
 * Binds one recommended content card in the follower feed: a cover sized from the screen width
 * with its aspect ratio clamped, a video marker, the title, either a tag or the author's name and
 * avatar, and the like state. bindItem stores the position and the item's recommendContent in
 * contentItem, draws it through the bindInfo helpers, then logs an exposure event. The click
 * listeners set in init and in bindActionInfo are given this holder itself, so they work from the
 * holder's state after the latest bind. Views are found lazily from itemView on first use.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage.ContentListItem
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.baidu.homework.feature.home.pages.feed.list.FollowerActionListener
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import abtest2.AbTestFlags
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.newhomepage.d_home.publish.CloseClickListener2
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectClickListener3

/**
 * tabBean is read here only for its title in the exposure log; listener is kept as a public
 * property.
 */
class FollowerRecContentHolder(
        @JvmField val context: Context,
        parent: ViewGroup,
        val tabBean: DHPHomeTabHelper.HomeTabBean?,
        listener: FollowerActionListener?
) : DFeedFollowerAdapter.BaseFollowerHolder(context, parent, R.layout.home_feature_item_follower_rec_content_layout) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    val listener: FollowerActionListener? = listener

    /**
     * Each view is looked up once, on first access; init touches avatarView, so that lookup
     * happens during construction.
     */
    private val coverView by lazy {
        itemView.findViewById<ImageView>(R.id.coverView)
    }

    private val videoIcon by lazy {
        itemView.findViewById<ImageView>(R.id.videoIcon)
    }

    private val titleView by lazy {
        itemView.findViewById<TextView>(R.id.titleView)
    }

    private val avatarView by lazy {
        itemView.findViewById<ImageView>(R.id.avatarView)
    }

    private val thumbupIcon by lazy {
        itemView.findViewById<ImageView>(R.id.thumbupIcon)
    }

    private val thumbupText by lazy {
        itemView.findViewById<TextView>(R.id.thumbupText)
    }

    private val actionView by lazy {
        itemView.findViewById<View>(R.id.actionView)
    }

    private val nameView by lazy {
        itemView.findViewById<TextView>(R.id.nameView)
    }

    private val tagView by lazy {
        itemView.findViewById<TextView>(R.id.tagView)
    }
    private val placeHolderView by lazy {
        itemView.findViewById<View>(R.id.placeHolderView)
    }
    private val systemLayout by lazy {
        itemView.findViewById<FrameLayout>(R.id.systemLayout)
    }

    /**
     * Read once and reused on every bind; the cover height comes from this full screen width, not
     * from a grid column's width.
     */
    private val screenWidth by lazy {
        context.resources.displayMetrics.widthPixels
    }

    /**
     * Set on each bind from the item's recommendContent and may be null; exposed as a plain JVM
     * field.
     */
    @JvmField
    var contentItem: ContentListItem? = null

    init {
        // A tap opens the post, the avatar its author's user center (the shared click listeners'
        // cases for this card).
        itemView.setOnClickListener(CorrectClickListener3(this, 1))

        avatarView.setOnClickListener(CloseClickListener2(this, 1))
    }

    override fun bindItem(position: Int, data: HomeFeedRepository.FollowerItemBean) {
        if (PatchProxy.proxy(
                arrayOf(position, data),
                this,
                changeQuickRedirect,
                false,
                23473,
                arrayOf(Int::class.java, HomeFeedRepository.FollowerItemBean::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Stores the position on the base holder; bindActionInfo later passes this value to the
        // like listener.
        this.position = position
        contentItem = data.recommendContent
        // With no recommendContent the views keep what an earlier bind drew, while the event below
        // is still logged.
        contentItem?.let {
            bindInfo(it)
        }

        // Sent on every bind; missing fields go out as empty strings and "from" is always "0".
        StatisticsLogger.logEvent("DVC_062", 100,
                "content_id", contentItem?.contentId ?: "",
                "content_form", contentItem?.contentType ?: "",
                "from", "0",
                "content_position", position.toString(),
                "feedsid", contentItem?.recExt?.sid ?: "",
                "content_tab", tabBean?.title ?: "",
                "grade", GradeHelper.getCurrentGrade().toString(),
                "label", if (contentItem?.tags?.isNotEmpty() == true) {
            // label is the first tag's tagType as text, so type 3 becomes "3"; with no tags it is
            // "0".
            contentItem?.tags?.firstOrNull()?.tagType.toString()
        } else {
            "0"
        })
    }

    private fun bindInfo(itemBean: ContentListItem) {
        bindCoverInfo(itemBean)
        // videoIcon appears only when contentType is exactly the string "12"; any other value,
        // null included, hides it.
        videoIcon.visibility = if (itemBean.contentType == "12") View.VISIBLE else View.GONE
        titleView.text = itemBean.title
        bindTagInfo(itemBean)
        bindActionInfo(itemBean)
    }

    private fun bindCoverInfo(itemBean: ContentListItem) {
        if (PatchProxy.proxy(
                arrayOf(itemBean),
                this,
                changeQuickRedirect,
                false,
                23477,
                arrayOf(ContentListItem::class.java),
                Void.TYPE
            ).isSupported
        ) return

        // Without a cover the method returns before sizing or loading, so coverView keeps its
        // current height and image.
        val cover = itemBean.cover ?: return
        val coverWidth = cover.width.toInt()
        val coverHeight = cover.height.toInt()
        val realWidth = screenWidth
        // Keep the cover's width/height ratio between 3:4 and 4:3
        var realHeight = (realWidth.toFloat() / 1.3333334f).toInt()
        // At 1080 wide, a 1000x2000 cover (ratio 0.5) is clamped to 1080/0.75 = 1440, and a
        // 900x1000 cover (0.9) gets 1080/0.9 = 1200. A zero height gives an infinite ratio and so
        // the default; 0x0 gives NaN, which fails both tests, so the else branch yields
        // NaN.toInt() = 0.
        val ratio = (coverWidth.toFloat() / coverHeight)
        if (ratio > 1.3333334f) {
            realHeight = realHeight
        } else if (ratio < 0.75f) {
            realHeight = (realWidth / 0.75f).toInt()
        } else {
            realHeight = (realWidth / ratio).toInt()
        }
        val lp = coverView.layoutParams
        // The guard keeps the layout's own height when the result is 0, as in the 0x0 case.
        if (realHeight > 0) {
            lp.height = realHeight
        }
        Glide.with(context)
                .load(cover.url)
                .placeholder(R.color.home_feed_like_list_holder_cover_image_bg)
                .into(coverView)
    }

    private fun bindTagInfo(itemBean: ContentListItem) {
        if (PatchProxy.proxy(
                arrayOf(itemBean),
                this,
                changeQuickRedirect,
                false,
                23474,
                arrayOf(ContentListItem::class.java),
                Void.TYPE
            ).isSupported
        ) return

        // A tag is shown only when the feed-tag flag is on and a first tag exists whose tagType is
        // not 6; otherwise the author's name and avatar are shown.
        if (AbTestFlags.isFeedTagEnabled() && itemBean.tags.isNotEmpty() && itemBean.tags.first().tagType != 6L) {
            showTag()
            val tagItem = itemBean.tags.first()
            // Types 1, 3 and 4 each get their own text color and background; any other type falls
            // back to the same pair as type 1.
            if (tagItem.tagType == 1L) {
                tagView.setTextColor(
                    runCatching {
                        // If the color lookup throws, runCatching turns the failure into black
                        // instead of failing the bind.
                        ContextCompat.getColor(
                            AppContext.context, R.color.icon_shuxue
                        )
                    }
                        .getOrDefault(Color.BLACK)
                )
                tagView.setBackgroundResource(R.drawable.c_7b2d00_v3)
                tagView.text = tagItem.tagValue
            } else if (tagItem.tagType == 3L) {
                tagView.setTextColor(
                    runCatching {
                        ContextCompat.getColor(
                            AppContext.context, R.color.icon_yingyu
                        )
                    }
                        .getOrDefault(Color.BLACK)
                )
                tagView.setBackgroundResource(R.drawable.c_104700_v3)
                tagView.text = tagItem.tagValue
            } else if (tagItem.tagType == 4L) {
                tagView.setTextColor(
                    runCatching {
                        ContextCompat.getColor(
                            AppContext.context, R.color.icon_yuwen
                        )
                    }
                        .getOrDefault(Color.BLACK)
                )
                tagView.setBackgroundResource(R.drawable.c_370047_v3)
                tagView.text = tagItem.tagValue
            } else {
                tagView.setTextColor(
                    runCatching {
                        ContextCompat.getColor(
                            AppContext.context, R.color.icon_shuxue
                        )
                    }
                        .getOrDefault(Color.BLACK)
                )
                tagView.setBackgroundResource(R.drawable.c_7b2d00_v3)
                tagView.text = tagItem.tagValue
            }
        } else {
            hideTag()
            nameView.text = itemBean.uname
            // The skeleton drawable is shown both while the avatar loads and if loading it fails.
            Glide.with(context)
                    .load(itemBean.avatar)
                    .placeholder(R.drawable.bg_avatar_skeleton)
                    .error(R.drawable.bg_avatar_skeleton)
                    .transform(createRoundTransformation(10f))
                    .into(avatarView)
        }
    }

    private fun bindActionInfo(itemBean: ContentListItem) {
        // Only isThumbup == 1 shows the active icon; any other value shows the normal one.
        thumbupIcon.setImageResource(if (itemBean.isThumbup == 1) R.drawable.ic_alluser_like_item2_active else R.drawable.ic_alluser_like_item2_normal)
        // Zero or negative counts show the fixed label instead of a number, so the card never
        // reads 0.
        if (itemBean.thumbupNum <= 0) {
            thumbupText.text = "点赞"
        } else {
            thumbupText.text = CountFormatter.INSTANCE.formatCount(itemBean.thumbupNum)
        }
        // Replaced on every bind with this bind's position; like the init listeners, it reads the
        // holder's contentItem at click time.
        actionView.setOnClickListener(FollowerRecContentLikeClickListener(this, position))
    }

    /**
     * The tag and the author block are never visible together: showTag hides name and avatar, and
     * hideTag does the reverse.
     */
    private fun showTag() {
        tagView.visible()
        nameView.gone()
        avatarView.gone()
    }

    private fun hideTag() {
        tagView.gone()
        nameView.visible()
        avatarView.visible()
    }

}
