/*
 * Shows one item of a swipeable short-video feed. It binds the VideoBean read from its arguments
 * to an overlay with the author, counts, title, collection entry, advertisement and action
 * buttons. It also owns the VideoPlayer, which it stores in the host adapter's linkedHashMap under
 * its position. Taps on like, collect and follow change the bean and the views at once; the
 * request then goes to the shared ShortVideoViewModel through a main-thread Handler, which lets
 * only the last tap within 500 ms through. Results come back through view-model flows that are
 * collected only between onResume and onPause. Long presses on the play area give 2x speed, a
 * swipe lock or a settings sheet, and under a ShortVideoTabFragment host the action buttons are
 * rebuilt as a right-hand column.
 */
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
import androidx.lifecycle.LifecycleOwner
import dialog.DialogUtil
import app.display2.DisplayUtils
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity
import com.syronix.homework.video.clip.widget.VideoSettingItem
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference
import android.app.Dialog
import android.graphics.Rect
import android.support.v4.media.RouterAndAppendHelper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.constraintlayout.core.parser.StatTextHelper
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.syronix.homework.video.clip.dot.report
import com.syronix.homework.video.clip.dot.videoDurationReport
import com.syronix.homework.video.clip.router.IShortVideoServiceRouter
import com.syronix.homework.video.clip.utils.Util
import com.syronix.homework.video.clip.utils.clipToRoundView
import com.syronix.homework.video.clip.utils.dip2px
import com.syronix.homework.video.clip.utils.onSingleClick
import com.syronix.homework.video.clip.widget.VideoAssembleListDialog
import com.syronix.imp.splash.ADXClickHelper
import kotlinx.coroutines.flow.collect
import com.alibaba.android.arouter.launcher.ARouter
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.NavHostFragment
import app.stat2.StatisticsLogger
import com.syronix.homework.video.clip.databinding.IncludeBottomContentBinding
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.syronix.imp.splash.nativ.ADXAdItem
import kotlinx.coroutines.GlobalScope
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.common.net.model.v1.UgcstationCommentAdd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syronix.homework.video.clip.ui.activity.CommonResponseBean
import com.syronix.homework.video.clip.ui.adapter.VideoSettingsAdapter
import com.syronix.imp.splash.AdxSplashUtils
import android.content.Context
import com.syronix.design.toast.ToastUtils
import com.syronix.homework.video.clip.utils.ViewBindingProperty
import com.syronix.homework.video.clip.utils.NetUtil
import android.os.Bundle

/**
 * Each instance serves a single adapter position. hostApi is taken in onAttach from the parent
 * fragment or the activity. When neither implements ShortVideoHostApi, onViewCreated binds nothing
 * and no player is created.
 */
@SuppressLint("UseRequireInsteadOfGet")
class ShortVideoFragment : Fragment(R.layout.fragment_short_video) {

    companion object {
        /**
         * Read by every PatchProxy.proxy call below. When it is set and the result for a method
         * reports isSupported, that method returns before its own body runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Debounce window in milliseconds for the like, collect and follow messages. Each tap
         * removes the pending message and posts it again, so the request goes out 500 ms after the
         * last tap.
         */
        const val delayTime = 500L
        /**
         * Message codes for handler. They must differ from one another, because removeMessages
         * matches on what; a clash would let one action cancel another action's pending request.
         */
        private const val DELAY_MESSAGE = 1065
        private const val DELAY_MESSAGE_COLLECT = 1064
        val DELAY_MESSAGE_FOLLOW = 1072
        val UPDATE_DETAIL_FOLLOW = 1073
        val UPDATE_DETAIL_COMMENT = 1074
        const val DELAY_MESSAGE_DISMISS_COLLECT_TIP = 1063
        const val REQUEST_CODE_FOLLOW = 2222

        /**
         * Kept in the companion object, so every instance in the process shares it. initView
         * measures the container height only while this is 0; every later instance reuses the
         * stored value.
         */
        private var realHeight = 0

        // 长按倍速播放常量
        private const val SPEED_ICON_TYPE_NONE = 0
        /**
         * Icon choices for handleSpeedLLStatus. NONE hides the icon; the other four show the up,
         * down, lock or unlock image.
         */
        private const val SPEED_ICON_TYPE_UP = 1
        private const val SPEED_ICON_TYPE_DOWN = 2
        private const val SPEED_ICON_TYPE_LOCK = 3
        private const val SPEED_ICON_TYPE_UNLOCK = 4
        /**
         * Converted with DisplayUtils.dpToPx before use. A vertical move larger than this, while
         * long-pressing the right zone, locks the current speed.
         */
        private const val SPEED_MOVE_THREADHOLD = 60f // 上下划动距离
        private const val TAG = "ShortVideoFragment"


        private fun initViewLayoutHeight(
            includeBottomContent: IncludeBottomContentBinding,
            binding: FragmentShortVideoBinding
        ) {
            // 获取信息区域高度
            val titleHeight = includeBottomContent.seekBar.height
            val heightValue = titleHeight + includeBottomContent.ivHead.height
            // 底部涵盖高度
            shortLog("ShortVideoFragment", "initView: viewPlace.height ->" + includeBottomContent.viewPlace.height)
            val coverHeight = heightValue * 2 + includeBottomContent.viewPlace.height
            // 根据底部高度修改容器高度
            if (coverHeight < binding.clVideoContainer.height) {
                binding.clVideoContainer.setLayoutParams(
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        coverHeight
                    )
                )


            }
            // 设置底部信息栏位移
            includeBottomContent.clTranslationY.setTranslationY(dip2px(-4f).toFloat())
            realHeight = coverHeight
        }


        //视频边缘控制
        private fun initViewOnTouch(fragment: ShortVideoFragment, view: View, motionEvent: MotionEvent): Boolean {
            // Splits the view at two thirds of its width using integer arithmetic. For a width of
            // 1080 px the border is 720 px: x below 720 is the left zone (settings sheet), and 720
            // or more is the right zone (speed).
            val width = view.getWidth()
            val x = motionEvent.x
            val y = motionEvent.y

            val leftZone = x < width * 2 / 3
            val rightZone = x >= width * 2 / 3 
            when (motionEvent.action) {
                // Starts a new gesture. It clears the long-press flag, records the zone and start
                // Y for move handling, and remembers the speed to return to when an unlocked
                // speed-up is released.
                MotionEvent.ACTION_DOWN -> {
                    fragment.isLongPressing = false
                    fragment.longPressZone =
                        if (leftZone) 1 else if (rightZone) 2 else 0 // 1=left, 2=right
                    fragment.longPressStartY = y
                    fragment.lastSpeed = fragment.currentSpeed
                    // A fresh Handler and Runnable are stored on the fragment for each press, so
                    // the release can cancel exactly the runnable this press posted.
                    fragment.longPressHandler = Handler(Looper.getMainLooper())
                    fragment.longPressRunnable = Runnable {
                        fragment.isLongPressing = true
                        // Once the long press fires, the parent is told not to intercept. A
                        // scrolling parent then cannot take the following vertical moves, and they
                        // reach this listener.
                        view.parent?.requestDisallowInterceptTouchEvent(true)
                         when (fragment.longPressZone) {   //此为需要长按实现的部分

                             2 -> {
                                 // 倍速
                                 if (fragment.currentSpeed == 2.0f) {
                                     fragment.setSpeed(1.0f, SPEED_ICON_TYPE_DOWN, "长按下滑退出2.0x播放")
                                 } else {
                                     fragment.setSpeed(2.0f, SPEED_ICON_TYPE_UP, "长按上滑锁定2.0x播放")
                                 }
                                 // Hides the overlay and the expand button during the speed-up;
                                 // the release path brings them back through spreadExpand.
                                 fragment.clearVideoInfo()
                                 fragment.binding.includeBottomContent.spreadIv.visibility = View.INVISIBLE
                                 StatisticsLogger.logEvent("F5E_035",100, "gradeid", LoginManager.getInstance().gradeId.toString(), "content_id", fragment.videoBean?.contentId.toString())
                             }

                             1 -> {
                                 // 展开设置弹窗逻辑

                                     fragment.showSettingsDialog()
                                 StatisticsLogger.logEvent("F5E_036",100, "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b(), "content_id", fragment.videoBean?.contentId.toString())

                             }
                             else -> {}
                         }
                    }

                    // The long-press branch runs only if the finger stays down 300 ms. An UP or
                    // CANCEL before that removes the runnable, and the gesture ends as a tap or as
                    // nothing.
                    fragment.longPressHandler?.postDelayed(fragment.longPressRunnable!!, 300)
                    // Returning false leaves the DOWN to the view's own touch handling.
                    return false
                }

                MotionEvent.ACTION_MOVE -> {
                    // 处理长按且需要检测 Y 轴滑动

                    if (fragment.isLongPressing) {
                        //判定上滑锁定、下滑恢复
                        if (fragment.longPressZone == 2) {
                            // Y grows downwards, so a negative difference is an upward swipe.
                            // Example: start Y is 900 px and 60 dp is 180 px at density 3. Moving
                            // above 720 px locks 2.0x; moving below 1080 px while at 1.0x locks
                            // 1.0x.
                            if (y - fragment.longPressStartY < -DisplayUtils.dpToPx(SPEED_MOVE_THREADHOLD)) {  //上滑锁定
                                if (fragment.currentSpeed == 2.0f) {
                                    fragment.isSpeedLocked = true
                                    fragment.setSpeed(2.0f, SPEED_ICON_TYPE_LOCK, "已经锁定2.0x播放")
                                }
                            } else if (y - fragment.longPressStartY > DisplayUtils.dpToPx(SPEED_MOVE_THREADHOLD)) {
                                if (fragment.currentSpeed == 1.0f) {
                                    fragment.isSpeedLocked = true
                                    fragment.setSpeed(1.0f, SPEED_ICON_TYPE_UNLOCK, "已经恢复1.0x播放")
                                }
                            }
                        }
                        // While a long press is active, every move is consumed, so the view's own
                        // onTouchEvent never sees it.
                        return true
                    }
                    return false
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Cancels the pending long press on every release, so a short tap never fires
                    // it later; afterwards the parent may intercept again.
                    fragment.longPressHandler?.removeCallbacks(fragment.longPressRunnable!!)
                    // 恢复父容器触摸事件
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    // After a long press, the release is consumed and no click is performed. Only
                    // the right zone has release logic; the settings sheet opened from the left
                    // zone stays open.
                    if (fragment.isLongPressing) {
                        // 右侧区域 松开逻辑
                        if (fragment.longPressZone == 2) {
                            fragment.spreadExpand()
                            // Unlocked: the speed returns to its value at DOWN and the toast hides
                            // at once. Locked by a swipe: the speed stays, and the toast stays for
                            // 1.5 s so the lock message can be read.
                            if (!fragment.isSpeedLocked) {
                                fragment.setSpeed(fragment.lastSpeed)
                                fragment.safeDismissSpeedToast(0L)
                            } else {
                                //已锁定，延迟隐藏提示
                                StatisticsLogger.logEvent("F5E_037",100, "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b(), "content_id", fragment.videoBean?.contentId.toString(), "status", if (fragment.currentSpeed == 1.0f) "0" else "1")
                                fragment.safeDismissSpeedToast(1500L)
                            }
                        }
                        // Both flags are reset here and again on the plain-tap path, so the next
                        // gesture starts unlocked.
                        fragment.isLongPressing = false
                        fragment.isSpeedLocked = false
                        return true
                    } else if (motionEvent.action == MotionEvent.ACTION_UP) {
                        // 未长按抬起，处理点击
                        view.performClick()
                    }
                    fragment.isSpeedLocked = false
                    return false
                }
            }
            return false
        }


        private fun shareOnClick(fragment: ShortVideoFragment, view: View) {
            val activity = fragment.safeGetActivity() ?: return
            val manager = ShortVideoViewModel.shareWrapperManager
            manager?.showShareDialog(WeakReference(activity), true, fragment.videoBean)
        }


        private fun moveToRoot(layout: ConstraintLayout, view: View) {
            val parent = view.parent as? ViewGroup
            if (parent != layout) {
                parent?.removeView(view)
                layout.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
            }
        }


        private fun clear(set: ConstraintSet, vararg ids: Int) {
            for (id in ids) {
                set.clear(id)
            }
        }

        /**
         * Stores the bean and position in the arguments under the same keys that the lazy
         * videoBean and position read back. lastfrom and videoAdapter are plain fields and are not
         * part of the arguments.
         */
        @JvmStatic
        fun createFragment(
            adapter: VideoAdapter,
            bean: VideoBean,
            position: Int,
            from: String
        ): ShortVideoFragment {
            val fragment = ShortVideoFragment()
            val bundle = Bundle()
            bundle.putParcelable("key", bean)
            bundle.putInt("key_position", position)
            fragment.arguments = bundle
            fragment.hostApi?.let {
                fragment.player = VideoPlayer(it, fragment.videoBean, fragment)
                adapter.linkedHashMap[position] = fragment.player
            }
            fragment.lastfrom = from
            fragment.videoAdapter = adapter
            return fragment
        }
    }

    /**
     * Inflated in initView with rounded corners. dialogWebView is found inside it and receives the
     * JavaScript calls from callFeEmojiCompResume and notifyDialogWebMsg.
     */
    var dialogView: View? = null
    var dialogWebView: CacheHybridWebView? = null
    /**
     * Set in onAttach. Casting it to ShortVideoTabFragment or ShortVideoActivity decides which
     * layout and which adapter map each method uses.
     */
    var hostApi: ShortVideoHostApi? = null
    var isLongPressing = false
    var isSpeedLocked = false
    /**
     * The collector jobs are started in onResume and cancelled in onPause and onDestroy.
     * jobSpeedToast is the pending toast hide, replaced on every dismissSpeedToast call.
     */
    private var jobCollect: Job? = null
    private var jobComment: Job? = null
    private var jobCommentCount: Job? = null
    private var jobFollow: Job? = null
    private var jobNet: Job? = null
    private var jobSpeedToast: Job? = null
    /**
     * The value "collection" makes the collection entry open the list dialog instead of starting a
     * new short-video page.
     */
    var lastfrom: String? = null
    var longPressHandler: Handler? = null
    var longPressRunnable: Runnable? = null
    var longPressStartY = 0f
    var longPressZone = 0
    var mIsCallFeScript = false
    /**
     * Created in initPlayer, observed through the view lifecycle, and stopped and cleared in
     * onDestroyView. The same instance sits in the host adapter's linkedHashMap under position.
     */
    internal var player: VideoPlayer? = null
    var videoAdapter: VideoAdapter? = null

    /**
     * Shared by the unfollow confirmation and the settings sheet; after a choice, dismissDialog on
     * it closes the sheet.
     */
    val dialogUtil: DialogFactory by lazy { DialogFactory() }

    /**
     * Last speed applied through setSpeed, or 1.0 after onResume. The long-press and settings code
     * read it to choose the next speed.
     */
    var currentSpeed = 1.0f
    /**
     * Value of currentSpeed at the last ACTION_DOWN; it is restored when an unlocked long press
     * ends.
     */
    var lastSpeed = 1.0f

    /**
     * Taken from the activity's ViewModelProvider, so all fragments of the activity share one
     * instance and its flows. If the first access happens while detached, a standalone instance is
     * created and cached for this fragment, and it shares nothing.
     */
    val activityViewModel: ShortVideoViewModel by lazy {
        val activity = safeGetActivity()
        if (activity != null) {
            ViewModelProvider(activity).get(ShortVideoViewModel::class.java)
        } else {
            ShortVideoViewModel()
        }
    }

    /**
     * Bound to the main looper, so the delayed like, collect and follow requests and the hint
     * dismissal run on the UI thread.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Sends the like state the bean holds when the delay ends, not the state at the
                // first tap. Two quick taps that like and then unlike leave isThumbUp at 0, and a
                // single request with 0 is sent. The cookie lookup is only logged.
                DELAY_MESSAGE -> {
                    val hostForCookie = hostApi?.hostForCookie ?: ""
                    shortLog("ShortVideoFragment", "handleMessage: host->$hostForCookie")
                    val list = CookieStore.getCookies(hostForCookie, String::class.java)
                    shortLog(
                        "ShortVideoFragment",
                        "handleMessage: result->" + TextUtils.join("; ", list ?: ArrayList<String>())
                    )
                    // If the fragment has no activity by then, the request is dropped.
                    activity?.let {
                        activityViewModel.like(it, videoBean?.isThumbUp ?: 0, videoBean?.contentId)
                    }
                }

                // Same pattern for collect, using isCollect as it stands when the delay ends.
                DELAY_MESSAGE_COLLECT -> {
                    activity?.let {
                        activityViewModel.collect(it, videoBean?.isCollect ?: 0, videoBean?.contentId)
                    }
                }

                // These messages launch their work in lifecycleScope on the main dispatcher, so
                // the coroutines are cancelled when the fragment is destroyed.
                DELAY_MESSAGE_FOLLOW -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        followUserFromHandler(this@ShortVideoFragment)
                    }
                }

                UPDATE_DETAIL_FOLLOW -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        updatePostDetailForFollowFromHandler(this@ShortVideoFragment)
                    }
                }

                UPDATE_DETAIL_COMMENT -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        updatePostDetailForCommentFromHandler(this@ShortVideoFragment)
                    }
                }

                DELAY_MESSAGE_DISMISS_COLLECT_TIP -> {
                    // The hint is hidden only while the activity is alive and the fragment is
                    // added; otherwise binding is not touched.
                    if (activity?.isDestroyed != true && activity?.isFinishing != true && isAdded) {
                        binding.includeBottomContent.collectHintRl.visibility = View.GONE
                    }
                }
            }
        }
    }

    val binding: FragmentShortVideoBinding by viewBindingFragment(ShortVideoBindingFactory1())

    /**
     * Read once from the "key" argument on first access and then cached. Without arguments the
     * bean is null, and the bean-dependent binding in initView is skipped.
     */
    val videoBean: VideoBean? by lazy {
        arguments?.getParcelable<VideoBean>("key")
    }

    /**
     * Adapter position, 0 when missing. It is the key into the host adapter's linkedHashMap and
     * decides which item auto-opens comments.
     */
    val position: Int by lazy {
        arguments?.getInt("key_position") ?: 0
    }

    private fun callFeEmojiCompResume() {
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
        // Tells the page in the dialog web view that it is active again. It runs at the end of
        // each onResume and does nothing until initView has found the web view.
        dialogWebView?.loadUrl("javascript:if(window){window.fePageResume()}")
    }

    /**
     * Clears the overlay for unobstructed viewing, on a speed-up long press or on clear screen.
     * INVISIBLE keeps the hidden views' space, so spreadExpand can bring them back without the
     * rest of the layout moving; contentBg uses GONE instead.
     */
    fun clearVideoInfo() {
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
            clTranslationY.setBackgroundResource(0)
        }
    }

    /**
     * Reports the viewed item when the bean has a recExt with a non-empty sid. It runs on every
     * onResume, so each return to the item sends one more report. The response is only logged, and
     * the last argument to NetRequest.request is null.
     */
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
        if (videoBean?.recExt != null) {
            val sid = videoBean?.recExt?.sid
            if (!TextUtils.isEmpty(sid)) {
                val timeMillis = TimeUtils.getServerTimeMillis()
                val mVid = videoBean?.contentId
                val gradId = LoginManager.getInstance().gradeId
                val ext =
                    if (videoBean?.recExt == null) "" else GsonUtils.toJson(videoBean?.recExt)
                // The input carries server time rather than device time, the content id, the
                // constant 3, the user's grade, and recExt serialised to JSON.
                val requestInput = UgcstationFeedReport.Input.buildInput(
                    timeMillis,
                    mVid,
                    3,
                    gradId,
                    ext
                )
                NetRequest.request(
                    activity,
                    requestInput,
                    object : NetRequest.ResponseListener<UgcstationFeedReport>() {
                        override fun onResponse(response: UgcstationFeedReport?) {
                            shortLog("数据回插", "onSuccess")
                        }
                    },
                    null
                )
            }
        }
    }


    /**
     * 处理设置项操作：清屏或分享
     */
    @SuppressLint("SetTextI18n")
    private fun handleAction(actionType: VideoSettingItem.ActionType) {
        // CLEAR_SCREEN toggles the overlay. The five share types go to the shared
        // ShareWrapperManager with the bean and the chosen type. Any other type is ignored, and
        // nothing happens when the fragment has no activity.
        when (actionType) {
            VideoSettingItem.ActionType.CLEAR_SCREEN -> {
                toggleClearScreen()
            }

            VideoSettingItem.ActionType.SHARE_WX,
            VideoSettingItem.ActionType.SHARE_WX_CIRCLE,
            VideoSettingItem.ActionType.SHARE_QQ,
            VideoSettingItem.ActionType.SHARE_Q_ZONE,
            VideoSettingItem.ActionType.SHARE_COPY_LINK -> { // 处理分享和复制链接等操作
                val act = safeGetActivity()
                if (act == null) {
                    return
                }
                // 使用共享的ShareWrapperManager实例处理分享请求
                ShortVideoViewModel.shareWrapperManager?.shareDirect(
                    WeakReference(act), true, videoBean = videoBean,
                    type = actionType
                )
            }

            else -> {
            }
        }
    }


    /**
     * 处理关注按钮状态和文本
     * @param followStatus 关注状态 0：未关注 1：已关注 2：互相关注
     * @param isSelf 是否是当前账号
     */
    @SuppressLint("SetTextI18n")
    fun handleFollowButtonState(followStatus: Int?, isSelf: Boolean?) {
        // Writes the given state back to the bean, reading null as 0 and false, so later
        // spreadExpand and onResume calls redraw from the newest answer.
        binding.includeBottomContent.apply {
            videoBean?.followStatus = followStatus ?: 0
            videoBean?.self = isSelf ?: false

            // 本人只隐藏
            if (isSelf == true) {
                // This return leaves handleFollowButtonState itself, because apply's lambda is
                // inline; an own post never shows the button.
                this.tvTeacherFollow.visibility = View.INVISIBLE
                return
            }
            this.tvTeacherFollow.visibility = View.VISIBLE

            // Status 0 gets the follow style with 16 dp side padding; 1 or 2 get the followed
            // style with 12 dp. Any other value leaves the text and background as they were, but
            // the button stays visible.
            when (followStatus) {
                0 -> { // 未关注
                    this.tvTeacherFollow.text = "关注"
                    this.tvTeacherFollow.setBackgroundResource(R.drawable.selector_video_focused)
                    this.tvTeacherFollow.setPaddingRelative(DisplayUtils.dpToPx(16f), 0, DisplayUtils.dpToPx(16f), 0)
                }

                1, 2 -> { // 已关注或者互相关注
                    // 检查followStatus是否为1，如果是则显示"已关注"，否则显示"互相关注"
                    this.tvTeacherFollow.text =
                        if (followStatus == 1) "已关注" else "互相关注"
                    this.tvTeacherFollow.setBackgroundResource(R.drawable.selector_video_hasfocused)
                    this.tvTeacherFollow.setPaddingRelative(DisplayUtils.dpToPx(12f), 0, DisplayUtils.dpToPx(12f), 0)
                }
            }
        }
    }


    /**
     * 处理快进或者倍数播放条的显示隐藏
     */
    @SuppressLint("SetTextI18n")
    fun handleSpeedLLStatus(
        isShow: Boolean = true,
        llSpeedIconType: Int = SPEED_ICON_TYPE_NONE,
        showText: String? = null
    ) {
        // A call that arrives after the view is gone, such as a delayed hide, returns here without
        // touching binding.
        if (!isAdded || view == null || isDetached) {
            return
        }

        binding.includeBottomContent.apply {
            if (isShow) {
                this.llSpeedToast.visibility = View.VISIBLE
                when (llSpeedIconType) {
                    SPEED_ICON_TYPE_NONE -> {
                        this.ivSpeedIcon.visibility = View.GONE
                    }

                    SPEED_ICON_TYPE_UP -> {
                        this.ivSpeedIcon.visibility = View.VISIBLE
                        this.ivSpeedIcon.setImageResource(R.mipmap.ic_speed_up_play)
                    }

                    SPEED_ICON_TYPE_DOWN -> {
                        this.ivSpeedIcon.visibility = View.VISIBLE
                        this.ivSpeedIcon.setImageResource(R.mipmap.ic_speed_down_play)
                    }

                    SPEED_ICON_TYPE_LOCK -> {
                        this.ivSpeedIcon.visibility = View.VISIBLE
                        this.ivSpeedIcon.setImageResource(R.mipmap.ic_speed_lock_play)
                    }

                    SPEED_ICON_TYPE_UNLOCK -> {
                        this.ivSpeedIcon.visibility = View.VISIBLE
                        this.ivSpeedIcon.setImageResource(R.mipmap.ic_speed_unlock_play)
                    }
                }
                // A null text shows an empty label.
                this.tvSpeed.text = showText ?: ""
            } else {
                this.llSpeedToast.visibility = View.GONE
            }
        }
    }


    /**
     * 消失toast
     * @param delayTime 延迟ms
     */
    private fun dismissSpeedToast(delayTime: Long) {
        // 取消之前的任务
        jobSpeedToast?.cancel()
        // Cancelling first means only the latest request decides when the toast hides. A 1500 ms
        // hide followed by a 0 ms one hides it at once, and the earlier one never fires.
        if (!isAdded || isDetached || view == null) {
            shortLog("ShortVideoFragment", "dismissSpeedToast: Fragment 状态无效，跳过执行")
            return
        }

        // Without a usable view lifecycle no job is started, and the toast stays until a later
        // call hides it.
        val lifecycleOwner = getSafeViewLifecycleOwner()
        if (lifecycleOwner == null) {
            shortLog("ShortVideoFragment", "dismissSpeedToast: 无法获取安全的 LifecycleOwner，跳过执行")
            return
        }

        // Runs in the view lifecycle scope, so destroying the view also cancels the pending hide.
        jobSpeedToast = lifecycleOwner.lifecycleScope.launch {
            delay(delayTime)
            handleSpeedLLStatus(false)
        }
    }


    /**
     * 安全获取 viewLifecycleOwner，避免承载视图已销毁导致的异常
     */
    private fun getSafeViewLifecycleOwner(): LifecycleOwner? =
        try {
            // viewLifecycleOwner throws when there is no view, so the same state checks run first,
            // and any exception is turned into null.
            if (!isAdded || isDetached || view == null) {
                null
            } else {
                viewLifecycleOwner
            }
        } catch (e: Exception) {
            shortLog("ShortVideoFragment", "getSafeViewLifecycleOwner: 获取 viewLifecycleOwner 失败: ${e.message}")
            null
        }


    /**
     * 初始化Player并添加到PlayView中
     */
    private fun initPlayer() {
        // A player may already be set; otherwise one is built here, which also covers a fragment
        // recreated by the system. The new player is stored in the host adapter's map under this
        // fragment's position. Without a host, no player is made.
        if (player == null) {
            shortLog("ShortVideoFragment", "initView: =========恢复重建 new  VideoPlayer")
            if (hostApi == null) {
                shortLog("ShortVideoFragment", "initPlayer: hostApi is null, cannot create VideoPlayer")
                return
            }
            player = VideoPlayer(hostApi!!, videoBean, this)

            when (hostApi) {
                is ShortVideoActivity -> (hostApi as ShortVideoActivity).adapter.linkedHashMap[position] =
                    player
                is ShortVideoTabFragment -> (hostApi as ShortVideoTabFragment).adapter?.linkedHashMap?.put(
                    position,
                    player
                )
            }
        }
        // Registering the player as an observer of the view lifecycle hands it the view's
        // lifecycle events; onDestroyView removes it again.
        player?.let {
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
    }


    /**
     * Called from onViewCreated only when a host is present. It sets up the dialog web view, the
     * container height, the player, the tab-host layout, then every overlay view and click handler
     * from the bean, and finally play/pause and the touch gestures.
     */
    private fun initView() {
        val binding = this.binding
        shortLog("ShortVideoFragment", "initView: videoBean ->$videoBean")
        // Inflated without a parent, so it is not attached to any view here; its corners are
        // rounded by 16 dp.
        val view = LayoutInflater.from(activity).inflate(R.layout.short_video_dialog, null)
        dialogView = view
        if (view != null) {
            view.clipToRoundView(dip2px(16f).toFloat())
        }
        dialogWebView = dialogView?.findViewById(R.id.web_dialog)
        val includeBottomContent = binding.includeBottomContent
        //处理二级页面播放高度
        if (realHeight == 0) {
            // The first instance waits for layout with post. It then makes the video container
            // full width and as tall as the top edge of the bottom content's visible rectangle.
            // Example: if that edge is at 1600 px, the container becomes MATCH_PARENT by 1600 px,
            // and 1600 is kept in realHeight for later instances.
            includeBottomContent.root.post {
                val bottom = Rect()
                includeBottomContent.root.getGlobalVisibleRect(bottom)
                val newLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, bottom.top)
                binding.clVideoContainer.layoutParams = newLayoutParams
                realHeight = bottom.top

                //上移视频
                val offsetY = dip2px(-4f)
                includeBottomContent.clTranslationY.translationY = offsetY.toFloat()
            }
        } else {
            // Later instances apply the stored height right away without waiting for layout; both
            // branches lift the information bar by 4 dp.
            val newLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, realHeight)
            binding.clVideoContainer.layoutParams = newLayoutParams
            includeBottomContent.clTranslationY.translationY = dip2px(-4f).toFloat()
        }

        lifecycleScope.launch(Dispatchers.Main) {
            activityViewModel.refreshFlow.collect {
            }
        }
        initPlayer()
        // Only under the tab host are the buttons moved into a right-hand column and the title
        // narrowed.
        if (hostApi is ShortVideoTabFragment) {
            relocateActionsToBottomRight()
            relocateTvTitlePosition()
        }
        videoBean?.let {
            val includeBottomContent = binding.includeBottomContent
            includeBottomContent.includeMiddleAd.root.visibility = View.GONE
            //隐藏收藏提示
            includeBottomContent.collectHintRl.visibility = View.GONE
            //老师信息
            Glide.with(requireContext()).load(it.avatar).placeholder(R.drawable.shortvideo_lc_ic_default_avatar).error(R.drawable.shortvideo_lc_ic_default_avatar).into(includeBottomContent.ivHead)
            //点击老师头像
            includeBottomContent.ivHead.onSingleClick(listener = VideoItemClickAction(it, this))
            //老师名字
            includeBottomContent.tvTeacherName.text = it.uname
            //是否关注
            handleFollowButtonState(it.followStatus, videoBean?.isSelf)

            // Exposure event for the follow button: status is "2" when not following and "1"
            // otherwise.
            StatisticsLogger.logEvent("F5E_014", 100, "uid", videoBean?.uid ?: "", "from", "1", "status", if (videoBean?.followStatus == 0) "2" else "1")

            //关注按钮
            includeBottomContent.tvTeacherFollow.onSingleClick { _ ->
                if (LoginManager.getInstance().isLoggedIn) {
                    StatisticsLogger.logEvent("F5E_015", 100, "uid", videoBean?.uid ?: "", "from", "1", "status", if (videoBean?.followStatus == 0) "2" else "1")
                    // Reads followStatus from the bean. A value of 0 posts a debounced follow
                    // request; any other value asks for confirmation first, and
                    // CommentDialogButtonListener handles the answer.
                    if (it.followStatus == 0) {
                        handler.removeMessages(DELAY_MESSAGE_FOLLOW)
                        handler.sendEmptyMessageDelayed(DELAY_MESSAGE_FOLLOW, delayTime)
                    } else {
                        dialogUtil.showDialog(activity, "确认不再关注?", "取消", "确认", CommentDialogButtonListener(this), null)
                        StatisticsLogger.logEvent("F5E_016", 100)
                    }
                } else {
                    // When not logged in, the login screen is started with REQUEST_CODE_FOLLOW
                    // instead.
                    safeGetActivity()?.let {
                        LoginManager.getInstance().startLoginActivity(it, REQUEST_CODE_FOLLOW)
                    }
                }
            }
            //简介
            includeBottomContent.tvTitle.setData(it)
            includeBottomContent.tvTitle.setOnExpandableClickListener { isExpand ->
                // The dark backing shows behind the full text only.
                includeBottomContent.contentBg.visibility = if (isExpand) View.VISIBLE else View.GONE
            }
            //话题类点击
            includeBottomContent.tvTitle.setTopicClickListener {
                // The topic id is appended to a router link. The page opens only when the router
                // service is found and returns an intent.
                activity?.let { activity ->
                    StatisticsLogger.logEvent("F5E_030", 100, "content_id", videoBean?.contentId ?: "", "gradeid", StatTextHelper.b(), "topic_id", it.id, "from", "1")
                    val intent = (RouterAndAppendHelper.b(IShortVideoServiceRouter::class.java) as IShortVideoServiceRouter?)?.getZybIntent(activity, "zyb://ugc/page/topicDetail?hideNativeTitleBar=1&ZybScreenFull=1&topicId=" + it.id)
                    intent?.let { activity.startActivity(it) }
                }
            }
            //点赞数量
            includeBottomContent.tvLikeCount.text = if (it.thumbupNum == 0) "点赞" else Util.formatLikesCount(it.thumbupNum)
            //点赞样式
            includeBottomContent.aivLike.setImageResource(
                if (it.isThumbUp == 1) {
                    R.drawable.shortvideo_svg_green_like
                } else {
                    R.drawable.shortvideo_svg_new_like
                }
            )
            //点赞/取消点赞
            includeBottomContent.aivLike.onSingleClick {
                // Liking needs a login; without one, the tap only launches login and leaves the
                // bean and views unchanged.
                if (!LoginManager.getInstance().isLoggedIn) {
                    LoginManager.getInstance().launchLogin(context)
                    return@onSingleClick
                }
                // "1" means this tap likes and "2" means it unlikes, judged from the state before
                // the tap.
                val isSelf = if (videoBean?.isThumbUp == 0) "1" else "2"
                val recExt = videoBean?.recExt?.toString() ?: ""
                StatisticsLogger.logEvent("HNL_011", 100, "community_content_form", "12", "community_content_id", "${videoBean?.contentId}", "like_value", isSelf, "recExt", recExt, "grade", StatTextHelper.b())
                shortLog("ShortVideoFragment", "initView: 点赞click======== lottieLike.isAnimating ${includeBottomContent.lottieLike.isAnimating}")
                // The static icon is hidden first; each branch below either plays the animation or
                // shows the icon again.
                includeBottomContent.aivLike.visibility = View.INVISIBLE
                videoBean?.let { bean ->
                    //点赞/取消点赞
                    if (bean.isThumbUp == 0 && !includeBottomContent.lottieLike.isAnimating) {
                        // Not liked and no animation running: mark as liked, add one and play the
                        // animation. Example: 99 likes become 100, and the label shows
                        // Util.formatLikesCount(100).
                        bean.isThumbUp = 1
                        bean.thumbupNum += 1
                        includeBottomContent.tvLikeCount.text = if (bean.thumbupNum != 0) Util.formatLikesCount(bean.thumbupNum) else "点赞"
                        includeBottomContent.lottieLike.visibility = View.VISIBLE
                        includeBottomContent.lottieLike.playAnimation()
                    } else if (bean.isThumbUp == 1) {
                        // Already liked: subtract one and show the plain icon. When the count
                        // reaches 0, the word label is shown instead of a number.
                        bean.thumbupNum -= 1
                        includeBottomContent.tvLikeCount.text = if (bean.thumbupNum != 0) Util.formatLikesCount(bean.thumbupNum) else "点赞"
                        includeBottomContent.lottieLike.visibility = View.INVISIBLE
                        includeBottomContent.aivLike.visibility = View.VISIBLE
                        includeBottomContent.aivLike.setImageResource(R.drawable.shortvideo_svg_new_like)
                        bean.isThumbUp = 0
                    } else {
                        // Not liked while the earlier like animation is still running: only the
                        // icon is restored.
                        includeBottomContent.aivLike.visibility = View.VISIBLE
                    }
                    //优先移除未执行的点赞接口
                    handler.removeMessages(DELAY_MESSAGE)
                    // The request is posted even when the bean did not change, and it sends
                    // whatever isThumbUp holds when the message fires.
                    handler.sendEmptyMessageDelayed(DELAY_MESSAGE, delayTime)
                }
            }
            // LikeAnimationEndListener and CollectAnimationEndListener receive the animation
            // events of the two Lottie views, with the bottom binding passed in.
            includeBottomContent.lottieLike.addAnimatorListener(LikeAnimationEndListener(includeBottomContent))
            //收藏数量
            includeBottomContent.tvCollectCount.text = if (it.collectNum == 0) "收藏" else Util.formatLikesCount(it.collectNum)
            //评论数量
            includeBottomContent.tvCommentCount.text = if (it.commentNum == 0) "评论" else Util.formatLikesCount(it.commentNum)
            //收藏样式
            includeBottomContent.aivCollect.setImageResource(
                if (it.isCollect == 1) {
                    R.drawable.shortvideo_svg_yellow_collect
                } else {
                    R.drawable.shortvideo_svg_new_collect
                }
            )
            //收藏/取消收藏
            includeBottomContent.aivCollect.onSingleClick {
                if (!LoginManager.getInstance().isLoggedIn) {
                    LoginManager.getInstance().launchLogin(context)
                    return@onSingleClick
                }
                // Same flow as the like button, applied to collect: "1" means collect and "2"
                // means uncollect.
                val isCollect = if (videoBean?.isCollect == 0) "1" else "2"
                val recExt = videoBean?.recExt?.toString() ?: ""
                StatisticsLogger.logEvent("I12_005", 100, "community_content_form", "12", "community_content_id", "${videoBean?.contentId}", "favor_value", isCollect, "recExt", recExt, "grade", StatTextHelper.b())
                includeBottomContent.aivCollect.visibility = View.INVISIBLE
                videoBean?.let { bean ->
                    //收藏/取消收藏
                    if (bean.isCollect == 0 && !includeBottomContent.lottieCollect.isAnimating) {
                        bean.isCollect = 1
                        bean.collectNum += 1
                        includeBottomContent.tvCollectCount.text = if (bean.collectNum != 0) Util.formatLikesCount(bean.collectNum) else "收藏"
                        includeBottomContent.lottieCollect.visibility = View.VISIBLE
                        includeBottomContent.lottieCollect.playAnimation()
                    } else if (bean.isCollect == 1) {
                        bean.collectNum -= 1
                        includeBottomContent.tvCollectCount.text = if (bean.collectNum != 0) Util.formatLikesCount(bean.collectNum) else "收藏"
                        includeBottomContent.lottieCollect.visibility = View.INVISIBLE
                        includeBottomContent.aivCollect.visibility = View.VISIBLE
                        includeBottomContent.aivCollect.setImageResource(R.drawable.shortvideo_svg_new_collect)
                        bean.isCollect = 0
                        // Uncollecting hides the collect hint and removes its pending timed
                        // dismissal, so that message cannot fire for a hint that is already gone.
                        includeBottomContent.collectHintRl.visibility = View.GONE
                        handler.removeMessages(DELAY_MESSAGE_DISMISS_COLLECT_TIP)
                    } else {
                        includeBottomContent.aivCollect.visibility = View.VISIBLE
                    }
                    //优先移除未执行的收藏接口
                    handler.removeMessages(DELAY_MESSAGE_COLLECT)
                    handler.sendEmptyMessageDelayed(DELAY_MESSAGE_COLLECT, delayTime)
                }
            }
            includeBottomContent.lottieCollect.addAnimatorListener(CollectAnimationEndListener(includeBottomContent))
            //查看收藏
            includeBottomContent.collectGo.onSingleClick {
                ADXClickHelper.ClickContext(activity, 8, "zyb://ugc/page/personal?anchor=collect&hideNativeTitleBar=1&ZybScreenFull=1")
                    .isPreClickHandled()
            }
            // Restores the cleared overlay. Under the tab host, the buttons and the host's float
            // view move by -60 dp, undoing the +60 dp applied by toggleClearScreen.
            includeBottomContent.spreadIv.onSingleClick {
                spreadExpand()
                if (hostApi is ShortVideoTabFragment) {
                    moveActionsUp(-60f)
                    (hostApi as ShortVideoTabFragment).moveFloatViewUp(-60f)
                }
                StatisticsLogger.logEvent("I11_011", 100, "community_content_id", videoBean?.contentId ?: "",  "clear", "1" , "recExt", videoBean?.recExt?.toString() ?: "")
            }
            //集合
            includeBottomContent.includeVideoAssemble.root.onSingleClick {
                // An empty collection id makes the tap do nothing; a null id still goes on.
                if (videoBean?.collection?.id?.isEmpty() == true) return@onSingleClick

                StatisticsLogger.logEvent(
                    "F5D_030",
                    100,
                    "collection_id", videoBean?.collection?.id ?: "",
                    "collection_type", "12"
                )
                // Outside a collection page, this opens a new short-video page with the source,
                // video and collection ids as JSON in ugcExt and lastfrom "collection". Inside
                // such a page, it lists the adapter's loaded items in a dialog instead.
                if (lastfrom != "collection") {
                    val jsonMap = mapOf("sourceType" to 2, "ugcFrom" to 5, "videoId" to (videoBean?.contentId ?: ""), "collectionId" to (videoBean?.collection?.id ?: ""))
                    ARouter.getInstance().build("/native/shortvideo")
                        .withString("flowPond", "")
                        .withString("lastfrom", "collection")
                        .withString("ugcExt", GsonUtils.toJson(jsonMap))
                        .navigation()
                } else {
                    val dialog: Dialog? = activity?.let {
                        videoAdapter?.data?.let { data ->
                            VideoAssembleListDialog(it, videoBean?.collection?.id ?: "", videoBean?.contentId ?: "", data, VideoSelectListener(this))
                        }
                    }
                    StatisticsLogger.logEvent("F5D_031", 100, "collection_id", videoBean?.collection?.id ?: "")

                    dialog?.run {
                        // Any exception from show() is logged and the tap is lost.
                        try {
                            show()
                        } catch (e: Exception) {
                            shortLog("ShortVideoFragment", " dialog show Error: ${e.stackTraceToString()}")
                        }
                    }
                }
            }

            //评论
            includeBottomContent.aivComment.onSingleClick(listener = CommentDialogClickHandler(this, binding))

            includeBottomContent.commentHintText.onSingleClick {
                StatisticsLogger.logEvent("F5E_028", 100, "uid", videoBean?.uid ?: "", "contentId", "${videoBean?.contentId ?: ""}")
                if (!LoginManager.getInstance().isLoggedIn) {
                    safeGetActivity()?.let {
                        LoginManager.getInstance().launchLogin(it)
                    }
                } else {
                    hostApi?.showCommentInput()
                }
            }
            //加载首帧封面
            Glide.with(requireContext()).load(it.cover?.url).into(binding.ivCover)
            player?.initSuccessCallback = EmptyClickAction
        }
        //点击暂停或播放
        binding.viewPlay.onSingleClick {
            // Uses the host's shared video view. Pausing reports the time watched since the last
            // start and restarts that interval; resuming also restarts it.
            hostApi?.zmsEngineWrapper?.videoView?.let {
                if (it.isPlaying) {
                    report("HNL_003", hostApi?.flow, hostApi?.lastFrom ?: "", videoBean?.vid ?: "", "${videoBean?.contentId}", "${videoBean?.teacherId}", videoBean?.recExt?.toString() ?: "")
                    it.pause()
                    this.binding.ivPlay.visibility = View.VISIBLE
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shortvideo_lc_anim_play_image)
                    this.binding.ivPlay.startAnimation(animation)

                    val currentTimeMillis = System.currentTimeMillis()
                    // The duration is now minus the last start time, clamped at 0. Example:
                    // started at 10 000 ms and paused at 25 000 ms reports 15 000 ms.
                    var durationTime =
                        currentTimeMillis - (hostApi?.zmsEngineWrapper?.startTimestamp ?: 0L)
                    if (durationTime < 0) {
                        durationTime = 0
                    }
                    hostApi?.zmsEngineWrapper?.let { wrapper ->
                        if (wrapper.startTimestamp == 0L) {
                            hostApi?.zmsEngineWrapper?.startTimestamp = System.currentTimeMillis()
                        }
                    }

                    videoDurationReport("HNL_006", hostApi?.flow, hostApi?.lastFrom ?: "", "${hostApi?.zmsEngineWrapper?.videoBean?.vid}", "${hostApi?.zmsEngineWrapper?.videoBean?.contentId}", "${hostApi?.zmsEngineWrapper?.videoBean?.teacherId}", durationTime, hostApi?.zmsEngineWrapper?.videoBean?.recExt?.toString() ?: "", StatTextHelper.b())
                    hostApi?.zmsEngineWrapper?.startTimestamp = System.currentTimeMillis()
                    player?.seekBarStartTouch()
                } else {
                    report("HNL_002", hostApi?.flow, hostApi?.lastFrom ?: "", videoBean?.vid ?: "", "${videoBean?.contentId}", "${videoBean?.teacherId}", videoBean?.recExt?.toString() ?: "")

                    hostApi?.zmsEngineWrapper?.startTimestamp = System.currentTimeMillis()
                    it.resume()
                    this.binding.ivPlay.visibility = View.INVISIBLE
                    player?.delaySeekBarStopTouch()
                }
            }
        }

        // UP triggers performClick unless a long press took the touch; a gesture cancelled by a
        // parent does not toggle play. A long press on the right third plays
        // at 2x, elsewhere it opens the settings.
        this.binding.viewPlay.setOnTouchListener { v: View, event: MotionEvent ->
            initViewOnTouch(this, v, event)
        }
    }


    /**
     * Adds offsetDp, converted to pixels, to the bottom margin of each listed action view that has
     * ConstraintLayout parameters; missing views are skipped. The callers pass +60 and -60, so the
     * margins return to where they began only while clearing and restoring alternate.
     */
    private fun moveActionsUp(offsetDp: Float) {
        val host = hostApi
        if (host !is ShortVideoTabFragment) return
        val include = binding.includeBottomContent
        val root = include.root

        val offsetPx = DisplayUtils.dpToPx(requireContext(), offsetDp)
        val elements: List<View?> = listOf(
            include.aivLike, include.tvLikeCount,
            include.aivComment, include.tvCommentCount,
            include.lottieLike, include.lottieCollect,
            include.aivCollect, include.tvCollectCount,
            root.findViewById<View>(R.id.aiv_jubao),
            root.findViewById<View>(R.id.tv_share_text)
        )

        for (v in elements) {
            v?.layoutParams?.let { lp ->
                if (lp is ConstraintLayout.LayoutParams) {
                    lp.bottomMargin += offsetPx
                    v.layoutParams = lp
                }
            }
        }

        root.requestLayout()
    }


    /**
     * 发送指定的title 和content
     */
    fun notifyDialogWebMsg(): Unit? {
        // Gathers title, content, the title view's topics, post time, author name, avatar and ip
        // into a map and serialises it with GsonUtils. The result is passed to ugcGetDetailTitle
        // in the dialog web view if the page defines it; the method returns null when there is no
        // web view.
        val tvTitle = binding.includeBottomContent.tvTitle
        val topics = tvTitle.textView?.getTopics()
        val data: HashMap<String, Any?> = HashMap()
        data["title"] = videoBean?.title ?: ""
        data["content"] = videoBean?.content ?: ""
        data["topic"] = topics
        data["postTime"] = videoBean?.postTime ?: 0L
        data["uname"] = videoBean?.uname ?: ""
        data["avatar"] = videoBean?.avatar ?: ""
        data["ip"] = videoBean?.ip ?: ""
        val params = GsonUtils.toJson(data)
        return dialogWebView?.loadUrl("javascript:if(window&&window.ugcGetDetailTitle){window.ugcGetDetailTitle($params)}void(0);")
    }

    /**
     * Rebuilds the tab-host layout. Each action view moves to the root ConstraintLayout, loses its
     * old constraints and is anchored to the root's end and bottom, with its count centred below
     * it. A report button and a share label are created if the layout lacks them.
     */
    private fun relocateActionsToBottomRight() {
        val include = binding.includeBottomContent
        val root = include.rootLayout
        // 1. 取出所有图标与文本
        val icons = listOf(
            include.aivLike, include.tvLikeCount,
            include.aivComment, include.tvCommentCount,
            include.aivCollect, include.tvCollectCount,
            include.lottieLike, include.lottieCollect
        )
        // 2. 全部移到 ConstraintLayout 根部并叠顶
        icons.forEach { v ->
            if (v.parent !== root) {
                (v.parent as? ViewGroup)?.removeView(v)
                root.addView(v)
                // translationZ 100 and bringToFront keep the moved views drawn above their new
                // siblings.
                v.translationZ = 100f
                v.bringToFront()
            }
        }
        // The comment hint is hidden, and the three icon-and-count pairs are forced visible.
        include.commentHintText.visibility = View.GONE
        include.aivLike.visibility = View.VISIBLE
        include.tvLikeCount.visibility = View.VISIBLE
        include.aivComment.visibility = View.VISIBLE
        include.tvCommentCount.visibility = View.VISIBLE
        include.aivCollect.visibility = View.VISIBLE
        include.tvCollectCount.visibility = View.VISIBLE
        // 3. 构建约束：清除原有约束，三组右对齐
        val cs = androidx.constraintlayout.widget.ConstraintSet()
        // clone copies the current constraints of the root's children, so the clear calls below
        // start from the old layout.
        cs.clone(root)
        // 清除 like/comment/collect 的所有现有约束
        intArrayOf(
            R.id.aiv_like, R.id.tv_like_count,
            R.id.aiv_comment, R.id.tv_comment_count,
            R.id.aiv_collect, R.id.tv_collect_count,
            R.id.lottie_view_like, R.id.lottie_view_collect
        ).forEach { cs.clear(it) }
        // Values in dp: icons are 34 dp square and sit 8 dp from the right edge, and each count is
        // 4 dp below its icon. At density 3 that gives 102 px icons and a 24 px margin.
        val baseRight = 8
        val groupGapX = 16
        val innerGapY = 4      // icon 与 count 垂直间距
        val bias       = 0.5f      // 居中
        val normalBtnDp = 34
        val dpToPx: (Int) -> Int = { dp -> DisplayUtils.dpToPx(requireContext(), dp.toFloat()) }
        val rightMargin = dpToPx(baseRight)
        val gapYPx = dpToPx(innerGapY)
        // 返回值未使用
        dpToPx(groupGapX)
        val normalBtnSize = dpToPx(normalBtnDp)
        // Like 锚定到右下
        cs.constrainWidth(R.id.aiv_like, normalBtnSize)
        cs.constrainHeight(R.id.aiv_like, normalBtnSize)
        cs.constrainWidth(R.id.aiv_comment, normalBtnSize)
        cs.constrainHeight(R.id.aiv_comment, normalBtnSize)
        cs.constrainWidth(R.id.aiv_collect, normalBtnSize)
        cs.constrainHeight(R.id.aiv_collect, normalBtnSize)
        cs.constrainWidth(R.id.tv_like_count, ViewGroup.LayoutParams.WRAP_CONTENT)
        cs.constrainHeight(R.id.tv_like_count, ViewGroup.LayoutParams.WRAP_CONTENT)
        cs.constrainWidth(R.id.tv_comment_count, ViewGroup.LayoutParams.WRAP_CONTENT)
        cs.constrainHeight(R.id.tv_comment_count, ViewGroup.LayoutParams.WRAP_CONTENT)
        cs.constrainWidth(R.id.tv_collect_count, ViewGroup.LayoutParams.WRAP_CONTENT)
        cs.constrainHeight(R.id.tv_collect_count, ViewGroup.LayoutParams.WRAP_CONTENT)
        cs.setHorizontalBias(R.id.tv_like_count, bias)
        cs.setHorizontalBias(R.id.tv_comment_count, bias)
        cs.setHorizontalBias(R.id.tv_collect_count, bias)
        // 右侧锚定
        cs.connect(R.id.aiv_like, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, rightMargin)
        // Bottom offsets from the root's bottom edge, from top to bottom: like 237 dp, comment 172
        // dp, collect 104 dp, report 39 dp and the share label 26 dp.
        val likeBottomMargin = DisplayUtils.dpToPx(requireContext(), 237f)
        cs.connect(R.id.aiv_like, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, likeBottomMargin)
        cs.connect(R.id.tv_like_count, ConstraintSet.TOP, R.id.aiv_like, ConstraintSet.BOTTOM, gapYPx)
        cs.connect(R.id.tv_like_count, ConstraintSet.END, R.id.aiv_like, ConstraintSet.END, 0)
        cs.connect(R.id.tv_like_count, ConstraintSet.START, R.id.aiv_like, ConstraintSet.START, 0)
        // Comment
        cs.connect(R.id.aiv_comment, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, rightMargin)
        val commentBottomMargin = DisplayUtils.dpToPx(requireContext(), 172f)
        cs.connect(R.id.aiv_comment, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, commentBottomMargin)
        cs.connect(R.id.tv_comment_count, ConstraintSet.TOP, R.id.aiv_comment, ConstraintSet.BOTTOM, gapYPx)
        cs.connect(R.id.tv_comment_count, ConstraintSet.END, R.id.aiv_comment, ConstraintSet.END, 0)
        cs.connect(R.id.tv_comment_count, ConstraintSet.START, R.id.aiv_comment, ConstraintSet.START, 0)
        // Collect
        cs.connect(R.id.aiv_collect, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, rightMargin)
        val collectBottomMargin = DisplayUtils.dpToPx(requireContext(), 104f)
        cs.connect(R.id.aiv_collect, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, collectBottomMargin)
        cs.connect(R.id.tv_collect_count, ConstraintSet.TOP, R.id.aiv_collect, ConstraintSet.BOTTOM, gapYPx)
        cs.connect(R.id.tv_collect_count, ConstraintSet.END, R.id.aiv_collect, ConstraintSet.END, 0)
        cs.connect(R.id.tv_collect_count, ConstraintSet.START, R.id.aiv_collect, ConstraintSet.START, 0)
        // Lottie like
        val lottieScale = 2.5
        // The animation views are 2.5 times the icon size and are centred on their icon by
        // matching all four edges; 102 px icons give 255 px animations.
        val lottieSize = (normalBtnSize * lottieScale).toInt()
        cs.constrainWidth(R.id.lottie_view_like, lottieSize)
        cs.constrainHeight(R.id.lottie_view_like, lottieSize)
        cs.connect(R.id.lottie_view_like, ConstraintSet.END, R.id.aiv_like, ConstraintSet.END, 0)
        cs.connect(R.id.lottie_view_like, ConstraintSet.START, R.id.aiv_like, ConstraintSet.START, 0)
        cs.connect(R.id.lottie_view_like, ConstraintSet.TOP, R.id.aiv_like, ConstraintSet.TOP, 0)
        cs.connect(R.id.lottie_view_like, ConstraintSet.BOTTOM, R.id.aiv_like, ConstraintSet.BOTTOM, 0)
        // Lottie collect
        cs.constrainWidth(R.id.lottie_view_collect, lottieSize)
        cs.constrainHeight(R.id.lottie_view_collect, lottieSize)
        cs.connect(R.id.lottie_view_collect, ConstraintSet.END, R.id.aiv_collect, ConstraintSet.END, 0)
        cs.connect(R.id.lottie_view_collect, ConstraintSet.START, R.id.aiv_collect, ConstraintSet.START, 0)
        cs.connect(R.id.lottie_view_collect, ConstraintSet.TOP, R.id.aiv_collect, ConstraintSet.TOP, 0)
        cs.connect(R.id.lottie_view_collect, ConstraintSet.BOTTOM, R.id.aiv_collect, ConstraintSet.BOTTOM, 0)
        // 4. 确保“举报”ImageView 存在并放到根部
        var jubao = root.findViewById<ImageView?>(R.id.aiv_jubao)
        // The view is created only when missing, so repeated calls do not add duplicates.
        if (jubao == null) {
            jubao = ImageView(requireContext()).apply {
                id = R.id.aiv_jubao
                setImageResource(R.drawable.selector_video_jubao)
            }
            root.addView(jubao, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        }
        cs.clear(R.id.aiv_jubao)
        cs.constrainWidth(R.id.aiv_jubao, normalBtnSize)
        cs.constrainHeight(R.id.aiv_jubao, normalBtnSize)
        cs.connect(R.id.aiv_jubao, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, rightMargin)
        val jubaoBottomMargin = DisplayUtils.dpToPx(requireContext(), 39f)
        cs.connect(R.id.aiv_jubao, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, jubaoBottomMargin)
        // 5. 在多组按钮下方新增一个“分享”文字
        var shareText = root.findViewById<TextView?>(R.id.tv_share_text)
        if (shareText == null) {
            shareText = TextView(requireContext()).apply {
                id = R.id.tv_share_text
                text = "分享"
                setTextColor(Color.WHITE)
                textSize = 12f
            }
            root.addView(shareText, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        }
        cs.clear(R.id.tv_share_text)
        cs.constrainWidth(R.id.tv_share_text, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        cs.constrainHeight(R.id.tv_share_text, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        cs.connect(R.id.tv_share_text, ConstraintSet.START, R.id.aiv_jubao, ConstraintSet.START, 0)
        cs.connect(R.id.tv_share_text, ConstraintSet.END, R.id.aiv_jubao, ConstraintSet.END, 0)
        val shareTextBottomMargin = DisplayUtils.dpToPx(requireContext(), 26f)
        cs.connect(R.id.tv_share_text, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, shareTextBottomMargin)
        // 6. 应用
        cs.applyTo(root)
        // Each tap on the report-button id first refreshes the web view's title data, then
        // navigates to dialogShare.
        val share = root.findViewById<View?>(R.id.aiv_jubao)
        share?.setOnClickListener {
            notifyDialogWebMsg()
            NavHostFragment.findNavController(this).navigate(R.id.dialogShare)
        }
        root.requestLayout()
    }



    /**
     * Keeps 87 dp free at the title's end for the button column. Only margin-based layout
     * parameters are changed.
     */
    private fun relocateTvTitlePosition(): Unit? = binding.includeBottomContent.run {
        (tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginEnd = DisplayUtils.dpToPx(87f)
            tvTitle.layoutParams = it
        }
    }


    /**
     * Checks the fragment state before delegating. When the state is invalid, an earlier pending
     * hide is not cancelled either.
     */
    fun safeDismissSpeedToast(delayTime: Long) {
        if (isAdded && !isDetached && view != null) {
            dismissSpeedToast(delayTime)
        } else {
            shortLog("ShortVideoFragment", "safeDismissSpeedToast: Fragment 状态无效，跳过调用")
        }
    }


    /**
     * Returns null instead of throwing when detached; if requireActivity still throws, the
     * exception is caught and logged.
     */
    fun safeGetActivity(): FragmentActivity? {
        return try {
            if (isAdded && !isDetached) {
                requireActivity()
            } else {
                shortLog("ShortVideoFragment", "safeGetActivity: Fragment 未附加到 Activity")
                null
            }
        } catch (e: Exception) {
            shortLog("ShortVideoFragment", "safeGetActivity: 获取 Activity 失败: ${e.message}")
            null
        }
    }


    /**
     * Picks the ad for this item. An existing adItem is shown again. Without one, conf type 2
     * builds a local ad from the conf's title, content, icon and redirect url, and type 3 asks the
     * view model for one; any other type shows nothing.
     */
    private fun setAD() {
        if (videoBean?.adItem == null && activity != null && hostApi != null) {
            if (videoBean?.userAcquisitionConf?.type == 2) { // 自定义广告
                // A custom ad needs a title or a content; when both are empty, nothing is shown.
                if (!videoBean?.userAcquisitionConf?.title.isNullOrEmpty() || !videoBean?.userAcquisitionConf?.content.isNullOrEmpty()) {
                    //  自定义广告ADXAdItem
                    val adxBean = AdxAdExchange.ListItem().apply {
                        adurl = videoBean?.userAcquisitionConf?.redirectUrl ?: ""
                        buttoncontent = resources.getString(R.string.video_clip_cancel_ad)
                    }
                    videoBean?.adItem = ADXAdItem("1", adxBean).apply {
                        title = videoBean?.userAcquisitionConf?.title ?: ""
                        desc = videoBean?.userAcquisitionConf?.content ?: ""
                        imgUrl = videoBean?.userAcquisitionConf?.iconUrl ?: ""
                        // Marked as custom: showAdUI skips exposure reporting and the click pings
                        // for this source.
                        adsource = "ad_source_video_custom"
                    }
                    showAdUI()
                }
            } else if (videoBean?.userAcquisitionConf?.type == 3) {
                // adRequestFlag stops a second request for the same bean while one is running. It
                // is reset only after a non-null result, so after a null result this bean is not
                // requested again.
                if (videoBean != null && !videoBean!!.adRequestFlag) {
                    videoBean?.adRequestFlag = true
                    // The host and the activity are read again inside the coroutine, and it
                    // returns when either is gone.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (hostApi == null) {
                            return@launch
                        }
                        val viewModel = activityViewModel
                        val activity = safeGetActivity() ?: return@launch
                        val adList = viewModel.doAdRequest(activity, videoBean?.teacherId.toString(), hostApi?.flow?.pvid ?: "", (videoBean?.contentId ?: 0).toString())
                        if (adList != null) {
                            // Only the first element of the list is used, and it is kept only if
                            // it is an ADXAdItem.
                            videoBean?.adItem = adList[0] as? ADXAdItem
                            try {
                                // Exposure is reported here only while the fragment is resumed and
                                // the item is not yet marked as shown. After that, showAdUI sees
                                // isShowed and does not report again.
                                videoBean?.adItem?.let { adxAdItem ->
                                    if (!isDetached && isAdded && !adxAdItem.isShowed && !isDetached && isAdded && isResumed) {
                                        shortLog("ShortVideoFragment", "onResume: adxAdItem.onExposured(binding.includeMiddleAd.root)")
                                        when (hostApi) {
                                            is ShortVideoTabFragment -> {
                                                adxAdItem.onExposured((hostApi as ShortVideoTabFragment).binding.root)
                                            }
                                            is ShortVideoActivity -> {
                                                adxAdItem.onExposured((hostApi as ShortVideoActivity).binding.root)
                                            }
                                        }
                                        adxAdItem.isShowed = true
                                    }
                                }
                            } catch (e: Exception) {
                                // exposure failures are ignored
                            }
                            videoBean?.adRequestFlag = false
                            showAdUI()
                        }
                    }
                }
            }
        } else if (videoBean?.adItem != null) {
            showAdUI()
        }
    }


    /**
     * Sets the speed on the host's shared video view, records it in currentSpeed and shows the
     * speed toast. The toast stays until a dismissal is requested.
     */
    fun setSpeed(speed: Float, llSpeedIconType: Int = SPEED_ICON_TYPE_NONE, showText: String? = null) {
        hostApi?.zmsEngineWrapper?.videoView?.speed = speed
        currentSpeed = speed
        handleSpeedLLStatus(true, llSpeedIconType, showText)
    }


    /**
     * Shows the ad card filled from adItem and ties the expand button's bottom to the card's
     * bottom. A click logs an event, pings the click urls for non-custom ads, and opens the ad
     * url, or a fixed page when the url is empty.
     */
    private fun showAdUI() {
        if (!isAdded || isDetached) return  // 确保Fragment已添加且未被销毁
        videoBean?.adItem?.let { adxAdItem ->
            if (!adxAdItem.isShowed) {
                shortLog("ShortVideoFragment", "onResume: adxAdItem.onExposured(binding.includeMiddleAd.root)")
                // Only exchange ads report exposure, against the host's root view; both kinds log
                // the display event. isShowed makes all of this happen once per ad item.
                if (adxAdItem.adsource != "ad_source_video_custom") {
                    //上报广告曝光
                    when (val host = hostApi) {
                        is ShortVideoTabFragment -> {
                            adxAdItem.onExposured(host.binding.root)
                        }

                        is ShortVideoActivity -> {
                            adxAdItem.onExposured(host.binding.root)
                        }
                    }
                }
                //广告展现埋点
                StatisticsLogger.logEvent(
                    "I12_015",
                    100,
                    "community_content_form",
                    "12",
                    "community_content_id",
                    videoBean?.contentId.toString(),
                    "Ad_source",
                    if (adxAdItem.adsource == "ad_source_video_custom") "0" else "1",
                    "recExt",
                    videoBean?.recExt?.toString() ?: ""
                )
                adxAdItem.isShowed = true
            }
        }
        // 展示广告布局，并填充广告信息
        binding.includeBottomContent.includeMiddleAd.root.visibility = View.VISIBLE

        //设置真实的广告数据
        binding.includeBottomContent.includeMiddleAd.apply {
            // 1. 加载图片
            Glide.with(requireContext()).load(videoBean?.adItem?.imgUrl).into(ivAd)

            // 2. 判断标题是否为空
            if (videoBean?.adItem?.title.isNullOrEmpty()) {
                // Without a title the description gets two lines; with a title, each gets one
                // line.
                tvAdTitle.visibility = View.GONE
                tvAdDesc.maxLines = 2
            } else {
                tvAdTitle.visibility = View.VISIBLE
                tvAdTitle.text = videoBean?.adItem?.title
                tvAdDesc.maxLines = 1
            }

            // 3. 设置文案
            tvAdDesc.text = videoBean?.adItem?.desc
            // An empty or missing button text falls back to the resource string.
            tvBuyNow.text =
                videoBean?.adItem?.listItem?.buttoncontent?.ifEmpty { null }
                    ?: resources.getString(com.syronix.resources.R.string.btn_ad_buy_now)

        }
        // 更新分享按钮的约束
        updateConstraint(
            binding.includeBottomContent.spreadIv,
            com.syronix.common.feed.R.id.include_middle_ad, ConstraintSet.BOTTOM, ConstraintSet.BOTTOM, 0
        )

        //广告点击
        binding.includeBottomContent.includeMiddleAd.root.onSingleClick {
            val url = videoBean?.adItem?.listItem?.adurl.orEmpty()
            shortLog("ShortVideoFragment", "showAdUI: url ->$url ")
            StatisticsLogger.logEvent(
                "I12_016",//点击
                100,
                "community_content_form",
                "12",
                "community_content_id",
                videoBean?.contentId.toString(),
                "Ad_source",
                if (videoBean?.adItem?.adsource == "ad_source_video_custom") "0" else "1",
                "recExt",
                videoBean?.recExt?.toString() ?: ""
            )

           if(videoBean?.adItem?.adsource != "ad_source_video_custom"){
               videoBean?.adItem?.let {
                   // 给点击上报地址添加 __t 参数
                   val timestamp = System.currentTimeMillis() // 当前时间戳（毫秒级）
                   val updatedClickUrlList = ArrayList<String>()
                   for ((index, clickUrl) in it.clickUrl.withIndex()) {
                       // Adds __t with the current milliseconds unless the url already contains
                       // "__t". It uses "&" when a query exists and "?" otherwise, so "…/c?x=1"
                       // becomes "…/c?x=1&__t=<ms>" and "…/c" becomes "…/c?__t=<ms>".
                       val updatedUrl = if (clickUrl.contains("__t")) clickUrl
                       else "$clickUrl${if (clickUrl.contains("?")) "&" else "?"}__t=$timestamp"
                       shortLog("ShortVideoFragment", "showAdUI: click __tUrl ->$updatedUrl")
                       updatedClickUrlList.add(updatedUrl)
                   }
                   shortLog("ShortVideoFragment", "showAdUI:  clickUrlList ->${updatedClickUrlList} ")
                   AdxSplashUtils.sendPing(updatedClickUrlList)
               }
           }

            // The chosen url is opened through ADXClickHelper, with the fixed page as the fallback
            // when the url is empty.
            ADXClickHelper.ClickBuilder(
                activity, 8,
                url.ifEmpty { "https://base-vue.example/static/hy/base-vue/photo-guide.html" })
                .execute()
        }
    }



    /**
     * 展示评论结果
     * @param commentResponse 网络请求结果
     */
    fun showCommentResult(commentResponse: CommonResponseBean<UgcstationCommentAdd>) {
        // A non-null response counts as success even when an error is also set. Codes 52002 and
        // 52003 have their own messages; every other outcome shows the generic failure.
        when {
            // 成功场景
            commentResponse.response != null -> {
                com.syronix.design.toast.ToastUtils.showToast("评论成功")
            }
            // 错误场景1：禁言状态
            commentResponse.error?.errorCode?.code == 52002 -> {
                com.syronix.design.toast.ToastUtils.showToast("禁言中，无法评论")
            }
            // 错误场景2：审核未通过
            commentResponse.error?.errorCode?.code == 52003 -> {
                com.syronix.design.toast.ToastUtils.showToast("审核不通过，评论失败～")
            }
            // 其他错误
            else -> {
                com.syronix.design.toast.ToastUtils.showToast("评论失败")
            }
        }
    }


    // 显示设置弹窗的方法
    fun showSettingsDialog() {
        // Builds a bottom sheet with two lists: the speeds plus the clear-screen switch, and the
        // share targets. Nothing happens when the fragment has no activity.
        safeGetActivity()?.let { activity ->
            val builder = dialogUtil.createBottomSheetBuilder(
                activity,
                com.syronix.design.R.style.BottomSheetVideoDialogStyleExt
            )
            // 加载对话框布局
            val dialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_video_fragment_settings, null
            )
            builder.setMargins(0, 0, 0)
            builder.paddingBottom = 0
            builder.contentView = dialogView
            builder.showClose = false
            // 创建对话框
            val dialog = builder.build()
            StatisticsLogger.logEvent(
                "F5E_038",//埋点
                100,
                "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b(),
                "content_id", videoBean?.contentId.toString()
            )
            // The dim is cleared so the video stays fully visible behind the sheet.
            dialog.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            //默认展开
            val parentView = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet)
            // The sheet opens fully expanded and cannot be dragged; this step is skipped if the
            // sheet container is not found.
            parentView?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.isDraggable = false  // 禁止拖拽
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // 处理布局数据并创建 Item
            // 倍速设置
            val speedAdapter = VideoSettingsAdapter(
                requireContext(),
                arrayListOf(
                    VideoSettingItem.Speed(
                        listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f),
                        currentSpeed
                    ),
                    VideoSettingItem.Divider,
                    VideoSettingItem.Action(
                        iconRes = if (binding.includeBottomContent.group2.isVisible) R.drawable.ic_clear_screen_on else R.drawable.ic_clear_screen_off,
                        title = if (binding.includeBottomContent.group2.isVisible) "清屏播放" else "退出清屏播放",
                        actionType = VideoSettingItem.ActionType.CLEAR_SCREEN,
                        false
                    )
                )
            ) { clickedItem ->
                when (clickedItem) {
                    is Float -> {
                        // Applies the chosen speed with a text toast and no icon. A value outside
                        // the list maps to type "0".
                        setSpeed(clickedItem, SPEED_ICON_TYPE_NONE, "已经切换${clickedItem}播放")
                        val speedType =
                            when (clickedItem) {
                                0.75f -> "1"
                                1.0f -> "2"
                                1.25f -> "3"
                                1.5f -> "4"
                                2.0f -> "5"
                                else -> "0"
                            }

                        StatisticsLogger.logEvent(
                            "F5E_039",//播放倍数点击
                            100,
                            "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b(),
                            "content_id", videoBean?.contentId.toString(),
                            "type", speedType   //0.75倍速 - 1 、1倍速 - 2 、1.25倍速 - 3、1.5倍速 - 4 、2倍速 - 5
                        )
                        dialogUtil.dismissDialog()
                        // The toast shown by setSpeed hides 1.5 s after the choice.
                        safeDismissSpeedToast(1500)
                    }

                    is VideoSettingItem.ActionType -> {
                        handleAction(clickedItem)
                        dialogUtil.dismissDialog()
                    }
                }
            }
            // 更多设置
            val moreSettingAdapter = VideoSettingsAdapter(
                requireContext(),
                arrayListOf(
                    VideoSettingItem.Action(com.syronix.common.feed.R.drawable.ic_share_wx,
                        title = "分享到微信",
                        actionType = VideoSettingItem.ActionType.SHARE_WX
                    ),
                    VideoSettingItem.Divider,
                    VideoSettingItem.Action(
                        com.syronix.common.feed.R.drawable.ic_share_wx_circle,
                        title = "分享到朋友圈",
                        actionType = VideoSettingItem.ActionType.SHARE_WX_CIRCLE
                    ),
                    VideoSettingItem.Divider,
                    VideoSettingItem.Action(
                        com.syronix.common.feed.R.drawable.ic_share_qq,
                        title = "分享到QQ",
                        actionType = VideoSettingItem.ActionType.SHARE_QQ
                    ),
                    VideoSettingItem.Divider,
                    VideoSettingItem.Action(
                        com.syronix.common.feed.R.drawable.ic_share_qq_kj,
                        title = "分享到QQ空间",
                        actionType = VideoSettingItem.ActionType.SHARE_Q_ZONE
                    ),
                    VideoSettingItem.Divider,
                    VideoSettingItem.Action(
                        com.syronix.common.feed.R.drawable.ic_share_link,
                        title = "复制链接",
                        actionType = VideoSettingItem.ActionType.SHARE_COPY_LINK
                    )
                )
            ) { clickedItem ->
                when (clickedItem) {
                    is VideoSettingItem.ActionType -> {
                        handleAction(clickedItem)
                        dialogUtil.dismissDialog()
                    }
                }
            }
            // 配置 RecyclerView 布局
            val recyclerViewSpeed = dialogView.findViewById<RecyclerView>(R.id.recyclerViewSpeed)
            recyclerViewSpeed.adapter = speedAdapter
            val recyclerViewAction =
                dialogView.findViewById<RecyclerView>(R.id.recyclerViewMoreSetting)
            recyclerViewAction.adapter = moreSettingAdapter

        }
    }


    // Fragment生命周期函数

    override fun onAttach(context: Context) {
        super.onAttach(context)
        shortLog(TAG, "onAttach:==================position->${position} ")
        // The parent fragment wins over the activity. When neither implements ShortVideoHostApi,
        // hostApi is null and onViewCreated skips initView.
        hostApi = if (parentFragment is ShortVideoHostApi) {
            parentFragment as ShortVideoHostApi
        } else {
            context as? ShortVideoHostApi
        }
    }


    override fun onPause() {
        super.onPause()
        shortLog(TAG, "onPause: ===============position->$position ")
        // onResume creates new jobs every time, so cancelling here keeps at most one set of
        // collectors alive.
        jobCollect?.cancel()
        jobFollow?.cancel()
        jobComment?.cancel()
        jobCommentCount?.cancel()
        jobSpeedToast?.cancel()
        jobNet?.cancel()
    }


    override fun onDestroyView() {
        // The observer is removed and the player stopped while viewLifecycleOwner is still valid,
        // before super.onDestroyView. Afterwards the map entry for this position is set to null,
        // so the map no longer holds the stopped player.
        player?.also {
            viewLifecycleOwner.lifecycle.removeObserver(it)
        }?.stop()
        player = null
        when (val api = hostApi) {
            is ShortVideoTabFragment -> {
                api.adapter?.linkedHashMap?.put(position, null)
            }
            is ShortVideoActivity -> {
                api.adapter.linkedHashMap.put(position, null)
            }

        }
        super.onDestroyView()
        shortLog(TAG, "onDestroyView: ===================position ->$position")
    }


    override fun onDestroy() {
        // Cancelling again is harmless, because cancel does nothing on a job that is already
        // finished or cancelled.
        super.onDestroy()
        shortLog(TAG, "onDestroy: ===================position ->$position")
        // 取消所有协程任务
        jobNet?.cancel()
        jobCollect?.cancel()
        jobFollow?.cancel()
        jobComment?.cancel()
        jobCommentCount?.cancel()
        jobSpeedToast?.cancel()
    }


    override fun onDetach() {
        super.onDetach()
        shortLog(TAG, "onDetach: ===================position->${position}")
    }

    // endregion

    // region 辅助方法

    fun spreadExpand(isResume: Boolean? = false) {
        // Undoes clearVideoInfo by showing the main group, the ad if the bean has one, the follow
        // button and the collection entry. With isResume true the title is folded; otherwise an
        // expanded title gets its dark backing and a folded one gets the bar background.
        val binding = binding
        val includeBottomContent = binding.includeBottomContent
        includeBottomContent.group2.visibility = View.VISIBLE
        //初始化广告状态
        if (videoBean?.adItem != null) {
            includeBottomContent.includeMiddleAd.root.visibility = View.VISIBLE
        }

        handleFollowButtonState(videoBean?.followStatus, videoBean?.isSelf)

        toggleVideoAssembleState()

        if (isResume == true) {
            includeBottomContent.tvTitle.shrink()
        } else if (includeBottomContent.tvTitle.isExpand()) {
            includeBottomContent.contentBg.visibility = View.VISIBLE
        } else {
            includeBottomContent.clTranslationY.setBackgroundResource(2131232524)
            includeBottomContent.contentBg.visibility = View.GONE
        }

        // The expand button is hidden because the overlay is now showing.
        includeBottomContent.spreadIv.visibility = View.INVISIBLE
    }


    /**
     * Switches on group2. If it is visible, the overlay is cleared, the expand button shown and,
     * under the tab host, everything shifted by +60 dp. If it is hidden, spreadExpand restores the
     * overlay and the shift is -60 dp. Both branches log the clear event, "0" for clearing and "1"
     * for restoring.
     */
    private fun toggleClearScreen() {

        val binding = binding
        val includeBottomContent = binding.includeBottomContent
        val group2View = includeBottomContent.group2
        val isVisible = group2View.isVisible
        if (isVisible) {
            clearVideoInfo()
            ToastUtils.showToast("已清屏")
            includeBottomContent.spreadIv.visibility = View.VISIBLE

            (hostApi as? ShortVideoTabFragment)?.let { f ->
                moveActionsUp(60f)
                f.moveFloatViewUp(60f)
            }
            val videoBean = videoBean
            val contentId = videoBean?.contentId ?: ""
            val recExt = videoBean?.recExt?.toString() ?: ""
            StatisticsLogger.logEvent(
                "I11_011",
                100,
                "community_content_id",
                contentId,
                "clear",
                "0",
                "recExt",
                recExt
            )
        } else {
            spreadExpand()

            (hostApi as? ShortVideoTabFragment)?.let { f ->
                moveActionsUp(-60f)
                f.moveFloatViewUp(-60f)
            }

            val videoBean = videoBean
            val contentId = videoBean?.contentId ?: ""
            val recExt = videoBean?.recExt?.toString() ?: ""
            StatisticsLogger.logEvent(
                "I11_011",
                100,
                "community_content_id",
                contentId,
                "clear",
                "1",
                "recExt",
                recExt
            )
        }


    }


    /**
     * Hides the collection entry when the bean's collection id is the empty string. Otherwise it
     * shows the entry with title and count, and logs exposure only when the entry goes from hidden
     * to visible, so repeated calls while visible log once.
     */
    private fun toggleVideoAssembleState() {
        val binding = binding
        val includeBottomContent = binding.includeBottomContent
        //合集id为空字符串时隐藏合集入口
        if (videoBean != null && (videoBean?.collection?.id?.length == 0 )) {
            includeBottomContent.includeVideoAssemble.root.visibility = View.GONE
        } else {
            //合集入口由隐藏变为显示时上报
            if (includeBottomContent.includeVideoAssemble.root.visibility == View.INVISIBLE || includeBottomContent.includeVideoAssemble.root.visibility == View.GONE) {
                val videoBean = videoBean
                val contentId = videoBean?.collection?.id ?: ""
                StatisticsLogger.logEvent(
                    "F5D_029",
                    100,
                    "collection_id",
                    contentId,
                    "collection_type",
                    "12"
                )
            }
            includeBottomContent.includeVideoAssemble.root.visibility = View.VISIBLE
            includeBottomContent.includeVideoAssemble.run {
                assembleTitle.text = "${videoBean?.collection?.title ?: ""}"
                assembleCount.text = " · 更新至第 ${videoBean?.collection?.total ?: ""} 集"
            }
        }
    }


    /**
     * 将视图的一条边约束到父ConstraintLayout中目标视图的一条边
     * @param view 需要添加约束的视图，父布局不是ConstraintLayout时不做处理
     * @param targetViewId 约束目标视图的id
     * @param edge 视图自身的边
     * @param targetEdge 目标视图的边
     * @param margin 边距
     */
    private fun updateConstraint(
        view: View,
        targetViewId: Int,
        edge: Int,
        targetEdge: Int,
        margin: Int
    ) {
        // Acts only when the direct parent is a ConstraintLayout. clone copies the current
        // constraints, so only this one connection changes.
        val parent = view.parent as? ConstraintLayout ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent)

        constraintSet.connect(
            view.id,
            edge,
            targetViewId,
            targetEdge,
            margin
        )
        constraintSet.applyTo(parent)
    }


    // Starts the observers of the view model flows and the network state, resets playback
    // speed and guidance, and refreshes the follow, share and advertisement state.
    @SuppressLint("SuspiciousIndentation")
    override fun onResume() {
        super.onResume()

		// Swipe input on the host pager is turned back on 500 ms after resuming, in the view
		// lifecycle scope, and only if the view still exists then.
		viewLifecycleOwner.lifecycleScope.launch {
			delay(500)
			if (isAdded && !isDetached && view != null) {
				hostApi?.viewPager?.isUserInputEnabled = true
			}
		}
		shortLog("ShortVideoFragment","onResume: ================ position->$position")
		// The pause indicator is hidden, since the item resumes playing.
		binding.ivPlay.visibility = View.INVISIBLE
		//是否展开简介
		val wasCleared = !binding.includeBottomContent.group2.isVisible
		// The clear-screen state is read before spreadExpand restores the overlay. If the item was
		// cleared, the +60 dp shift made while clearing is reversed, so the column returns to its
		// normal place.
		spreadExpand(true)
		if (wasCleared) {
			(hostApi as? ShortVideoTabFragment)?.let { f ->
				moveActionsUp(-60f)
				f.moveFloatViewUp(-60f)
			}
		}
        // Every resume starts at 1.0x on the shared video view, so a speed locked on another item
        // does not carry over; lastSpeed is left as it was.
        hostApi?.zmsEngineWrapper?.videoView?.speed = 1F
        currentSpeed = 1F
		val api = hostApi
		// Only a guidanceFlag of -1 triggers the animation. It is set to 1 first, so later resumes
		// on the same wrapper skip it.
		if (api != null && api.zmsEngineWrapper.guidanceFlag == -1) {
			api.zmsEngineWrapper.guidanceFlag = 1
			api.showGuidanceAnimation()
		}

		// The view model's flows are shared by the activity's fragments; only the resumed one
		// collects, as these jobs are cancelled in onPause.
		jobCollect = lifecycleScope.launchWhenStarted {
			activityViewModel.collectFlow.collect(CollectHintCollector(this@ShortVideoFragment))
		}
		//观察关注/取消关注结果
		jobFollow = lifecycleScope.launchWhenStarted {
			activityViewModel.followFlow.collect(FollowStateCollector(this@ShortVideoFragment))
		}

		jobComment = lifecycleScope.launchWhenStarted {
			activityViewModel.commentFlow.collect(CommentResultCollector(this@ShortVideoFragment))
		}

		jobCommentCount = lifecycleScope.launchWhenStarted {
			activityViewModel.commentCountFlow.collect(CommentCountCollector(this@ShortVideoFragment))
		}

		jobNet = lifecycleScope.launchWhenStarted{
			NetUtil.netListenerSharedFlow.collect(MobileTrafficCollector(this@ShortVideoFragment))
		}

		// The collection entry and follow button are redrawn from the bean, which the flows may
		// have changed while this item was away.
		toggleVideoAssembleState()
		handleFollowButtonState(videoBean?.followStatus, videoBean?.isSelf)
	// The host places its share and more buttons depending on whether the item is the user's own.
	hostApi?.handleShareAndMorePosition(
		true,
		videoBean?.isSelf ?: false
	)
	// Runs the ad selection, the view report and the web page resume notice in that order on each
	// resume.
	setAD()
	dataBack()
	callFeEmojiCompResume()
}


    override fun onSaveInstanceState(outState: Bundle) {
        // 避免 TransactionTooLargeException：跳过 super 调用，不保存 Fragment 状态
        shortLog("ShortVideoFragment","onSaveInstanceState: 跳过保存 Fragment 状态，避免 TransactionTooLargeException，position->$position")
    }


    override fun onStart() {
        super.onStart()
        shortLog("ShortVideoFragment","onStart: ===================position ->$position")
    }



    override fun onStop() {
        super.onStop()
        shortLog("ShortVideoFragment","onStop: ===================position ->$position")
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host nothing is bound, and the view stays as inflated.
        if(hostApi !=null){
            initView()
            // For the first position, when the host's achorComment is "1", the comment button is
            // clicked 300 ms after creation, but only if the view still exists then.
            if(position==0 && hostApi?.achorComment == "1") {
                //0.3秒后自动弹出评论
                val bottomBinding = binding.includeBottomContent
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(300)
                    if (isAdded && !isDetached && view != null) {
                        bottomBinding.aivComment.performClick()
                    }
                }
            }
        }
    }
}
