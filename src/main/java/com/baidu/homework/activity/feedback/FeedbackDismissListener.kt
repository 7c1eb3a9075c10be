/*
 * Callback that the NPS controller runs when its feedback dialog is destroyed.
 */
package com.baidu.homework.activity.feedback

interface FeedbackDismissListener {
    fun onDismiss()
}
