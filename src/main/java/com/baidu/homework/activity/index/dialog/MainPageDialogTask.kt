package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.R
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.index.dialog.main_page.MainPageGuideDialog
import com.baidu.homework.activity.index.dialog.main_page.MainPageGuideUtils
import com.baidu.homework.activity.papers.paper_list.PaperListHelper
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.utils.PreferenceUtil
import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Checks that the homepage guide can be anchored to the views it needs, then hands display to
 * MainPageGuideDialog. The grade is read once, when the task is built, and decides whether the
 * daily test section is required. execute looks up the app bar, the balloon recommend list, the
 * paper list and, inside it, the daily test holder and its list. Any missing required view, or
 * fewer than two recommend items, ends the task with executed(false). Otherwise the dialog
 * receives those views plus this task and its listener wrapped in TaskClass. isEnable reads
 * KEY_HOMEPAGE_MAIN_GUIDE_SHOW, which this class never writes.
 */
class MainPageDialogTask : ZybDialogTask(10010) {
    /**
     * Evaluated once, at construction; a grade change after that does not affect isHigh for this
     * instance.
     */
    private val gradeId = GradeHelper.getCurrentGrade()

    //是否高中及以上
    private val isHigh = GradeHelper.isHighSchool(gradeId) || PaperListHelper.isAboveHighGrade(gradeId)

    override fun execute(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                4063,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Bails out before any view lookup when MainPageGuideUtils reports the wrong place, still
        // notifying the listener so the queue is not left waiting.
        if (MainPageGuideUtils.isPlaceWrong(activity)) {
            mExecuteListener?.executed(this, false)
            return
        }

        val appBarLayout: AppBarLayout? = activity.findViewById(R.id.main_page_top_container)
        val recyclerView: RecyclerView? = activity.findViewById(R.id.balloon_recommend_rl)
        val homepageList = activity.findViewById<RecyclerView>(R.id.paper_list_recycler_view)
        // Both values may be null; only the grade check below decides whether their absence
        // matters.
        val dailyTestVHolder: View? = MainPageGuideUtils.getViewHolderOfType(homepageList, 13)
        val dailyTestRV: RecyclerView? =
            dailyTestVHolder?.findViewById(R.id.daily_test_recyclerview)

        // The app bar and recommend list are needed for every grade, high school or not.
        if (appBarLayout == null || recyclerView == null) {
            mExecuteListener?.executed(this, false)
            return
        }

        //如果初中及以下并无每日一考,不弹窗
        if (!isHigh && (dailyTestVHolder == null || dailyTestRV == null)) {
            mExecuteListener?.executed(this, false)
            return
        }

        // The guide needs at least two items in the recommend list to point at; zero or one
        // cancels it.
        if (recyclerView.childCount < 2) {
            mExecuteListener?.executed(this, false)
            return
        }

        // For high grades dailyTestRV may still be null and is passed on as-is.
        val dialog = MainPageGuideDialog(
            TaskClass(this, mExecuteListener),
            activity,
            appBarLayout,
            recyclerView,
            dailyTestRV,
            homepageList,
        )
        dialog.show()

    }

    override fun isEnable(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            4062,
            arrayOf<Class<*>>(),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Enabled until the guide-shown preference turns true; execute itself leaves it unchanged.
        return !PreferenceUtil.getBoolean(IndexPreference.KEY_HOMEPAGE_MAIN_GUIDE_SHOW)
    }

    /**
     * Bundles the task and its listener into a single constructor argument for
     * MainPageGuideDialog.
     */
    data class TaskClass(val mainPageDialogTask: MainPageDialogTask, val mExecuteListener: ZybDialogTaskManager.OnTaskExecuteListener?)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
