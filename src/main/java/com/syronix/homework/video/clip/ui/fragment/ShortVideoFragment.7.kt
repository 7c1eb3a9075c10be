package com.syronix.homework.video.clip.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.syronix.design.toast.ToastUtils
import com.syronix.homework.video.clip.databinding.FragmentShortVideoBinding
import com.syronix.homework.video.clip.player.VideoPlayer
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.ViewBindingProperty
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.widget.CacheHybridWebView
import kotlinx.coroutines.Job
import app.stat2.StatisticsLogger

@SuppressLint("UseRequireInsteadOfGet")
class ShortVideoFragment : Fragment() {

    // region 核心变量和常量
    companion object {
        private const val TAG = "ShortVideoFragment"
    }

    // Fragment位置
    val position: Int by lazy { arguments?.getInt("position") ?: 0 }

    // 视频播放器实例
    private var player: VideoPlayer? = null

    // 弹窗WebView
    var dialogWebView: CacheHybridWebView? = null

    // 主页面API回调
    private var hostApi: ShortVideoHostApi? = null

    // 收藏操作的协程
    private var jobCollect: Job? = null

    // 关注操作的协程
    private var jobFollow: Job? = null

    // 评论操作的协程
    private var jobComment: Job? = null

    // 评论数操作的协程
    private var jobCommentCount: Job? = null

    private var jobSpeedToast: Job? = null

    // 主线程Handler
    val handler = Handler(Looper.getMainLooper())

    // 视图绑定
    val binding: FragmentShortVideoBinding by ViewBindingProperty(FragmentShortVideoBinding::bind)

    // Fragment生命周期函数

    override fun onAttach(context: Context) {
        super.onAttach(context)
        shortLog(TAG, "onAttach:==================position->${position} ")
        // The host is the parent fragment when it implements ShortVideoHostApi, otherwise the
        // hosting context; it stays null when neither does.
        hostApi = if (parentFragment is ShortVideoHostApi) {
            parentFragment as ShortVideoHostApi
        } else {
            context as? ShortVideoHostApi
        }
    }

    override fun onPause() {
        super.onPause()
        shortLog(TAG, "onPause: ===============position->$position ")
        // These jobs are cancelled again in onDestroy; cancelling an already finished or cancelled
        // job does nothing.
        jobCollect?.cancel()
        jobFollow?.cancel()
        jobComment?.cancel()
        jobCommentCount?.cancel()
        jobSpeedToast?.cancel()
    }

    override fun onDestroyView() {
        // The player is unregistered from the view lifecycle before stop(), and stop() runs only
        // when a player exists.
        player?.also {
            viewLifecycleOwner.lifecycle.removeObserver(it)
        }?.stop()
        player = null
        when (val api = hostApi) {
            is ShortVideoTabFragment -> {
                // The entry for this position is set to null rather than removed, so the key stays
                // in the map. This host's adapter may be null, unlike the activity's.
                api.adapter?.getLinkedHashMap()?.put(position, null)
            }
            is ShortVideoActivity -> {
                api.adapter.getLinkedHashMap().put(position, null)
            }

        }
        super.onDestroyView()
        shortLog(TAG, "onDestroyView: ===================position ->$position")
    }

    override fun onDestroy() {
        super.onDestroy()
        shortLog(TAG, "onDestroy: ===================position ->$position")
        // 取消所有协程任务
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

    private fun spreadExpand(isResume: Boolean? = false) {
        val binding = binding
        val includeBottomContent = binding.includeBottomContent
        includeBottomContent.group2.visibility = View.VISIBLE
        //初始化广告状态
        if (videoBean?.adItem != null) {
            includeBottomContent.includeMiddleAd.root.visibility = View.VISIBLE
        }

        handleFollowButtonState(videoBean?.followStatus, videoBean?.isSelf)

        toggleVideoAssembleState()

        // Only an explicit true collapses the title; null behaves like false.
        if (isResume == true) {
            includeBottomContent.tvTitle.shrink()
        } else if (includeBottomContent.tvTitle.isExpand()) {
            includeBottomContent.contentBg.visibility = View.VISIBLE
        } else {
            includeBottomContent.clTranslationY.setBackgroundResource(2131232524)
            includeBottomContent.contentBg.visibility = View.GONE
        }

        includeBottomContent.spreadIv.visibility = View.INVISIBLE
    }

    private fun toggleClearScreen() {

        val binding = binding
        val includeBottomContent = binding.includeBottomContent
        val group2View = includeBottomContent.group2
        val isVisible = group2View.isVisible
        // The visibility of group2 doubles as the clear-screen flag: visible means the info is
        // shown, so this branch clears it.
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
            // The "clear" value is "0" when the screen is cleared and "1" when it is restored.
            // Missing bean fields are sent as empty strings.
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
                // A null total renders as " · 更新至第  集".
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
        val parent = view.parent as? ConstraintLayout ?: return
        val constraintSet = ConstraintSet()
        // Cloning keeps every existing constraint of the parent, so only this one edge changes
        // when the set is applied.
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
    // endregion

}
