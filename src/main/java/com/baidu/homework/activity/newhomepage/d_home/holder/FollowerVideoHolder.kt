/*
 * Binds one followed-feed entry into a list row: author avatar and name, title, an HTML summary
 * with an expand hint, a cover image, tags, post time, and like, collect and comment counts.
 * bindData redoes all styling, image loads and click listeners on every bind, so nothing from a
 * recycled row's previous item survives. Taps go to openUserProfile, showDetail, like or collect
 * from the base holder. Like and collect results are only reported to the adapter's
 * ItemClickListener with the bound position, and each bind ends by sending an exposure event.
 */
package com.baidu.homework.activity.newhomepage.d_home.holder

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.d_home.adapter.DFeedFollowerAdapter
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper
import com.baidu.homework.activity.newhomepage.d_home.helper.FollowerFeedHelper
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.AppHolder
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.id
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log

import com.baidu.homework.common.login.LoginManager
import ui.ToastUtil
import app.stat2.StatisticsLogger

/**
 * homeTabBean supplies only the tab title, passed to showDetail and the exposure event; both
 * constructor values may be null.
 */
class FollowerVideoHolder(
    val context: Context,
    parent: ViewGroup,
    private val homeTabBean: DHPHomeTabHelper.HomeTabBean?,
    private val itemClickListener: DFeedFollowerAdapter.ItemClickListener?
) : DFeedFollowerAdapter.BaseFollowerHolder(context, parent, R.layout.d_home_fragment_feed_follower_video_item) {

    /**
     * Result callbacks use this with a safe call, so a null listener silently drops like and
     * collect results.
     */
    val clickListener: DFeedFollowerAdapter.ItemClickListener? get() = itemClickListener

    private val avatarView: ImageView by id(R.id.follower_avatar)
    private val nameView: TextView by id(R.id.follower_name)
    private val tvTitle: TextView by id(R.id.follower_title)
    private val summaryView: TextView by id(R.id.follower_summary)
    private val expandView: TextView by id(R.id.follower_expand)
    private val coverView: ImageView by id(R.id.follower_cover)
    private val tagListView: RecyclerView by id(R.id.follower_tag_list)

    private val timeView: TextView by id(R.id.follower_time)
    private val commentLayout: LinearLayout by id(R.id.follower_comment_layout)
    private val moreView: View by id(R.id.follower_more)
    private val commentCountView: TextView by id(R.id.follower_comment_count)

    private val collectLayout: LinearLayout by id(R.id.follower_collect_layout)
    private val collectIconView: ImageView by id(R.id.follower_collect_icon)
    private val collectCountView: TextView by id(R.id.follower_collect_count)
    private val thumbUpLayout: LinearLayout by id(R.id.follower_thumb_up_layout)
    private val thumbUpIconView: ImageView by id(R.id.follower_thumb_up_icon)
    private val thumbUpCountView: TextView by id(R.id.follower_thumb_up_count)

    // Shows the tags in a horizontal list, or hides the list when there are none
    private fun bindTags(tags: List<UgcstationFollowContentlist.ContentListItem.TagsItem>?, contentId: String?) {
        // isNullOrEmpty covers both null and an empty list; hiding the list keeps a recycled row
        // from showing its previous item's tags.
        if (tags.isNullOrEmpty()) {
            tagListView.gone()
            return
        }
        tagListView.visible()
        // The layout manager, decoration and adapter are all set again on every bind rather than
        // once per holder.
        tagListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tagListView.removeItemDecoration(tagItemDecoration())
        tagListView.addItemDecoration(tagItemDecoration())
        // A fresh adapter per bind means no tag state is carried over from the row's previous
        // content.
        val adapter = DFeedFollowerAdapter.BaseFollowerHolder.TagListAdapter(context)
        tagListView.adapter = adapter
        adapter.setTags(tags, contentId)
    }

    override fun bindData(position: Int, data: FollowerFeedHelper.FollowerItem) {
        updatePosition(position)
        
        // avatar
        val avatarBg = GradientDrawable().apply {
            // A transparent oval with a 1dp light-grey stroke forms a ring behind the avatar.
            shape = GradientDrawable.OVAL
            setColor(0x00000000)
            setStroke(DisplayUtils.dpToPx(AppHolder.getApplication(), 1f), Color.parseColor("#EDEFF0"))
        }
        // Style
        avatarView.background = avatarBg
        // The 1dp padding on all sides keeps the circle-cropped image inside the stroke instead of
        // covering it.
        avatarView.setPadding(DisplayUtils.dpToPx(AppHolder.getApplication(), 1f), DisplayUtils.dpToPx(AppHolder.getApplication(), 1f), DisplayUtils.dpToPx(AppHolder.getApplication(), 1f), DisplayUtils.dpToPx(AppHolder.getApplication(), 1f))
        // Placeholder and error both use face_boy, so a missing user or avatar URL still shows the
        // default face.
        Glide.with(context)
            .load(data.item?.userInfo?.avatar)
            .placeholder(R.drawable.face_boy)
            .error(R.drawable.face_boy)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(avatarView)
        // Listener
        avatarView.setOnClickListener {
            openUserProfile(context, data.item?.userInfo?.uid)
        }

        // name
        nameView.text = data.item?.userInfo?.uname
        nameView.setOnClickListener {
            openUserProfile(context, data.item?.userInfo?.uid)
        }

        // title
        tvTitle.text = data.item?.title
        tvTitle.setOnClickListener {
            showDetail(context, data.item, homeTabBean?.title)
        }

        // summary
        if (data.item?.summary.isNullOrEmpty()) {
            // Clearing the text matters because the posted line check below still runs when the
            // summary is hidden; with no text it counts fewer than three lines and hides the
            // expand hint.
            summaryView.text = ""
            summaryView.gone()
        } else {
            summaryView.visible()
            // The single-argument fromHtml is deprecated from API 24; FROM_HTML_MODE_LEGACY keeps
            // the same parsing on both branches.
            val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(data.item?.summary ?: "", Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(data.item?.summary ?: "")
            }
            summaryView.text = html
        }
        summaryView.setOnClickListener {
            showDetail(context, data.item, homeTabBean?.title)
        }
        // Posting defers the check until the TextView has been laid out, because lineCount right
        // after setting text can still reflect the old content. A summary wrapping to 2 lines
        // hides the expand hint; 3 or more lines show it.
        summaryView.post {
            // line >= 3 show
            if (summaryView.lineCount >= 3) {
                expandView.visible()
            } else {
                expandView.gone()
            }
        }
        expandView?.setOnClickListener {
            showDetail(context, data.item, homeTabBean?.title)
        }

        // image
        coverView.setBackgroundResource(R.drawable.corner_20ffffff)
        // Same 1dp inset as the avatar, so the rounded cover sits inside the corner_20ffffff
        // background.
        coverView.setPadding(DisplayUtils.dpToPx(AppHolder.getApplication(), 1f), DisplayUtils.dpToPx(AppHolder.getApplication(), 1f), DisplayUtils.dpToPx(AppHolder.getApplication(), 1f), DisplayUtils.dpToPx(AppHolder.getApplication(), 1f))
        Glide.with(context)
            .load(data.item?.picList?.firstOrNull())
            .transform(cornerTransform(6f))
            .into(coverView)
        coverView.setOnClickListener {
            showDetail(context, data.item, homeTabBean?.title)
        }

        // tags
        val tags = data.item?.tags
        bindTags(tags, data.item?.contentId)

        // time
        timeView.text = data.item?.postTimeStr

        // thumb up
        thumbUpCountView.text = data.item?.thumbupNum.toString()
        // Only the value 1 counts as liked; 0, any other value, or a null item shows the plain
        // icon.
        if (data.item?.isThumbUp == 1) {
            thumbUpIconView.setImageResource(R.drawable.icon_feed_like_selected)
        } else {
            thumbUpIconView.setImageResource(R.drawable.icon_feed_like)
        }
        thumbUpLayout.setOnClickListener {
            // Logged-out taps only start login and return, so no event is logged and no request is
            // sent.
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().login(context)
                return@setOnClickListener
            }
            // status is the state being switched to: isThumbUp 0 logs "1" (liking), and anything
            // else logs "0".
            log("FA4_038",
                "gradeid", LoginManager.getInstance().getGradeId().toString(),
                "content_id", data.item?.contentId.toString(),
                "status", if (data.item?.isThumbUp == 0) "1" else "0"
            )
            // The current state is passed, defaulting to 0 and an empty content id when the item
            // is null. The icon and count are not changed here; on success only the listener is
            // told, with the position captured at bind time.
            like(context, data.item?.isThumbUp ?: 0, data.item?.contentId ?: "") {
                if (it.isSuccess) {
                    clickListener?.onLikeResult(data.item?.contentId ?: "", position, false)
                } else {
                    ToastUtil.showToast("点赞失败,请重试")
                }
            }
        }

        // collect
        collectCountView.text = data.item?.collectNum.toString()
        if (data.item?.isCollect == 1) {
            collectIconView.setImageResource(R.drawable.icon_feed_collect_selected)
        } else {
            collectIconView.setImageResource(R.drawable.icon_feed_collect)
        }
        collectLayout?.setOnClickListener {
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().login(context)
                return@setOnClickListener
            }
            // Same login guard and target-state logic as the like button, using isCollect.
            log("FA4_039",
                "gradeid", LoginManager.getInstance().getGradeId().toString(),
                "content_id", data.item?.contentId.toString(),
                "status", if (data.item?.isCollect == 0) "1" else "0"
            )
            // Unlike like, collect takes the content id before the state value.
            collect(context, data.item?.contentId ?: "", data.item?.isCollect ?: 0) {
                if (it.isSuccess) {
                    clickListener?.onCollectResult(data.item?.contentId, position)
                } else {
                    ToastUtil.showToast("收藏失败,请重试")
                }
            }
        }

        // comment
        commentCountView.text = data.item?.commentNum.toString()
        // No login check here: tapping comments only logs and calls showDetail with the extra true
        // flag.
        commentLayout.setOnClickListener {
            log("FA4_040",
                "gradeid", LoginManager.getInstance().getGradeId().toString(),
                "content_id", data.item?.contentId.toString()
            )
            showDetail(context, data.item, homeTabBean?.title, true)
        }

        // Sent on every bind, so a row scrolled back into view logs again. The position comes from
        // bindingPosition rather than the position argument. label is the first tag's tagType, or
        // "0" when there are no tags.
        StatisticsLogger.logEvent("DVC_062", 100,
            "content_id", data.item?.contentId ?: "",
            "content_form", data.item?.contentType.toString(),
            "from", "0",
            "content_position", bindingPosition.toString(),
            "content_tab", homeTabBean?.title ?: "",
            "grade", GradeHelper.getCurrentGrade().toString(),
            "label", if (!data.item?.tags.isNullOrEmpty()) {
                data.item?.tags?.firstOrNull()?.tagType.toString()
            } else {
                "0"
            }
        )
    }
}
