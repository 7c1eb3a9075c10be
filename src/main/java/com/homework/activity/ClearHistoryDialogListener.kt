package com.homework.activity

import android.view.View
import ui.ToastUtil

/**
 * Buttons of the "clear all search history?" dialog of the AI search page. The right one ("清空")
 * empties the page's history tags and hides the history block; the left one only closes.
 */
class ClearHistoryDialogListener(private val activity: AISearchMiddleActivity) : ToastUtil.DialogButtonListener {

    override fun OnRightButtonClick() {
        activity.updateHistoryList(ArrayList())
        activity.clSearchHistory.visibility = View.GONE
    }
}
