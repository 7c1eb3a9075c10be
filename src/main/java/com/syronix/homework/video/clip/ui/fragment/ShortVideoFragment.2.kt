package com.syronix.homework.video.clip.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import dialog.DialogUtil
import app.display2.DisplayUtils
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.homework.video.clip.player.VideoPlayer
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity
import com.syronix.homework.video.clip.ui.activity.ShortVideoViewModel
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.homework.video.clip.widget.VideoSettingItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

@SuppressLint("UseRequireInsteadOfGet")
class ShortVideoFragment : Fragment() {

    companion object {
        /**
         * 倍速提示图标类型
         */
        // 无图标
        private val SPEED_ICON_TYPE_NONE = 0
        // 加速图标
        private val SPEED_ICON_TYPE_UP = 1
        // 减速图标
        private val SPEED_ICON_TYPE_DOWN = 2
        // 锁定图标
        private val SPEED_ICON_TYPE_LOCK = 3
        // 解锁图标
        private val SPEED_ICON_TYPE_UNLOCK = 4
    }

    var hostApi: ShortVideoHostApi? = null

    private var jobSpeedToast: Job? = null

    private var player: VideoPlayer? = null

    // 视频项配置
    private val videoBean: VideoBean? by lazy { hostApi?.videoBean }

    // Activity级共享域
    private val activityViewModel: ShortVideoViewModel by lazy { hostApi?.viewModel!! }

    // 提示框
    private val dialogUtil by lazy { DialogUtil() }

    /**
     * 处理设置项操作：清屏或分享
     */
    @SuppressLint("SetTextI18n")
    private fun handleAction(actionType: VideoSettingItem.ActionType) {
        when (actionType) {
            VideoSettingItem.ActionType.CLEAR_SCREEN -> {
                toggleClearScreen()
            }

            VideoSettingItem.ActionType.SHARE_WX,
            VideoSettingItem.ActionType.SHARE_WX_CIRCLE,
            VideoSettingItem.ActionType.SHARE_QQ,
            VideoSettingItem.ActionType.SHARE_Q_ZONE,
            VideoSettingItem.ActionType.SHARE_COPY_LINK -> { // 处理分享和复制链接等操作
                // Without an activity the share is skipped silently.
                val act = safeGetActivity()
                if (act == null) {
                    return
                }
                // 使用共享的ShareWrapperManager实例处理分享请求
                ShortVideoViewModel.shareWrapperManager?.shareDirect(
                    WeakReference(act), true, videoBean = videoBean,
                    actionType = actionType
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
    private fun handleFollowButtonState(followStatus: Int?, isSelf: Boolean?) {
        binding.includeBottomContent.apply {
            // The state is written to the bean before the self check, so it is stored even when
            // the button is hidden; null becomes 0 or false.
            videoBean?.followStatus = followStatus ?: 0
            videoBean?.self = isSelf ?: false

            // 本人只隐藏
            if (isSelf == true) {
                // INVISIBLE keeps the button's layout space, so neighbouring views do not shift.
                this.tvTeacherFollow.visibility = View.INVISIBLE
                return
            }
            this.tvTeacherFollow.visibility = View.VISIBLE

            // Any status other than 0, 1 or 2 leaves the previous text and background in place.
            when (followStatus) {
                0 -> { // 未关注
                    this.tvTeacherFollow.text = "关注"
                    this.tvTeacherFollow.setBackgroundResource(R.drawable.selector_video_focused)
                    // Wider padding than the followed state.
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
    private fun handleSpeedLLStatus(
        isShow: Boolean = true,
        llSpeedIconType: Int = SPEED_ICON_TYPE_NONE,
        showText: String? = null
    ) {
        // This is also reached from the delayed hide, after the view may be gone.
        if (!isAdded || view == null || isDetached) {
            return
        }

        binding.includeBottomContent.apply {
            if (isShow) {
                this.llSpeedToast.visibility = View.VISIBLE
                when (llSpeedIconType) {
                    SPEED_ICON_TYPE_NONE -> {
                        // An unknown icon type leaves the icon as it was.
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
                // A null text clears the label.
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
        // The earlier job is cancelled before this check, so a pending hide is dropped even when
        // no new one can be scheduled.
        if (!isAdded || isDetached || view == null) {
            shortLog("ShortVideoFragment", "dismissSpeedToast: Fragment 状态无效，跳过执行")
            return
        }

        val lifecycleOwner = getSafeViewLifecycleOwner()
        if (lifecycleOwner == null) {
            shortLog("ShortVideoFragment", "dismissSpeedToast: 无法获取安全的 LifecycleOwner，跳过执行")
            return
        }

        // Runs in the view lifecycle scope, so a pending hide is cancelled when the view is
        // destroyed.
        jobSpeedToast = lifecycleOwner.lifecycleScope.launch {
            // Each call restarts the countdown, so only the latest request hides the bar.
            delay(delayTime)
            handleSpeedLLStatus(false)
        }
    }

    /**
     * 安全获取 viewLifecycleOwner，避免承载视图已销毁导致的异常
     */
    private fun getSafeViewLifecycleOwner(): LifecycleOwner? =
        try {
            if (!isAdded || isDetached || view == null) {
                null
            } else {
                // viewLifecycleOwner throws IllegalStateException when no view exists; the catch
                // covers state changing between the check and the read.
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
        // The player is created once and reused on later calls.
        if (player == null) {
            shortLog("ShortVideoFragment", "initView: =========恢复重建 new  VideoPlayer")
            if (hostApi == null) {
                shortLog("ShortVideoFragment", "initPlayer: hostApi is null, cannot create VideoPlayer")
                return
            }
            player = VideoPlayer(hostApi!!, videoBean, this)

            // Only these two host types record the player in their adapter map by position; other
            // hosts keep no entry.
            when (hostApi) {
                is ShortVideoActivity -> (hostApi as ShortVideoActivity).adapter.linkedHashMap[position] =
                    player
                is ShortVideoTabFragment -> (hostApi as ShortVideoTabFragment).adapter?.linkedHashMap?.put(
                    position,
                    player
                )
            }
        }
        player?.let {
            // Uses viewLifecycleOwner directly, so this must only be called while the fragment's
            // view exists.
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
    }
}
