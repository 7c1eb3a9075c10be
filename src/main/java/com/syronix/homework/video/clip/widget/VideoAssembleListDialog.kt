/*
 * Shows a bottom-sheet dialog that lists the videos of one collection, highlights the current
 * video and lets the user jump to another, share the collection or toggle whether it is collected.
 * onCreate builds the whole view, with header text and collect state taken from the first list
 * item's collection, and wires a RecyclerView whose scroll listener drives impression and scroll
 * statistics. Collect taps flip the local flag right away. The server request is posted through a
 * main-looper Handler with a delay, so quick repeated taps collapse into one request carrying the
 * final state.
 */
package com.syronix.homework.video.clip.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.homework.video.clip.databinding.VideoAssembleDialogBinding
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity
import com.syronix.homework.video.clip.ui.activity.ShortVideoViewModel
import com.syronix.homework.video.clip.ui.adapter.VideoAssembleListAdapter
import com.syronix.homework.video.clip.utils.onSingleClick
import com.syronix.imp.splash.ADXClickHelper
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import stats.LoginManager
import java.lang.ref.WeakReference

/**
 * videoList supplies both the rows and, through its first element, the collection header;
 * itemClickListener receives the tapped video and its adapter position before the dialog dismisses
 * itself.
 */
class VideoAssembleListDialog(
    private val activity: Activity,
    private val collectionId: String,
    private val videoId: String,
    private val videoList: List<VideoBean>,
    private var itemClickListener: ((VideoBean, Int) -> Unit)?
) : Dialog(activity, R.style.BottomMenuDialogStyle) {
    private lateinit var binding: VideoAssembleDialogBinding
    private lateinit var videoListAdapter: VideoAssembleListAdapter
    /**
     * Resolved on first use, which is only when a delayed collect message fires; the cast requires
     * the dialog's activity to be a ShortVideoActivity.
     */
    private val activityViewModel by lazy {
        ViewModelProvider(activity as ShortVideoActivity).get(ShortVideoViewModel::class.java)
    }

    /**
     * Sum of dy since the list last went idle; a positive total means the user scrolled the list
     * forward during that gesture.
     */
    private var scrollDY: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With an empty list nothing is inflated and binding stays uninitialized, which also keeps
        // every later videoList[0] access from running.
        if (videoList.isEmpty()) return
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Transparent background, full width, wrap-content height and bottom gravity make the
        // dialog sit as a sheet along the bottom edge.
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes.gravity = Gravity.BOTTOM
        }

        binding = VideoAssembleDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        videoListAdapter = VideoAssembleListAdapter()
        binding.videoAssembleRecycle.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = videoListAdapter
            (it.adapter as VideoAssembleListAdapter).setOnItemClickListener { videoBean, position ->
                videoListAdapter.setSelectedPosition(position)
                // 上报不要动
                StatisticsLogger.logEvent(
                    "F5D_035",
                    100,
                    "collection_id", collectionId,
                    "content_id", videoBean.contentId,
                    "content_form",
                    "12",
                    "from", "1"
                )
                itemClickListener?.invoke(videoBean, position)
                dismiss()
            }
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)

                    // Every row, including the first, gets a 5dp gap above it.
                    outRect.top = DisplayUtils.dpToPx(5f)
                }

            })
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Logs at most one scroll event per gesture, and only when the net movement
                    // was forward; the reset keeps gestures from adding together.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (scrollDY > 0) {
                            StatisticsLogger.logEvent(
                                "F5D_033", 100,
                                "collection_id", collectionId
                            )
                        }
                        scrollDY = 0
                        checkIfReachedBottom()
                    }

                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Runs on each scroll frame; reportVisibleItems de-duplicates against the
                    // previous frame, so only rows that just appeared are logged.
                    scrollDY += dy
                    reportVisibleItems()
                }
            })

        }

        binding.iconVideoAssembleDialogClose.setOnClickListener {
            // 上报不要动
            StatisticsLogger.logEvent("F5D_032", 100)
            if (isShowing) {
                dismiss()
            }
        }
        // Title and count come from the first video's collection, so all items are expected to
        // share it.
        binding.videoAssembleTitle.text = videoList[0].collection.title
        binding.totalCollection.text = "共 ${videoList[0].collection.total} 篇笔记"
        // 上报不要动
        StatisticsLogger.logEvent(
            "FA4_018", 100,
            "collection_id", collectionId,
            "from", "1"
        )

        // 上报不要动
        StatisticsLogger.logEvent(
            "FA4_020", 100,
            "collection_id", collectionId,
            "from", "1"
        )

        val videos = videoList
        // Skips filling the list when the hosting activity has already been destroyed.
        if (!videos.isNullOrEmpty() && !activity.isDestroyed) {
            videoListAdapter.submitList(videos)

            // For example, if videoId matches the third item, index is 2; the list jumps there and
            // the highlight is applied in a later main-thread message, after the scroll request.
            var index: Int = videos.indexOfFirst { it.contentId == videoId }
            if (index != -1) {
                binding.videoAssembleRecycle.scrollToPosition(index)
                binding.videoAssembleRecycle.post { videoListAdapter.setSelectedPosition(index) }
            }
        }
        // isCollect of 0 means not collected; any other value shows the collected icon and label.
        binding.collectIcon.setImageResource(if (videoList[0].collection.isCollect==0) R.drawable.ocs_video_detail_collection else R.drawable.ocs_video_detail_collectioned)
        binding.collectTitle.text = if (videoList[0].collection.isCollect==0) "收藏合集" else "已收藏"

        binding.shareContainer.setOnClickListener {
            // 上报不要动
            StatisticsLogger.logEvent(
                "FA4_019", 100,
                "collection_id", collectionId,
                "from", "1"
            )
            // The activity is passed through a WeakReference; nothing happens if
            // shareWrapperManager is null.
            ShortVideoViewModel.shareWrapperManager?.showShareDialog(
                WeakReference(activity),
                false,
                videoList[0]
            )
        }

        // The logged type reflects the state before the toggle. Users who are not logged in are
        // sent to login and the state is left unchanged. Otherwise the flag flips locally at once,
        // and the request is re-armed 500 ms later. Example: two taps 200 ms apart return the flag
        // to 0, and only one request with 0 is sent.
        binding.collectContainer.onSingleClick {
            // 上报不要动
            StatisticsLogger.logEvent(
                "FA4_021", 100,
                "collection_id", collectionId,
                "from", "1",
                "type",if (videoList[0].collection.isCollect==0) "1" else "2"
            )
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().launchLogin(context);
                return@onSingleClick
            }
            if (videoList[0].collection.isCollect==0) {
                videoList[0].collection.isCollect = 1
                binding.collectIcon.setImageResource(R.drawable.ocs_video_detail_collectioned)
                binding.collectTitle.text = "已收藏"
                binding.collectHintRl.visibility = View.VISIBLE
                // Clearing the pending hide restarts the 3-second window for the hint on each
                // collect.
                handler.removeMessages(DELAY_MESSAGE_DISMISS_COLLECTION_COLLECT_TIP)
                handler.sendEmptyMessageDelayed(DELAY_MESSAGE_DISMISS_COLLECTION_COLLECT_TIP,3000L)
            }else{
                videoList[0].collection.isCollect = 0
                binding.collectIcon.setImageResource(R.drawable.ocs_video_detail_collection)
                binding.collectTitle.text = "收藏合集"
                binding.collectHintRl.visibility = View.GONE
                handler.removeMessages(DELAY_MESSAGE_DISMISS_COLLECTION_COLLECT_TIP)
            }
            handler.removeMessages(DELAY_MESSAGE_COLLECTION_COLLECT)
            handler.sendEmptyMessageDelayed(DELAY_MESSAGE_COLLECTION_COLLECT, delayTime)
        }
        // Tapping the hint passes the fixed id and link to ADXClickHelper.
        binding.collectHintRl.onSingleClick {
            val id = 8
            ADXClickHelper.ClickContext(
                activity,
                id,
                "zyb://ugc/page/personal?anchor=collect&hideNativeTitleBar=1&ZybScreenFull=1&secondTab=1"
            ).isPreClickHandled()
        }
    }
    /**
     * Runs on the main looper and is created with the dialog, so it can touch views; it serves
     * both delayed message codes from the companion object.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                DELAY_MESSAGE_DISMISS_COLLECTION_COLLECT_TIP -> {
                    // Hides the hint only while the activity is still alive.
                    if (!activity.isDestroyed && !activity.isFinishing){
                        binding.collectHintRl.visibility = View.GONE
                    }
                }

                DELAY_MESSAGE_COLLECTION_COLLECT -> {
                    // Reads the flag when the message fires, not when it was queued, so the last
                    // toggle wins.
                    activityViewModel.collectionCollect(activity,videoList[0].collection.isCollect,videoList[0].collection.id)

                }
            }
        }
    }

    /**
     * Content ids that were visible on the previous scroll callback; it is replaced wholesale each
     * time.
     */
    private var lastReportedItems = HashSet<String>()
    /**
     * Takes the visible position range, maps it to content ids and logs only ids absent from the
     * last set. Example: previous {a,b,c}, now {b,c,d} logs just d. Because the set is replaced,
     * scrolling back so that a reappears logs a again.
     */
    private fun reportVisibleItems() {
        val layoutManager = binding.videoAssembleRecycle.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // Both positions are -1 when no row is laid out, and then nothing is reported.
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {

            val visibleItems =
                videoList.subList(firstVisiblePosition, minOf(lastVisiblePosition + 1, videoList.size)).map { it.contentId }
            val visibleSet = visibleItems.toHashSet()
            val newlyVisibleItems = visibleSet.filter { !lastReportedItems.contains(it) }
            lastReportedItems = visibleSet.toHashSet()

            newlyVisibleItems.forEach {
                StatisticsLogger.logEvent(
                    "F5D_034",
                    100,
                    "collection_id", collectionId,
                    "content_id", it,
                    "content_form",
                    "12",
                    "from", "1"
                )
            }


        }
    }

    /**
     * Logs the bottom event only when the adapter has items and the last fully visible position
     * equals videoList.size; it is called each time scrolling goes idle.
     */
    private fun checkIfReachedBottom() {
        val layoutManager = binding.videoAssembleRecycle.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        if (layoutManager.itemCount > 0 && lastCompletelyVisibleItem == videoList.size) {
            // 上报不要动
            StatisticsLogger.logEvent(
                "F5D_036",
                100,
                "collection_id", collectionId
            )
        }
    }

    /**
     * Message codes for the handler, plus the collect debounce delay in milliseconds.
     */
    companion object {
        private val DELAY_MESSAGE_COLLECTION_COLLECT = 1080
        private val DELAY_MESSAGE_DISMISS_COLLECTION_COLLECT_TIP = 1079
        private val delayTime = 500L
    }
}
