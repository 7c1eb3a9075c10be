/*
 * Shows a short upgrade tip as a dropdown under an anchor view and hides it after three seconds.
 * Each show first bumps a show counter and records the show time through GradeDialogHelper. The
 * popup is kept only through the shared weak tipsRef, which both the delayed task and outside
 * callers reach via dismiss.
 */
package com.baidu.homework.activity.newhomepage.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.activity.index.GradeDialogHelper
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.activity.user.widget.PopType
import com.baidu.homework.common.work.AsyncRunner
import com.baidu.homework.common.work.Task
import com.syronix.knowledge.R
import java.lang.ref.WeakReference

object UpgradeTipsHelper {
    private var tipsRef: WeakReference<PopType>? = null
    @JvmStatic
    fun show(activity: Activity?, parentView: View, tipsTxt: String?){
        // A null activity does nothing, and nothing is counted.
        if(activity!=null){
            GradeDialogHelper.instance.incrementCount(UserCommon.USER_UPGRADE_TIPS_SHOW_NUM)
            GradeDialogHelper.instance.recordShowTime(UserCommon.USER_UPGRADE_TIPS_SHOW_LAST_TIME)
            var tipsView = LayoutInflater.from(activity).inflate(R.layout.grade_update_tips_layout,null)
            var txt = tipsView.findViewById<TextView>(R.id.tv_tips_txt)
            // Null or empty text keeps the layout's own text.
            if(!tipsTxt.isNullOrEmpty() && txt!=null){
                txt.text = tipsTxt
            }
            var popType = PopType.Builder(activity)
                .setContentView(tipsView)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .create()
                .showAsDropDown(parentView,10, -15)
            // Weak, so this object never keeps the popup alive; a later show replaces it.
            tipsRef = WeakReference(popType)
            // Hide the tips automatically after 3 seconds
            AsyncRunner.postDelayed(object : Task() {
                override fun work() {
                    // Reads tipsRef when it runs, so it closes the most recent popup, not
                    // necessarily this one.
                    dismiss()
                }
            }, 3000)
        }
    }
    fun dismiss(){
        // Does nothing if no tip was shown or the popup was already collected.
        tipsRef?.get()?.dismiss()
    }
}
