/*
 * Turns a text view into a press-to-talk input. Taps and long presses are reported through
 * clickListener, while raw touch events go through a lazily built TouchState to an activity-scoped
 * TouchViewModel. On each press the view checks the record-audio permission, showing a dialog when
 * it is missing, and then checks network connectivity. Only after both pass is the view model's
 * touchState set to 0. TouchState.touchEnabled is state shared across presses, and it decides
 * whether later MOVE, UP and CANCEL events are forwarded.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.utils.NetworkUtils
import com.homework.ai_tab.model.TouchViewModel
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory
import com.dradenor.permission.PermissionCheck
import dialog.DialogUtil
import app.stat2.StatisticsLogger

class AiPressInputView : CustomTextView {

    var log: Logger = LoggerFactory.getLogger("AiPressInputView_")

    /**
     * Receives false for a tap and true for a long press; when null, a tap still records the
     * statistics event and log line but nothing else happens.
     */
    var clickListener: ((Boolean) -> Unit)? = null

    /**
     * 使用懒加载
     */
    private val mUtilDelegate = lazy() {
        val activity = context
        val touchEventUtil = TouchState()
        val logger = LoggerFactory.getLogger("TouchEventUtilForPressButton_")
        touchEventUtil.logger = logger
        val touchViewModel = ViewModelProvider(activity as ZybBaseActivity).get(TouchViewModel::class.java)
        touchEventUtil.touchViewModel = touchViewModel
        touchEventUtil.context = activity

        touchEventUtil
    }

    private val mUtil: TouchState by mUtilDelegate

    companion object {
        @JvmStatic
        fun handleClick(view: AiPressInputView, v: View?) {
            StatisticsLogger.logEvent("HOU_013")
            view.clickListener?.invoke(false)
            view.log.d("HOU_013")
        }
    }

    constructor(context: Context?) : super(context) {
        this.setOnClickListener { handleClick(this, it) }
        // Returning true consumes the long click, so the framework does not also fire the tap
        // listener when the finger lifts after a long press.
        this.setOnLongClickListener {
            clickListener?.invoke(true)
            true
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.setOnClickListener { handleClick(this, it) }
        this.setOnLongClickListener {
            clickListener?.invoke(true)
            true
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.setOnClickListener { handleClick(this, it) }
        this.setOnLongClickListener {
            clickListener?.invoke(true)
            true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super runs first so the framework's click and long-click detection still sees every
        // event, and its result is returned unchanged.
        val result = super.onTouchEvent(event)

        mUtil.run {
            val logger = logger
            val touchViewModel = touchViewModel
            // Matches on event.action rather than the masked action, so pointer-down and
            // pointer-up events from extra fingers match no branch and are neither logged nor
            // forwarded.
            when (event.action) {
                // DOWN is always forwarded, even without permission. MOVE, UP and CANCEL are
                // forwarded only once touchEnabled is true.
                MotionEvent.ACTION_DOWN -> {
                    logger.d("ACTION_DOWN")
                    touchViewModel.dispatchTouch(event)
                    // Once true, touchEnabled is never checked again. While it is false,
                    // every press re-checks and shows the dialog again.
                    if (!touchEnabled) {
                        // 没有录音权限时弹窗引导开启
                        val activity = context as ZybBaseActivity
                        // Example: a first press without permission shows the dialog and leaves
                        // touchEnabled false, so that press sets no touchState and its MOVE and UP
                        // events are dropped.
                        touchEnabled = if (!PermissionCheck.hasPermissions(activity, "android.permission.RECORD_AUDIO")) {
                            val builder = DialogUtil().messageDialog(activity)
                            builder.message2 = "如需正常使用语音识别验证，需开启麦克风权限。"
                            builder.message = "取消"
                            builder.footer = "确认"
                            builder.title = "开启麦克风权限"
                            builder.setListener(RecordAudioPermissionListener(this)).show()
                            false
                        } else {
                            true
                        }
                    }
                    if (touchEnabled) {
                        // Runs on every press once touchEnabled is true; with no connection a
                        // toast is shown and touchState is left unchanged.
                        val networkAvailable = if (!NetworkUtils.isNetworkConnected()) {
                            DialogUtil.showToast("请先检查网络")
                            false
                        } else {
                            true
                        }
                        if (networkAvailable) {
                            touchViewModel.touchState.value = 0
                        }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (touchEnabled) {
                        logger.d("ACTION_MOVE")
                        // Stops scrolling parents from intercepting the gesture once the finger
                        // moves, so the rest of the press keeps reaching this view.
                        parent.requestDisallowInterceptTouchEvent(true)
                        touchViewModel.dispatchTouch(event)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (touchEnabled) {
                        logger.d("ACTION_UP")
                        touchViewModel.dispatchTouch(event)
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    if (touchEnabled) {
                        logger.d("ACTION_CANCEL")
                        touchViewModel.dispatchTouch(event)
                    }
                }
            }
        }

        return result
    }

}
