/*
 * Shows a grade-upgrade tip popup below an anchor view and dismisses it after three seconds.
 * showGradeTips records a show count and time through UpgradeNoticeUtil, inflates the tip layout,
 * fills its text, then builds and shows a CustomPopWindow. It keeps that popup in a weak reference
 * that gradeTipsDismiss reads, so dismissal only reaches the most recently shown popup.
 */
package com.baidu.homework.activity.newhomepage.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.index.UpgradeNoticeUtil
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.activity.user.widget.CustomPopWindow
import com.baidu.homework.common.task.Task2
import com.baidu.homework.common.task.TaskExecutor
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object GradeUpdateTips {

    /**
     * Held weakly so this singleton does not keep the popup alive. A null or cleared reference
     * means there is nothing to dismiss.
     */
    private var popWindowRef: WeakReference<CustomPopWindow>? = null

    @JvmStatic
    fun showGradeTips(activity: Activity?, parentView: View, tipsContent: String?) {
        if (activity != null) {
            //记录引导提示框的显示次数
            UpgradeNoticeUtil.operateNum(UserCommon.USER_UPGRADE_TIPS_SHOW_NUM_NEW, 4)
            //记录当前显示引导框的时间
            UpgradeNoticeUtil.operateTime(UserCommon.USER_UPGRADE_TIPS_SHOW_LAST_TIME)

            // 引导提示框
            val view = LayoutInflater.from(activity).inflate(R.layout.layout_new_index_grade_update_tips, null)
            val tvContent = view.findViewById<TextView>(R.id.tv_update_grade_tips)
            // A null or empty tipsContent leaves the layout's own text in place.
            if (!tipsContent.isNullOrEmpty() && tvContent != null) {
                tvContent.text = tipsContent
            }

            val popWindow = CustomPopWindow.Builder(activity)
                    .setView(view)
                    .setOutsideTouchable(false) //是否允许点外部自动消失
                    .enableBackgroundDark(true) //是否有外部遮罩
                    .setDismissBeforeUpgradeClick(true)// 是否在UpGradeClick触发前消失
                    .create()
                    .showAsDropDown(parentView, 10, -15)

            popWindowRef = WeakReference(popWindow)
            //延时3s自动消失
            TaskExecutor.postDelayed(object : Task2() {
                override fun work() {
                    gradeTipsDismiss()
                }
            }, 3000)
        }
    }

    fun gradeTipsDismiss() {
        popWindowRef?.get()?.dismiss()
    }
}
