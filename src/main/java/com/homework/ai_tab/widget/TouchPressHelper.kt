/*
 * Holds shared press-handling state: pressed, editing and long-touch flags, an optional press
 * callback, a 200 delay value and a main-thread handler. It also holds an activity-scoped
 * TouchViewModel and a FeedbackTaskRunnable built around this helper. The class has no methods of
 * its own, so all of this state is changed directly through its properties.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.feedback.FeedbackTaskRunnable
import com.homework.ai_tab.model.TouchViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory

class TouchPressHelper(context: Context) {

    val logger: Logger = LoggerFactory.getLogger("TouchEventUtilForPressButtonWithEdit_")
    /**
     * The context must be a ZybBaseActivity; the view model is the same instance any other caller
     * gets from that activity for TouchViewModel.
     */
    internal val touchViewModel: TouchViewModel = ViewModelProvider(context as ZybBaseActivity).get(TouchViewModel::class.java)

    /**
     * 是否处于点击状态中
     */
    var isPressed = false

    /**
     * 是否处于编辑状态中
     */
    var isEditing = false

    /**
     * 是否处于长按触摸的状态中
     */
    var isTouchActive = false

    var onPressCallback : (() -> Unit)? = null

    val delayMillis = 200
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Properties initialise in declaration order, so context is still null while this constructor
     * receives the helper.
     */
    val feedbackCallback = FeedbackTaskRunnable(this, 3)

    val context: Context? = context

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
