/*
 * Builds the recommended-authors header row in the follower list. Each bindItem clears the
 * container and inflates one child per recommendation. It loads a circular avatar with Glide,
 * styles the follow button by followStatus, and sizes each child to a third of the screen width
 * with a 7:6 height-to-width ratio. Clicks on the avatar and name go to
 * RecommendFollowerClickListener, and the follow button goes to FollowerHeaderRecAuthorAction.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.ViewClickUtils
import com.baidu.homework.feature.home.R
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import com.baidu.homework.feature.home.pages.feed.list.FollowerActionListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dradenor.parent.ext.id
import com.dradenor.parent.stat.log
import app.display2.DisplayUtils
import stats.LoginManager

class FollowerHeaderRecAuthorHolder(
    context: Context,
    parent: ViewGroup,
    listener: FollowerActionListener?
) : DFeedFollowerAdapter.BaseFollowerHolder(context, parent, R.layout.bomb_notify_list_item_head_rec_author) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    @JvmField
    val context: Context = context
    val listener: DFeedFollowerAdapter.ItemActionListener? = listener
    private val containerLayoutLazy = id<LinearLayout>(R.id.recommend_container)
    /**
     * This uses whole-screen system metrics rather than the parent's width and is computed once,
     * on first use; for example, 1080px wide gives 360f per item.
     */
    private val itemWidthLazy = lazy { Resources.getSystem().displayMetrics.widthPixels / 3f }
    private val itemWidth: Float by itemWidthLazy
    /**
     * This is height divided by width, so a 360px-wide item is 360 × 7/6 = 420px tall.
     */
    private val aspectRatio = 7f / 6f // 高宽比

    private val container: LinearLayout by containerLayoutLazy

    private val followButtonLazy = id<TextView>(R.id.ud_follow_header_follow_all_text)
    private val followButton: TextView? by followButtonLazy

    override fun bindItem(index: Int, item: HomeFeedRepository.FollowerItemBean) {
        val layoutParams = itemView.layoutParams
        // Making the header full-span lets it take a whole row when the list uses a staggered
        // grid.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
        // If followerRecommend is null, the loop below is skipped and the container stays empty
        // after removeAllViews.
        val list = item.followerRecommend
        followButton?.setOnClickListener {
        }

        // 清除已有的view
        container.removeAllViews()

        // index is this header's list position and i is the child's position in the row; both are
        // passed to the follow action. The stats event is logged for every child on every bind, so
        // rebinding logs again.
        list?.forEachIndexed { i, itemData ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.bomb_notify_item_follow_rec_author, container, false)

            val icon = view.findViewById<ImageView>(R.id.rec_icon)
            val uname = view.findViewById<TextView>(R.id.rec_uname)
            // One listener instance serves both the avatar and the name.
            val listener = RecommendFollowerClickListener(itemData, this)
            icon.setOnClickListener(listener)
            uname.setOnClickListener(listener)
            val follow = view.findViewById<TextView>(R.id.rec_follow)
            ViewClickUtils.setDebouncedClickListener(follow, FollowerHeaderRecAuthorAction(this, itemData, index, i))
            // The default avatar drawable shows while loading and also on failure; CircleCrop
            // makes the image round.
            Glide.with(context).load(itemData.avatar)
                .placeholder(R.drawable.ic_cms_feed_user_avatar)
                    .error(R.drawable.ic_cms_feed_user_avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(icon)
            uname.text = itemData.uname
            // Only followStatus 0 gets the red style and "关注"; every other value, not just 1, gets
            // the gray "已关注" style.
            follow.setBackgroundResource(if (itemData.followStatus == 0) R.drawable.bomb_notify_redius_19_red else R.drawable.bomb_notify_redius_19_gray)
            follow.setTextColor(if (itemData.followStatus == 0) Color.parseColor("#ffffffff") else Color.parseColor("#ff626466"))
            follow.text = if (itemData.followStatus == 0) "关注" else "已关注"
            // 1. 把view添加到父布局
            container.addView(view)
            // 2. 设置 LayoutParams
            val params: LinearLayout.LayoutParams = view.layoutParams as LinearLayout.LayoutParams
            // The cast works because inflate was given container as the root, so the params are
            // LinearLayout.LayoutParams.
            params.width = itemWidth.toInt()
            // 高度根据宽高比计算
            params.height = (itemWidth * aspectRatio).toInt()
            view.setLayoutParams(params)

            // 3. 设置 MarginLayoutParams（leftMargin）
            val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // 第一个 item 设置左侧 margin 16dp，其他为 5dp
            if (i == 0) {
                // LinearLayout.LayoutParams extends MarginLayoutParams, so this edits the same
                // params object; the first child gets 16dp of left margin and the others 5dp.
                marginParams.leftMargin =
                    DisplayUtils.dpToPx(AppContext.context, 16f)
            } else {
                marginParams.leftMargin =
                    DisplayUtils.dpToPx(AppContext.context, 5f)
            }
            // Assigning layoutParams again makes the view pick up the new margin.
            view.layoutParams = marginParams
            // 4. 打点
            log(
                "FA4_034",
                "gradeid", LoginManager.getInstance().getGradeId().toString(),
                "recommend_uid", itemData.uid,
                "from", "1"
            )

        }
    }

}
