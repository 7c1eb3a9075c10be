package com.syronix.homework.video.clip.ui.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationFeedReport
import com.baidu.homework.common.utils.CookieStore
import com.baidu.homework.common.utils.TimeUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.homework.video.clip.databinding.FragmentShortVideoBinding
import com.syronix.homework.video.clip.player.VideoPlayer
import com.syronix.homework.video.clip.ui.activity.ShortVideoViewModel
import com.syronix.homework.video.clip.ui.adapter.VideoAdapter
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.homework.video.clip.utils.viewBindingFragment
import com.syronix.widget.CacheHybridWebView
import com.dradenor.gson.GsonUtils
import app.dialog2.DialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import stats.LoginManager

@SuppressLint("UseRequireInsteadOfGet")
class ShortVideoFragment : Fragment(R.layout.fragment_short_video) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val delayTime = 500L
        private const val DELAY_MESSAGE = 1065
        private const val DELAY_MESSAGE_COLLECT = 1064
        val DELAY_MESSAGE_FOLLOW = 1072
        val UPDATE_DETAIL_FOLLOW = 1073
        val UPDATE_DETAIL_COMMENT = 1074
        const val DELAY_MESSAGE_DISMISS_COLLECT_TIP = 1063
        private const val REQUEST_CODE_FOLLOW = 2222

        /**
         * Lives in the companion, so one value is shared by every instance of this fragment.
         */
        private var realHeight = 0

        // 长按倍速播放常量
        private const val SPEED_ICON_TYPE_NONE = 0
        private const val SPEED_ICON_TYPE_UP = 1
        private const val SPEED_ICON_TYPE_DOWN = 2
        private const val SPEED_ICON_TYPE_LOCK = 3
        private const val SPEED_ICON_TYPE_UNLOCK = 4
        private const val SPEED_MOVE_THREADHOLD = 60f // 上下划动距离
    }

    var dialogView: View? = null
    var dialogWebView: CacheHybridWebView? = null
    var hostApi: ShortVideoHostApi? = null
    private var isLongPressing = false
    private var isSpeedLocked = false
    private var jobCollect: Job? = null
    private var jobComment: Job? = null
    private var jobCommentCount: Job? = null
    private var jobFollow: Job? = null
    private var jobSpeedToast: Job? = null
    private var lastfrom: String? = null
    private var longPressHandler: Handler? = null
    private var longPressRunnable: Runnable? = null
    private var longPressStartY = 0f
    private var longPressZone = 0
    var mIsCallFeScript = false
    private var player: VideoPlayer? = null
    var videoAdapter: VideoAdapter? = null

    private val dialogUtil: DialogFactory by lazy { DialogFactory() }

    private var currentSpeed = 1.0f
    private var lastSpeed = 1.0f

    /**
     * Created on first use. When no activity is available, a standalone ViewModel is built whose
     * state is not shared with the activity or its other fragments.
     */
    private val activityViewModel: ShortVideoViewModel by lazy {
        val activity = safeGetActivity()
        if (activity != null) {
            ViewModelProvider(activity).get(ShortVideoViewModel::class.java)
        } else {
            ShortVideoViewModel()
        }
    }

    /**
     * Bound to the main looper, so every branch below may touch views and the binding directly.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                DELAY_MESSAGE -> {
                    // An empty host is used when no host API was set.
                    val hostForCookie = hostApi?.hostForCookie ?: ""
                    shortLog("ShortVideoFragment", "handleMessage: host->$hostForCookie")
                    val list = CookieStore.getList(hostForCookie, String::class.java)
                    shortLog(
                        "ShortVideoFragment",
                        "handleMessage: result->" + TextUtils.join("; ", list ?: ArrayList<String>())
                    )
                    // The like request needs an activity, so it is skipped when the fragment is
                    // detached. A missing bean is sent as state 0 with a null id.
                    activity?.let {
                        activityViewModel.like(it, videoBean?.isThumbUp ?: 0, videoBean?.contentId)
                    }
                }

                DELAY_MESSAGE_COLLECT -> {
                    activity?.let {
                        activityViewModel.collect(it, videoBean?.isCollect ?: 0, videoBean?.contentId)
                    }
                }

                DELAY_MESSAGE_FOLLOW -> {
                    // Launched in the fragment's lifecycle scope, so the work is cancelled if the
                    // fragment is destroyed first.
                    lifecycleScope.launch(Dispatchers.Main) {
                        handleFollowButtonState(videoBean?.followStatus, videoBean?.isSelf)
                    }
                }

                UPDATE_DETAIL_FOLLOW -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        notifyDialogWebMsg()
                    }
                }

                // Follow and comment updates both refresh the dialog web page the same way.
                UPDATE_DETAIL_COMMENT -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        notifyDialogWebMsg()
                    }
                }

                DELAY_MESSAGE_DISMISS_COLLECT_TIP -> {
                    // The view may already be torn down when this delayed message arrives, so the
                    // binding is only touched while the fragment is added and its activity is
                    // alive.
                    if (activity?.isDestroyed != true && activity?.isFinishing != true && isAdded) {
                        binding.includeBottomContent.collectHintRl.visibility = View.GONE
                    }
                }
            }
        }
    }

    val binding: FragmentShortVideoBinding by viewBindingFragment()

    /**
     * Read once from the arguments, and null when the fragment was created without a bean.
     */
    private val videoBean: VideoBean? by lazy {
        arguments?.getParcelable<VideoBean>("key")
    }

    private val position: Int by lazy {
        // Falls back to 0 when there are no arguments.
        arguments?.getInt("key_position") ?: 0
    }

    private fun callFeEmojiCompResume() {
        // When an installed hot patch reports it handled this call, return at once so the original
        // body does not also run.
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                37818,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The script only calls the page hook when a window object exists.
        dialogWebView?.loadUrl("javascript:if(window){window.fePageResume()}")
    }

    private fun clearVideoInfo() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                37823,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        binding.includeBottomContent.apply {
            // INVISIBLE keeps these views' layout space, while the content background below is
            // removed entirely with GONE.
            group2.visibility = View.INVISIBLE
            if (videoBean?.adItem != null) {
                includeMiddleAd.root.visibility = View.INVISIBLE
            }
            if (includeVideoAssemble.root.visibility == View.VISIBLE) {
                includeVideoAssemble.root.visibility = View.INVISIBLE
            }
            if (tvTeacherFollow.visibility == View.VISIBLE) {
                tvTeacherFollow.visibility = View.INVISIBLE
            }
            contentBg.visibility = View.GONE
            // Resource id 0 clears the background.
            clTranslationY.setBackgroundResource(0)
        }
    }

    private fun dataBack() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                37817,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The report is sent only when recommendation data is present and its sid is non-empty.
        if (videoBean?.recExt != null) {
            val sid = videoBean?.recExt?.sid
            if (!TextUtils.isEmpty(sid)) {
                val timeMillis = TimeUtils.getServerTimeMillis()
                val mVid = videoBean?.contentId
                val gradId = LoginManager.getInstance().gradeId
                val ext =
                    if (videoBean?.recExt == null) "" else GsonUtils.toJson(videoBean?.recExt)
                val requestInput = UgcstationFeedReport.Input.buildInput(
                    timeMillis,
                    mVid,
                    3,
                    gradId,
                    ext
                )
                // No error listener is passed, so a failed report is dropped silently. Only
                // success is logged.
                NetRequest.request(
                    activity,
                    requestInput,
                    object : NetRequest.SuccessListener<UgcstationFeedReport>() {
                        override fun onResponse(response: UgcstationFeedReport?) {
                            shortLog("数据回插", "onSuccess")
                        }
                    },
                    null
                )
            }
        }
    }
}
