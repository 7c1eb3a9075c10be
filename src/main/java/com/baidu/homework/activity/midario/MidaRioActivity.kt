/*
 * Displays a book's answer pages in a swipeable pager and loads the book's detail over the
 * network. Around the pager it keeps a seek bar, a page counter, an answer-entry shortcut, collect
 * and share actions, a feed ad slot and a paywall layout. createIntent packs the launch arguments
 * into extras, and onCreate reads them in initData, builds views and listeners, then requests the
 * detail. Most actions read the bookDetail field and do nothing useful while it is null. Page
 * moves arrive through the ViewPager listener callbacks, which update the counter and seek bar,
 * collapse zoom selectors, restart per-page timers, save reading progress and let the ad
 * controller count swipes. Back navigation passes through a rating prompt and a one-time collect
 * offer, and onDestroy removes posted tasks and popups.
 */
package com.baidu.homework.activity.midario

import app.display2.DisplayUtils
import abtest.AbTestFacade
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.homework.R
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper
import com.baidu.homework.activity.search.newsearchv3.model.ConfigItem
import com.baidu.homework.activity.midario.adapter.MidaRioNewGradeAdapter
import com.baidu.homework.activity.midario.adapter.StudyBookDetailPagerAdapter
import com.baidu.homework.activity.midario.fragment.BookAnalysisRepository
import com.baidu.homework.activity.midario.fragment.MidaRioBookDetailFragment
import com.baidu.homework.activity.midario.utils.BookCollectionUtil
import com.baidu.homework.activity.midario.utils.BookDetailErrorListener
import com.baidu.homework.activity.midario.utils.BookDetailSuccessListener
import com.baidu.homework.activity.midario.utils.BookProgressManager
import com.baidu.homework.activity.midario.utils.BookVipUtil
import com.baidu.homework.activity.midario.utils.BorderRoundTransformation
import com.baidu.homework.activity.midario.utils.BookShareConfigCallback
import com.baidu.homework.activity.midario.utils.CollectionShareConfigListener
import com.baidu.homework.activity.midario.utils.MidaRioDownloadHelper
import com.baidu.homework.activity.midario.utils.MidaRioErrorListener
import com.baidu.homework.activity.midario.utils.NoOpErrorListener
import com.baidu.homework.activity.midario.utils.UrlParamUtil
import com.baidu.homework.activity.midario.widget.BookDetailSeekBar
import com.baidu.homework.activity.midario.widget.BookDetailViewPager
import com.baidu.homework.activity.midario.widget.BookDetailVipMaskView
import com.baidu.homework.activity.user.UserInfoRequests
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Searchv2SearchbookShareconfig
import com.baidu.homework.common.utils.MidaRioFeedConfig
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import com.dradenor.gson.GsonUtils
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2
import com.dradenor.parent.widget.SecureLottieAnimationView
import java.net.URLEncoder
import java.util.Random
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.nps.NpsTransferInfo
import org.json.JSONObject
import app.stat2.StatisticsLogger
import ui.ToastUtil
import stats.LoginManager
import app.display2.ListStateView
/**
 * Implements ViewPager.OnPageChangeListener so that page moves can drive the counter, the seek
 * bar, the per-page timers and the ad controller.
 */
class MidaRioActivity : CompatTitleActivity(), ViewPager.OnPageChangeListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmOverloads
        fun createIntent(
            context: Context,
            bookId: String,
            pageFrom: String,
            tid: String = "",
            loc: String = "",
            pageNo: Int = -1,
            shareId: String = "",
            offline: Int = 0,
            strategy: String = ""
        ): Intent {
            val intent = Intent(context, MidaRioActivity::class.java)
            // These extra keys must match the ones initData reads; renaming a key on one side only
            // makes that value fall back to its default.
            intent.putExtra("input_book_id", bookId)
            intent.putExtra("input_page_from", pageFrom)
            intent.putExtra("input_tid_loc", loc)
            intent.putExtra("input_tid", tid)
            intent.putExtra("input_page_no", pageNo)
            intent.putExtra("input_share_id", shareId)
            intent.putExtra("input_book_offline", offline)
            intent.putExtra("input_strategy", strategy)
            return intent
        }

        // The forms in which the merged click and lambda classes call this activity
        @JvmStatic
        fun resetFragmentsDefault(activity: MidaRioActivity) = activity.resetFragments()

        @JvmStatic
        fun updateEntryState(activity: MidaRioActivity) = activity.updateAnswerBar()

        /**
         * Passes the current collected flag back in, so the label and icon are reapplied without
         * changing the state; on the not-collected path KHV_010 is logged again.
         */
        @JvmStatic
        fun updateCollectState(activity: MidaRioActivity) = activity.updateCollectState(activity.collected)
    }

    var loadingOverlay: View? = null
    var loadingAnimation: SecureLottieAnimationView? = null
    var backImage: ImageView? = null
    @JvmField
    var shareDialog: PopupWindowHelper? = null
    var readLimitDialog: PopupWindowHelper? = null

    // Book detail data returned by the detail request
    @JvmField
    var bookDetail: Toolcenterv2_searchbook_bookdetailv2.Decryptdata? = null

    /**
     * Set when a drag starts (state 1) and cleared at the next idle (state 0), so the ad
     * controller counts only settles that followed a user drag; programmatic page jumps are not
     * counted.
     */
    private var pageScrolling = false

    // Set in onStop, cleared in the following onStart
    private var resumedFromStop = false

    /**
     * Written only by updateCollectState, so the flag, the label and the icon stay in step.
     */
    var collected: Boolean = false
    /**
     * Reset at every loadBookDetail and set after a successful add or remove; when it is true, the
     * exit path leaves without offering to collect.
     */
    var collectionChanged: Boolean = false
    /**
     * Keeps the collect offer on exit to at most one showing per activity instance.
     */
    var npsShown: Boolean = false
    /**
     * Read from the input_book_offline extra; any non-zero value makes isAdEligible return false.
     */
    var offlineLevel: Int = 0

    /**
     * Built in initViews, then torn down and set to null in onDestroy, so callers use ?. on it.
     */
    @JvmField
    var adController: MidaRioAdController? = null
    private var adReady = false

    /**
     * The lazy views are looked up on first access, and lazy caches that first result, so none of
     * them may be read before setContentView in onCreate.
     */
    val bottomSheetHelper by lazy { ListStateView(this, findViewById<View>(R.id.book_detail_content), null) }
    val loadingView by lazy { findViewById<View>(R.id.view_book_loading) }
    val refreshView by lazy { findViewById<View>(R.id.tv_refresh) }
    val vipLayout by lazy { findViewById<LinearLayout>(R.id.vip_layout) }
    private val vipButton by lazy { findViewById<Button>(R.id.btn_open_vip) }
    val vipContentLayout by lazy { findViewById<LinearLayout>(R.id.ll_vip_content) }
    private val retryButton by lazy { findViewById<Button>(R.id.btn_retry) }
    val zoomTipLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_zoom_tip) }
    /** The bar that a tap on the book detail page shows and hides (ClickDispatcher). */
    @Suppress("UNCHECKED_CAST")
    val constraintBar: ConstraintLayout? by lazy(MidaRioLazyViewFactory(this, 0) as () -> ConstraintLayout?)
    val zoomTipClose by lazy { findViewById<ImageView>(R.id.iv_zoom_tip_close) }
    val overlayView by lazy { findViewById<View>(R.id.view_guide_mask) }
    val answerProgressText by lazy { findViewById<TextView>(R.id.tv_answer_progress) }
    val answerTotalText by lazy { findViewById<TextView>(R.id.tv_answer_total) }
    val gradeRecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_grade) }
    val multiVersionIcon by lazy { findViewById<ImageView>(R.id.iv_multi_version) }
    val gradeAdapter by lazy { MidaRioNewGradeAdapter(this) }
    val viewPager by lazy { findViewById<BookDetailViewPager>(R.id.vp_answer) }
    /**
     * Created while the activity is being constructed and attached to the pager in initViews.
     */
    val pagerAdapter = StudyBookDetailPagerAdapter(supportFragmentManager)
    val bottomBarLayout by lazy { findViewById<LinearLayout>(R.id.ll_bottom_bar) }
    private val feedAdContainer by lazy { findViewById<FrameLayout>(R.id.ll_book_detail_feed_ad) }
    val feedAdBodySlot by lazy { findViewById<View>(R.id.flow_ad_body) }
    val zoomHintView by lazy { findViewById<View>(R.id.view_zoom_hint) }
    val pageIndexText by lazy { findViewById<TextView>(R.id.tv_page_index) }
    val progressBar by lazy { findViewById<BookDetailSeekBar>(R.id.seekbar_progress) }
    val answerBarLayout by lazy { findViewById<LinearLayout>(R.id.ll_answer_bar) }
    val shareLayout by lazy { findViewById<LinearLayout>(R.id.ll_share_container) }
    val pageNumText by lazy { findViewById<TextView>(R.id.tv_total_pages) }
    private val collectLayout by lazy { findViewById<LinearLayout>(R.id.ll_collect) }
    val zoomLayout by lazy { findViewById<LinearLayout>(R.id.ll_zoom) }
    val guideLayout by lazy { findViewById<LinearLayout>(R.id.ll_guide) }
    private val feedbackLayout by lazy { findViewById<LinearLayout>(R.id.find_error) }
    val collectLabel by lazy { findViewById<TextView>(R.id.tv_collect) }
    val collectIcon by lazy { findViewById<ImageView>(R.id.iv_favorite_icon) }
    val answerEntryLayout by lazy { findViewById<LinearLayout>(R.id.ll_answer_entry) }
    val bottomBar by lazy { findViewById<RelativeLayout>(R.id.rl_bottom_layout) }
    val versionIcon by lazy { findViewById<ImageView>(R.id.iv_version) }
    val collectGuideLayout by lazy { findViewById<LinearLayout>(R.id.ll_collect_guide) }
    val collectGuideText by lazy { findViewById<TextView>(R.id.tv_collect_guide) }
    val bottomLayout by lazy { findViewById<RelativeLayout>(R.id.rl_bottom) }
    private val readLimitText by lazy { findViewById<TextView>(R.id.tv_read_limit) }
    val vipMask by lazy { findViewById<BookDetailVipMaskView>(R.id.vip_mask) }
    val shareIcon by lazy { findViewById<ImageView>(R.id.iv_share_book) }
    val navLayout by lazy { findViewById<View>(R.id.ll_book_detail_nav) }
    val backIcon by lazy { findViewById<ImageView>(R.id.iv_book_cover) }
    val gradientCover by lazy { findViewById<View>(R.id.view_book_cover_gradient) }
    /**
     * These use = lazy rather than by lazy, so they are Lazy objects and readers must go through
     * .value.
     */
    val coverNameText = lazy { findViewById<TextView>(R.id.tv_book_cover_name) }
    val coverInfoText = lazy { findViewById<TextView>(R.id.tv_book_cover_info) }
    val publishView = lazy { findViewById<TextView>(R.id.tv_book_name) }
    val correctionView = lazy { findViewById<TextView>(R.id.tv_book_info) }
    val detailTabLayout = lazy { BorderRoundTransformation() }
    val subjectText by lazy { findViewById<TextView>(R.id.tv_book_subject) }
    val noticeText by lazy { findViewById<TextView>(R.id.tv_book_notice) }
    val titleText by lazy { findViewById<TextView>(R.id.tv_book_vip_label) }
    val topBanner by lazy { findViewById<View>(R.id.view_book_top_banner) }
    val backLayout by lazy { findViewById<View>(R.id.ll_book_back) }
    val listLayout by lazy { findViewById<View>(R.id.ll_book_list) }
    val headerView by lazy { findViewById<View>(R.id.view_book_header) }
    // Saves the current page's picture; built on first use from the opened book
    val downloadHelperDelegate = lazy { MidaRioDownloadHelper(this, tid, pageFrom, bookId, pageNo) }

    /**
     * Starts from the input_book_id extra and is replaced when a grade is picked in the grade
     * list.
     */
    var bookId: String = ""
    var pageFrom: String = ""
    var pageNo: Int = -1
    var tidLoc: String = ""
    var tid: String = ""
    /**
     * Filled in by initRequestId before the layout is set.
     */
    var requestId: String = ""
    var shareId: String = ""

    /**
     * The Runnables are kept as fields so that the same instances can be passed to removeCallbacks
     * in onDestroy; a lambda made at each post could not be removed that way.
     */
    private val hideSeekBarTask = Runnable {
        progressBar.visibility = View.GONE
    }

    val progressTask = Runnable {
        updateAnswerBar()
    }

    val hideViewTask = Runnable {
        loadingOverlay?.visibility = View.GONE
    }

    // Opens the start page asked for by the caller; pageNo counts from 1
    val scrollToPageTask = Runnable {
        // false skips the smooth scroll; for pageNo 3 the pager jumps straight to index 2.
        viewPager.setCurrentItem(pageNo - 1, false)
        updateAnswerBar()
    }

    /**
     * Removed from guideLayout in dismissGuidePopup and in onDestroy, so a pending run cannot
     * dismiss a popup later.
     */
    val collapseTask = Runnable {
        readLimitDialog?.dismissPopup()
    }

    /**
     * With showDialog true, as used for refresh, retry, a grade change and the return from the
     * read-limit page, a blocking waiting dialog is shown. With false, as on the first load from
     * onCreate, loadingView is shown inside the content state view.
     */
    fun loadBookDetail(showDialog: Boolean = false) {
        if (showDialog) {
            dialogUtil.showWaitingDialog(this, "")
        } else {
            bottomSheetHelper.showView(loadingView)
        }
        collectionChanged = false
        val startMs = System.currentTimeMillis()
        // Copies bookId and pageFrom into locals, so the request uses the values from the moment
        // of the call.
        val copy = bookId
        val from = pageFrom
        val onSuccess: (Toolcenterv2_searchbook_bookdetailv2.Decryptdata?) -> Unit = { data ->
            dialogUtil.dismissWaitingDialog()
            bookDetail = data
            updateCollectState(data?.isCollected == 1L)
            updateAnswerCount(viewPager.currentItem + 1)
            updateFamilyModeView(false)
        }
        val onFailure: () -> Unit = {
            dialogUtil.dismissWaitingDialog()
        }

        val id = LoginManager.getInstance().getGradeId().toString()
        // The flag is "1" when UrlParamUtil.isKuaiduiUrl accepts the page-from value, otherwise
        // "0".
        val isFromKdCount = if (UrlParamUtil.isKuaiduiUrl(from)) "1" else "0"
        var saveRights = false
        // The A/B value is parsed as a query string and only its save parameter counts:
        // "a=2&save=1" turns saveRights on, while an absent item, an empty value, a missing save
        // or "0" leaves it off.
        val value = AbTestFacade.helper.getItem("jffromkddaoliu")?.value ?: ""
        if (value.isNotEmpty()) {
            val save = UrlParamUtil.parseQueryParams(value)["save"]
            saveRights = (save ?: "0") == "1"
        }
        // Sends 1 only when saveRights is on and the user's VIP status is not 1. For example, a
        // VIP user with save=1 still sends 0.
        val showRightsOnly = if (saveRights && LoginManager.getInstance().getVipStatus() != 1) 1L else 0L
        // The response goes to BookDetailSuccessListener, which wraps a PageStateCallback on this
        // activity. Failures go to BookDetailErrorListener with onFailure, which only dismisses
        // the waiting dialog.
        NetRequest.request(
            this@MidaRioActivity,
            Toolcenterv2_searchbook_bookdetailv2.Input.buildInput(
                copy,
                id,
                "v2",
                "1",
                isFromKdCount,
                showRightsOnly
            ),
            BookDetailSuccessListener(androidx.room.PageStateCallback(this, 1)),
            BookDetailErrorListener(onFailure)
        )
    }

    // Reports the first alternative version that carries a label
    fun openMultiVersion() {
        // Called from onDestroy, and it does nothing when the detail or its version list is
        // absent.
        val bookDetailValue = bookDetail ?: return
        val list = bookDetailValue.multiVersionInfo?.multiVersionList ?: return
        // Picks the first entry in list order whose label is neither null nor empty; when no entry
        // has one, nothing is recorded.
        val firstNamedVersion = list.firstOrNull { !it.label.isNullOrEmpty() }
        if (firstNamedVersion != null) {
            BookVipUtil.recordVersionTagShown(firstNamedVersion.bookId)
        }
    }

    fun openReadLimitPage() {
        // The web page is opened from the LoginCallback handed to checkLogin, not directly.
        checkLogin(object : LoginCallback {
            override fun call() {
                val path = BookVipUtil.buildVipUrl(pageNo, "JF_ReadLimit", tid, pageFrom, bookId)
                startActivityForResult(
                    ZybWebActivity.createIntent(this@MidaRioActivity, AppEnvironment.toH5Url(path)),
                    2025
                )
            }
        })
    }

    /**
     * Colors and bolds each run that starts with a left curly quote and ends with a right curly
     * quote. For the text “ab” x “cd”, two runs are styled. Text with no match is set as an
     * unstyled spannable.
     */
    fun highlightQuotes(tv: TextView, text: String) {
        val spannable = SpannableString(text)
        // Between the quotes the pattern allows any character except a straight double quote or
        // another curly quote, so a nested left quote makes the outer run fail to match.
        val m = Pattern.compile("\u201c[^\"\u201c\u201d]*\u201d").matcher(text)
        while (m.find()) {
            val s = m.start()
            val e = m.end()
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed later at either edge of a run from taking
            // on the style.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#0F8FFF")),
                s,
                e,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(StyleSpan(Typeface.BOLD), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv.text = spannable
    }

    /**
     * When collected, this hides the collect guide, sets the collected label and the filled icon,
     * and logs nothing. When not collected, it shows the guide, logs KHV_010 on every call, and
     * sets the plain label and the outline icon.
     */
    fun updateCollectState(cOLLECTED: Boolean) {
        collected = cOLLECTED
        if (cOLLECTED) {
            collectGuideLayout.visibility = View.GONE
            collectLabel.text = "\u5df2\u6536\u85cf"
            collectIcon.setImageResource(R.drawable.midario_favorite_btn_new)
            return
        }
        collectGuideLayout.visibility = View.VISIBLE
        StatisticsLogger.logEvent("KHV_010")
        collectLabel.text = "\u6536\u85cf"
        collectIcon.setImageResource(R.drawable.midario_no_favorite_btn_new)
    }

    /**
     * With false the screen enters zoom layout: the guide and the answer bar are hidden, the
     * bottom background is swapped and the zoom hint is shown. With true it returns to normal
     * layout.
     */
    fun updateCollectionUi(show: Boolean) {
        if (!show) {
            collectGuideLayout.visibility = View.GONE
            answerBarLayout.visibility = View.GONE
            bottomBarLayout.setBackgroundResource(R.drawable.bg_book_detail_bottom_zoom)
            zoomHintView.visibility = View.VISIBLE
            if (zoomTipLayout.visibility == View.VISIBLE) {
                zoomTipLayout.visibility = View.GONE
            }
        } else {
            val data = bookDetail
            // The collect guide comes back only when the detail has loaded and reports isCollected
            // 0.
            if (data != null && data.isCollected == 0L) {
                collectGuideLayout.visibility = View.VISIBLE
            }
            answerBarLayout.visibility = View.VISIBLE
            bottomBarLayout.setBackgroundResource(R.drawable.bg_book_detail_bottom)
            zoomHintView.visibility = View.GONE
        }
        // Runs last because the answer bar's visibility decides the answer entry margin of 95dp or
        // 35dp.
        updateBottomMargins()
    }

    fun updateAnswerBar() {
        // An answerIndex of -1 means the seek bar knows no answer page, so the jump-to-answer
        // entry is hidden.
        if (progressBar.answerIndex != -1) {
            answerEntryLayout.visibility = View.VISIBLE
        } else {
            answerEntryLayout.visibility = View.GONE
        }
        updateBottomMargins()
    }

    /**
     * Ads are eligible only when the detail has loaded, the book is online, the book was not
     * opened with an offline level, and neither the VIP layout nor the VIP mask is showing. The
     * controller receives this as a lambda and reevaluates it on each check.
     */
    fun isAdEligible(): Boolean {
        val bookDetail = bookDetail
        return bookDetail != null &&
                bookDetail.isOnline == 1L &&
                offlineLevel == 0 &&
                vipLayout.visibility != View.VISIBLE &&
                vipMask.visibility != View.VISIBLE
    }

    /**
     * Returns true when the user's VIP status is not 1 and either the detail is not loaded or
     * fromKdRights is non-zero. For example, a loaded detail with fromKdRights 0 gives false
     * whatever the VIP status.
     */
    fun isVipRequired(): Boolean {
        val info = bookDetail
        return (info == null || info.fromKdRights != 0L) && LoginManager.getInstance().getVipStatus() != 1
    }

    fun dismissDialogs() {
        shareDialog?.dismissPopup()
        dismissGuidePopup()
    }

    // Saves the reading position before the book list opens over this screen
    fun beforeOpenBookList() = reportPageView()

    fun dismissGuidePopup() {
        // The pending collapse is removed first so that it cannot fire after the popup has already
        // been closed here.
        guideLayout.removeCallbacks(collapseTask)
        readLimitDialog?.dismissPopup()
    }

    /**
     * A null value is encoded as the empty string. URLEncoder uses form encoding, so "a b&c"
     * becomes "a+b%26c". If encoding throws, the raw value is returned, or "" for null.
     */
    fun encodeUrl(value: String?): String {
        val source = value ?: ""
        return try {
            URLEncoder.encode(source, "UTF-8")
        } catch (e: Exception) {
            value ?: ""
        }
    }

    /**
     * Missing detail fields become empty strings. onBackPressed passes the result as the extra of
     * the rating prompt.
     */
    fun buildShareJson(): String {
        val jsonObj = JSONObject()
        jsonObj.put("bookid", bookDetail?.bookId ?: "")
        jsonObj.put("bookname", bookDetail?.name ?: "")
        jsonObj.put("pageType", "android")
        return jsonObj.toString()
    }

    /**
     * The extra JSON uses the keys bookName, subject and is_collected, which differ from the keys
     * buildShareJson writes; numbers are sent as strings, with 0 when the detail is absent.
     */
    fun shareBookInfo(callback: (Any?) -> Unit) {
        val jsonObj = JSONObject()
        jsonObj.put("bookid", bookDetail?.bookId ?: "")
        jsonObj.put("bookName", bookDetail?.name ?: "")
        jsonObj.put("subject", (bookDetail?.subjectId ?: 0L).toString())
        jsonObj.put("is_collected", (bookDetail?.isCollected ?: 0L).toString())
        val extra = jsonObj.toString()
        // Returns after building the JSON but before showing the dialog or sending any request
        // when no detail has loaded.
        val info = bookDetail ?: return
        val requestBookId = bookId
        dialogUtil.showWaitingDialog(this, "")
        val cuid = BaseApplication.getCuid()
        val gradeId = LoginManager.getInstance().getGradeId()
        // Both requests share the same snapshot id, formed as Android_<cuid>_<grade>_<ms>; with
        // cuid X, grade 5 and time 1000 it is Android_X_5_1000.
        val snapshotId = "Android_" + cuid + "_" + gradeId + "_" + System.currentTimeMillis()
        // The share-config result goes to CollectionShareConfigListener, and its errors go to
        // NoOpErrorListener.
        NetRequest.request(
            this,
            Searchv2SearchbookShareconfig.Input.buildInput(requestBookId, snapshotId),
            CollectionShareConfigListener(),
            NoOpErrorListener()
        )
        // Fetches a config item and hands the book id, the extra JSON, the snapshot id, the detail
        // and the caller's callback to BookShareConfigCallback.
        NetRequest.request(
            this,
            ConfigItem.ConfigGetRequest.create("jiaofu", "renwu_test5"),
            BookShareConfigCallback(this, requestBookId, extra, snapshotId, info, callback),
            MidaRioErrorListener(this)
        )
    }

    /**
     * Callers pass a 1-based index. With index 3 and 40 answers the text reads "3/40", and before
     * the detail loads the total shows 0.
     */
    fun updateAnswerCount(index: Int) {
        pageIndexText.text = index.toString() + "/" + (bookDetail?.answerListTotal ?: 0L)
    }

    // Lifts the answer entry and bottom layout above the feed ad slot when it is shown
    fun updateBottomMargins() {
        var paddingPx = 0
        if (feedAdBodySlot.visibility == View.VISIBLE) {
            // Adds 60dp, converted to pixels, to the margins while the feed ad slot is visible.
            paddingPx = DisplayUtils.dpToPx(this, 60.0f)
        }
        if (answerEntryLayout.visibility == View.VISIBLE) {
            // as? skips the change when the entry's parent does not use ConstraintLayout params.
            // Reassigning layoutParams makes the view lay out again with the new margin.
            val lp = answerEntryLayout.layoutParams as? ConstraintLayout.LayoutParams
            if (lp != null) {
                // For example, with the answer bar visible and the ad shown the margin is 95dp
                // plus 60dp; with the bar hidden and no ad it is 35dp.
                lp.bottomMargin = DisplayUtils.dpToPx(
                    this,
                    (if (answerBarLayout.visibility == View.VISIBLE) 95.0f else 35.0f).toFloat()
                ) + paddingPx
                answerEntryLayout.layoutParams = lp
            }
        }
        // Unlike the entry's margin, this one is set on every call, back to 0 when the ad slot is
        // not visible.
        val barLp = bottomLayout.layoutParams as? ConstraintLayout.LayoutParams
        if (barLp != null) {
            barLp.bottomMargin = paddingPx
            bottomLayout.layoutParams = barLp
        }
    }

    fun cancelCollectBook() {
        // Uses the loaded detail's book id, or an empty string before the detail loads.
        val bookId = bookDetail?.bookId ?: ""
        BookCollectionUtil.removeFromCollection(bookId, object : BookCollectionUtil.ResultCallback {
            override fun onResult(success: Boolean) {
                // On failure nothing is changed, so the flag, the detail and the UI keep their
                // collected state.
                if (!success) {
                    return
                }
                collectionChanged = true
                bookDetail?.isCollected = 0L
                updateCollectState(false)
                val resultIntent = Intent()
                resultIntent.putExtra("extra_book_id", bookDetail?.bookId ?: "")
                resultIntent.putExtra("extra_is_collected", false)
                // -1 is Activity.RESULT_OK; the caller receives the book id and a collected value
                // of false.
                setResult(-1, resultIntent)
            }
        }, true, true)
    }

    /**
     * closeAfter is set by the collect button of the exit dialog, so a successful collect then
     * leaves the screen; a failed one leaves everything as it was.
     */
    fun collectBook(closeAfter: Boolean = false, source: Int = 0) {
        val data = bookDetail
        BookCollectionUtil.addToCollection(
            data?.bookId ?: "",
            (data?.subjectId ?: 0L).toInt(),
            object : BookCollectionUtil.ResultCallback {
                override fun onResult(success: Boolean) {
                    if (!success) {
                        return
                    }
                    collectionChanged = true
                    bookDetail?.isCollected = 1L
                    updateCollectState(true)
                    if (closeAfter) {
                        callSuperBackPressed()
                    }
                }
            }
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return super.dispatchKeyEvent(event)
    }

    override fun finish() {
        super.finish()
    }

    override fun onBackPressed() {
        // Once a rating has been reported, back leaves the screen at once without any prompt.
        if (NPSReportNewUtil.hasReported(this)) {
            callSuperBackPressed()
            return
        }
        // The prompt is shown with an offset of 85dp in pixels and carries buildShareJson as its
        // extra.
        val offset = DisplayUtils.dpToPx(85.0f)
        NPSReportNewUtil().showFeedback(
            this,
            "jfDetail_v2",
            offset,
            true,
            NpsTransferInfo(
                "\u5bf9\u6559\u8f85\u8d44\u6599\u6ee1\u610f\u5417\uff1f\u6765\u8bc4\u4e2a\u5206\u5427",
                "\u53bb\u8bc4\u5206",
                buildShareJson()
            ),
            listener = object : NPSReportNewUtil.StatusListener {
                override fun dialogStatus(status: Int) {
                    // Status 1 from the dialog leaves the screen. Status 2 leaves only if a report
                    // has been made in the meantime, and otherwise goes on to the collect offer.
                    // Any other status keeps the screen open.
                    if (status == 1) {
                        callSuperBackPressed()
                        return
                    }
                    if (status == 2) {
                        if (NPSReportNewUtil.hasReported(this@MidaRioActivity)) {
                            callSuperBackPressed()
                            return
                        }
                        showCollectGuideOrExit()
                    }
                }

                override fun submitStatus(status: Int) {
                    // A submit status of 1 leaves the screen; other submit statuses keep it open.
                    if (status == 1) {
                        callSuperBackPressed()
                    }
                }
            }
        )
    }

    // Offers to collect the book once before leaving, unless it is already collected
    private fun showCollectGuideOrExit() {
        // Checked in this order: a collect or uncollect made in this session exits straight away,
        // and an uncollected book gets the dialog once; every other case exits.
        if (collectionChanged) {
            callSuperBackPressed()
            return
        }
        if (!collected && !npsShown) {
            npsShown = true
            val customView = LayoutInflater.from(this).inflate(R.layout.dialog_jfdetail_nps_version, null)
            customView.findViewById<TextView>(R.id.tv_cancel_nps_version).setOnClickListener {
                callSuperBackPressed()
            }
            val rightTv = customView.findViewById<TextView>(R.id.tv_right)
            // Restyles the layout's own strings so that their quoted parts are drawn in color and
            // bold.
            highlightQuotes(rightTv, rightTv.text.toString())
            val subTv = customView.findViewById<TextView>(R.id.tv_desc_nps_version)
            highlightQuotes(subTv, subTv.text.toString())
            customView.findViewById<TextView>(R.id.tv_collect_nps_version).setOnClickListener {
                collectBook(true)
            }
            // The dialog is neither cancelable nor closed by an outside tap, so it closes through
            // its cancel button, which exits, or through its collect button.
            val builder = dialogUtil.alertDialog(this)
            builder.customView = customView
            builder.useZeroMargin = true
            builder.cancelable = false
            builder.canceledOnTouchOutside = false
            builder.createDialog()
            return
        }
        callSuperBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags are added before super.onCreate. FLAG_SECURE blocks screenshots and
        // showing on non-secure displays, and FLAG_KEEP_SCREEN_ON keeps the screen awake while
        // reading.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        initRequestId()
        try {
            setContentView(R.layout.activity_book_detail)
        } catch (e: Exception) {
            e.printStackTrace()
            // If inflating the layout throws, the activity finishes and returns before any lazy
            // view is touched.
            finish()
            return
        }
        // The order matters: initData sets bookId before initViews wires the listeners and before
        // loadBookDetail sends it.
        initData()
        initViews()
        loadBookDetail()
    }

    private fun initRequestId() {
        val nextInt = Random().nextInt()
        // The parts are joined with no separator, and nextInt can be negative: cuid abc, time 1700
        // and random -5 give abc1700-5.
        requestId = "${BaseApplication.getCuid()}${System.currentTimeMillis()}$nextInt"
    }

    private fun initData() {
        bookId = intent?.getStringExtra("input_book_id") ?: ""
        pageFrom = intent?.getStringExtra("input_page_from") ?: ""
        // Each default here matches the default createIntent uses, so a caller that leaves out an
        // argument sees the same value.
        pageNo = intent?.getIntExtra("input_page_no", -1) ?: -1
        tidLoc = intent?.getStringExtra("input_tid_loc") ?: ""
        shareId = intent?.getStringExtra("input_share_id") ?: ""
        offlineLevel = intent?.getIntExtra("input_book_offline", 0) ?: 0
        intent?.getStringExtra("input_strategy")
        tid = intent?.getStringExtra("input_tid") ?: ""
    }

    private fun initViews() {
        initTitleBar()
        initListeners()

        // The ad config is read as JSON from an A/B item; when parsing gives null, a default
        // DetailFeedAdConfig is used.
        val feedAdConfig = GsonUtils.fromJsonSafe(
            AbTestFacade.helper.getItem("JZB_books_detail_feed_ads")?.value,
            MidaRioFeedConfig.DetailFeedAdConfig::class.java
        ) ?: MidaRioFeedConfig.DetailFeedAdConfig()
        // The eligibility and current-page lambdas are evaluated when the controller calls them,
        // so they reflect the state at that moment rather than at construction.
        adController = MidaRioAdController(
            this,
            feedAdContainer,
            feedAdBodySlot,
            feedAdConfig,
            { isAdEligible() },
            { viewPager.currentItem }
        )

        viewPager.adapter = pagerAdapter
        gradeRecyclerView.adapter = gradeAdapter
        gradeRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    private fun initTitleBar() {
        val rightMenu = LayoutInflater.from(this).inflate(R.layout.layout_book_detail_tab, null, false)
        titleBar.setRightCustomView(rightMenu)
        titleBar.leftButton.setImageResource(R.drawable.icon_close_book_detail)
        val leftButton = titleBar.leftButton
        // Sizes the close button to 23dp square with a 10dp left margin, converted to pixels with
        // the application context.
        val margin = leftButton.layoutParams as ViewGroup.MarginLayoutParams
        margin.height = DisplayUtils.dpToPx(AppContext.application, 23.0f)
        margin.width = DisplayUtils.dpToPx(AppContext.application, 23.0f)
        margin.leftMargin = DisplayUtils.dpToPx(AppContext.application, 10.0f)
        leftButton.layoutParams = margin
        if (rightMenu != null) {
            // Read after setRightCustomView, so the view has its layout params from the title bar;
            // its height is stretched to the bar's height.
            val rightParams = rightMenu.layoutParams
            rightParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            rightMenu.layoutParams = rightParams
        }

        titleBar.titleTextView?.text = "\u6559\u8f85\u8be6\u60c5\u9875"
        // The title's collect icon is stored as backImage and wired to collectBook.
        backImage = rightMenu?.findViewById(R.id.iv_collect_book)
        val imgShare = rightMenu?.findViewById<ImageView>(R.id.iv_share_book)
        backImage?.setOnClickListener { collectBook() }
        imgShare?.setOnClickListener { shareBookInfo { } }

        // The icon is hidden yet given an endlessly reversing animation; onDestroy clears it with
        // clearAnimation.
        backImage?.visibility = View.GONE
        backImage?.let {
            val anim = AnimationUtils.loadAnimation(this, R.anim.loading_anim)
            anim.repeatCount = Animation.INFINITE
            anim.repeatMode = Animation.REVERSE
            it.startAnimation(anim)
        }
    }

    private fun initListeners() {
        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags move the pager. onPageSelected sets progress from code, and
                // reacting to that would loop back into the pager.
                if (fromUser) {
                    viewPager.setCurrentItem(progress, false)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
            }
        })
        // Picking a grade swaps in the chosen book id and reloads with the waiting dialog, keeping
        // the current pager position.
        gradeAdapter.onGradeSelected = { newBookId: String ->
            bookId = newBookId
            loadBookDetail(true)
        }
        collectGuideLayout.setOnClickListener { collectBook() }
        shareLayout.setOnClickListener { shareBookInfo { } }
        feedbackLayout.setOnClickListener { cancelCollectBook() }
        zoomTipClose.setOnClickListener { zoomTipLayout.visibility = View.GONE }
        readLimitText.setOnClickListener { openReadLimitPage() }
        refreshView.setOnClickListener { loadBookDetail(true) }
        // Jumps to the page that the seek bar marks as the answer page.
        answerEntryLayout.setOnClickListener { viewPager.currentItem = progressBar.answerIndex }
        collectLayout.setOnClickListener {
            if (collected) cancelCollectBook() else collectBook()
        }
        // The zoom control restores normal layout, while a tap on the bottom bar enters zoom
        // layout.
        zoomLayout.setOnClickListener { updateCollectionUi(true) }
        guideLayout.setOnClickListener { dismissGuidePopup() }
        vipButton.setOnClickListener { openReadLimitPage() }
        retryButton.setOnClickListener { loadBookDetail(true) }
        bottomBar.setOnClickListener { updateCollectionUi(false) }
    }

    override fun onDestroy() {
        // Marks the controller destroyed, removes its global layout listener from the container,
        // increments its requestId and clears requested before hiding the container and releasing
        // it.
        adController?.let { ctrl ->
            ctrl.destroyed = true
            ctrl.container.viewTreeObserver.removeOnGlobalLayoutListener(ctrl.layoutListener)
            ctrl.requestId++
            ctrl.requested = false
            ctrl.setContainerVisible(false)
            ctrl.release()
        }
        adController = null
        // The remaining cleanup sits in a try whose exceptions are dropped, so super.onDestroy
        // still runs if one step throws.
        try {
            progressBar.removeCallbacks(hideSeekBarTask)
            progressBar.removeCallbacks(progressTask)
            loadingOverlay?.removeCallbacks(hideViewTask)
            backImage?.clearAnimation()
            // Empties the shared analysis cache held by BookAnalysisRepository.
            BookAnalysisRepository.analysisCache.evictAll()
            openMultiVersion()
            shareDialog?.dismissPopup()
            guideLayout.removeCallbacks(collapseTask)
            readLimitDialog?.dismissPopup()
            dialogUtil.dismissWaitingDialog()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onLeftButtonClicked(v: View?) {
        // Logs KHV_003_2 before the title bar's default close handling.
        StatisticsLogger.logEvent("KHV_003_2")
        super.onLeftButtonClicked(v)
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        // isLastPage is true only while resting exactly on the last page. With 10 pages, position
        // 9 at offset 0 gives true, and any drag or other page gives false.
        if (position == pagerAdapter.count - 1 && offset == 0.0f) {
            viewPager.isLastPage = true
            return
        }
        viewPager.isLastPage = false
    }

    override fun onPageSelected(position: Int) {
        zoomTipLayout.visibility = View.GONE
        loadingOverlay?.visibility = View.GONE
        loadingAnimation?.cancelAnimation()
        // The position is 0-based while the counter is 1-based.
        updateAnswerCount(position + 1)
        progressBar.progress = position
        val fragment = pagerAdapter.getItem(position)
        if (fragment is MidaRioBookDetailFragment) {
            // When zoomSelectView is null the expression gives true, so such a page gets the zoom
            // layout through updateCollectionUi(false).
            val isZoomed = !(fragment.zoomSelectView?.isNotZoom() ?: false)
            updateCollectionUi(!isZoomed)
        }
        // Restarts the stay timer for the new page and clears the timers of the others.
        resetFragments(true)
        reportPageView()
        // The VIP mask stays only on the last page and is hidden on every other page.
        if (position != pagerAdapter.count - 1) {
            vipMask.setCurrentViewVisibility(View.GONE)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Every scroll state change collapses the zoom selectors. ViewPager reports 0 for idle, 1
        // for dragging and 2 for settling.
        resetFragments()
        if (state == 0) {
            if (pageScrolling) {
                pageScrolling = false
                adController?.countAndShow(isAdEligible())
            }
        } else if (state == 1) {
            pageScrolling = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2024) {
            // Runs before the eligibility check because the family-mode view changes vipLayout's
            // visibility, which isAdEligible reads.
            updateFamilyModeView(true)
            if (isAdEligible()) {
                adController?.onVisibilityChanged(true)
            } else {
                adController?.reset()
            }
        }
        if (requestCode == 2025) {
            vipMask.setCurrentViewVisibility(View.GONE)
            // Wait before refreshing the user info after returning from the read-limit page
            lifecycleScope.launch {
                delay(1000L)
                UserInfoRequests.requestUserInfo(this@MidaRioActivity, object : NetRequest.ResponseListener<com.baidu.homework.common.net.model.v1.UserInfo>() {
                    override fun onResponse(response: com.baidu.homework.common.net.model.v1.UserInfo) = loadBookDetail(true)
                }, null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val pendingToast: String? = null
        if (!TextUtils.isEmpty(pendingToast)) {
            ToastUtil.showToast(pendingToast)
        }
    }

    override fun onStart() {
        super.onStart()
        if (resumedFromStop) {
            resumedFromStop = false
            val nowMs = System.currentTimeMillis()
        }
    }

    override fun onStop() {
        super.onStop()
        // Saves the reading position each time the screen stops.
        resumedFromStop = true
        reportPageView()
    }

    fun reportPageView() {
        // Saves only after the detail has loaded, storing the 0-based current page under the
        // current bookId.
        if (bookDetail != null) {
            BookProgressManager.saveProgress(bookId, viewPager.currentItem, null)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only touches that no child view consumed reach here; a press-down collapses the zoom
        // selectors.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            resetFragments()
        }
        return super.onTouchEvent(event)
    }

    private fun callSuperBackPressed() {
        // Calls the base back handling directly; calling onBackPressed here would bring up the
        // rating prompt again.
        super.onBackPressed()
    }

    // Collapses zoom selectors; when restartTimer is set, restarts the stay timer of the current page
    fun resetFragments(restartTimer: Boolean = false) {
        // Only cached MidaRioBookDetailFragment entries are handled, and each one has its zoom
        // selector collapsed.
        for (entry in pagerAdapter.fragmentCache.entries) {
            val fragment = entry.value
            if (fragment !is MidaRioBookDetailFragment) continue
            fragment.zoomSelectView?.collapseRunnable()
            if (restartTimer) {
                val currentPage = viewPager?.currentItem ?: 0
                val pictureData = fragment.pictureData
                // The fragment showing the current page gets a fresh timestamp and markPageShown.
                // The others are reset to -1, which marks them as not being timed, and lose their
                // book-VIP flag.
                if (pictureData != null && pictureData.position == currentPage) {
                    fragment.pageShowTime = System.currentTimeMillis()
                    fragment.markPageShown()
                    continue
                }
                if (fragment.pageShowTime != -1L) {
                    val seconds = (System.currentTimeMillis() - fragment.pageShowTime) / 1000
                }
                fragment.pageShowTime = -1L
                fragment.isBookVipPage = false
            }
        }
    }

    fun logStatEvent(eventId: String, vararg params: String) {
        // Passes 100 along with the event and its parameters to StatisticsLogger.
        StatisticsLogger.logEvent(eventId, 100, *params)
    }

    fun updateFamilyModeView(showToast: Boolean) {
        // Family mode needs both compliance checks to be true and the A/B item jfParentSwitch to
        // equal "1"; any other case counts as off.
        val isFamilyMode = if (ComplianceModeHelper.isJzmsSwitchOn() && ComplianceModeHelper.isStudentMode()) {
            AbTestFacade.helper.getItem("jfParentSwitch")?.value == "1"
        } else {
            false
        }
        if (isFamilyMode) {
            // In family mode the VIP layout is shown with no toast, which also makes isAdEligible
            // return false.
            vipLayout.visibility = View.VISIBLE
            return
        }
        // The toast appears only when the caller asks for it, which happens on the 2024 result but
        // not after a detail load.
        if (showToast) {
            ToastUtil.showToast("\u5bb6\u957f\u6a21\u5f0f\u5df2\u5f00\u542f")
        }
        vipLayout.visibility = View.GONE
    }
}
