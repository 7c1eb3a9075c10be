/*
 * Shows one image feed card. bindData stores the content item, sizes and loads the cover, and
 * shows the lazily inflated feedback view when the list item asks for it. It then logs a view
 * event. reportAction reads the stored contentItem, so when markExposed fires with no bound item,
 * nothing is sent to the server. Taps and long presses go to listeners that init sets once with
 * this holder. Detaching from the window clears the feedback flag and hides the feedback view, so
 * it appears again only if a later bind asks for it.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectActionFunction
import com.baidu.homework.activity.user.bind.BindDispatchClickListener
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationFeedReport
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import com.baidu.homework.common.utils.TimeUtils
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.utils.SafeScreenUtil
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import stats.LoginManager

class HPImageHolder(
    viewGroup: ViewGroup?,
    activity: FragmentActivity?,
    contract: AskFeedItemContract?
) : AHPBaseNlogHolder(R.layout.d_feed_list_item_image, activity, viewGroup, contract) {

    val coverView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_cover) }

    /** The vibrator that the long press buzzes. */
    val activityValue by lazy(CorrectActionFunction(activity, 2))

    /** The NPS report helper that the long-press feedback shows. */
    val defaultValue by lazy(DeferredValueSupplier(0))

    private val feedbackStub: ViewStub by lazy { itemView.findViewById<ViewStub>(R.id.vs_feedback) }

    /**
     * Null until the feedback stub is first inflated; after that it holds the inflated view for
     * reuse.
     */
    var feedbackView: View? = null

    var contentItem: UgcstationFeedV2Homepage.ContentListItem? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.contract = contract
        itemView.setOnClickListener(BindDispatchClickListener(1, this, activity))
        itemView.setOnLongClickListener(ImageLongClickListener(this, activity, contract))
    }

    /**
     * 绑定数据
     */
    override fun bindData(index: Int, item: HPListItem?) {
        super.bindData(index, item)
        if (item == null) return
        val content = item.listItem?.contentListItem
        // Set even when null, so a later report cannot use the previous card's content.
        contentItem = content
        if (content != null) {
            bindCover(content)
        }

        if (item.isShowFeedback) {
            try {
                // A ViewStub inflates only once, so the view from the first inflate is kept
                // and shown again on later binds.
                if (feedbackView == null) feedbackView = feedbackStub.inflate()
                feedbackView?.visibility = View.VISIBLE
            } catch (ignored: Exception) { }
        }

        // Missing fields are logged as empty strings, and "from" and "label" are always "0".
        val contentId = contentItem?.contentId ?: ""
        val contentType = contentItem?.contentType ?: ""
        val contentPosition = position.toString()
        val feedsid = contentItem?.recExt?.sid ?: ""
        val contentTab = homeTabBean?.title ?: ""
        val grade = GradeHelper.getCurrentGrade().toString()
        val label = "0"

        StatisticsLogger.logEvent("DVC_062", 100, "content_id", contentId, "content_form", contentType, "from", "0", "content_position", contentPosition, "feedsid", feedsid, "content_tab", contentTab, "grade", grade, "label", label)
    }

    /**
     * 露出
     */
    override fun markExposed() {
        super.markExposed()
        reportAction(1)
    }

    /**
     * 曝光
     */
    fun reportAction(action: Int) {
        // Nothing is sent when the item has no recExt or when its sid is null or empty.
        if (contentItem?.recExt == null || contentItem?.recExt?.sid.isNullOrEmpty()) {
            return
        }
        val timestamp = TimeUtils.getServerTimeMillis()
        val extReportId = contentItem?.contentId
        val gradeId = LoginManager.getInstance().getGradeId()
        // The whole recExt object goes along as JSON in the extra field.
        val extra = if (contentItem?.recExt == null) "" else GsonUtils.toJson(contentItem?.recExt)
        val input = UgcstationFeedReport.Input.buildInput(
            timestamp, extReportId, action, gradeId, extra
        )
        // The response is ignored; the report is sent with no follow-up.
        NetRequest.request(context, input, object : NetRequest.ResponseListener<UgcstationFeedReport?>() {
            override fun onResponse(result: UgcstationFeedReport?) {
                // 上报结果无需处理
            }
        }, null)
    }

    /**
     * 绑定封面
     */
    private fun bindCover(itemx: UgcstationFeedV2Homepage.ContentListItem) {
        if (itemx.cover == null) {
            return
        }
        // 自适应屏宽，计算比例，调整图片高度
        if (viewType == 0) {
            viewType = ((SafeScreenUtil.getRealScreenWidth(context) - DisplayUtils.dpToPx(context, 22f)) / 2.0f).toInt()
        }
        val coverW = (itemx.cover!!.width).toInt()
        val coverH = (itemx.cover!!.height).toInt()
        val maxWidth = viewType
        val maxHeight = (maxWidth / 1.3333334f).toInt()
        val minHeight = (maxWidth / 0.75f).toInt()
        // For width 507 the height is 380 when the cover is wider than 4:3, 676 when it is
        // narrower than 3:4, and width divided by ratio in between, so a square cover gets 507.
        val ratio = coverW / coverH.toFloat()
        var finalHeight = maxHeight
        if (ratio > 1.3333334f) {
            finalHeight = maxHeight
        } else if (ratio < 0.75f) {
            finalHeight = minHeight
        } else {
            finalHeight = (maxWidth / ratio).toInt()
        }
        // A 0×0 cover gives a NaN ratio and height 0, so the layout height is left as it was; a
        // zero height with nonzero width gives an infinite ratio and the 4:3 height.
        if (finalHeight > 0) {
            coverView.layoutParams.height = finalHeight
        }
        Glide.with(context).load(itemx.cover!!.url).placeholder(R.color.hp_placeholder_feed_large_pic).into(coverView)
    }

    /**
     * 分离时隐藏单独展示不喜欢的弹窗
     */
    override fun onViewDetachedFromWindow(v: View) {
        super.onViewDetachedFromWindow(v)
        // Clearing the flag on the list item stops a rebind of this item from showing the feedback
        // again.
        listItem?.isShowFeedback = false
        feedbackView?.visibility = View.GONE
    }
}
