/*
 * Opens the comment web page in a bottom sheet when a view is clicked and moves the video out of
 * its way. The click logs an event, sizes the sheet from screen height, loads the page into the
 * fragment's dialogWebView, and wires three callbacks: keyboard height changes are pushed to the
 * page as JavaScript, actions sent by the page are dispatched through HybridActionManager, and
 * dismissing the sheet reverses the video animation. The keyboard listener is created per click,
 * registered only when the page sends StartMonitoringKeyboard, and removed on dismiss, which also
 * clears mIsCallFeScript and schedules UPDATE_DETAIL_COMMENT.
 */
package com.syronix.homework.video.clip.ui.fragment

import app.ui4.ActivityUtils
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import com.baidu.homework.common.ui.widget.HybridWebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syronix.action.HybridActionManager
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.action.AlertCommentWebClose
import com.syronix.homework.video.clip.action.StartMonitoringKeyboard
import com.syronix.homework.video.clip.databinding.FragmentShortVideoBinding
import com.syronix.homework.video.clip.utils.KeyboardUtils
import com.syronix.homework.video.clip.utils.shortLog
import app.display2.DisplayUtils
import org.json.JSONException
import org.json.JSONObject
import app.stat2.StatisticsLogger
import com.syronix.export.ContextProvider

class CommentDialogClickHandler(
    private val fragment: ShortVideoFragment,
    private val binding: FragmentShortVideoBinding
) : (View) -> Unit {

    override fun invoke(it: View) {

        StatisticsLogger.logEvent(
            "F5E_022", 100, "uid", fragment.videoBean?.uid ?: "",
            "contentId", fragment.videoBean?.contentId ?: "", "commentId", ""
        )
        // Screen height drives the sizes below. With no context it is 0, so the sheet gets zero
        // height.
        val outMetrics =
            fragment.context?.run { DisplayUtils.getScreenMetrics(this) }
        val outHeight = outMetrics?.heightPixels ?: 0
        // Without an activity, nothing happens beyond the statistics event.
        fragment.safeGetActivity()?.let { activity ->
            val builder = fragment.dialogUtil.createEditBottomSheet(
                activity,
                R.style.ShortVideoDialogStyle,
                (outHeight * 0.7).toInt(),
                (outHeight * 0.7).toInt()
            )
            // The top button stays hidden while the sheet is open, and onDialogDismissed shows it
            // again.
            fragment.hostApi?.hideTopButton()
            try {
                fragment.dialogWebView?.run {
                    // The base string ends with sourceId=, so the video's contentId appended below
                    // becomes its value. Missing priority comment ids become empty strings.
                    var contentId =
                        "zyb://ugc/page/commentPage?hideNativeTitleBar=1&secondTab=0&sourceType=1&SupportKeyBoard=1&sourceId="
                    loadUrl(
                        "$contentId${fragment.videoBean?.contentId}&priorityCommentId=${fragment.hostApi?.priorityCommentId
                            ?: ""}&priorityCommentL3IndexNo=${fragment.hostApi?.priorityCommentL3IndexNo
                            ?: ""}"
                    )
                }
                builder.setMargins(0, 0, 0)
                builder.paddingBottom = 0
                builder.contentView = fragment.dialogView
                builder.showClose = false
                val show = builder.build()

                // Clearing FLAG_DIM_BEHIND keeps the video behind the sheet undimmed.
                show.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // design_bottom_sheet is the Material sheet container. Locking it expanded and
                // non-draggable stops it from being dragged down or resized.
                show.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet).apply {
                        isDraggable = false
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                ContextProvider.setupWebView(fragment.dialogWebView, 1)
                // One listener instance is shared by the action callback, which registers it, and
                // the dismiss listener, which unregisters it, so both must refer to this same
                // object.
                val keyboardHeightListener = KeyboardUtils.KeyboardHeightListener { height ->
                    postKeyboardHeight(fragment, height)
                }
                fragment.dialogWebView?.addActionListener { action, params, returnCallback ->
                    onWebAction(fragment, keyboardHeightListener, action, params, returnCallback)
                }
                show.setOnDismissListener { dialogInterface ->
                    onDialogDismissed(fragment, binding, keyboardHeightListener, dialogInterface)
                }
            } catch (e: Exception) {
                // A failure while loading or building the sheet is logged and swallowed, and the
                // video animation below runs regardless.
                shortLog("ShortVideoFragment", " dialog show Error 打开FE评论页: ${e.stackTraceToString()}")
            }
            // editTextHeight is the video's height and weightHeight its width. Width >= height
            // (landscape, square, or 0 x 0 with no video info) takes the slide branch; otherwise
            // the scale branch runs.
            val editTextHeight = fragment.videoBean?.video?.height ?: 0
            val weightHeight = fragment.videoBean?.video?.width ?: 0
            if (weightHeight >= editTextHeight) {
                val translationYStart = 0F
                // The container slides up by 28% of screen height over 250 ms; for example, 2400
                // px moves it to -672.
                val translationYEnd =
                    -((fragment.context?.run { DisplayUtils.getScreenMetrics(this) }?.heightPixels ?: 0) * 0.28f)
                ObjectAnimator.ofFloat(binding.clVideoContainer, "translationY", translationYStart, translationYEnd).apply {
                    duration = 250
                    start()
                }
            } else {
                val scaleStart = 1.0f
                val scaleEnd = 0.4f
                val animator = ValueAnimator.ofFloat(scaleStart, scaleEnd)
                animator.duration = 250
                animator.addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue as Float
                    // A top pivot keeps the shrunken video anchored to the top edge. At 0.4, a
                    // 1920 px tall container shows as 768 px.
                    binding.clVideoContainer.pivotY = 0F
                    binding.clVideoContainer.scaleX = value
                    binding.clVideoContainer.scaleY = value
                }
                animator.start()
            }
        }
    }

    companion object {
        // 键盘高度变化后延迟通知评论页
        private fun postKeyboardHeight(fragment: ShortVideoFragment, height: Int) {
            // If dialogWebView is null, nothing is posted; otherwise sendKeyboardHeight runs 100
            // ms later on the web view's queue.
            fragment.dialogWebView?.postDelayed({
                sendKeyboardHeight(fragment, height)
            }, 100)
        }
        private fun sendKeyboardHeight(fragment: ShortVideoFragment, height: Int) {
            // Wraps the height as {"height": N} and calls window.keyboardChangeHeight through a
            // javascript: URL. The guard makes the call a no-op on pages without that function,
            // and void(0) keeps the URL from replacing the page.
            val heightJson = JSONObject()
            heightJson.put("height", height)
            val heightStr = heightJson.toString()
            val url =
                "javascript:if(window&&window.keyboardChangeHeight){window.keyboardChangeHeight($heightStr)}void(0);"
            fragment.dialogWebView?.run {
                loadUrl(url)
            }
        }

        // 评论弹窗关闭后恢复视频区域
        private fun onDialogDismissed(
            fragment: ShortVideoFragment,
            binding: FragmentShortVideoBinding,
            keyboardHeightListener: KeyboardUtils.KeyboardHeightListener,
            it: DialogInterface
        ) {
            // isSelf defaults to false when there is no videoBean.
            fragment.hostApi?.showTopButton(fragment.videoBean?.isSelf ?: false)
            val handler = fragment.handler
            // Any pending UPDATE_DETAIL_COMMENT is dropped first, so each dismiss leaves a single
            // refresh queued after delayTime.
            handler.removeMessages(ShortVideoFragment.UPDATE_DETAIL_COMMENT)
            handler.sendEmptyMessageDelayed(ShortVideoFragment.UPDATE_DETAIL_COMMENT, ShortVideoFragment.delayTime.toLong())
            // Uses the same height/width test as invoke, so the branch mirrors the opening
            // animation: it slides back from -28% of screen height to 0, or scales back from 0.4
            // to 1.0.
            val editTextHeight = fragment.videoBean?.video?.height ?: 0
            val weightHeight = fragment.videoBean?.video?.width ?: 0
            if (weightHeight >= editTextHeight) {
                val translationYStart =
                    -(fragment.context?.run { DisplayUtils.getScreenMetrics(this) }?.heightPixels?.toFloat()
                        ?: 0f) * 0.28f
                val translationYEnd = 0f
                ObjectAnimator.ofFloat(
                    binding.clVideoContainer,
                    "translationY",
                    translationYStart,
                    translationYEnd
                ).apply {
                    duration = 250
                    start()
                }
            } else {
                val scaleStart = 0.4f
                val scaleEnd = 1.0f
                val animator = ValueAnimator.ofFloat(scaleStart, scaleEnd)
                animator.duration = 250
                animator.addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue as Float
                    binding.clVideoContainer.pivotY = 0F
                    binding.clVideoContainer.scaleX = value
                    binding.clVideoContainer.scaleY = value
                }
                animator.start()
            }
            // Once cleared, a later renderFinish from the page no longer triggers
            // notifyDialogWebMsg.
            fragment.mIsCallFeScript = false
            // Unregistering here pairs with the registration done for StartMonitoringKeyboard, so
            // the listener does not outlive the sheet.
            KeyboardUtils.removeKeyboardHeightListener(keyboardHeightListener)
        }

        // 处理评论页 H5 发起的 action
        private fun onWebAction(fragment: ShortVideoFragment, keyboardHeightListener: KeyboardUtils.KeyboardHeightListener, jsCallMethod: String, params: JSONObject, returnCallback: HybridWebView.JsCallback) {
            // Looks up the handler for the page's method name. None of the type checks below
            // return early, so matched actions also reach the generic onAction dispatch.
            val webAction = HybridActionManager.getInstance().getWebAction(fragment.dialogWebView, jsCallMethod)
            if (webAction is AlertCommentWebClose) {
                try {
                    fragment.dialogUtil.dismissDialog()
                } catch (e: Exception) {
                    // Exceptions from closing the dialog are printed and ignored, so dispatch
                    // continues.
                    e.printStackTrace()
                }
            }
            if (webAction is StartMonitoringKeyboard) {
                // Without an activity, the keyboard listener is never registered and the page gets
                // no height updates.
                fragment.safeGetActivity()?.let {
                    KeyboardUtils.registerKeyboardHeightListener(it, keyboardHeightListener)
                }
            }
            // renderFinish is matched by name rather than by action type, so it is checked even
            // when no handler is registered for it.
            if (jsCallMethod == "renderFinish") {
                if (fragment.mIsCallFeScript) {
                    fragment.notifyDialogWebMsg()
                }
            }
            if (webAction != null) {
                // Actions that need activity results are added to the web view's result actions
                // before they run.
                if (webAction.isNeedOnActiviyResult) {
                    fragment.dialogWebView?.addActivityResultAction(webAction)
                }
                try {
                    webAction.onAction(ActivityUtils.findActivity(fragment.context), params, returnCallback)
                } catch (e: JSONException) {
                    fragment.dialogWebView?.removeAction(webAction)
                }
            }
        }
    }
}
