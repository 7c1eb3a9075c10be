/*
 * Binds one recommended card in the follower feed. The card shows a cover sized to a clamped
 * aspect ratio, a title, a verified badge, either a coloured tag or the author's name and avatar,
 * and a thumb-up count. bind stores the item in contentItem, and the click handlers read that
 * field later, so every click acts on the most recently bound item. Each bind logs an exposure
 * event. An item click logs a click event and opens the jump URL with the recommendation sid
 * appended. A thumb-up tap requires login and reports only success to itemClickListener.
 */
package com.baidu.homework.activity.newhomepage.d_home.holder

import com.baidu.homework.common.login.LoginManager
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.d_home.adapter.DFeedFollowerAdapter
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper
import com.baidu.homework.activity.newhomepage.d_home.helper.HomeFeedHelper
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage.ContentListItem
import com.bumptech.glide.Glide
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.camera.util.ClickUtils
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.utils.SafeScreenUtil
import com.dradenor.parent.utils.VibratorUtil
import abtest2.AbTestFlags
import app.display2.DisplayUtils
import format.NumberFormatUtil
import app.stat2.StatisticsLogger
import ui.ToastUtil

/**
 * homeTabBean is only read for the content_tab field of logged events. When itemClickListener is
 * null, a successful thumb-up is reported to no one.
 */
class FollowerRecContentHolder(
    val context: Context,
    parent: ViewGroup,
    private val homeTabBean: DHPHomeTabHelper.HomeTabBean?,
    val itemClickListener: DFeedFollowerAdapter.ItemClickListener?
) : DFeedFollowerAdapter.BaseFollowerHolder(context, parent, R.layout.layout_d_feed_adapter_item_rec) {

    /**
     * Views are found lazily on first access, but the init block touches avatarView, so that
     * lookup happens during construction.
     */
    private val coverImage: ImageView by lazy { itemView.findViewById(R.id.iv_cover) }
    private val verifiedIcon: ImageView by lazy { itemView.findViewById(R.id.icon_verified) }
    private val titleView: TextView by lazy { itemView.findViewById(com.syronix.knowledge.R.id.title) }
    private val avatarView: ImageView by lazy { itemView.findViewById(R.id.icon_avatar) }
    private val zanIcon: ImageView by lazy { itemView.findViewById(R.id.icon_zan) }
    private val countView: TextView by lazy { itemView.findViewById(R.id.tv_count) }
    private val thumbUpContainer: View by lazy { itemView.findViewById(R.id.layout_thumb_up) }
    private val nameView: TextView by lazy { itemView.findViewById(R.id.tv_name) }
    private val tagStub: ViewStub by lazy { itemView.findViewById(R.id.tag_stub) }
    private val tagView: TextView by lazy { itemView.findViewById(R.id.tv_tag) }
    /**
     * Replaced on every bind, and null when the bound FeedData has no item; the click handlers
     * read it at click time.
     */
    private var contentItem: ContentListItem? = null

    private var popupView: View? = null

    private val vibrator: Vibrator? by lazy { VibratorUtil.buildVibrator(context) }

    /**
     * Listeners are set once per holder rather than per bind, so they always act on whatever
     * contentItem holds when the click happens.
     */
    init {
        itemView.setOnClickListener { onItemClick(it) }
        avatarView.setOnClickListener { onUCenterClick(it) }
    }

    /**
     * Half the screen width after 22dp of spacing. For example, a 1080px screen at density 3 gives
     * (1080 - 66) / 2 = 507px. It is computed once, on first use.
     */
    private val itemWidth: Int by lazy {
        ((SafeScreenUtil.getRealScreenWidth(context) - DisplayUtils.dpToPx(context, 22f)) / 2f).toInt()
    }

    override fun bind(position: Int, data: HomeFeedHelper.FeedData) {
        // Stores the position so getItemPosition() can supply content_position to both logged
        // events.
        setItemPosition(position)
        val feedData = data.item
        contentItem = feedData
        // With a null item no view is touched, so a recycled card keeps its previous content,
        // while the event below still logs with empty fields.
        feedData?.let { item ->
            bindCover(item)
            if (item.contentType == "12") {
                verifiedIcon.visibility = View.VISIBLE
            } else {
                verifiedIcon.visibility = View.GONE
            }
            titleView.text = item.title
            bindAuthorInfo(item)
            // Only the value 1 counts as liked; any other value shows the not-liked icon.
            if (item.isThumbup == 1) {
                zanIcon.setImageResource(R.drawable.d_home_rec_icon_has_zan)
            } else {
                zanIcon.setImageResource(R.drawable.d_home_rec_icon_no_zan)
            }
            // A zero or negative count shows the literal label instead of a number.
            if (item.thumbupNum <= 0L) {
                countView.text = "点赞"
            } else {
                countView.text = NumberFormatUtil.format(item.thumbupNum)
            }
            // Re-set on each bind so the lambda captures this bind's position.
            thumbUpContainer.setOnClickListener { onThumbUpClicked(position, it) }
        }
        // Exposure event, logged on every bind, including re-binds while scrolling. label is "0"
        // with no tags; otherwise it is the first tag's tagType as text.
        StatisticsLogger.logEvent("DVC_062", 100,
            "content_id", contentItem?.contentId ?: "",
            "content_form", contentItem?.contentType ?: "",
            "from", "0",
            "content_position", getItemPosition().toString(),
            "feedsid", contentItem?.recExt?.sid ?: "",
            "content_tab", homeTabBean?.title ?: "",
            "grade", GradeHelper.getCurrentGrade().toString(),
            "label", if (contentItem?.tags.isNullOrEmpty()) "0" else contentItem?.tags?.firstOrNull()?.tagType.toString()
        )
    }

    /**
     * Shows either the tag or the author, never both. The tag appears only when the flag is on,
     * tags is non-empty and the first tag's type is not 6; every other path shows the name and
     * avatar.
     */
    private fun bindAuthorInfo(item: ContentListItem) {
        if (AbTestFlags.isFeedTagEnabled()) {
            val tags = item.tags
            if (tags.isNotEmpty()) {
                val firstTag = tags.first()
                val tagType = firstTag.tagType
                if (tagType != 6L) {
                    showTagView()
                    // Colors fall back to black when the resource cannot be resolved
                    when (tagType) {
                        // Type 1 uses green text on a green background; unknown types in the else
                        // branch get the same look.
                        1L -> {
                            val color = runCatching {
                                ContextCompat.getColor(BaseApplication.getAppContext(), R.color.all_theme_color_70ae70)
                            }.getOrDefault(Color.BLACK)
                            tagView.setTextColor(color)
                            tagView.setBackgroundResource(R.drawable.tag_bg_green)
                            tagView.text = firstTag.tagValue
                        }
                        3L -> {
                            val color = runCatching {
                                ContextCompat.getColor(BaseApplication.getAppContext(), R.color.all_theme_color_ff7300)
                            }.getOrDefault(Color.BLACK)
                            tagView.setTextColor(color)
                            tagView.setBackgroundResource(R.drawable.tag_bg_orange)
                            tagView.text = firstTag.tagValue
                        }
                        // Type 4 uses black text on the vip background.
                        4L -> {
                            val color = runCatching {
                                ContextCompat.getColor(BaseApplication.getAppContext(), R.color.black)
                            }.getOrDefault(Color.BLACK)
                            tagView.setTextColor(color)
                            tagView.setBackgroundResource(R.drawable.tag_bg_vip)
                            tagView.text = firstTag.tagValue
                        }
                        else -> {
                            val color = runCatching {
                                ContextCompat.getColor(BaseApplication.getAppContext(), R.color.all_theme_color_70ae70)
                            }.getOrDefault(Color.BLACK)
                            tagView.setTextColor(color)
                            tagView.setBackgroundResource(R.drawable.tag_bg_green)
                            tagView.text = firstTag.tagValue
                        }
                    }
                } else {
                    //展示作者信息
                    showAuthorView()
                    nameView.text = item.uname
                    // The placeholder and the error drawable are the same default avatar, so a
                    // missing or failing avatar URL still shows an image.
                    Glide.with(context).load(item.avatar)
                        .placeholder(R.drawable.icon_default_avatar)
                        .error(R.drawable.icon_default_avatar)
                        .transform(createCornerTransform(10f))
                        .into(avatarView)
                }
            } else {
                //展示作者信息
                showAuthorView()
                nameView.text = item.uname
                Glide.with(context).load(item.avatar)
                    .placeholder(R.drawable.icon_default_avatar)
                    .error(R.drawable.icon_default_avatar)
                    .transform(createCornerTransform(10f))
                    .into(avatarView)
            }
        } else {
            //展示作者信息
            showAuthorView()
            nameView.text = item.uname
            Glide.with(context).load(item.avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .transform(createCornerTransform(10f))
                .into(avatarView)
        }
    }

    /**
     * With no cover, the image view keeps its earlier height and picture from a previous bind.
     */
    private fun bindCover(item: ContentListItem) {
        item.cover?.let { cover ->
            val height = calcCoverHeight(cover.width.toInt(), cover.height.toInt(), itemWidth)
            // A non-positive height leaves the current layout height in place; see calcCoverHeight
            // for how 0 can arise.
            if (height > 0) {
                coverImage.layoutParams.height = height
            }
            Glide.with(context).load(item.cover.url)
                .placeholder(R.color.cover_placeholder)
                .into(coverImage)
        }
    }

    private fun showAuthorView() {
        tagView.gone()
        nameView.visible()
        avatarView.visible()
    }

    private fun showTagView() {
        tagView.visible()
        nameView.gone()
        avatarView.gone()
    }

    /**
     * Clamps the width/height ratio between 3:4 and 4:3 and returns the height for the given
     * width. With width 507: 1600x900 gives ratio 1.78, clamped to 507 / 1.333 = 380. 600x1200
     * gives ratio 0.5, clamped to 507 / 0.75 = 676. 800x800 gives 507. A zero height with a
     * non-zero width gives an infinite ratio, so the result is 380. A 0x0 image gives NaN; both
     * comparisons fail, NaN.toInt() is 0, and bindCover skips it.
     */
    private fun calcCoverHeight(imageWidth: Int, imageHeight: Int, screenWidth: Int): Int {
        val coverWHRatio = imageWidth.toFloat() / imageHeight.toFloat()
        return when {
            coverWHRatio > (4f / 3f) -> (screenWidth / (4f / 3f)).toInt()
            coverWHRatio < (3f / 4f) -> (screenWidth / (3f / 4f)).toInt()
            else -> {
                (screenWidth / coverWHRatio).toInt()
            }
        }
    }

    private fun onItemClick(v: View) {
        // Taps are ignored whenever isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            popupView?.visibility = View.GONE
            // A null or empty jumpUrl does nothing and logs no click event.
            contentItem?.jumpUrl?.let { url ->
                if (url.isEmpty()) return
                StatisticsLogger.logEvent("DVC_063", 100,
                    "content_id", contentItem?.contentId ?: "",
                    "content_form", contentItem?.contentType ?: "",
                    "from", "0",
                    "content_position", getItemPosition().toString(),
                    "feedsid", contentItem?.recExt?.sid ?: "",
                    "content_tab", homeTabBean?.title ?: "",
                    "grade", GradeHelper.getCurrentGrade().toString(),
                    "label", if (contentItem?.tags.isNullOrEmpty()) "0" else contentItem?.tags?.firstOrNull()?.tagType.toString()
                )
                // context must be an Activity here, or the cast throws. sid is appended as a query
                // parameter, with an empty value when recExt has none.
                ADXClickHelper.Builder(context as Activity, 8, Uri.parse(contentItem?.jumpUrl)
                    .buildUpon()
                    .appendQueryParameter("sid", contentItem?.recExt?.sid ?: "")
                    .build().toString()).click()
            }
        }
    }

    /**
     * position is the value captured at bind time, not looked up again at tap time.
     */
    private fun onThumbUpClicked(position: Int, v: View) {
        // A logged-out tap only starts login; the thumb-up is not retried after login.
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().login(context)
            return
        }
        // Passes the current liked state (0 when unknown) so the request can act on it. This
        // holder does not change the icon or count itself; on success it only notifies the
        // listener.
        requestThumbUp(context, contentItem?.isThumbup ?: 0, contentItem?.contentId ?: "") { result ->
            if (result.isSuccess) {
                itemClickListener?.onThumbUpResult(contentItem?.contentId ?: "", position, true)
            } else {
                ToastUtil.showToast("点赞失败,请重试")
            }
        }
    }

    /**
     * Avatar tap opens uCenterUrl with no fast-click check and no logged event; a null or empty
     * URL does nothing.
     */
    private fun onUCenterClick(v: View?) {
        popupView?.visibility = View.GONE
        contentItem?.uCenterUrl?.let {
            if (it.isEmpty()) return
            ADXClickHelper.Builder(context as Activity, 8, contentItem?.uCenterUrl).click()
        }
    }

}
