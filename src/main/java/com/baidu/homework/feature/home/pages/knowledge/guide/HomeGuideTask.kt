/*
 * Decides whether the home-page guide may run and gathers the views it points at. canShow gates on
 * a stored preference flag. show2 checks the current fragment, finds the app bar, the home list
 * and a row of view type 13 with its nested list, and reports false through the callback whenever
 * a piece is missing. Only when every check passes does it open MainPageGuideDialog with these
 * views.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.index.FragmentProvider
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.index.dialog.DialogTask
import com.baidu.homework.common.utils.PreferenceHelper
import com.google.android.material.appbar.AppBarLayout

class HomeGuideTask(val host: FragmentProvider) : DialogTask(10010) {
    // FragmentProvider is a raw Function0; of type 0 (the home tab) it yields the tab's fragment.
    @Suppress("UNCHECKED_CAST")
    private val currentFragment = host as () -> Fragment?
    val guideHelper = GuideDisplayChecker()

    /**
     * The guide is offered only while this stored flag is not set.
     */
    override fun canShow(): Boolean {
        return !PreferenceHelper.getBoolean(IndexPreference.KEY_HOMEPAGE_MAIN_GUIDE_SHOW)
    }

    override fun show2(activity: IndexActivity) {
        // Every early return below reports false through this same callback, so the listener
        // learns that the guide was skipped.
        val callback = GuideDialogTaskCallback(listener, this)
        if (!GuideDisplayChecker.isFragmentQualified(currentFragment)) {
            callback(false)
            return
        }
        val appbar: AppBarLayout? = activity.findViewById(2131299678)
        val home: RecyclerView? = activity.findViewById(2131296934)
        val recyclerView = activity.findViewById<RecyclerView>(2131298055)!!
        // 查找 viewType 为 13 的列表项
        var itemView: View? = null
        // Only attached children are scanned, so a row that is off screen is not found and
        // itemView stays null.
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            if (recyclerView.getChildViewHolder(child).itemViewType == 13) {
                itemView = child
                break
            }
        }
        val itemList = itemView?.findViewById<RecyclerView>(2131301717)
        if (appbar == null || home == null) {
            callback(false)
            return
        }
        // When guideHelper.shouldShow is true, a missing row is tolerated and itemList is passed
        // on as null.
        if (!guideHelper.shouldShow && (itemView == null || itemList == null)) {
            callback(false)
            return
        }

        // The home list needs at least two attached children; with only one, the guide is skipped.
        if (home.childCount < 2) {
            callback(false)
            return
        }
        // Two separate HomeReadyChecker instances re-check the fragment each time the dialog
        // invokes them.
        MainPageGuideDialog(
            activity,
            appbar,
            home,
            itemList,
            recyclerView, HomeReadyChecker(currentFragment), HomeReadyChecker(currentFragment), callback
        ).show()
    }
}
