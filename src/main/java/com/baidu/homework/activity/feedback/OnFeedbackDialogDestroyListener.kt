/*
 * Declares one no-argument callback signalling that a feedback dialog was destroyed.
 */
package com.baidu.homework.activity.feedback

interface OnFeedbackDialogDestroyListener {

    fun feedbackDialogDestroyed()

}
