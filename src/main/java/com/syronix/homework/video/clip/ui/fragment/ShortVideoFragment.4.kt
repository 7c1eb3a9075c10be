package com.syronix.homework.video.clip.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import stats.LoginManager
import com.syronix.homework.video.clip.databinding.FragmentShortVideoBinding
import com.syronix.homework.video.clip.databinding.IncludeBottomContentBinding
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.dip2px
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.knowledge.R
import com.syronix.widget.CacheHybridWebView
import com.dradenor.gson.GsonUtils

@SuppressLint("UseRequireInsteadOfGet")
class ShortVideoFragment : Fragment() {

    private var dialogWebView: CacheHybridWebView? = null

    private var longPressHandler: Handler? = null
    private var longPressRunnable: Runnable? = null
    private var isLongPressing = false
    private var longPressZone = 0 // 1:左侧(设置)，2:右侧(倍速)
    private var longPressStartY = 0f
    private var isSpeedLocked = false
    private var currentSpeed = 1.0f
    private var lastSpeed = 1.0f

    private var hostApi: ShortVideoHostApi? = null

    /**
     * This only acts when the host is the tab fragment.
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
                    // The offset is added to the current margin, so every call moves the views up
                    // again. Views that are missing or not inside a ConstraintLayout are skipped.
                    lp.bottomMargin += offsetPx
                    // The params are assigned back so the new margin takes effect on the next
                    // layout.
                    v.layoutParams = lp
                }
            }
        }

        root.requestLayout()
    }

    /**
     * 发送指定的title 和content
     */
    private fun notifyDialogWebMsg(): Unit? {
        val tvTitle = binding.includeBottomContent.tvTitle
        val topics = tvTitle.textView?.getTopics()
        val data: HashMap<String, Any?> = HashMap()
        // Missing fields are sent as empty strings or 0, so the page always gets every key. Only
        // topic can be null.
        data["title"] = videoBean?.title ?: ""
        data["content"] = videoBean?.content ?: ""
        data["topic"] = topics
        data["postTime"] = videoBean?.postTime ?: 0L
        data["uname"] = videoBean?.uname ?: ""
        data["avatar"] = videoBean?.avatar ?: ""
        data["ip"] = videoBean?.ip ?: ""
        val params = GsonUtils.toJson(data)
        // The JavaScript call only runs if the page defines the function. void(0) makes the
        // javascript: URL return nothing, so the loaded page is not replaced. The result is null
        // when there is no dialog web view.
        return dialogWebView?.loadUrl("javascript:if(window&&window.ugcGetDetailTitle){window.ugcGetDetailTitle($params)}void(0);")
    }
    private fun relocateActionsToBottomRight() {
        val include = binding.includeBottomContent
        val root = include.root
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
                v.translationZ = 100f
                v.bringToFront()
            }
        }
        include.commentHintText.visibility = View.GONE
        include.aivLike.visibility = View.VISIBLE
        include.tvLikeCount.visibility = View.VISIBLE
        include.aivComment.visibility = View.VISIBLE
        include.tvCommentCount.visibility = View.VISIBLE
        include.aivCollect.visibility = View.VISIBLE
        include.tvCollectCount.visibility = View.VISIBLE
        // 3. 构建约束：清除原有约束，三组右对齐
        val cs = androidx.constraintlayout.widget.ConstraintSet()
        // The clone has to come after the views are moved to the root. A ConstraintSet only
        // applies to direct children of the layout it is applied to, and a clone taken earlier
        // would not include the moved views.
        cs.clone(root)
        // 清除 like/comment/collect 的所有现有约束
        intArrayOf(
            R.id.aiv_like, R.id.tv_like_count,
            R.id.aiv_comment, R.id.tv_comment_count,
            R.id.aiv_collect, R.id.tv_collect_count,
            R.id.lottie_view_like, R.id.lottie_view_collect
        ).forEach { cs.clear(it) }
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
        // The count text is tied to both the start and end of its icon, and a bias of 0.5 centres
        // it under the icon.
        cs.setHorizontalBias(R.id.tv_like_count, bias)
        cs.setHorizontalBias(R.id.tv_comment_count, bias)
        cs.setHorizontalBias(R.id.tv_collect_count, bias)
        // 右侧锚定
        cs.connect(R.id.aiv_like, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, rightMargin)
        // Bottom margins from the parent bottom are 237, 172 and 104 dp for like, comment and
        // collect, then 39 dp for the report icon and 26 dp for the share text. This gives a
        // column spaced about 65 to 68 dp apart.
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
        // 34 dp × 2.5 gives an 85 dp animation. It is centred on the 34 dp icon by all four edges,
        // so it spills past the icon on every side.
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
        // The report icon and share text are only created when absent, so calling this again does
        // not add duplicates.
        if (jubao == null) {
            jubao = ImageView(requireContext()).apply {
                id = R.id.aiv_jubao
                setImageResource(R.drawable.selector_video_jubao)
            }
            root.addView(jubao, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        }
        // Any earlier constraints on the report icon are cleared before new ones are set.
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
        val share = root.findViewById<View?>(R.id.aiv_jubao)
        share?.setOnClickListener {
            notifyDialogWebMsg()
            // The title data is sent to the dialog web view before navigating, so the share dialog
            // can read it.
            NavHostFragment.findNavController(this).navigate(R.id.dialogShare)
        }
        root.requestLayout()
    }


    companion object {
        private var realHeight = 0

        // 倍速图标类型常量
        private val SPEED_ICON_TYPE_UP     = 1
        private val SPEED_ICON_TYPE_DOWN   = 2
        private val SPEED_ICON_TYPE_LOCK   = 3
        private val SPEED_ICON_TYPE_UNLOCK = 4
        // 长按滑动锁定速度阈值
        private  val SPEED_MOVE_THREADHOLD = 30f

        /**
         * Cover height = 2 × (seek bar + head) + placeholder. For example, 40 + 120 and 100 gives
         * 2 × 160 + 100 = 420 px. View heights are 0 until measured, so this must run after
         * layout.
         */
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
            // This is kept in the companion object, so it is shared by all fragment instances. It
            // is stored even when the container was not resized.
            realHeight = coverHeight
        }

        //视频边缘控制
        private fun initViewOnTouch(fragment: ShortVideoFragment, view: View, motionEvent: MotionEvent): Boolean {
            val width = view.getWidth()
            val x = motionEvent.x
            val y = motionEvent.y

            // Each touch falls into exactly one zone: the left two thirds open settings and the
            // right third controls speed, so zone 0 never occurs. The split uses integer math, so
            // a 1080 px wide view splits at 720 px.
            val leftZone = x < width * 2 / 3
            val rightZone = x >= width * 2 / 3 
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    fragment.isLongPressing = false
                    fragment.longPressZone =
                        if (leftZone) 1 else if (rightZone) 2 else 0 // 1=left, 2=right
                    fragment.longPressStartY = y
                    // The speed at touch-down is saved so that releasing an unlocked long press
                    // can put it back.
                    fragment.lastSpeed = fragment.currentSpeed
                    fragment.longPressHandler = Handler(Looper.getMainLooper())
                    fragment.longPressRunnable = Runnable {
                        fragment.isLongPressing = true
                        // This stops parent containers from taking over the vertical drag while
                        // the speed gesture is active. It is released again on up or cancel.
                        view.parent?.requestDisallowInterceptTouchEvent(true)
                         when (fragment.longPressZone) {   //此为需要长按实现的部分

                             2 -> {
                                 // 倍速
                                 if (fragment.currentSpeed == 2.0f) {
                                     fragment.setSpeed(1.0f, SPEED_ICON_TYPE_DOWN, "长按下滑退出2.0x播放")
                                 } else {
                                     fragment.setSpeed(2.0f, SPEED_ICON_TYPE_UP, "长按上滑锁定2.0x播放")
                                 }
                                 fragment.clearVideoInfo()
                                 fragment.binding.includeBottomContent.spreadIv.visibility = View.INVISIBLE
                                 // If there is no video bean, the content id is logged as the
                                 // string "null".
                                 StatisticsLogger.logEvent("F5E_035",100, "gradeid", LoginManager.getInstance().gradeId.toString(), "content_id", fragment.videoBean?.contentId.toString())
                             }

                             1 -> {
                                 // 展开设置弹窗逻辑

                                     fragment.showSettingsDialog()
                                 StatisticsLogger.logEvent("F5E_036",100, "gradeid", androidx.constraintlayout.core.parser.a_2.b(), "content_id", fragment.videoBean?.contentId.toString())

                             }
                             else -> {}
                         }
                    }

                    // A press only becomes a long press after 300 ms. If the finger lifts earlier,
                    // the runnable is removed and the touch is handled as a click instead.
                    fragment.longPressHandler?.postDelayed(fragment.longPressRunnable!!, 300)
                    // Returning false on down lets the view's own touch handling still receive the
                    // event.
                    return false
                }

                MotionEvent.ACTION_MOVE -> {
                    // 处理长按且需要检测 Y 轴滑动

                    if (fragment.isLongPressing) {
                        //判定上滑锁定、下滑恢复
                        if (fragment.longPressZone == 2) {
                            // Moving up more than 30 dp locks the speed, but only if 2.0x is
                            // already playing. A negative difference means the finger has moved
                            // up.
                            if (y - fragment.longPressStartY < -DisplayUtils.dpToPx(SPEED_MOVE_THREADHOLD)) {  //上滑锁定
                                if (fragment.currentSpeed == 2.0f) {
                                    fragment.isSpeedLocked = true
                                    fragment.setSpeed(2.0f, SPEED_ICON_TYPE_LOCK, "已经锁定2.0x播放")
                                }
                            } else if (y - fragment.longPressStartY > DisplayUtils.dpToPx(SPEED_MOVE_THREADHOLD)) {
                                // Swiping down also sets the lock flag. This makes release keep
                                // 1.0x instead of restoring the speed saved at touch-down.
                                if (fragment.currentSpeed == 1.0f) {
                                    fragment.isSpeedLocked = true
                                    fragment.setSpeed(1.0f, SPEED_ICON_TYPE_UNLOCK, "已经恢复1.0x播放")
                                }
                            }
                        }
                        // While a long press is active, move events are consumed here.
                        return true
                    }
                    return false
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Removing the pending runnable keeps a short tap from later turning into a
                    // long press.
                    fragment.longPressHandler?.removeCallbacks(fragment.longPressRunnable!!)
                    // 恢复父容器触摸事件
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    if (fragment.isLongPressing) {
                        // 右侧区域 松开逻辑
                        if (fragment.longPressZone == 2) {
                            fragment.spreadExpand()
                            // Unlocked releases restore the saved speed and hide the toast at
                            // once. Locked releases keep the current speed and hide the toast
                            // after 1.5 s.
                            if (!fragment.isSpeedLocked) {
                                fragment.setSpeed(fragment.lastSpeed)
                                fragment.safeDismissSpeedToast(0L)
                            } else {
                                //已锁定，延迟隐藏提示
                                StatisticsLogger.logEvent("F5E_037",100, "gradeid", androidx.constraintlayout.core.parser.a_2.b(), "content_id", fragment.videoBean?.contentId.toString(), "status", if (fragment.currentSpeed == 1.0f) "0" else "1")
                                fragment.safeDismissSpeedToast(1500L)
                            }
                        }
                        fragment.isLongPressing = false
                        // Both flags are reset on every release so the next gesture starts
                        // unlocked.
                        fragment.isSpeedLocked = false
                        return true
                    } else {
                        // 未长按抬起，处理点击
                        view.performClick()
                    }
                    fragment.isSpeedLocked = false
                    return false
                }
            }
            return false
        }
    }
}
