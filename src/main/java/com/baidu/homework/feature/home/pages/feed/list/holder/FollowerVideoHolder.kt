/*
 * Binds one video-style follower feed item into its row and wires its actions. bindItem first
 * stores the position, then fills each view from data.followerContent: avatar, name, title,
 * summary rendered from HTML, cover, tags, time, and thumb-up, collect and comment counts. It then
 * attaches click listeners and logs a statistics event; the listeners and the event both read the
 * stored position. Child views are looked up through id delegates, and initTagsView builds the
 * horizontal tag strip.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.HtmlLocaleHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper.HomeTabBean
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository.FollowerItemBean
import com.baidu.homework.feature.home.pages.feed.list.FollowerActionListener
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.id
import com.dradenor.parent.ext.visible

class FollowerVideoHolder(
    @JvmField val context: Context, parent: ViewGroup,
    @JvmField val homeTabBean: HomeTabBean?,
    @JvmField val listener: FollowerActionListener?
) : DFeedFollowerAdapter.BaseFollowerHolder(
    context, parent, R.layout.d_dhp_item_follower_video
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val avatarView by id<ImageView>(R.id.iv_avatar)//头像
    private val nameView by id<TextView>(R.id.tv_name)//昵称
    private val titleView by id<TextView>(R.id.tv_title)//标题
    val summaryView by id<TextView>(R.id.tv_summary)//题干
    val moreView by id<TextView>(R.id.tv_more)//更多
    private val coverView by id<ImageView>(R.id.iv_cover)//封面
    private val tagRecyclerView by id<RecyclerView>(R.id.rv_tag)//tag
    private val timeView by id<TextView>(R.id.tv_time)//发布时间

    private val commentLayout by id<LinearLayout>(R.id.ll_comment)//评论
    private val shareView by id<ImageView>(R.id.iv_share)//分享
    private val commentCountView by id<TextView>(R.id.tv_comment_count)//评论数量

    private val collectLayout by id<LinearLayout>(R.id.ll_collect)//收藏
    private val collectIcon by id<ImageView>(R.id.iv_collect)//收藏
    private val collectCountView by id<TextView>(R.id.tv_collect_count)//收藏数量

    private val thumbLayout by id<LinearLayout>(R.id.ll_thumb)//点赞
    private val thumbIcon by id<ImageView>(R.id.iv_thumb)//点赞
    private val thumbCountView by id<TextView>(R.id.tv_thumb_count)//点赞数量

    /**
     * Every read of followerContent is null-safe, so a missing content object leaves the views
     * without text instead of throwing; position is assigned first because the thumb and collect
     * listeners and the logged content_position read it.
     */
    override fun bindItem(position: Int, data: FollowerItemBean) {
        this.position = position

        // An oval with a transparent fill and a 1dp stroke forms a ring; the 1dp padding set next
        // keeps the round image inside that ring, so the stroke stays visible.
        avatarView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.TRANSPARENT)
            setStroke(
                DisplayUtils.dpToPx(
                    AppContext.app, 1.0f
                ),
                Color.parseColor("#EDEFF0")
            )
        }
        avatarView.setPadding(
            DisplayUtils.dpToPx(
                AppContext.app, 1f
            ),
            DisplayUtils.dpToPx(
                AppContext.app, 1f
            ),
            DisplayUtils.dpToPx(
                AppContext.app, 1f
            ),
            DisplayUtils.dpToPx(
                AppContext.app, 1f
            ),
        )
        // A null URL or a failed load shows the default avatar drawable, and CircleCrop rounds
        // whichever image is shown.
        Glide.with(context).load(data.followerContent?.userInfo?.avatar).placeholder(R.drawable.default_ask_avatar_icon)
            .error(R.drawable.default_ask_avatar_icon).apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(avatarView)
        // A new listener is created on each bind, so a recycled holder never acts on the previous
        // item's data.
        avatarView.setOnClickListener(HolderClickListener2(0, this, data))
        nameView.text = data.followerContent?.userInfo?.uname
        nameView.setOnClickListener(MultiTypeClickListener(0, this, data))
        titleView.text = data.followerContent?.title
        titleView.setOnClickListener(FollowerVideoClickListener(this, data))
        // The text is cleared as well as hidden, so a recycled row cannot keep an older item's
        // summary.
        if (data.followerContent?.summary.isNullOrEmpty()) {
            summaryView.text = ""
            summaryView.gone()
        } else {
            summaryView.visible()
            // On API 24 and above the HTML goes through HtmlLocaleHelper.b; older versions use the
            // single-argument Html.fromHtml, which is deprecated from API 24.
            summaryView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlLocaleHelper.b(
                    data.followerContent?.summary ?: ""
                )
            } else {
                Html.fromHtml(data.followerContent?.summary ?: "")
            }
        }
        summaryView.setOnClickListener(FollowerVideoClickListener(this, data))
        // 题干被截断时才显示“更多”
        summaryView.post {
            // Posting defers the check until after the view's layout pass, when layout exists. A
            // null layout hides "more". Only the last line's ellipsis count matters: for example,
            // a three-line summary whose third line ellipsizes 12 characters shows the view.
            val layout = summaryView.layout
            if (layout != null && layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                moreView?.visible()
            } else {
                moreView?.gone()
            }
        }
        moreView?.setOnClickListener(FollowerVideoClickListener(this, data))
        // The rounded background plus 1dp padding leaves a thin border visible around the cover
        // image.
        coverView.setBackgroundResource(R.drawable.b_ask_shape_round_f5f6f7_c6)
        coverView.setPadding(
            DisplayUtils.dpToPx(
                AppContext.app, 1f
            ),
            DisplayUtils.dpToPx(
                AppContext.app, 1f
            ),
            DisplayUtils.dpToPx(
                AppContext.app, 1f
            ),
            DisplayUtils.dpToPx(
                AppContext.app, 1f
            ),
        )
        // Only the first picture is shown; a null or empty picList loads null.
        Glide.with(context).load(
            data.followerContent?.picList?.firstOrNull()
        ).transform(
            createRoundTransformation(6f)
        ).into(coverView)
        coverView.setOnClickListener(FollowerVideoClickListener(this, data))
        initTagsView(data.followerContent?.tags, data.followerContent?.contentId)
        //时间
        timeView.text = data.followerContent?.postTimeStr

        //点赞
        thumbCountView.text = data.followerContent?.thumbupNum.toString()
        // Only the value 1 selects the active icon; any other value, including null, shows the
        // inactive one. The same rule applies to the collect icon below.
        if (data.followerContent?.isThumbUp == 1) {
            thumbIcon.setImageResource(R.drawable.home_feed_zan_bg)
        } else {
            thumbIcon.setImageResource(R.drawable.d_dhp_home_feed_zan_icon)
        }
        // The listener receives position as a parameter, captured at bind time.
        thumbLayout.setOnClickListener(ThumbUpClickListener(this, data, position))
        //收藏
        collectCountView.text = data.followerContent?.collectNum.toString()
        if (data.followerContent?.isCollect == 1) {
            collectIcon.setImageResource(R.drawable.home_feed_collect_bg)
        } else {
            collectIcon.setImageResource(R.drawable.home_feed_collect_bg_grey)
        }
        collectLayout?.setOnClickListener(CollectClickListener(this, data, position))
        //评论
        commentCountView.text = data.followerContent?.commentNum.toString()
        // The detail page opens anchored at its comments.
        commentLayout.setOnClickListener {
            // The home tab title, or null when there is no tab, is passed along with the content.
            openContentDetail(context, data.followerContent, homeTabBean?.title, true)
        }

        //打点
        StatisticsLogger.logEvent("DVC_062", 100,
            "content_id", data.followerContent?.contentId ?: "",
            "content_form", data.followerContent?.contentType.toString(),
            "from", "0",
            "content_position", this.position.toString(),
            "content_tab", homeTabBean?.title ?: "",
            "grade", GradeHelper.getCurrentGrade().toString(),
            "label", if (data.followerContent?.tags.isNullOrEmpty()) "0" else data.followerContent?.tags?.firstOrNull()?.tagType.toString()
        )
    }

    /**
     * Rebuilds the tag strip on every bind; null or empty tags hide it instead.
     */
    private fun initTagsView(
        tags: List<UgcstationFollowContentlist.ContentListItem.TagsItem>?,
        contentId: String?
    ) {
        if (tags.isNullOrEmpty()) {
            tagRecyclerView.gone()
        } else {
            tagRecyclerView.visible()
            tagRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Removing before adding keeps exactly one tagItemDecoration on a recycled
            // RecyclerView; adding alone would stack the spacing on each bind.
            tagRecyclerView.removeItemDecoration(tagItemDecoration)
            tagRecyclerView.addItemDecoration(tagItemDecoration)
            // A fresh adapter is set on each bind, and the tags together with contentId are handed
            // to it only after it is attached.
            val adapter = DFeedFollowerAdapter.BaseFollowerHolder.TagListAdapter(context)
            tagRecyclerView.adapter = adapter
            adapter.setTags(contentId, tags)
        }
    }
}
