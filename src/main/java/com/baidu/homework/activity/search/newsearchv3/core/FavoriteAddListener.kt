/*
 * Handles the response to an add-favourite request. It closes the owner's waiting dialog on every
 * response, then stops with a failure toast unless the status is 1. On success it passes the
 * question id and the new favorId to the callback and then shows an "added" banner on the
 * activity. The banner animates in from the top and has a button that opens feedback handling.
 */
package com.baidu.homework.activity.search.newsearchv3.core

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import app.stat2.StatisticsLogger
import com.baidu.homework.R
import com.baidu.homework.activity.papers.PaperAnimUtil
import com.baidu.homework.activity.search.newsearchv3.utils.SearchActivityChecker
import com.baidu.homework.common.net.model.v1.FavoriteAdd
import com.baidu.homework.common.net.NetRequest
import com.dradenor.imp.ext.visible
import app.feedback.FeedClickListener
import ui.ToastUtil

/**
 * FavoriteAddListener (response listener for adding a favorite)
 */
class FavoriteAddListener(
    private val owner: SearchCollectionHelper,
    private val callback: SearchCollectionCallback,
    private val questionId: String?,
    private val activity: Activity
) : NetRequest.ResponseListener<FavoriteAdd>() {

    override fun onResponse(favoriteAdd: FavoriteAdd) {
        // The waiting dialog is closed on every response, before the status check, so a failed
        // add closes it too.
        SearchCollectionHelper.hideDialog(owner)
        // Every status other than 1 counts as a failure; the callback is then never called.
        if (favoriteAdd.status != 1) {
            ToastUtil.showToast(this.activity, R.string.collect_fail)
            return
        }

        // A null question id is passed to the callback as an empty string, so the callback always
        // receives a non-null first value.
        val pairFavorId = Pair(questionId ?: "", favoriteAdd.favorId)
        callback.callback(pairFavorId)

        // The stub is made visible before the banner layout is looked up. Nothing is done with the
        // stub's return value.
        val toastStub = this.activity.findViewById<ViewStub?>(R.id.view_stub_question_collect)
        toastStub.visible()
        val toastAction = this.activity.findViewById<RelativeLayout?>(R.id.question_collect_action)
        // If the banner layout is not found, no banner is shown, but the callback above has
        // already run.
        if (toastAction != null) {
            // The last value is "1" when the activity is a search activity and "0" otherwise, so
            // the event tells the two entry points apart.
            StatisticsLogger.logEvent("H25_001", 100, "toast_comefrom", "1", "AIrefactoring", if (SearchActivityChecker.isSearchActivity(this.activity)) "1" else "0")
            toastAction.visibility = View.VISIBLE
            toastAction.findViewById<TextView?>(R.id.question_collect_title)?.text = "添加成功！"
            PaperAnimUtil.doNothing()
            PaperAnimUtil.showAnimated(Gravity.TOP, toastAction, 8)
            val btnView = toastAction.findViewById<TextView?>(R.id.question_collect_btn)
            // A new click listener is set each time a favourite is added, replacing any earlier
            // one on the button.
            btnView?.setOnClickListener(FeedClickListener(0, this.activity, this.activity))
        }
    }
}
