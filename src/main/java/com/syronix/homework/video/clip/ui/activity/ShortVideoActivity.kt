/*
 * Hosts a vertical short-video feed in a ViewPager2 driven by VideoAdapter, plus the shared player
 * wrapper, a refresh and load-more layout, top buttons and a comment bar that can carry up to
 * three images. onCreate injects the route arguments and initView requests the first list from
 * ShortVideoViewModel. Every result reaches one observer registered with observeForever, which
 * replaces or extends the adapter data, finishes any pending gesture and queues upcoming video
 * URLs for preloading. fetchState tells that observer which gesture started the request, and
 * exitFlag keeps late results out of the adapter once the page is leaving. release() undoes the
 * registrations.
 */
package com.syronix.homework.video.clip.ui.activity

import stats.LoginManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import com.baidu.homework.activity.midario.fragment.BookDetailCallbackHandler
import com.zhihu.matisse.internal.entity.Item
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.common.utils.StatusBarUtil
import com.baidu.homework.common.utils.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.syronix.design.toast.ToastUtils
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.bean.FlowPond
import com.syronix.homework.video.clip.bean.VideoList
import com.syronix.homework.video.clip.databinding.ActivityShortVideoBinding
import com.syronix.homework.video.clip.dot.report
import com.syronix.homework.video.clip.player.ZmsEngineWrapper
import com.syronix.homework.video.clip.player.cache.PreloadManager
import com.syronix.homework.video.clip.ui.adapter.CommentPhotoListAdapter
import com.syronix.homework.video.clip.ui.adapter.OnLoadMoreListener
import com.syronix.homework.video.clip.ui.adapter.VideoAdapter
import com.syronix.homework.video.clip.ui.fragment.ShortVideoFragment
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.KeyboardUtils
import com.syronix.homework.video.clip.utils.NetUtil
import com.syronix.homework.video.clip.utils.onSingleClick
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.homework.video.clip.utils.viewBindingActivity
import com.syronix.homework.video.clip.widget.CustomRefreshHeader
import com.syronix.homework.video.clip.widget.LoadMoreFooter
import com.syronix.homework.video.clip.widget.VideoAssembleListDialog
import com.syronix.widget.CacheHybridWebView
import com.dradenor.activity.result.ActivityResult
import com.dradenor.activity.result.ActivityResultManager
import app.dialog2.DialogFactory
import bitmaps.MatisseLauncher
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import java.io.File
import java.lang.ref.WeakReference
import java.util.Arrays

/**
 * The class is reached through this route path, which onCreate also uses to relaunch itself. It
 * also acts as the ShortVideoHostApi that pages and the player wrapper call back into.
 */
@Route(path = "/native/shortvideo")
class ShortVideoActivity : AppCompatActivity(), ShortVideoHostApi {

    /**
     * JSON text parsed into flow in both onCreate and onRestoreInstanceState. An empty or
     * malformed value leaves flow null and pvid empty; a parse error is only logged.
     */
    @Autowired(name = "flowPond")
    @JvmField
    var flowPond: String = ""

    /**
     * The value "collection" switches modes: refresh and load-more are disabled, each result
     * replaces the adapter data instead of extending it, the player is told to play the next
     * stream, and the collection dialog opens once.
     */
    @Autowired(name = "lastfrom")
    @JvmField
    var lastfrom: String = ""

    /**
     * Exposed to the host API only through hostForCookie.
     */
    @Autowired(name = "host")
    @JvmField
    var host: String = ""

    /**
     * Sent with every getVideoList call. When it is empty, isImp becomes 1. In collection mode it
     * is also parsed as a JSON map to read videoId and collectionId.
     */
    @Autowired(name = "ugcExt")
    @JvmField
    var ugcExt: String = ""

    /**
     * This field and the next two are host API properties filled by route injection. They are
     * saved and restored with the other arguments but are not forwarded when onCreate relaunches
     * after recreation.
     */
    @Autowired(name = "achorComment")
    override var achorComment: String = ""

    @Autowired(name = "priorityCommentId")
    override var priorityCommentId: String = ""

    @Autowired(name = "priorityCommentL3IndexNo")
    override var priorityCommentL3IndexNo: String = ""

    /**
     * Defaults to 0 and becomes 1 only when ugcExt is empty; passed as the fourth argument of
     * every list request. On restore, a missing key yields 1.
     */
    var isImp: Int = 0
        private set
    val binding: ActivityShortVideoBinding by viewBindingActivity(ShortVideoActivityBindingFactory())
    /**
     * The adapter is lazy, so it captures lastfrom at first access. In onCreate, the first access
     * happens in initView, after ARouter has injected the fields.
     */
    val adapter: VideoAdapter by lazy { VideoAdapter(this, this, lastfrom) }
    override val zmsEngineWrapper: ZmsEngineWrapper by lazy { ZmsEngineWrapper() }
    val viewModel: ShortVideoViewModel by lazy { ShortVideoActivityViewModelFactory(this).invoke() as ShortVideoViewModel }
    /**
     * Null whenever flowPond fails to parse. It is passed to the one-time HNL_009 report.
     */
    override var flow: FlowPond? = null
    private var pvid: String = ""
    /**
     * Read through createTime and carried across state restore. A missing saved value falls back
     * to the restore time.
     */
    private var activityCreateTime: Long = 0
    /**
     * Only saved and restored here; this file never reads it for any decision.
     */
    var hasReportFirstLaunchTime = false
    val dialogUtil by lazy { DialogFactory() }
    /**
     * Makes the collection dialog and its scroll-to-video step run at most once per instance,
     * including after restore.
     */
    private var hasCollectionDialogShowed = false
    /**
     * Inflated once with no parent and reused as the content of every "more" sheet. This is why
     * the delete and cancel listeners are bound only once, in initView.
     */
    private var bottomMoreDialogView: View? = null
    /**
     * Set just before each list request: 1 for pull-to-refresh, 2 for a manual load-more, and 0
     * for the automatic load-more and the initial state. The observer uses it to choose between
     * replacing and appending data and to decide which gesture to finish.
     */
    override var fetchState = 0
    @JvmField
    var exitFlag = false
    /**
     * Ensures the HNL_009 event is sent only for the first non-empty list this instance receives.
     */
    private var firstReport = false
    private var commentImageIcon: ImageView? = null
    private var commentImagePreviewRecycle: RecyclerView? = null
    /**
     * Holds the images attached to the pending comment. Its size limits how many more the picker
     * may return, and its emptiness drives the send button's look.
     */
    private val commentPhotoListAdapter by lazy { CommentPhotoListAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        shortLog(TAG, "onCreate: ====== " + this + "== LoginUtils.getInstance().uid=====" + LoginManager.getInstance().getUid())
        // Captured before super.onCreate, so createTime also covers framework setup and layout
        // inflation.
        activityCreateTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_short_video)
        // Fills the @Autowired fields from the launching intent. Everything below reads them,
        // including the relaunch on recreation.
        ARouter.getInstance().inject(this)
        shortLog(TAG, "onCreate() -> flowPond：$flowPond，lastfrom：$lastfrom，host：$host，ugcExt：$ugcExt")
        if (savedInstanceState != null) {
            // Recreated by the system: release this instance and start the page again with the same arguments
            exitFlag = true
            shortLog(TAG, "onCreate 异常重建 重新启动应用==========")
            release()
            viewModel.refresh()
            finish()
            // Only flowPond, lastfrom and ugcExt are forwarded, so host and the comment-targeting
            // arguments start empty on the new instance. The return below skips initView, so this
            // instance never registers its observer.
            ARouter.getInstance().build("/native/shortvideo")
                .withString("flowPond", flowPond)
                .withString("lastfrom", lastfrom)
                .withString("ugcExt", ugcExt)
                .navigation()
            return
        }
        // isImp is decided before the first request and is never recomputed, except on restore.
        if (ugcExt.isEmpty()) {
            isImp = 1
        }
        // Gson returns null for an empty string, so flow ends up null for empty or unparsable
        // input, and the failure is only logged.
        kotlin.runCatching {
            Gson().fromJson(flowPond, FlowPond::class.java).also {
                flow = it
            }
        }.onFailure {
            shortLog(TAG, "onCreate: Gson().fromJson Exception $it")
        }
        pvid = flow?.pvid ?: ""
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0. Turning off that
        // view's state saving stops it from saving or restoring its own state with the activity.
        binding.viewPager.getChildAt(0).let {
            if (it is RecyclerView) {
                it.isSaveEnabled = false
            }
        }
        shortLog(TAG, "onCreate: pvid ->$pvid")
        initView()
    }

    /**
     * Reads back every key written in onSaveInstanceState, with defaults when a key is missing. It
     * ends with exitFlag set, so this instance stops applying list results afterwards.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        shortLog(TAG, "onRestoreInstanceState: 恢复状态信息")
        this.flowPond = savedInstanceState.getString("flowPond", "")
        this.lastfrom = savedInstanceState.getString("lastfrom", "")
        this.host = savedInstanceState.getString("host", "")
        this.ugcExt = savedInstanceState.getString("ugcExt", "")
        this.achorComment = savedInstanceState.getString("achorComment", "")
        this.priorityCommentId = savedInstanceState.getString("priorityCommentId", "")
        this.priorityCommentL3IndexNo = savedInstanceState.getString("priorityCommentL3IndexNo", "")
        this.isImp = savedInstanceState.getInt("isImp", 1)
        this.activityCreateTime = savedInstanceState.getLong("activityCreateTime", System.currentTimeMillis())
        this.hasReportFirstLaunchTime = savedInstanceState.getBoolean("hasReportFirstLaunchTime", false)
        this.hasCollectionDialogShowed = savedInstanceState.getBoolean("hasCollectionDialogShowed", false)
        this.firstReport = savedInstanceState.getBoolean("firstReport", false)
        this.pvid = savedInstanceState.getString("pvid", "")
        this.fetchState = savedInstanceState.getInt("fetchState", 0)
        // Restores how far the user has swiped; onBackPressed logs this value as consume_num.
        this.adapter.currentMaxPosition = savedInstanceState.getInt("currentMaxPosition", 0)
        kotlin.runCatching {
            Gson().fromJson(flowPond, FlowPond::class.java).also {
                flow = it
            }
        }.onFailure {
            shortLog(TAG, "onRestoreInstanceState: Gson().fromJson Exception $it")
        }
        exitFlag = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // If the framework save throws, the method returns before writing any of this page's
            // keys, so the restore defaults apply.
            super.onSaveInstanceState(outState)
        } catch (e: Throwable) {
            shortLog(TAG, "onSaveInstanceState: super.onSaveInstanceState 异常 ${e.message}")
            e.printStackTrace()
            return
        }
        try {
            // Replaces whatever super stored under this key with null, so no saved fragment state
            // is available to restore. A failure here is logged and the remaining keys are still
            // written.
            outState.putSerializable("android:support:fragments", null)
        } catch (e: Exception) {
            shortLog(TAG, "onSaveInstanceState: 清除 Fragment 状态失败 ${e.message}")
            // 忽略异常，不影响主流程
        }

        // Each key here must have a matching read in onRestoreInstanceState. Adding a field means
        // changing both methods.
        outState.apply {
            putString("flowPond", flowPond)
            putString("lastfrom", lastfrom)
            putString("host", host)
            putString("ugcExt", ugcExt)
            putString("achorComment", achorComment)
            putString("priorityCommentId", priorityCommentId)
            putString("priorityCommentL3IndexNo", priorityCommentL3IndexNo)
            putInt("isImp", isImp)
            putLong("activityCreateTime", activityCreateTime)
            putBoolean("hasReportFirstLaunchTime", hasReportFirstLaunchTime)
            putBoolean("hasCollectionDialogShowed", hasCollectionDialogShowed)
            putBoolean("firstReport", firstReport)
            putString("pvid", pvid)
            putInt("fetchState", fetchState)
            putInt("currentMaxPosition", adapter.currentMaxPosition)
        }
    }


    /**
     * Runs once from onCreate. It wires the player wrapper and lifecycle, the comment bar, the
     * buttons and the refresh layout, registers the list observer before sending the first
     * request, and then hooks the adapter's automatic load-more.
     */
    private fun initView() {
        // Cleared again in release(), so the wrapper stops calling back into a page that is
        // leaving.
        zmsEngineWrapper.hostApi = this
        bottomMoreDialogView = LayoutInflater.from(this).inflate(R.layout.video_bottom_more_layout, null)
        val tvDelete = bottomMoreDialogView?.findViewById<TextView>(R.id.tv_delete)
        val tvCancel = bottomMoreDialogView?.findViewById<TextView>(R.id.tv_cancel)
        // Registering the wrapper on the activity lifecycle lets it follow the activity's state
        // changes without explicit calls from here.
        lifecycle.addObserver(zmsEngineWrapper)
        StatusBarUtil.applyImmersiveStatusBar(this)
        // The guidance overlay becomes visible in showGuidanceAnimation and is hidden again only
        // when this animation ends.
        binding.lottieGuidance.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                shortLog(TAG, "onAnimationEnd: 引导动画执行三次结束")
                binding.clGuidance.visibility = View.GONE
            }
        })
        setupRecyclerView()
        binding.run {
            commentImageIcon = commentInputContainer.findViewById(R.id.comment_image_album)
            commentImageIcon?.setOnClickListener {
                val contentId = adapter.currentFragmentData?.contentId ?: ""
                StatisticsLogger.logEvent(
                    "F5E_031", 100, "content_id", contentId,
                    "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b()
                )
                // A comment carries at most 3 images
                if (3 - commentPhotoListAdapter.data.size > 0) {
                    // The picker limit is the remaining slots. For example, with one image
                    // attached the limit is 3 − 1 = 2. Results return through onActivityResult
                    // under request code 100011.
                    MatisseLauncher.launchWithMaxImages(
                        this@ShortVideoActivity,
                        3 - commentPhotoListAdapter.data.size,
                        100011,
                        true
                    )
                } else {
                    ToastUtils.showToast("最多选择3张图片哦～")
                }
            }
            // The button is hidden for 300 ms to block repeated taps and then shown again while
            // the request runs. This is the only call site that passes a fifth argument.
            tvRetry.onSingleClick {
                it.visibility = View.GONE
                viewPager.postDelayed({
                    it.visibility = View.VISIBLE
                    viewModel.getVideoList(this@ShortVideoActivity, ugcExt, 1, isImp, 1)
                }, 300)
            }
            smartLayout.apply {
                // Outside collection mode, both gestures are enabled but automatic load-more on
                // the layout is off; the adapter triggers automatic loading itself.
                if (lastfrom != "collection") {
                    setRefreshHeader(CustomRefreshHeader(this@ShortVideoActivity))
                    setRefreshFooter(LoadMoreFooter(this@ShortVideoActivity))
                    setEnableAutoLoadMore(false)
                    setEnableRefresh(true)
                    setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                        override fun onRefresh(refreshLayout: RefreshLayout) {
                            shortLog(TAG, "onRefresh: ======")
                            // fetchState 1 makes the observer stop playback and replace the whole
                            // list.
                            fetchState = 1
                            viewModel.getVideoList(this@ShortVideoActivity, ugcExt, 0, isImp)
                        }

                        override fun onLoadMore(refreshLayout: RefreshLayout) {
                            shortLog(TAG, "手动刷新  onLoadMore: viewPager.isUserInputEnabled = false ")
                            // Swiping stays off while a manual load-more is pending. The list
                            // observer turns it back on.
                            viewPager.isUserInputEnabled = false
                            fetchState = 2
                            viewModel.getVideoList(this@ShortVideoActivity, ugcExt, 0, isImp)
                        }
                    })
                } else {
                    setEnableRefresh(false)
                    setEnableLoadMore(false)
                }
            }
            // The immersive status bar lets content draw beneath it, so the back button is pushed
            // down by the status bar height. This runs once, because the margin is added to its
            // current value.
            ivBack.layoutParams = (ivBack.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val statusBarHeight = StatusBarUtil.getStatusBarHeight(this@ShortVideoActivity)
                shortLog(TAG, "systemBarHeight: $statusBarHeight")
                topMargin += statusBarHeight
            }
            viewPager.apply {
                // Keeps one page on each side of the current page built and attached.
                offscreenPageLimit = 1
                adapter = this@ShortVideoActivity.adapter
            }
            // Only shows the error view up front; the first request below is still sent.
            if (!NetUtil.isNetWorkConnected(this@ShortVideoActivity)) {
                clLoading.visibility = View.GONE
                clError.visibility = View.VISIBLE
            }
            ivBack.onSingleClick {
                // exitFlag is set before release(), so any result that is still in flight does not
                // repopulate the adapter.
                exitFlag = true
                val contentId = adapter.currentFragmentData?.contentId ?: ""
                StatisticsLogger.logEvent(
                    "I12_003", 100,
                    "community_content_form", "12",
                    "community_content_id", contentId
                )
                release()
                finish()
                viewModel.refresh()
            }
            ivShare.onSingleClick {
                val data = adapter.currentFragmentData
                // The share helper lives statically on the view model. When it is null, no dialog
                // appears, but the click is still logged.
                val shareWrapperManager = ShortVideoViewModel.shareWrapperManager
                shareWrapperManager?.showShareDialog(
                    WeakReference(this@ShortVideoActivity),
                    true,
                    data
                )
                StatisticsLogger.logEvent("F5E_007", 100, "content_id", data?.contentId)
            }
            ivMore.onSingleClick {
                val data = adapter.currentFragmentData
                // Both size arguments are 106 dp, converted to pixels for this screen.
                val builder = dialogUtil.createBottomSheetWithSize(
                    this@ShortVideoActivity,
                    DisplayUtils.dpToPx(this@ShortVideoActivity, 106f),
                    DisplayUtils.dpToPx(this@ShortVideoActivity, 106f)
                )
                try {
                    builder.style = R.style.VideoDialogTheme
                    // no window animation
                    builder.animStyle = 0
                    builder.contentView = bottomMoreDialogView
                    builder.cancelable = false
                    // build() shows the sheet.
                    builder.build()?.run {
                        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                        // If the dialog has no design_bottom_sheet view, the drag settings are
                        // skipped and the sheet stays as built.
                        bottomSheet ?: return@onSingleClick
                        val bsb = BottomSheetBehavior.from(bottomSheet)
                        // Together with cancelable = false and the fixed expanded state, the sheet
                        // can only be closed through its Delete or Cancel rows, both of which call
                        // dismissDialog.
                        bsb.isDraggable = false
                        bsb.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            tvDelete?.onSingleClick {
                try {
                    // The "more" sheet is dismissed first, so the confirmation dialog does not
                    // stack on top of it.
                    dialogUtil.dismissDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialogUtil.showDialog(
                    this@ShortVideoActivity,
                    "确认删除作品?",
                    "取消",
                    "确认",
                    // The page is released and closed once the delete succeeds.
                    ShortVideoActivityDialogButtonListener(this@ShortVideoActivity, binding),
                    "删除后无法恢复"
                )
            }
            tvCancel?.onSingleClick {
                try {
                    dialogUtil.dismissDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // observeForever is not bound to the lifecycle. release() removes this observer, and
            // without that the view model would keep calling into a finished activity.
            viewModel.videoListLiveData.observeForever(foreverObserver)
            viewModel.getVideoList(this@ShortVideoActivity, ugcExt, 1, isImp)

            // Fired by the adapter as the user nears the end of the list. fetchState 0 makes the
            // observer append, and load-more is re-enabled so the footer can finish later.
            adapter.setOnLoadMoreListener(object : OnLoadMoreListener{
                override fun onLoadMore() {
                    shortLog(TAG, "onLoadMore:==========自动刷新 ")
                    fetchState = 0
                    binding.smartLayout.setEnableLoadMore(true)
                    viewModel.getVideoList(this@ShortVideoActivity, ugcExt, 0, isImp)
                }

            })

            // Only in collection mode is the player told to move on to the next stream.
            zmsEngineWrapper.mPlayNextStream = lastfrom == "collection"
            commentButtonSend.onSingleClick {
                val data = adapter.currentFragmentData
                StatisticsLogger.logEvent(
                    "F5E_020", 100,
                    "uid", data?.uid ?: "",
                    "contentId", data?.contentId ?: ""
                )

                // A send with neither text nor images is ignored. Text longer than 300 characters
                // (for example, 301) shows a toast and keeps the input.
                if (commentInputText.text.isEmpty() && commentPhotoListAdapter.data.isEmpty()) {
                    return@onSingleClick
                }
                if (commentInputText.text.length > 300) {
                    ToastUtils.showToast("评论不能超过300个字哦")
                    return@onSingleClick
                }
                // When no page data is present, nothing is sent, but the steps below still clear
                // the text and images and close the keyboard.
                adapter.currentFragmentData?.let {
                    viewModel.sendComment(
                        this@ShortVideoActivity,
                        it.contentId,
                        commentInputText.text.toString(),
                        commentPhotoListAdapter.data.toList()
                    )
                }
                commentInputText.text.clear()
                commentPhotoListAdapter.clearData()
                ViewUtils.hideSoftInput(commentInputText, this@ShortVideoActivity)
            }
            commentInputContainer.onSingleClick {
                // 拦截点击，防止事件穿透
            }
            commentInputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    val isCommentTextEmpty = charSequence.isEmpty()
                    // Passing null for the photo flag makes the state method read the image
                    // adapter's current emptiness.
                    handleCommentSendButtonState(isCommentTextEmpty, null)
                }

                override fun afterTextChanged(editable: Editable) {
                }
            })
        }
    }

    /**
     * Branches are checked in order. Error code 6003 wins first. A non-empty list is applied only
     * while the page is neither exiting nor destroyed. Everything else, including an empty list or
     * a result arriving after exit, finishes the pending gesture and shows the error view if the
     * adapter has no items.
     */
    private var foreverObserver = Observer<CommonResponseBean<VideoList>> {
        when {
            it.error?.errorCode?.code == 6003 -> {
                //视频已删除
                if (fetchState == 1) {
                    binding.smartLayout.finishRefresh()
                } else if (fetchState == 2) {
                    binding.smartLayout.finishLoadMore()
                    binding.viewPager.isUserInputEnabled = true
                }
                showErrorResultDeleted()
            }
            !it.response?.list.isNullOrEmpty() && !exitFlag && !isDestroyed -> {
                val start = System.currentTimeMillis()
                binding.clLoading.visibility = View.GONE
                shortLog(TAG, "initView: it.cacheNum ->${it.response?.cacheNum}")
                shortLog(TAG, "initView: it.cacheQueueLength ->${it.response?.cacheQueueLength}")
                shortLog(TAG, "initView: it.cacheSeconds.toLong() ->${it.response?.cacheSeconds}")
                // Cache limits are copied from each response into the player wrapper, and missing
                // values become 0.
                zmsEngineWrapper.mMaxCacheFileCount = it.response?.cacheQueueLength ?: 0
                zmsEngineWrapper.mCacheTime = it.response?.cacheSeconds?.toLong() ?: 0L
                if (!firstReport) {
                    firstReport = true
                    // Uses the first item of this first non-empty list; later lists never report
                    // this event.
                    report(
                        "HNL_009",
                        flow,
                        lastfrom,
                        it.response!!.list[0].vid,
                        it.response!!.list[0].contentId,
                        it.response!!.list[0].teacherId,
                        it.response!!.list[0].recExt.toString()
                    )
                }
                // On refresh the current playback is stopped before the data is replaced, and the
                // first-item flag is set again on the adapter.
                if (fetchState == 1) {
                    adapter.firstFlag = true
                    viewModel.refresh()
                    zmsEngineWrapper.priStopPlay()
                    binding.smartLayout.finishRefresh()
                    adapter.refreshData(it.response!!.list)
                    m3u8Cache(it.response!!, null)
                } else {
                    if (fetchState == 2) {
                        binding.smartLayout.finishLoadMore(true)
                    }
                    // Closes the footer after a manual load-more and turns swiping back on,
                    // undoing the lock set in onLoadMore.
                    if (fetchState == 2) {
                        binding.smartLayout.run {
                            finishLoadMoreWithNoMoreData()
                            closeHeaderOrFooter()
                        }
                        shortLog(TAG, "initView: 手动上拉加载 closeHeaderOrFooter  viewPager.isUserInputEnabled = true")
                        binding.viewPager.isUserInputEnabled = true
                    }
                    // Collection results replace the data; all other modes append, including the
                    // initial load where fetchState is 0.
                    if (lastfrom == "collection") {
                        val list = it.response!!.list
                        shortLog(TAG, "list: ${list.size}")
                        adapter.refreshData(list)
                    } else {
                        val list = it.response!!.list
                        shortLog(TAG, "list: ${list.size}")
                        adapter.addData(list)
                    }
                    m3u8Cache(it.response!!, null)
                }
                // Measures only the time taken to apply the list above, not the network request.
                val cost = System.currentTimeMillis() - start
                val data = adapter.currentFragmentData
                StatisticsLogger.logEvent("F5E_006", 100, "content_id", data?.contentId)
                shortLog(TAG, "initView: cost ->${cost}")
                // Runs once: it reads videoId and collectionId from ugcExt, jumps to the matching
                // page and opens the collection list dialog.
                if (lastfrom == "collection" && !hasCollectionDialogShowed) {
                    val type = object : TypeToken<Map<String, Any>>() {}.type
                    var ugcExtMap: Map<String, Any> = mutableMapOf()
                    try {
                        ugcExtMap = Gson().fromJson(ugcExt, type)
                    } catch (e: Exception) {
                        shortLog(TAG, "ugcExtMap: ======  Gson().fromJson(ugcExt, type) Error" + e.stackTraceToString())
                    }
                    // An empty or unparsable ugcExt leaves the map empty, so both ids become "".
                    var videoID = ugcExtMap["videoId"] ?: ""
                    var collectionID = (ugcExtMap["collectionId"] ?: "").toString()
                    adapter.apply {
                        val initialScrollIndex =
                            this.data.indexOfFirst { videoBean -> videoBean.contentId == videoID }
                        if (initialScrollIndex != -1) {
                            // Posted so the jump runs after the pager has taken the new data. A
                            // result of -1 (no match) leaves the current page unchanged.
                            viewPager.post {
                                viewPager.setCurrentItem(initialScrollIndex, false)
                            }
                        }
                    }

                    // Lists only the videos in this response. Choosing one scrolls the pager to it
                    // with animation.
                    val dialog = VideoAssembleListDialog(
                        this,
                        collectionID,
                        videoID.toString(),
                        it.response!!.list
                    ) { _, position ->
                            adapter.viewPager.setCurrentItem(position, true)
                        }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        shortLog(TAG, " dialog show Error: " + e.stackTraceToString())
                    }
                    StatisticsLogger.logEvent("F5D_031", 100, "collection_id", collectionID)
                    // Set even when show() threw, so the dialog is never retried.
                    hasCollectionDialogShowed = true
                }
                binding.clError.visibility = View.GONE
            }
            else -> {
                // Covers failures, empty lists and results that arrive after exit. The error view
                // appears only if the adapter holds no items.
                if (fetchState == 1) {
                    binding.smartLayout.finishRefresh()
                } else if (fetchState == 2) {
                    binding.smartLayout.finishLoadMore()
                    binding.viewPager.isUserInputEnabled = true
                }
                showErrorResultDefault()
            }
        }
    }


    override val createTime: Long
        get() = activityCreateTime

    override fun showGuidanceAnimation() {
        binding.run {
            clGuidance.visibility = View.VISIBLE
            lottieGuidance.playAnimation()
        }
    }

    override fun handleShareAndMorePosition(isShow: Boolean, isSelf: Boolean) {
        if (!isShow) {
            binding.ivShare.visibility = View.INVISIBLE
            binding.ivMore.visibility = View.INVISIBLE
        } else {
            if (isSelf) {
                binding.ivShare.visibility = View.VISIBLE
                binding.ivMore.visibility = View.VISIBLE
            } else {
                binding.ivShare.visibility = View.VISIBLE
                binding.ivMore.visibility = View.GONE
            }
        }
    }

    override fun hideTopButton() {
        binding.run {
            ivBack.visibility = View.INVISIBLE
            ivShare.visibility = View.INVISIBLE
            ivMore.visibility = View.INVISIBLE
        }
    }

    override fun showTopButton(isSelf: Boolean) {
        binding.run {
            ivBack.visibility = View.VISIBLE
            handleShareAndMorePosition(true, isSelf)
        }
    }

    override fun showCommentInput() {
        binding.apply {
            ViewUtils.showSoftInput(commentInputText, this@ShortVideoActivity)
            commentInputContainer.visibility = View.VISIBLE
            if ((commentImagePreviewRecycle.adapter?.itemCount ?: 0) > 0) {
                showCommentImagePreviewRecycle(true)
            }else{
                showCommentImagePreviewRecycle(false)
            }
        }
    }

    /**
     * Queues preload tasks for videos after the current page. With cacheNum 3, 10 items and
     * current page 2, there are 10 − 3 = 7 ≥ 3 items left, and max is 2 + 3 = 5, so indices 3 to 5
     * are queued. With 5 items there are only 2 left, so every remaining index (3 and 4) is
     * queued.
     */
    private fun m3u8Cache(it: VideoList, m3u8DirPath: File?) {
        val m3u8List = arrayListOf<String>()
        if (adapter.data.isNotEmpty()) {
            shortLog(TAG, "m3u8Cache: ->adapter.getData().size ->${adapter.data.size}")
            shortLog(TAG, "m3u8Cache: ->binding.viewPager.currentItem ->${binding.viewPager.currentItem}")
            if ((adapter.data.size - (binding.viewPager.currentItem + 1)) >= it.cacheNum) {
                // Caps max at the last index when current + 4 would run past the list size.
                val max = if (binding.viewPager.currentItem + 3 + 1 > adapter.data.size) {
                    adapter.data.size - 1
                } else {
                    binding.viewPager.currentItem + 3
                }
                for (i in binding.viewPager.currentItem + 1..max) {
                    //视频地址在adapter里
                    shortLog(TAG, "initView: adapter.getData()[i].url ->${adapter.data[i].video.url}")
                    m3u8List.add(adapter.data[i].video.url)
                }
            } else {
                for (i in binding.viewPager.currentItem + 1 until adapter.data.size) {
                    //视频地址在adapter里
                    m3u8List.add(adapter.data[i].video.url)
                }
            }
        }
        val m3u8Urls: Array<String> = m3u8List.toTypedArray()
        val m3u8Text = Arrays.toString(m3u8Urls)
        shortLog(TAG, ("initView: m3u8Urls ->$m3u8Text"))
        for (m3u8Url in m3u8List) {
            PreloadManager.getInstance(this@ShortVideoActivity)
                .addPreloadTask(m3u8Url, 0)
        }

    }

    override fun onResume() {
        super.onResume()
        // Restarts the current page's delayed follow-state update. Any pending copy is removed
        // first so only one stays queued.
        adapter.currentFragment?.handler?.run {
            removeMessages(ShortVideoFragment.UPDATE_DETAIL_FOLLOW)
            sendEmptyMessageDelayed(ShortVideoFragment.UPDATE_DETAIL_FOLLOW, ShortVideoFragment.delayTime)
        }
        // When the keyboard closes, the comment bar is hidden 100 ms later and swiping is turned
        // back on. The listener is removed in onPause, so it is active only while the page is
        // resumed.
        KeyboardUtils.registerKeyboardHeightListener(this) { height ->
            if (height <= 0) {
                // 键盘收起
                binding.run {
                    commentInputContainer.postDelayed({
                        commentInputContainer.visibility = View.GONE
                        commentInputContainer.requestLayout()
                    }, 100)
                }
                binding.viewPager.isUserInputEnabled = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.unregisterKeyboardHeightListener(this)
    }

    override fun onStop() {
        super.onStop()
        // The event is logged only when there is no current page, or when that page's loading
        // animation exists and is visible. Otherwise the method returns early.
        if (adapter.currentFragment != null) {
            val lottieVideoLoading = adapter.currentFragment?.binding?.lottieVideoLoading ?: return
            if (lottieVideoLoading.visibility != View.VISIBLE) {
                return
            }
        }
        val contentId = adapter.currentFragmentData?.contentId ?: ""
        val recExt = adapter.currentFragmentData?.recExt?.toString() ?: ""
        StatisticsLogger.logEvent(
            "F5E_013", 100,
            "community_content_form", "12",
            "community_source_from", lastfrom,
            "community_content_id", contentId,
            "recExt", recExt
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // release() can run more than once per instance, because back navigation calls it before
        // finishing and this runs it again.
        release()
    }

    override fun onBackPressed() {
        // The back press is handled by super first. The cleanup and events below still run in this
        // same call.
        super.onBackPressed()
        shortLog(TAG, "onBackPressed: ============")
        exitFlag = true
        release()
        viewModel.refresh()
        // Logged on every back press, before the same loading-animation check that onStop applies
        // to the F5E_011 event.
        StatisticsLogger.logEvent("I12_002", 100, "consume_num", adapter.currentMaxPosition.toString())
        if (adapter.currentFragment != null) {
            val lottieVideoLoading = adapter.currentFragment?.binding?.lottieVideoLoading ?: return
            if (lottieVideoLoading.visibility != View.VISIBLE) {
                return
            }
        }
        val contentId = adapter.currentFragmentData?.contentId ?: ""
        val recExt = adapter.currentFragmentData?.recExt?.toString() ?: ""
        StatisticsLogger.logEvent(
            "F5E_011", 100,
            "community_content_form", "12",
            "community_source_from", lastfrom,
            "community_content_id", contentId,
            "recExt", recExt
        )
    }

    /**
     * Detaches everything the page registered: the page-change callback, pager scroll listeners,
     * the list observer, the player wrapper's host link and the engine. It also drops all pending
     * preloads. It is called on every exit path.
     */
    fun release() {
        shortLog(TAG, "release: ===========")
        adapter.onPageChangeCallback?.apply {
            shortLog(TAG, "release: ===========unregisterOnPageChangeCallback")
            binding.viewPager.unregisterOnPageChangeCallback(this)
        }
        supportFragmentManager.fragments.clear()
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.clearOnScrollListeners()
        viewModel.videoListLiveData.removeObserver(foreverObserver)
        zmsEngineWrapper.hostApi = null
        adapter.testFlag = false
        adapter.requestDataFirstFlag = false
        zmsEngineWrapper.release()
        PreloadManager.getInstance(this@ShortVideoActivity)
            .removeAllPreloadTask()
    }

    private fun showErrorResultDeleted() {
        // Shown only when the adapter holds no items; with items on screen the deletion result
        // leaves the feed as it is.
        if (adapter.itemCount == 0) {
            binding.run {
                clLoading.visibility = View.GONE
                clError.visibility = View.VISIBLE
                tvRetryHint.text = "内容不见了"
                tvRetry.visibility = View.GONE
                ivShare.visibility = View.GONE
            }
        }
    }

    private fun showErrorResultDefault() {
        if (adapter.itemCount == 0) {
            binding.run {
                clLoading.visibility = View.GONE
                clError.visibility = View.VISIBLE
            }
        }
    }

    fun getCommentDialogWebView(): CacheHybridWebView? {
        // Null when no page is current.
        return adapter.currentFragment?.dialogWebView
    }



    /**
     * These getters expose activity state and views to the host API's users without copying it.
     */
    override val hostForCookie: String
        get() = host

    override val rootView: View
        get() = binding.root

    override val lastFrom: String
        get() = lastfrom

    override val viewPager: ViewPager2
        get() = binding.viewPager



    /**
     * A null argument means "read the current state": text from the input field and photos from
     * the image adapter. For example, onTextChanged passes the text flag and null, so the button
     * greys out only when both the text and the images are empty.
     */
    private fun handleCommentSendButtonState(isCommentTextEmpty: Boolean?, isCommentPhotoEmpty: Boolean?) {
        val isTextEmpty = isCommentTextEmpty ?: binding.commentInputText.text.isEmpty()
        val isPhotoEmpty = isCommentPhotoEmpty ?: commentPhotoListAdapter.data.isEmpty()
        if (isTextEmpty && isPhotoEmpty) {
            binding.commentButtonSend.setBackgroundResource(R.drawable.bg_video_clip_comment_send_text_not_select)
        } else {
            binding.commentButtonSend.setBackgroundResource(R.drawable.bg_video_clip_comment_send_text_select)
        }
    }

    /**
     * Sets up the horizontal image preview row with a 10 dp gap after each item. The comment bar
     * starts hidden until showCommentInput opens it.
     */
    private fun setupRecyclerView() {
        val commentInputContainer = binding.commentInputContainer
        // 1. 获取图片预览RecyclerView引用
        commentImagePreviewRecycle = commentInputContainer.findViewById(R.id.comment_image_preview_recycle)

        // 2. 配置RecyclerView
        commentImagePreviewRecycle?.run {
            layoutManager = LinearLayoutManager(this@ShortVideoActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = commentPhotoListAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = DisplayUtils.dpToPx(10f)
                }
            })
        }


        commentInputContainer.visibility = View.GONE
        commentPhotoListAdapter.updateItems(0, null)
        commentPhotoListAdapter.setListEmptyListener(BookDetailCallbackHandler(this))
    }
    /**
     * Waits 500 ms so the keyboard's height can be measured. It then lifts the send bar by the
     * keyboard height, plus 64 dp when previews are shown. For example, with an 800 px keyboard at
     * density 3, the margin is 192 + 800 = 992 px.
     */
    private fun showCommentImagePreviewRecycle(isShow: Boolean) {
        if (isShow) {
            binding.apply {
                commentInputContainer.postDelayed({
                    val keyboardHeight = KeyboardUtils.getDecorViewInvisibleHeight(this@ShortVideoActivity)
                    sendContainer.layoutParams = (sendContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = DisplayUtils.dpToPx(64f) + keyboardHeight
                    }
                    commentImagePreviewRecycle.visibility = View.VISIBLE
                }, 500)
            }
        } else {
            binding.apply {
                commentInputContainer.postDelayed({
                    val keyboardHeight = KeyboardUtils.getDecorViewInvisibleHeight(this@ShortVideoActivity)
                    sendContainer.layoutParams = (sendContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = keyboardHeight
                    }
                    commentImagePreviewRecycle.visibility = View.GONE
                }, 500)
            }
        }
    }

    /**
     * Routes each result by its request code. Follow results restart the follow update only when
     * the user is logged in. Picker results (100011) add the images and update the send button.
     * 100010 is forwarded to ActivityResultManager. 100011 and 100012 both reopen the comment
     * input 300 ms later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ShortVideoFragment.REQUEST_CODE_FOLLOW == requestCode && LoginManager.getInstance().isLogin()) {
            adapter.currentFragment?.handler?.run {
                removeMessages(ShortVideoFragment.DELAY_MESSAGE_FOLLOW)
                sendEmptyMessageDelayed(
                    ShortVideoFragment.DELAY_MESSAGE_FOLLOW,
                    ShortVideoFragment.delayTime
                )
            }
        } else if (100011 == requestCode) {
            // The comment input reopens even when the picker returns no data, for example after a
            // cancel.
            val photoPathList = data?.getParcelableArrayListExtra<Item>("extra_result_selection")
            if (photoPathList != null) {
                commentPhotoListAdapter.addItems(photoPathList)
                commentPhotoListAdapter.setContentId(adapter.currentFragmentData?.contentId ?: "")
                handleCommentSendButtonState(null, commentPhotoListAdapter.data.isEmpty())
            }
            binding.commentInputText.postDelayed({
                showCommentInput()
            }, 300)
        } else if (100010 == requestCode) {
            ActivityResultManager.getInstance().dispatchActivityResult(ActivityResult(this, requestCode, resultCode, data))
        } else if (100012 == requestCode) {
            binding.commentInputText.postDelayed({
                showCommentInput()
            }, 300)
        }
    }

    companion object {
        private const val TAG = "ShortVideoActivity"

        @JvmStatic
        fun onPhotoListEmpty(activity: ShortVideoActivity) {
            activity.showCommentImagePreviewRecycle(false)
            activity.handleCommentSendButtonState(null, true)
        }
    }
}
