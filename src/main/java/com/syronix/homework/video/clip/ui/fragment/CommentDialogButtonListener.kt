/*
 * Handles the two buttons of an alert dialog. Each button logs its own statistics event and
 * dismisses the dialog, and the right button also schedules a delayed follow message.
 */
package com.syronix.homework.video.clip.ui.fragment

import app.stat2.StatisticsLogger
import ui.ToastUtil

class CommentDialogButtonListener(private val fragment: ShortVideoFragment) :
    ToastUtil.DialogButtonListener {

    override fun OnLeftButtonClick() {
        StatisticsLogger.logEvent("F5E_017", 100)
        fragment.dialogUtil.dismissAlertDialog()
    }

    override fun OnRightButtonClick() {
        StatisticsLogger.logEvent("F5E_018", 100)
        fragment.dialogUtil.dismissAlertDialog()
        // Removing any queued message first leaves exactly one pending, however often the button
        // is tapped.
        fragment.handler.removeMessages(ShortVideoFragment.DELAY_MESSAGE_FOLLOW)
        fragment.handler.sendEmptyMessageDelayed(ShortVideoFragment.DELAY_MESSAGE_FOLLOW, ShortVideoFragment.delayTime.toLong())
    }
}
