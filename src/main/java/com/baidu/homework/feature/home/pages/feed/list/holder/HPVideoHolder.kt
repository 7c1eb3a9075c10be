/*
 * Binds one video card in the home feed: a cover sized by its aspect ratio, a play icon, a
 * knowledge hint, the title, either a tag or the author, and the like icon and count. Child views
 * are resolved on first read through lazy delegates assigned in init. Each getter and method first
 * asks PatchProxy and stops, or returns its result, when the call is reported as supported.
 * bindData stores the item's content in contentItem, fills the views, may show a feedback view and
 * logs a DVC_062 event; markExposed later reads the same contentItem to send a read report.
 * Detaching hides the feedback view and clears the item's feedback flag.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import abtest2.AbTestFlags
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.activity.feedback.FeedbackMultiLazyFunction
import com.baidu.homework.activity.feedback.FeedbackSecondaryLazyFunction
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.core.SearchClickListener
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectActionFunction
import com.baidu.homework.activity.midario.MidaRioLazyLookup
import com.baidu.homework.activity.midario.MidaRioLazyProvider
import com.baidu.homework.activity.midario.MidaRioLazyViewFactory
import com.baidu.homework.activity.midario.MidaRioViewFactory
import com.baidu.homework.activity.midario.MidaRioViewLazyProvider
import com.baidu.homework.activity.midario.utils.ActivityCallback
import com.baidu.homework.activity.web.actions.LazyValueSupplier
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationFeedReport
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import com.baidu.homework.common.utils.TimeUtils
import com.baidu.homework.feature.home.pages.feed.list.FeedEventListener
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.camera.view.GlideBorderRoundTransformation
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import stats.LoginManager

class HPVideoHolder(activity: FragmentActivity?, group: ViewGroup?, contract: AskFeedItemContract?, feedListener: FeedEventListener?) : AHPBaseNlogHolder(2131493400, activity, group, contract) {
    val feedListener: FeedEventListener?
    private val coverImageLazy: Lazy<Any?>
    /**
     * Like every other lazy field here, this holds Any?, and its getter casts the value to the
     * concrete type, so a supplier that returns the wrong type fails on the first read.
     */
    private val playIconLazy: Lazy<Any?>
    private val knowledgeTipLazy: Lazy<Any?>
    private val titleLazy: Lazy<Any?>
    private val avatarLazy: Lazy<Any?>
    private val thumbupIconLazy: Lazy<Any?>
    private val thumbupCountLazy: Lazy<Any?>
    private val rootViewLazy: Lazy<Any?>
    private val nameLazy: Lazy<Any?>
    /**
     * Null until the feedback stub is first inflated in bindData. After that it keeps the same
     * inflated view for the life of the holder: later binds show it again and a detach hides it.
     */
    var feedbackView: View? = null
    /**
     * Replaced on every bind with a non-null item, possibly with null. reportFeed reads it, so a
     * report always describes the most recent bind.
     */
    @JvmField
    var contentItem: UgcstationFeedV2Homepage.ContentListItem? = null
    private val feedbackStubLazy: Lazy<Any?>
    private val tagLazy: Lazy<Any?>
    private val roundTransformLazy: Lazy<Any?>
    /** The vibrator that the long press buzzes. */
    val correctHelperLazy: Lazy<Any?>
    /** The NPS report helper that the long-press feedback shows. */
    val utilLazy: Lazy<Any?>

    /**
     * A null item leaves every view as the previous bind left it and logs nothing. A non-null item
     * whose content is null skips view binding but still logs the event, with empty strings for
     * the missing fields and label "0".
     */
    override fun bindData(position: Int, item: HPListItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(position), item), this, changeQuickRedirect, false, 23624, arrayOf<Class<*>>(Integer.TYPE, HPListItem::class.java), Void.TYPE).isSupported) {
            return
        }
        super.bindData(position, item)
        if (item != null) {
            contentItem = item.listItem?.contentListItem
            val current = contentItem
            if (current != null) {
                bindCover(current)
                // Only content type "12" gets the play icon; any other value, empty included,
                // hides it.
                if (current.contentType == "12") {
                    playIconView.visibility = View.VISIBLE
                } else {
                    playIconView.visibility = View.GONE
                }
                val knowledgeId = current.knowledgePoint.knowledgeId
                // The hint shows only when the knowledge id is non-empty, and its text is fixed
                // rather than taken from the item.
                if (!knowledgeId.isNullOrEmpty()) {
                    knowledgeTipView.visibility = View.VISIBLE
                    knowledgeTipView.text = "您刚拍搜过"
                } else {
                    knowledgeTipView.visibility = View.GONE
                }
                titleView.text = current.title
                bindTags(current)
                // Only the value 1 shows the liked icon; any other value shows the unliked one.
                if (current.isThumbup == 1) {
                    thumbupIconView.setImageResource(2131231878)
                } else {
                    thumbupIconView.setImageResource(2131231877)
                }
                // Counts of zero or below show a fixed label instead of a number; only positive
                // counts go through CountFormatter.
                if (current.thumbupNum <= 0L) {
                    thumbupCountView.text = "点赞"
                } else {
                    thumbupCountView.text = CountFormatter.INSTANCE.formatCount(current.thumbupNum)
                }
            }
            // onViewDetachedFromWindow resets this flag to false, so a rebind after a detach skips
            // this block until the flag is set again.
            if (item.isShowFeedback) {
                // A ViewStub inflates only once. On a later bind of a reused holder, inflate
                // throws, the exception is swallowed, and the view from the first inflation is
                // shown again.
                try {
                    feedbackView = feedbackStub.inflate()
                } catch (ignored: Exception) {
                    // If the first inflate itself had thrown, feedbackView is still null and this
                    // line does nothing.
                    feedbackView?.visibility = View.VISIBLE
                }
            }
            // Missing values become empty strings so every parameter of the statistics event has a
            // value.
            val contentId = contentItem?.contentId ?: ""
            val contentType = contentItem?.contentType ?: ""
            // This local shadows the position parameter, so content_position is taken from
            // the holder's position.
            val position = this.position.toString()
            val feedSid = contentItem?.recExt?.sid ?: ""
            val tabTitle = homeTabBean?.title ?: ""
            // The grade here comes from GradeHelper, while reportFeed sends the grade id from
            // LoginManager.
            val gradeId = GradeHelper.getCurrentGrade().toString()
            // The label is the first tag's type as text, or "0" when the content has no tags.
            val label_type =
                if (!contentItem?.tags.isNullOrEmpty()) contentItem?.tags?.firstOrNull()?.tagType.toString() else "0"
            // Logged on every bind with a non-null item, so each rebind of the same card logs the
            // event again.
            StatisticsLogger.logEvent(
                "DVC_062", 100, "content_id", contentId, "content_form", contentType, "from", "0",
                "content_position", position, "feedsid", feedSid, "content_tab", tabTitle, "grade", gradeId, "label", label_type
            )
        }
    }

    // Cover height follows the image ratio, clamped between 4:3 and 3:4.
    private fun bindCover(item: UgcstationFeedV2Homepage.ContentListItem) {
        if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 23628, arrayOf<Class<*>>(UgcstationFeedV2Homepage.ContentListItem::class.java), Void.TYPE).isSupported) {
            return
        }
        // Without a cover, neither the height nor the image is touched, so a reused holder keeps
        // the previous item's picture.
        val cover = item.cover ?: return
        val width = cover.width.toInt()
        val height = cover.height.toInt()
        // viewType is the width basis. With viewType 300, a 1:1 cover gives 300, a 1:2 cover
        // (ratio 0.5) is clamped to 300 / 0.75 = 400, and a 2:1 cover keeps the default of about
        // 300 / 1.3333334.
        val maxWidth = viewType.toFloat()
        var coverHeight = (maxWidth / 1.3333334f).toInt()
        val tallestHeight = (maxWidth / 0.75f).toInt()
        val ratio = width.toFloat() / height
        // The negated comparison sends a NaN ratio (0 by 0 cover) into this branch. NaN is not
        // below 0.75, so the height becomes NaN.toInt() = 0 and is not applied. A zero height with
        // a non-zero width gives an infinite ratio and keeps the default, and a zero width gives
        // ratio 0, which is clamped to the tallest height.
        if (!(ratio > 1.3333334f)) {
            coverHeight = if (ratio < 0.75f) tallestHeight else (maxWidth / ratio).toInt()
        }
        // A non-positive height, for example when viewType is 0, leaves the layout height as it
        // was.
        if (coverHeight > 0) {
            getCoverImage().layoutParams.height = coverHeight
        }
        Glide.with(context).load(item.cover.url).placeholder(2131101460).into(getCoverImage())
    }

    // Shows the first tag instead of the author when enabled and the tag is not of type 6.
    private fun bindTags(item: UgcstationFeedV2Homepage.ContentListItem) {
        if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 23625, arrayOf<Class<*>>(UgcstationFeedV2Homepage.ContentListItem::class.java), Void.TYPE).isSupported) {
            return
        }
        if (AbTestFlags.isFeedTagEnabled()) {
            val tags = item.tags
            // An empty tag list, a first tag of type 6, or a disabled flag all fall through to the
            // author style below.
            if (tags.isNotEmpty() && tags.first().tagType != 6L) {
                showTagStyle()
                val tag = item.tags.first()
                when (tag.tagType) {
                    1L -> {
                        // runCatching falls back to black if the color lookup throws.
                        tagView.setTextColor(runCatching { ContextCompat.getColor(AppContext.context, 2131100184) }.getOrDefault(Color.BLACK))
                        tagView.setBackgroundResource(2131231851)
                        tagView.text = tag.tagValue
                    }
                    3L -> {
                        tagView.setTextColor(runCatching { ContextCompat.getColor(AppContext.context, 2131100185) }.getOrDefault(Color.BLACK))
                        tagView.setBackgroundResource(2131231852)
                        tagView.text = tag.tagValue
                    }
                    4L -> {
                        tagView.setTextColor(runCatching { ContextCompat.getColor(AppContext.context, 2131100186) }.getOrDefault(Color.BLACK))
                        tagView.setBackgroundResource(2131231853)
                        tagView.text = tag.tagValue
                    }
                    else -> {
                        tagView.setTextColor(runCatching { ContextCompat.getColor(AppContext.context, 2131100184) }.getOrDefault(Color.BLACK))
                        tagView.setBackgroundResource(2131231851)
                        tagView.text = tag.tagValue
                    }
                }
                // Returning here skips the author binding, so no avatar is loaded for a tagged
                // card.
                return
            }
        }
        showAuthorStyle()
        nameView.text = item.uname
        // The same resource serves as placeholder and error image, so a missing or failed avatar
        // shows it.
        Glide.with(context).load(item.avatar).placeholder(2131234607).error(2131234607).transform(roundTransform).into(avatarView)
    }

    /**
     * This method and showAuthorStyle toggle the same three views in opposite directions. bindTags
     * calls exactly one of them on every non-proxied run, so the tag and the author never show
     * together.
     */
    private fun showTagStyle() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23626, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        tagView.visible()
        nameView.gone()
        avatarView.gone()
    }

    private fun showAuthorStyle() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23627, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        tagView.gone()
        nameView.visible()
        avatarView.visible()
    }

    /**
     * Exposure reports the item as read, with isRead 1, after the base class has handled it.
     */
    override fun markExposed() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23630, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.markExposed()
        reportFeed(1)
    }

    /**
     * Sends nothing when no content is bound or when its recExt or sid is missing or empty.
     * Otherwise it sends a report with the server time, the content id, isRead, the logged-in
     * user's grade id and recExt serialized to JSON, with FeedReportResponseListener as the
     * listener.
     */
    fun reportFeed(isRead: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(isRead)), this, changeQuickRedirect, false, 23631, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        val contentItem = contentItem ?: return
        if (contentItem.recExt == null) {
            return
        }
        if (contentItem.recExt.sid.isNullOrEmpty()) {
            return
        }
        val input: UgcstationFeedReport.Input = UgcstationFeedReport.Input.buildInput(
            TimeUtils.getServerTimeMillis(),
            contentItem.contentId,
            isRead,
            LoginManager.getInstance().getGradeId(),
            if (contentItem.recExt != null) GsonUtils.toJson(contentItem.recExt) else ""
        )
        NetRequest.request(context, input, FeedReportResponseListener(), null)
    }

    /**
     * Each view getter asks PatchProxy first and, when the call is not supported, returns its lazy
     * value. The supplier runs only on the first read; later reads return the same object.
     */
    val avatarView: ImageView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23614, arrayOf<Class<*>>(), ImageView::class.java)
            return if (result.isSupported) result.result as ImageView else avatarLazy.value as ImageView
        }
    val thumbupCountView: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23616, arrayOf<Class<*>>(), TextView::class.java)
            return if (result.isSupported) result.result as TextView else thumbupCountLazy.value as TextView
        }
    val knowledgeTipView: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23612, arrayOf<Class<*>>(), TextView::class.java)
            return if (result.isSupported) result.result as TextView else knowledgeTipLazy.value as TextView
        }
    val playIconView: ImageView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23611, arrayOf<Class<*>>(), ImageView::class.java)
            return if (result.isSupported) result.result as ImageView else playIconLazy.value as ImageView
        }
    fun getCoverImage(): ImageView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23610, arrayOf<Class<*>>(), ImageView::class.java)
        return if (result.isSupported) result.result as ImageView else coverImageLazy.value as ImageView
    }

    val nameView: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23618, arrayOf<Class<*>>(), TextView::class.java)
            return if (result.isSupported) result.result as TextView else nameLazy.value as TextView
        }
    val tagView: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23620, arrayOf<Class<*>>(), TextView::class.java)
            return if (result.isSupported) result.result as TextView else tagLazy.value as TextView
        }
    val thumbupIconView: ImageView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23615, arrayOf<Class<*>>(), ImageView::class.java)
            return if (result.isSupported) result.result as ImageView else thumbupIconLazy.value as ImageView
        }
    private val titleView: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23613, arrayOf<Class<*>>(), TextView::class.java)
            return if (result.isSupported) result.result as TextView else titleLazy.value as TextView
        }
    private val rootView: View
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23617, arrayOf<Class<*>>(), View::class.java)
            return if (result.isSupported) result.result as View else rootViewLazy.value as View
        }
    private val feedbackStub: ViewStub
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23619, arrayOf<Class<*>>(), ViewStub::class.java)
            return if (result.isSupported) result.result as ViewStub else feedbackStubLazy.value as ViewStub
        }
    private val roundTransform: GlideBorderRoundTransformation
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23621, arrayOf<Class<*>>(), GlideBorderRoundTransformation::class.java)
            return if (result.isSupported) result.result as GlideBorderRoundTransformation else roundTransformLazy.value as GlideBorderRoundTransformation
        }

    /**
     * Clearing the flag means the next bind of this item will not show the feedback view, and the
     * current one is hidden at once.
     */
    override fun onViewDetachedFromWindow(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 23629, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onViewDetachedFromWindow(v)
        listItem.isShowFeedback = false
        val feedbackView = feedbackView
        if (feedbackView != null) {
            feedbackView.visibility = View.GONE
        }
    }

    /**
     * One instance is shared by the whole class. Every proxied member passes it to PatchProxy with
     * its own method number.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The lazy fields must be assigned before the listener setup below, because avatarView and
     * rootView are read there. This is why those two views are resolved at construction, while the
     * others wait until bindData first reads them.
     */
    init {
        coverImageLazy = lazy(MidaRioLazyLookup(this, 2))
        playIconLazy = lazy(HolderSupplier(this, 0))
        knowledgeTipLazy = lazy(FeedbackMultiLazyFunction(this, 3))
        titleLazy = lazy(FeedbackSecondaryLazyFunction(this, 2))
        avatarLazy = lazy(MidaRioLazyProvider(this, 1))
        thumbupIconLazy = lazy(FeedHolderImageViewInvoker(this, 0))
        thumbupCountLazy = lazy(FeedHolderTextViewInvoker(this, 0))
        rootViewLazy = lazy(LazyValueSupplier(this, 1))
        nameLazy = lazy(FeedBackClickListener(this, 0))
        feedbackStubLazy = lazy(MidaRioViewLazyProvider(this, 1))
        tagLazy = lazy(MidaRioViewFactory(this, 1))
        roundTransformLazy = lazy(MidaRioLazyViewFactory(this, 1))
        correctHelperLazy = lazy(CorrectActionFunction(activity, 2))
        utilLazy = lazy(ActivityCallback(1))
        this.feedListener = feedListener
        this.contract = contract
        // itemView and rootView get separate click listeners. The long press on itemView goes to
        // HPVideoLongClickListener with the same activity and contract.
        itemView.setOnClickListener(SearchClickListener(3, this, activity))
        avatarView.setOnClickListener(HolderClickListener(1, this, activity))
        rootView.setOnClickListener(FeedItemClickListener(1, activity, this))
        itemView.setOnLongClickListener(HPVideoLongClickListener(this, activity, contract))
    }
}
