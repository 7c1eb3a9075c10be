/*
 * Binds one follower-feed post into a list row: the author's avatar and name, title, HTML summary,
 * up to three cover pictures, a horizontal tag list, post time and thumb-up, collect and comment
 * counts. bindItem is the only entry point. It stores the position first, because the statistics
 * event at its end reports that position. Because holders are recycled, each section shows or
 * hides its views on every call. Clicks go to listener objects built from this holder plus the
 * item or picture list, and openImagePreview starts a full-screen picture preview at a given
 * index.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import com.baidu.homework.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.HtmlLocaleHelper
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.activity.img.preview.ImagePreviewActivity
import com.baidu.homework.activity.init.DualArgActionClickListener
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.core.SearchClickListener
import com.baidu.homework.activity.user.passport.RunnableDispatcher
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.camerasdk.CameraClickHandler
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.baidu.homework.feature.home.pages.feed.list.FollowerActionListener
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import app.stat2.StatisticsLogger
import app.ui4.ActivityUtils
import app.display2.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.parent.ext.id
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible

/**
 * A RecyclerView holder whose item view the base holder inflates from
 * R.layout.item_dfeed_follower. context drives Glide loads, the tag list's layout manager and
 * adapter, screen metrics and the preview activity; tabBean is read only for the tab title in the
 * statistics event.
 */
class FollowerImageHolder(
    @JvmField val context: Context,
    parent: ViewGroup,
    @JvmField val tabBean: DHPHomeTabHelper.HomeTabBean?,
    listener: FollowerActionListener?,
) : DFeedFollowerAdapter.BaseFollowerHolder(context, parent, R.layout.item_dfeed_follower) {

    /**
     * Holds the constructor's listener, typed as the adapter's ItemActionListener.
     */
    val listener: DFeedFollowerAdapter.ItemActionListener? = listener

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each view is a delegated property looked up by id in the item view.
     */
    private val ivAvatar by id<ImageView>(R.id.ivAvatar)
    private val tvUname by id<TextView>(R.id.tvUname)
    private val tvTitle by id<TextView>(R.id.tvTitle)
    private val tvSummary by id<TextView>(R.id.tvSummary)
    private val tvExpand by id<TextView>(R.id.tvExpand)

    /**
     * ivCover3 takes FrameLayout.LayoutParams when resized, so it sits inside a FrameLayout, while
     * flCover3 takes LinearLayout.LayoutParams like covers 1 and 2.
     */
    private val ivCover1 by id<ImageView>(R.id.ivCover1)
    private val ivCover2 by id<ImageView>(R.id.ivCover2)
    private val ivCover3 by id<ImageView>(R.id.ivCover3)
    private val ivFlCover3 by id<FrameLayout>(R.id.flCover3)
    private val tvPicCount by id<TextView>(R.id.tvPicCount)

    private val rvTags by id<RecyclerView>(R.id.rvTags)

    /**
     * For thumb-up and collect, the LinearLayout takes the click, the ImageView shows the state
     * and the TextView shows the count; comment uses the same trio.
     */
    private val tvPostTime by id<TextView>(R.id.tvPostTime)
    private val llThumbUp by id<LinearLayout>(R.id.llThumbUp)
    private val ivThumbUp by id<ImageView>(R.id.ivThumbUp)
    private val tvThumbUpCount by id<TextView>(R.id.tvThumbUpCount)
    private val llComment by id<LinearLayout>(R.id.llComment)
    private val ivComment by id<ImageView>(R.id.ivComment)
    private val tvCommentCount by id<TextView>(R.id.tvCommentCount)
    private val llCollect by id<LinearLayout>(R.id.llCollect)
    private val ivCollect by id<ImageView>(R.id.ivCollect)
    private val tvCollectCount by id<TextView>(R.id.tvCollectCount)

    /** The summary and its expand label, which RunnableDispatcher shows once the summary is laid out. */
    fun getDesTextView(): TextView = tvSummary

    fun getDesMoreView(): TextView = tvExpand

    override fun bindItem(position: Int, item: HomeFeedRepository.FollowerItemBean) {
        val content = item.followerContent
        // Set before anything else so the content_position field logged at the end matches this
        // bind.
        this.position = position

        // A transparent oval with a 1 dp light-grey stroke forms a ring behind the avatar; a new
        // drawable is built on every bind.
        val strokeDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0x00000000)
            setStroke(DisplayUtils.dpToPx(AppContext.application, 1f), Color.parseColor("#EDEFF0"))
        }


        ivAvatar.background = strokeDrawable
        // The 1 dp padding on each side keeps the circle-cropped picture inside the ring, so the
        // stroke stays visible.
        ivAvatar.setPadding(
            DisplayUtils.dpToPx(AppContext.application, 1f),
            DisplayUtils.dpToPx(AppContext.application, 1f),
            DisplayUtils.dpToPx(AppContext.application, 1f),
            DisplayUtils.dpToPx(AppContext.application, 1f)
        )

        // A null avatar URL, or a null content, ends in default_avatar through Glide's error
        // drawable, the same image shown while loading.
        Glide.with(context)
            .load(content?.userInfo?.avatar)
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(ivAvatar)
        // Each click listener from here on is built with this holder and the current item, so it
        // acts on the row as bound now.
        ivAvatar.setOnClickListener(DispatchClickListener(0, this, item))

        tvUname.text = content?.userInfo?.uname
        tvUname.setOnClickListener(
            SearchClickListener(
                2,
                this,
                item
            )
        )

        tvTitle.text = content?.title
        // The title opens the post, as the expand link does.
        tvTitle.setOnClickListener(
            FollowerClickListener(
                this,
                item
            )
        )

        // A null or empty summary hides the view. The click listener and the posted runnable below
        // are still attached either way.
        if(content?.summary.isNullOrEmpty()){
            tvSummary.gone()
        }else{
            tvSummary.visible()
            // The summary holds HTML markup. On Android N and later it goes through HtmlLocaleHelper.b; older
            // releases use the one-argument Html.fromHtml.
            tvSummary.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlLocaleHelper.b(content?.summary ?: "")
            } else {
                Html.fromHtml(content?.summary ?: "")
            }
        }

        tvSummary.setOnClickListener(
            FeedItemClickListener(
                0,
                this,
                item
            )
        )


        // post runs the dispatcher on the main thread after this bind returns, so it sees the
        // summary text set above.
        tvSummary.post(RunnableDispatcher(this, 1))

        tvExpand.setOnClickListener(
            FollowerClickListener(
                this,
                item
            )
        )

        // 图片
        val imageList = content?.picList

        // A null or empty picture list hides all three covers and the frame in the else branch
        // below.
        if(!imageList.isNullOrEmpty()){

            // The screen width in pixels is the basis for every cover size below.
            val width = DisplayUtils.getScreenMetrics(context).widthPixels

            // Background and 1 dp padding go on all three covers, even those hidden in the one-
            // and two-picture cases.
            listOf(ivCover1, ivCover2, ivCover3).forEach { imageView ->
                imageView.setBackgroundResource(R.drawable.bg_video_cover)

                imageView.setPadding(
                    DisplayUtils.dpToPx(AppContext.application, 1f),
                    DisplayUtils.dpToPx(AppContext.application, 1f),
                    DisplayUtils.dpToPx(AppContext.application, 1f),
                    DisplayUtils.dpToPx(AppContext.application, 1f)
                )
            }

            // Size 0 cannot reach here, so the else branch covers three or more pictures.
            when(imageList.size){

                1 -> {
                    ivCover1.visible()
                    ivCover2.gone()
                    ivCover3.gone()
                    ivFlCover3.gone()

                    // For example, with a 1080 px screen and 3 px per dp: (1080 − 168 − 48) / 2 =
                    // 432 px wide.
                    val imageWidth = (width - DisplayUtils.dpToPx(AppContext.application,56f)-DisplayUtils.dpToPx(AppContext.application, 16f)) / 2f
                    // Dividing by 0.75 gives a 3:4 portrait cover, so 432 px wide becomes 576 px
                    // tall.
                    val imageHeight = imageWidth / 0.75f

                    ivCover1.updateLayoutParams<LinearLayout.LayoutParams> {
                        this.width = imageWidth.toInt()
                        this.height = imageHeight.toInt()
                    }
                    Glide.with(context)
                        .load(imageList.firstOrNull())
                        .transform(createRoundTransformation(6f))
                        .into(ivCover1)

                    // Every cover listener receives the whole picture list, not only its own
                    // picture.
                    ivCover1.setOnClickListener(DualArgActionClickListener(1, this, imageList))
                }

                2 -> {
                    ivCover1.visible()
                    ivCover2.visible()
                    ivCover3.gone()
                    ivFlCover3.gone()

                    // Two pictures are sized as thirds of the row, the same as the three-picture
                    // case. At 1080 px and 3 px per dp: (1080 − 168 − 48 − 15 − 15) / 3 = 278 px
                    // wide, and 278 / 0.75 ≈ 370.7, which toInt truncates to 370 px tall.
                    val imageWidth = (width - DisplayUtils.dpToPx(AppContext.application,56f)-DisplayUtils.dpToPx(AppContext.application, 16f) - DisplayUtils.dpToPx(AppContext.application,5f) - DisplayUtils.dpToPx(AppContext.application,5f)) / 3f
                    val imageHeight = imageWidth / 0.75f

                    ivCover1.updateLayoutParams<LinearLayout.LayoutParams> {
                        this.width = imageWidth.toInt()
                        this.height = imageHeight.toInt()
                    }

                    // Indexing 0 and 1 cannot go out of range, because this branch runs only for
                    // exactly two pictures.
                    Glide.with(context)
                        .load(imageList[0])
                        .transform(createRoundTransformation(6f))
                        .into(ivCover1)

                    ivCover1.setOnClickListener(CameraClickHandler(1, this, imageList))

                    ivCover2.updateLayoutParams<LinearLayout.LayoutParams> {
                        this.width = imageWidth.toInt()
                        this.height = imageHeight.toInt()
                    }

                    Glide.with(context)
                        .load(imageList[1])
                        .transform(createRoundTransformation(6f))
                        .into(ivCover2)

                    ivCover2.setOnClickListener(SettingsClickListener(0, this, imageList))

                }
                else -> {
                    ivCover1.visible()
                    ivCover2.visible()
                    ivCover3.visible()
                    ivFlCover3.visible()

                    // Only three covers exist, so a longer list shows a label carrying the full
                    // picture count. For exactly three pictures the label is hidden.
                    if(imageList.size > 3){
                        tvPicCount.visible()
                        tvPicCount.text = "共${imageList.size}张"
                    }else{
                        tvPicCount.gone()
                    }

                    val imageWidth = (width - DisplayUtils.dpToPx(AppContext.application,56f)-DisplayUtils.dpToPx(AppContext.application, 16f) - DisplayUtils.dpToPx(AppContext.application,5f) - DisplayUtils.dpToPx(AppContext.application,5f)) / 3f
                    val imageHeight = imageWidth / 0.75f

                    ivCover1.updateLayoutParams<LinearLayout.LayoutParams> {
                        this.width = imageWidth.toInt()
                        this.height = imageHeight.toInt()
                    }

                    Glide.with(context)
                        .load(imageList[0])
                        .transform(createRoundTransformation(6f))
                        .into(ivCover1)

                    ivCover1.setOnClickListener(FollowerImageClickListener(0, this, imageList))

                    ivCover2.updateLayoutParams<LinearLayout.LayoutParams> {
                        this.width = imageWidth.toInt()
                        this.height = imageHeight.toInt()
                    }

                    Glide.with(context)
                        .load(imageList[1])
                        .transform(createRoundTransformation(6f))
                        .into(ivCover2)

                    ivCover2.setOnClickListener(FollowerImageSecondClickListener(0, this, imageList))

                    // Both the frame and the cover inside it get the same size, so the frame fits
                    // the picture exactly.
                    ivFlCover3.updateLayoutParams<LinearLayout.LayoutParams> {
                        this.width = imageWidth.toInt()
                        this.height = imageHeight.toInt()
                    }

                    ivCover3.updateLayoutParams<FrameLayout.LayoutParams> {
                        this.width = imageWidth.toInt()
                        this.height = imageHeight.toInt()
                    }

                    Glide.with(context)
                        .load(imageList[2])
                        .transform(createRoundTransformation(6f))
                        .into(ivCover3)

                    ivCover3.setOnClickListener(MultiActionClickListener(0, this, imageList))

                }
            }
        } else {
            // tvPicCount is not touched here; it sits in the hidden frame.
            ivCover1.gone()
            ivCover2.gone()
            ivCover3.gone()
            ivFlCover3.gone()
        }

        val tags = content?.tags
        val contentId = content?.contentId
        // No tags hides the list. Otherwise the list's layout manager and adapter are rebuilt on
        // every bind.
        if(tags.isNullOrEmpty()){
            rvTags.gone()
        }else {
            rvTags.visible()
            rvTags.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // If tagItemDecoration returns the same instance each time, removing it before adding
            // keeps a single copy attached across rebinds of a recycled holder.
            val itemDecoration = tagItemDecoration
            rvTags.removeItemDecoration(itemDecoration)
            rvTags.addItemDecoration(itemDecoration)
            // The fresh adapter gets the post's contentId together with the tags.
            val adapter = TagListAdapter(context)
            rvTags.adapter = adapter
            adapter.setTags(contentId, tags)
        }

        tvPostTime.text = content?.postTimeStr

        // Kotlin's toString on a nullable value turns a missing content or count into the text
        // null, not 0. The collect and comment counts below behave the same way.
        tvThumbUpCount.text = content?.thumbupNum.toString()
        // Only the value 1 counts as thumbed up; null, 0 or any other value shows the unselected
        // icon. isCollect follows the same rule.
        if(content?.isThumbUp == 1){
            ivThumbUp.setImageResource(R.drawable.ic_feed_thumb_up_selected)
        }else{
            ivThumbUp.setImageResource(R.drawable.ic_feed_thumb_up_unselected)
        }

        // The thumb-up and collect listeners also receive the adapter position, in addition to
        // holder and item.
        llThumbUp?.setOnClickListener(FollowerThumbUpClickListener(this, item, position))

        tvCollectCount.text = content?.collectNum.toString()
        if(content?.isCollect == 1){
            ivCollect.setImageResource(R.drawable.ic_feed_collect_selected)
        }else{
            ivCollect.setImageResource(R.drawable.ic_feed_collect_unselected)
        }
        llCollect.setOnClickListener(
            FollowerCollectClickListener(
                this,
                item,
                position
            )
        )

        tvCommentCount.text = content?.commentNum.toString()
        // The comment listener takes the item before the holder, the reverse of the other
        // listeners' argument order.
        llComment.setOnClickListener(
            FeedCardClickListener(
                0,
                item,
                this
            )
        )

        // Logged on every bind, including when a recycled holder is rebound to the same post. A
        // missing contentId or tab title is logged as an empty string, and from is always 0.
        StatisticsLogger.logEvent(
            "DVC_062",
            100,
            "content_id", (content?.contentId ?: ""),
            "content_form", content?.contentType.toString(),
            "from", "0",
            "content_position", this.position.toString(),
            "content_tab", (tabBean?.title?:""),
            "grade", GradeHelper.getCurrentGrade().toString(),
            "label", if (content?.tags.isNullOrEmpty()) {
                "0"
            } else {
                // The label is the first tag's tagType, or 0 when there are no tags.
                content?.tags?.firstOrNull()?.tagType.toString()
            }
        )

    }

    /**
     * Builds the preview intent from the picture URLs, the image_preview key and the starting
     * index, then starts it from the holder's context.
     */
    fun openImagePreview(position:Int, imageUrls: Array<String>) {
        val intent = ImagePreviewActivity.createShowIntent(context, imageUrls,
                "image_preview", position)

        context.startActivity(intent)
        // overridePendingTransition is called right after startActivity so the fade applies to
        // that launch. It runs on the activity that ActivityUtils.findActivity resolves from
        // context.
        ActivityUtils.findActivity(context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


}
