/*
 * Shows a non-scrolling vertical list of recommended authors at the tail of the follower feed,
 * with one row per author holding an avatar, a name, counts and a follow button. Each bindItem
 * call installs a fresh TailLayoutManager and RecommendAuthorAdapter on the inner RecyclerView. It
 * then stores the data's followerRecommend list in recommendAuthors and copies that list into the
 * adapter. TailItemDecoration reads the same field through its holder reference to pick each row's
 * spacing, so bindItem must set the field before layout runs.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import com.baidu.homework.R
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist
import com.baidu.homework.common.utils.ViewClickUtils
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.baidu.homework.feature.home.pages.feed.list.FollowerActionListener
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.parent.ext.id
import com.dradenor.parent.stat.log
import stats.LoginManager

class FollowerTailRecAuthorHolder(
    val context: Context,
    group: ViewGroup,
    listener: FollowerActionListener?
) : DFeedFollowerAdapter.BaseFollowerHolder(context, group, R.layout.item_home_dfeed_follower_tail_rec_author) {

    private val feedListener: DFeedFollowerAdapter.ItemActionListener? = listener
    /**
     * Resolved on the first read of recyclerView, not when the holder is constructed.
     */
    private val recyclerViewLazy: Lazy<RecyclerView> = id(R.id.home_feed_follower_recommend_user_list)

    /**
     * The last bound recommendation list, shared with itemDecoration, which uses its lastIndex to
     * find the final row. It stays null until bindItem runs.
     */
    private var recommendAuthors: List<UgcstationFollowContentlist.RecommendFollowerItem>? = null
    /**
     * A single instance per holder, so bindItem can remove and re-add the same object.
     */
    private val itemDecoration = TailItemDecoration(this)

    /**
     * With both directions disabled, the inner list handles no scroll gestures of its own.
     */
    class TailLayoutManager(context: Context) : LinearLayoutManager(context) {

        override fun canScrollVertically() = false

        override fun canScrollHorizontally() = false
    }

    /**
     * Gaps in dp: position 0 gets 0 top and 12 bottom, the last index gets 12 and 62, and every
     * other row gets 12 and 12. Three authors give 0/12, 12/12 and 12/62. With a single author,
     * position 0 is also the last, but the first branch wins, so its bottom gap is 12, not 62. A
     * view with no adapter position (-1) falls to the else branch.
     */
    class TailItemDecoration(private val holder: FollowerTailRecAuthorHolder) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val childAdapterPos = parent.getChildAdapterPosition(view)

            if (childAdapterPos == 0) { // 第一个，设行间距
                outRect.top = DisplayUtils.dpToPx(AppContext.application, 0f)
                outRect.bottom = DisplayUtils.dpToPx(AppContext.application, 12f)
            } else if (holder.recommendAuthors != null && childAdapterPos == holder.recommendAuthors!!.lastIndex) { // 最后一个
                outRect.top = DisplayUtils.dpToPx(AppContext.application, 12f)
                outRect.bottom = DisplayUtils.dpToPx(AppContext.application, 62f)
            } else { // 其余的，设行间距
                outRect.top = DisplayUtils.dpToPx(AppContext.application, 12f)
                outRect.bottom = DisplayUtils.dpToPx(AppContext.application, 12f)
            }
        }
    }

    /**
     * tabId receives the holder's position from bindItem, and listener is handed to each row's
     * click objects.
     */
    class RecommendAuthorAdapter(
        @JvmField val context: Context,
        val tabId: Int,
        val listener: DFeedFollowerAdapter.ItemActionListener?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Filled only by bindItem, and getItemCount reports its size.
         */
        val items = arrayListOf<UgcstationFollowContentlist.RecommendFollowerItem>()

        /**
         * Each view lookup is lazy and is cached after its first get.
         */
        class Holder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
            val avatarView: Lazy<ImageView> = id(R.id.follower_recommend_item_avatar)
            val avatar: ImageView
                get() = avatarView.value

            val nameView: Lazy<TextView> = id(R.id.follower_recommend_item_name)
            val nameText: TextView
                get() = nameView.value

            val contentCountView: Lazy<TextView> = id(R.id.follower_recommend_item_content_text)
            val contentCount: TextView
                get() = contentCountView.value

            val fansCountView: Lazy<TextView> = id(R.id.follower_recommend_item_fans_text)
            val fansCount: TextView
                get() = fansCountView.value

            val followButtonView: Lazy<TextView> = id(R.id.follower_recommend_item_follow_btn)
            val followButton: TextView
                get() = followButtonView.value
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_home_dfeed_follower_tail_rec_author_item, parent, false)
            return Holder(view)
        }

        /**
         * Styles and fills one row, attaches its click handlers, and logs an FA4_034 event
         * carrying the grade id and the author's uid. The log fires on every bind, so rebinding
         * the same row logs again.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as Holder

            val item = items[position] // 当前推荐作者数据

            val shapeDrawable = GradientDrawable() // 图片外边框
            shapeDrawable.shape = GradientDrawable.OVAL
            shapeDrawable.setColor(Color.TRANSPARENT)
            shapeDrawable.setStroke(DisplayUtils.dpToPx(AppContext.application, 1f), Color.parseColor("#EDEFF0"))
            holder.avatar.background = shapeDrawable
            // The 1dp padding matches the 1dp stroke, so the cropped image sits inside the oval
            // border instead of covering it.
            holder.avatar.setPadding(
                DisplayUtils.dpToPx(AppContext.application, 1f),
                DisplayUtils.dpToPx(AppContext.application, 1f),
                DisplayUtils.dpToPx(AppContext.application, 1f),
                DisplayUtils.dpToPx(AppContext.application, 1f)
            )

            // Placeholder and error use the same default avatar, so a missing or failing URL still
            // shows it.
            Glide.with(context)
                .load(item.avatar)
                .placeholder(R.drawable.bg_feed_recommended_follow_default_avatar)
                .error(R.drawable.bg_feed_recommended_follow_default_avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.avatar)

            holder.nameText.text = item.uname // 姓名
            holder.contentCount.text = item.contentNum.toString() + " " + "篇作品" // 作品数量
            holder.fansCount.text = item.fansNum.toString() + " " + "粉丝" // 粉丝

            // 当前item的关注状态的变化
            holder.followButton.setBackgroundResource(if (item.followStatus == 0) R.drawable.bg_dfeed_recommend_author_follow_unfollowed else R.drawable.bg_dfeed_recommend_author_follow_followed)
            // A followStatus of 0 gives blue bold "关注". Any other value, not only 1, gets the grey
            // normal "已关注" style and the followed background.
            holder.followButton.setTextColor(if (item.followStatus == 0) Color.parseColor("#ff0f8fff") else Color.parseColor("#ffC4C8CC"))
            if (item.followStatus == 0) {
                holder.followButton.text = "关注"
                holder.followButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                holder.followButton.text = "已关注"
                holder.followButton.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            // 添加点击事件
            holder.avatar.setOnClickListener(
                FollowerActionClickListener(
                    0,
                    item,
                    this
                )
            )
            // The avatar and the name each get their own listener object built from the row's item
            // and this adapter.
            holder.nameText.setOnClickListener(
                RecommendAuthorClickListener(
                    item,
                    this
                )
            )
            // Only the follow button goes through the debounced listener, and only it receives the
            // row position.
            ViewClickUtils.setDebouncedClickListener(holder.followButton, FeedClickLambda(
                this,
                item,
                position,
                0
            ))

            // 埋点
            log("FA4_034", "gradeid", LoginManager.getInstance().getGradeId().toString(), "recommend_uid", item.uid, "from", 2.toString())
        }
    }

    val recyclerView: RecyclerView
        get() = recyclerViewLazy.value

    override fun bindItem(position: Int, data: HomeFeedRepository.FollowerItemBean) {
        // A new layout manager and adapter are set on every bind, so no rows carry over from the
        // item this recycled holder showed before.
        recyclerView.layoutManager = TailLayoutManager(context)
        // Removing first keeps exactly one copy. Calling addItemDecoration alone would add the
        // decoration again on each bind and sum the offsets.
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.addItemDecoration(itemDecoration)

        val adapter = RecommendAuthorAdapter(context, position, feedListener)
        recyclerView.adapter = adapter

        // Set before layout, because the decoration reads this field when computing offsets.
        recommendAuthors = data.followerRecommend
        val authors = recommendAuthors
        // 仅在有数据时替换列表
        if (!authors.isNullOrEmpty()) {
            // Reached only with a non-empty list. Otherwise the fresh adapter stays empty and no
            // rows show.
            adapter.items.clear()
            adapter.items.addAll(authors)
            adapter.notifyDataSetChanged()
        }
    }
}
