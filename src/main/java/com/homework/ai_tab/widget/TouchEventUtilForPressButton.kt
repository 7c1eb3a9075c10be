/*
 * Holds per-button touch flags and the objects a press gesture needs, all created in declaration
 * order at construction.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.newsearchv3.whole.SwitchRunnable
import com.homework.ai_tab.model.TouchViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory
import kotlin.jvm.functions.Function0

/**
 * Touch state of a press button: long-press delay, main-thread handler and the shared touch view model.
 */
class TouchEventUtilForPressButton(context: Context) {

    var isPressed = false
    val longPressDelay = 150L//长按阈值

    var isMoved = false

    var onLongPress: (() -> Unit)? = null

    val context: Context? = context

    val logger: Logger = LoggerFactory.getLogger("TouchEventUtilForPressButtonWithEdit_")

    /**
     * Construction fails unless context is a ZybBaseActivity; the view model is scoped to that
     * activity, so every instance built in it shares one TouchViewModel.
     */
    val viewModel = context.let {
        ViewModelProvider(context as ZybBaseActivity).get(TouchViewModel::class.java)
    }

    /**
     * Bound to the main looper, so anything posted here runs on the main thread whichever thread
     * posts it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    val longPressRunnable = SwitchRunnable(this, 3)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
