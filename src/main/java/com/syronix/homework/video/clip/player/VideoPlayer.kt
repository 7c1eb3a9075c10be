/*
 * Drives the on-screen state of one short-video page around a player engine shared through the
 * host's zmsEngineWrapper. On resume the class registers itself as the engine's callback and moves
 * the engine's video view into this fragment's container. Engine callbacks then arrive, possibly
 * off the main thread, and are moved onto the main thread to update the cover, play icon, loading
 * animation, seek bar and time labels. Position and duration are shared between callback threads
 * and UI code through volatile fields. The flags dragging, seeking and seekBarTouchDown stop
 * engine updates from fighting the user's finger. Seek-bar styling is a small three-state machine,
 * and playback milestones are reported as statistics events.
 */
package com.syronix.homework.video.clip.player

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.core.parser.StatTextHelper
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationFeedReport
import com.baidu.homework.common.utils.TimeUtils
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.homework.video.clip.dot.report
import com.syronix.homework.video.clip.dot.videoDurationReport
import com.syronix.homework.video.clip.player.render.ShortVideoView
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity
import com.syronix.homework.video.clip.ui.fragment.ShortVideoFragment
import com.syronix.homework.video.clip.ui.fragment.ShortVideoTabFragment
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.Util
import com.syronix.homework.video.clip.utils.shortLog
import com.dradenor.gson.GsonUtils
import app.stat2.StatisticsLogger
import stats.LoginManager
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Its coroutine scope runs on the main dispatcher with a SupervisorJob, so one failing launched
 * block does not cancel the other UI updates started from this scope.
 */
internal class VideoPlayer(
    val host: ShortVideoHostApi,
    val videoBean: VideoBean?,
    val fragment: ShortVideoFragment,
) : ZmsPlayerEventCallback, CoroutineScope by CoroutineScope(
    Dispatchers.Main + SupervisorJob()
), DefaultLifecycleObserver {

    /**
     * Shows the loading animation when a message is delivered. onInputStreamBuffering sends it
     * with a 500 ms delay, so stalls shorter than that never show the animation.
     */
    private val loadHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The binding can only be read while the fragment has a view, so a delayed message
            // that arrives after the view is gone is ignored.
            if (!fragment.isDetached && fragment.isAdded && fragment.view != null) {
                fragment.binding.lottieVideoLoading.visibility = View.VISIBLE
            }
        }
    }
    /**
     * A single builder is reused for every time string. It is only used from code running on the
     * main thread, so calls never overlap.
     */
    private var formatBuilder = StringBuilder()
    var initSuccessCallback: (() -> Unit)? = null

    /*These variables may be updated from different threads, and the value written to memory will be immediately
    updated in main memory, and when it is used, the value will be read directly from main memory*/
    @Volatile
    private var position = 0L

    @Volatile
    private var duration = 0L

    @Volatile
    private var dragging = false

    @Volatile
    private var firstFrameFlag = false

    /**
     * These getters read through fragment.binding on every access, so they are valid only while
     * the fragment's view exists.
     */
    private val seekbarMaskGroup: Group?
        get() = fragment.binding.includeBottomContent.seekbarMaskGroup
    private val seekBar: SeekBar?
        get() = fragment.binding.includeBottomContent.seekBar
    private val tvCurrentTime
        get() = fragment.binding.includeBottomContent.tvCurrentTime
    private val tvTotalTime
        get() = fragment.binding.includeBottomContent.tvTotalTime

    companion object {
        private var _count = 0
    }

    /**
     * Each instance takes the next value of a counter shared by all instances. The value is only
     * written into log lines so that separate players can be told apart.
     */
    private var count = _count++

    init {
        shortLog(
            "VideoPlayer",
            "init=======:count:$count videoBean ->$videoBean  position ->$position"
        )
    }

    /**
     * Called from onPause and before a replay. It returns the seek bar to its default style and
     * hides it, and does nothing once the fragment has no view.
     */
    fun stop() {
        shortLog(
            "VideoPlayer",
            "pageScrollEnd stop: fragment ->${fragment.position}  fragment.isDetached ->${fragment.isDetached}"
        )
        if (fragment.isDetached || !fragment.isAdded || fragment.view == null) {
            return
        }
        seekBarDefault()
        seekBar?.visibility = View.INVISIBLE
    }

    /**
     * Moves the engine's single video view into this page. The view is first removed from whatever
     * parent holds it, because a view can have only one parent.
     */
    fun start() {
        shortLog("VideoPlayer", "pageScrollEnd start: fragment ->${fragment.position} ")
        if (fragment.isDetached || !fragment.isAdded || fragment.view == null) {
            return
        }

        if (host.zmsEngineWrapper.videoView != null) {
            host.zmsEngineWrapper.videoView?.let {
                val parent = it.parent
                if (parent != null) {
                    val viewGroup = parent as ViewGroup
                    viewGroup.removeView(it)
                }
                // The cover stays visible until onPreviewFirstFrame or onPlaying hides it, so the
                // previous video's frame is not shown.
                fragment.binding.ivCover.visibility = View.VISIBLE
                val height = videoBean?.video?.height ?: -1
                if (height > 0) {
                    val width = videoBean?.video?.width ?: -1
                    if (width > 0 && it.width > 0) {
                        // Scales the video height to the view's current width with integer
                        // division. For example, a 720x1280 video in a 1080-wide view gives
                        // 1080*1280/720 = 1920.
                        val transVideoHeight = (it.width * (videoBean?.video?.height ?: 0)) /
                                (videoBean?.video?.width ?: 0)
                        it.onVideoSizeChanged(it.width, transVideoHeight)
                    }
                }
                it.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Index 0 puts the video first among the container's children, so it is drawn
                // beneath the cover and the play icon.
                fragment.binding.clVideoContainer.addView(it, 0)
                shortLog("VideoPlayer", "start: ==========  fragment.binding.clVideoContainer.addView(this, 0)")
            }
        }
        // Showing the bar and wiring its listeners here lets a page that is resumed or replayed
        // get a working seek bar before the first-frame callbacks arrive.
        if (!fragment.isDetached && fragment.isAdded) {
            shortLog("VideoPlayer", "start: ==========fragment.binding.includeBottomContent.seekBar.visibility  ->${fragment.binding.includeBottomContent.seekBar.visibility == View.INVISIBLE}")
            addSeekBarListener()
        }
    }


    /**
     * startX and endX hold the x coordinates at finger down and at the latest move or release. The
     * touch listener compares them against a 10 px threshold.
     */
    private var startX = 0f

    private var endX = 0f
    /**
     * True while no finger rests on the seek bar. Position callbacks move the bar only while it is
     * true.
     */
    private var seekBarTouchDown = true


    /**
     * Clears seeking as well as reverting the style. If a buffering-end callback never follows a
     * seek, this post still lets position updates move the bar again.
     */
    private val seekBarDefaultRunnable = Runnable {
        seeking = false
        if (!fragment.isDetached && fragment.isAdded)
            seekBarDefault()
    }

    /**
     * 0 means the default style, 1 the released style and 2 the touched style. Each style setter
     * returns early when the bar already has its style, so drawables are not reloaded.
     */
    private var isSeekBarStatus = 0

    private fun seekBarDefault() {
        if (isSeekBarStatus == 0) return
        // The resources come from the activity itself, from the tab fragment's context, or from
        // the root view's context for any other host.
        val context = when (host) {
            is ShortVideoActivity -> host
            is ShortVideoTabFragment -> host.requireContext()
            else -> host.rootView.context
        }
        val drawable = ResourcesCompat.getDrawable(
            context.resources, 2131233920,
            null
        )
        val drawableProgress = ResourcesCompat.getDrawable(
            context.resources,
            2131233914,
            null
        )
        seekBar?.thumb = drawable
        seekBar?.progressDrawable = drawableProgress
        isSeekBarStatus = 0
    }


    fun seekBarStartTouch() {
        // Cancels a pending revert first, so a revert queued by an earlier release cannot switch
        // the bar back while the finger is down.
        handler.removeCallbacks(seekBarDefaultRunnable)
        if (isSeekBarStatus == 2) return
        val context = when (host) {
            is ShortVideoActivity -> host
            is ShortVideoTabFragment -> host.requireContext()
            else -> host.rootView.context
        }
        val drawable = ResourcesCompat.getDrawable(
            context.resources,
            2131233918,
            null
        )
        val drawableProgress = ResourcesCompat.getDrawable(
            context.resources,
            2131233915,
            null
        )
        seekBar?.thumb = drawable
        seekBar?.progressDrawable = drawableProgress
        isSeekBarStatus = 2
    }

    /**
     * Schedules the revert to the default style after 3000 ms. Nothing is scheduled when the bar
     * already has the default style.
     */
    fun delaySeekBarStopTouch() {
        if (isSeekBarStatus == 0) return
        handler.postDelayed(seekBarDefaultRunnable, 3000)
    }

    fun seekBarStopTouch() {
        if (isSeekBarStatus == 1) return
        val context = when (host) {
            is ShortVideoActivity -> host
            is ShortVideoTabFragment -> host.requireContext()
            else -> host.rootView.context
        }
        val drawable = ResourcesCompat.getDrawable(
            context.resources,
            2131233919,
            null
        )
        val drawableProgress = ResourcesCompat.getDrawable(
            context.resources,
            2131233917,
            null
        )
        seekBar?.thumb = drawable
        seekBar?.progressDrawable = drawableProgress
        isSeekBarStatus = 1
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        shortLog("VideoPlayer", "onCreate: ===========count:$count")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // fetchState 1 asks for a fresh start of playback. The flag is reset before anything else
        // so the replay runs only once per request.
        if (host.fetchState == 1) {
            host.fetchState = 0
            shortLog("VideoPlayer", "onResume: ========下拉刷新 startPlay")
            // Dispatchers.Main dispatches rather than running in place. This block therefore runs
            // after the rest of onResume, so the callback is already registered and start() has
            // already run once.
            launch {
                //在主线程下执行，不用担心并发
                stop()
                host.zmsEngineWrapper.videoBean = videoBean
                start()
                host.zmsEngineWrapper.startPlay(videoBean?.video?.url ?: "")
            }
        }
        shortLog("VideoPlayer", "VideoPlayer onResume: ===========count:$count")
        host.zmsEngineWrapper.run {
            // The wrapper holds this player through a weak reference, so it does not keep a
            // destroyed page alive. createPreview runs at most once per wrapper because of
            // surfaceTextureListenerFlag.
            callbackRef = WeakReference(this@VideoPlayer)
            if (!surfaceTextureListenerFlag) {
                createPreview()
                surfaceTextureListenerFlag = true
            }
        }
        start()
    }


    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        shortLog("VideoPlayer", "onPause: ===========count:$count")
        stop()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        shortLog("VideoPlayer", "onStop: ===========count:$count")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Drops a seek-bar style revert that is still pending, so it does not run after the page
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * A main-thread handler used only to delay seek-bar style reverts. It is declared after
     * seekBarDefaultRunnable, but that runnable reads it only when it runs.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The log prints the calling thread because this may arrive off the main thread. All view work
     * is done inside launch on the main dispatcher.
     */
    override fun onPreviewFirstFrame(engine: ShortVideoView?) {
        shortLog("VideoPlayer", "onPreviewFirstFrame: ======== ${Thread.currentThread().name}")
        if (fragment.isDetached || !fragment.isAdded) {
            return
        }
        launch {
            if (fragment.isAdded && fragment.view != null && !fragment.isDetached) {
                val fragmentIvCoverLocal = fragment.binding.ivCover
                // hide the cover shortly after the first preview frame
                fragmentIvCoverLocal.postDelayed(
                    {
                        fragmentIvCoverLocal.visibility = View.INVISIBLE
                    },
                    260
                )
                // The play icon is hidden only when the engine already reports that it is playing.
                // Otherwise onPlaying hides it later.
                if (engine?.isPlaying == true) {
                    fragment.binding.ivPlay.visibility = View.INVISIBLE
                }
                fragment.binding.lottieVideoLoading.visibility = View.INVISIBLE
                addSeekBarListener()
            }
        }
    }

    override fun onInputStreamFirstFrame(stream: ShortVideoView?, startTimestamp: Long) {
        shortLog("VideoPlayer", "onInputStreamFirstFrame: ========")
        // HNL_001 is reported for every first input frame, including replays of the same page.
        report("HNL_001", host.flow, host.lastFrom, videoBean?.vid ?: "", videoBean?.contentId.toString(), videoBean?.teacherId.toString(), videoBean?.recExt?.toString() ?: "")

        // The activity's first-launch time is logged only once, because hasReportFirstLaunchTime
        // is set before logging. For example, a createTime of 1000 and a startTimestamp of 1850
        // give a loading_time of "850".
        if (host is ShortVideoActivity && !(host as ShortVideoActivity).hasReportFirstLaunchTime) {
            (host as ShortVideoActivity).hasReportFirstLaunchTime = true
            StatisticsLogger.logEvent("F5E_010", 100, "content_id", videoBean?.contentId ?: "","loading_time",(startTimestamp - (host as ShortVideoActivity).createTime).toString())
        }
        firstFrameFlag = true

        launch {
            if (fragment.isDetached || !fragment.isAdded || fragment.view == null) {
                shortLog(
                    "VideoPlayer",
                    "onInputStreamFirstFrame: ======= fragment.isDetached || !fragment.isAdded"
                )
                return@launch
            }
            addSeekBarListener()
        }
    }

    /**
     * Only views that are currently visible are changed, so repeated playing callbacks do nothing
     * after the first one.
     */
    override fun onPlaying(stream: ShortVideoView?) {
        launch {
            if (fragment.isDetached || !fragment.isAdded) {
                return@launch
            }
            if (fragment.binding.ivPlay.visibility == View.VISIBLE) {
                fragment.binding.ivPlay.visibility = View.INVISIBLE
            }
            if (fragment.binding.ivCover.visibility == View.VISIBLE) fragment.binding.ivCover.visibility =
                View.INVISIBLE
        }
    }

    override fun onCompleted(stream: ShortVideoView?) {
        // A zero start time is replaced with the current time, so the reported duration comes out
        // near 0 instead of the whole epoch time.
        if (host.zmsEngineWrapper.startTimestamp == 0L) {
            host.zmsEngineWrapper.startTimestamp = System.currentTimeMillis()
        }
        videoDurationReport("HNL_006", host.flow, host.lastFrom, videoBean?.vid ?: "",
            videoBean?.contentId.toString(), videoBean?.teacherId.toString(), System.currentTimeMillis() - host.zmsEngineWrapper.startTimestamp,
            videoBean?.recExt?.toString() ?: "", StatTextHelper.b() ?: "")
        StatisticsLogger.logEvent("I11_016", 100, "community_content_id", videoBean?.contentId.toString(),
            "recExt", videoBean?.recExt?.toString() ?: "","grade", StatTextHelper.b())
        dataBack()
    }

    /**
     * Called from start() and from the first-frame callbacks. Each call replaces the previous
     * change and touch listeners, and the views captured below are those of the fragment's current
     * binding.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addSeekBarListener() {
        shortLog(
            "VideoPlayer",
            "addSeekBarListener: fragment.position != shortVideoActivity?.binding?.viewPager?.currentItem  ->${fragment.position != host.viewPager.currentItem}"
        )
        if (fragment.isDetached || !fragment.isAdded) return

        seekBar?.let {
            shortLog("VideoPlayer", "addSeekBarListener: seekBar.visibility = View.VISIBLE")
            it.visibility = View.VISIBLE
            val shortVideoSoundView = fragment.binding.includeBottomContent.llTime
            val groupLocal = fragment.binding.includeBottomContent.group
            val adGroup = fragment.binding.includeBottomContent.includeMiddleAd
            val fragmentBindingCollectionLl =
                fragment.binding.includeBottomContent.includeVideoAssemble
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (host.zmsEngineWrapper.videoView != null) {
                        // Progress is read as a percent of the duration. For example, a duration
                        // of 200000 and a progress of 37 give 200000*37/100 = 74000 for the
                        // current-time label.
                        if (duration != 0L) {
                            val newPosition =
                                (duration * progress) / 100
                            val timeText = Util.getStringForTime(newPosition, formatBuilder)
                            tvCurrentTime?.text = timeText
                        }
                    }
                }

                // While dragging, the caption group, follow button, ad, collection row and text
                // background are hidden and the time row is shown, so the whole bar and time are
                // visible.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    dragging = true
                    seekBarTouchDown = false
                    handler.removeCallbacks(seekBarDefaultRunnable)
                    seekbarMaskGroup?.visibility = View.VISIBLE
                    groupLocal?.visibility = View.INVISIBLE
                    if (host is ShortVideoActivity) {
                        fragment.binding.includeBottomContent.commentHintText.visibility =
                            View.INVISIBLE
                    }
                    fragment.binding.includeBottomContent.tvTeacherFollow.visibility =
                        View.INVISIBLE
                    videoBean?.adItem?.let {
                        adGroup.root.visibility = View.INVISIBLE
                    }
                    if (fragmentBindingCollectionLl.root.visibility == View.VISIBLE) {
                        fragmentBindingCollectionLl.root.visibility = View.INVISIBLE
                    }
                    fragment.binding.includeBottomContent.clTranslationY.setBackgroundResource(0)
                    fragment.binding.includeBottomContent.contentBg.visibility = View.GONE
                    shortVideoSoundView.visibility = View.VISIBLE
                    seekBarStartTouch()
                }

                // seeking is set only when a seek is issued, and stays true until
                // onInputStreamBuffering(end = true) or the style revert clears it. Until
                // then, position callbacks still carry the old position and must not pull the
                // thumb back. The seek target follows the same percent rule as onProgressChanged,
                // and the thumb style reverts after 1000 ms.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    dragging = false
                    report("HNL_005", host.flow, host.lastFrom, videoBean?.vid ?: "",
                        videoBean?.contentId.toString(), videoBean?.teacherId.toString(),
                        videoBean?.recExt?.toString() ?: "")
                    seekBarTouchDown = true
                    seekbarMaskGroup?.visibility = View.INVISIBLE
                    groupLocal?.visibility = View.VISIBLE
                    if (host is ShortVideoActivity) {
                        fragment.binding.includeBottomContent.commentHintText.visibility =
                            View.VISIBLE
                    }
                    // An expanded title keeps the content background. A collapsed title instead
                    // gets the container background back, with the content background gone.
                    if (fragment.binding.includeBottomContent.tvTitle.isExpand()) {
                        fragment.binding.includeBottomContent.contentBg.visibility = View.VISIBLE
                    } else {
                        fragment.binding.includeBottomContent.clTranslationY.setBackgroundResource(
                            2131232524
                        )
                        fragment.binding.includeBottomContent.contentBg.visibility = View.GONE
                    }
                    // The follow button returns only when videoBean says the video is not the
                    // user's own. A null videoBean leaves it hidden.
                    if (videoBean?.isSelf == false) {
                        fragment.binding.includeBottomContent.tvTeacherFollow.visibility =
                            View.VISIBLE
                    }
                    videoBean?.adItem?.let {
                        adGroup.root.visibility = View.VISIBLE
                    }
                    // The collection row returns only when the collection has a non-empty id,
                    // which matches what start of dragging may have hidden.
                    videoBean?.collection?.let {
                        if (!it.id.isNullOrEmpty()) {
                            fragmentBindingCollectionLl.root.visibility = View.VISIBLE
                        }
                    }
                    shortVideoSoundView.visibility = View.GONE
                    seekBarStopTouch()
                    val progress = it.progress
                    if (host.zmsEngineWrapper.videoView != null) {
                        if (duration != 0L) {
                            val newPosition =
                                (duration * progress) / 100
                            seeking = true
                            host.zmsEngineWrapper.videoView?.seekTo(newPosition)
                        }
                    }
                    handler.postDelayed(seekBarDefaultRunnable, 1000)
                }
            })
            // Returning true consumes the event so the SeekBar does not receive it, while
            // returning false passes it on to the SeekBar.
            it.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        seekBarTouchDown = false
                        startX = event.x//获取相对显示本身左上角的x坐标值
                        // Finger down is always passed to the SeekBar. The parent is asked not to
                        // intercept, so horizontal drags are not taken by an enclosing scroller.
                        it.parent.requestDisallowInterceptTouchEvent(true)
                        false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        endX = event.x
                        // Moves of up to 10 px from the down point are consumed, so small jitter
                        // does not change the progress. Longer moves reach the SeekBar.
                        abs(endX - startX) <= 10
                    }

                    else -> {
                        endX = event.x
                        // On release or cancel the finger is treated as lifted. A release within
                        // 10 px of the start is consumed, and a longer one is passed on.
                        seekBarTouchDown = true
                        if (abs(endX - startX) >= 10) {
                            it.progress
                            false
                        } else {
                            true
                        }
                    }
                }

            }
        }
    }

    /**
     * The raw values are stored right away on the calling thread. Text and progress are updated
     * later on the main thread.
     */
    override fun onCurrentPositionCallBack(
        stream: ShortVideoView?,
        currentPos: Long,
        duration: Long
    ) {
        position = currentPos
        this.duration = duration
        GlobalScope.launch(Dispatchers.Main) {
            if (fragment.isDetached || !fragment.isAdded || fragment.view == null) {
                return@launch
            }
            val localDuration = duration
            val localDragging = dragging
            
            // 格式化总时长
            val totalTimeText = Util.getStringForTime(localDuration, formatBuilder)
            tvTotalTime?.text = totalTimeText
            
            // 更新进度条
            if (!localDragging && !seeking && seekBarTouchDown) {
                stream?.let {
                    seekBar?.let { bar ->
                        if (localDuration != 0L) {
                            // This reads the position field, not currentPos, so the latest stored
                            // value is used. For example, 74000*100/200000 = 37.
                            val progress = (position * 100 / localDuration).toInt()
                            bar.progress = progress
                        }
                    }
                }
            }
        }
    }

    /**
     * A buffering start shows the loading animation only if it lasts 500 ms. A buffering end hides
     * it and ends the seek-pending state.
     */
    override fun onInputStreamBuffering(end: Boolean) {
        shortLog("VideoPlayer", "onInputStreamBuffering: end ->$end")
        launch(Dispatchers.Main) {
            if (fragment.isDetached || !fragment.isAdded || fragment.view == null) {
                return@launch
            }
            // Removing any queued message first stops repeated starts from stacking, and lets an
            // end cancel a show that has not happened yet.
            loadHandler.removeMessages(1072)
            // A show is queued only while the animation is hidden, so an animation already on
            // screen is not scheduled again.
            if (!end && fragment.binding.lottieVideoLoading.visibility == View.INVISIBLE) {
                loadHandler.sendEmptyMessageDelayed(1072, 500)
            }
            if (end) {
                seeking = false
                fragment.binding.lottieVideoLoading.visibility = View.INVISIBLE
            }
        }
    }

    @Volatile
    private var seeking = false

    /**
     * Sends a feed report on completion only when the video's recExt has a non-empty sid. The
     * request carries server time, content id, the value 4, grade id and recExt serialized with
     * Gson.
     */
    private fun dataBack() {
        if (videoBean?.recExt != null && videoBean?.recExt?.sid?.isNotEmpty() == true) {
            val serverTime = TimeUtils.getServerTimeMillis()
            val contentId: String? = videoBean?.contentId
            val gradeId = LoginManager.getInstance().getGradeId()
            val recExt = videoBean?.recExt?.let {
                GsonUtils.toJson(it)
            } ?: ""

            val showItem =
                UgcstationFeedReport.Input.buildInput(serverTime, contentId, 4, gradeId, recExt)
            // The request's context is chosen the same way as for the seek-bar drawables. The
            // response listener does nothing with the result.
            NetRequest.request(
                when (host) {
                    is ShortVideoActivity -> host
                    is ShortVideoTabFragment -> host.requireContext()
                    else -> host.rootView.context
                },
                showItem, object : NetRequest.ResponseListener<UgcstationFeedReport>() {
                    override fun onResponse(response: UgcstationFeedReport?) {

                    }
                },
                null
            )
        }
    }
}
