/*
 * Routes one click to the handler of one of several screens, chosen by the integer action paired
 * with the target object at construction. Each branch casts target to the type its action expects,
 * so a mismatched pair throws ClassCastException on the click. Branches 0, 1, 3 and 4 first ask
 * PatchProxy whether the call is intercepted, and run their own body only when it is not. Action
 * 2, and any value other than 0 to 4, hand off to static onViewClick methods instead.
 */
package com.baidu.homework.activity.init

import android.content.Context
import android.content.Intent
import android.view.View
import com.baidu.homework.activity.index.dialog.DialogTask as BaseBrivaDex
import com.baidu.homework.activity.index.dialog.DialogTaskFinishListener
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity
import com.baidu.homework.activity.user.newpassport.PhonePasswordLoginFragment
import com.baidu.homework.feature.home.components.popup.motivate.MotivateRewardDialogView
import com.alrato.api.reward.RewardAd2Activity
import com.homework.handwriting.helper.HandwritingHelper
import com.meituan.robust.PatchProxy
import app.index.recent.FenvivoGuideDialogTask
import stats.StatsReporter

class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    // Dispatches the click to the handler selected by action.
    override fun onClick(v: View) {
        when (action) {
            // Action 0 opens PersonalAdsStatementActivity from the settings activity. The activity
            // is passed as an argument to the static proxy call, not as its receiver.
            0 -> {
                val context: Context = target as PersonalAdsSettingActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(context, v), null, PersonalAdsSettingActivity.changeQuickRedirect, true, 4019, arrayOf<Class<*>>(PersonalAdsSettingActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    context.startActivity(Intent(context, PersonalAdsStatementActivity::class.java))
                }
            }
            1 -> {
                val fragment = target as PhonePasswordLoginFragment
                if (!PatchProxy.proxy(arrayOf<Any?>(v), fragment, PhonePasswordLoginFragment.changeQuickRedirect, false, 11844, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    // The stored flag is flipped first, so agreed holds the new state that is
                    // pushed to the third-party login view.
                    fragment.agreementChecked = !fragment.agreementChecked
                    val agreed = fragment.agreementChecked
                    fragment.thirdLoginView.setAgreePortocol(agreed)
                    // The checkbox is read separately from the flag and reported as "1" when
                    // checked and "2" otherwise. Which event name is sent depends on whether the
                    // fragment is in verification-code mode.
                    val checked = if (fragment.agreementCheckBox.isChecked) "1" else "2"
                    if (fragment.verifyCodeMode) {
                        StatsReporter.onEvent("NB_N59_8_2", ChoiceLoginModeNewActivity.lastLoginSource, checked)
                    } else {
                        StatsReporter.onEvent("NB_N53_9_2", ChoiceLoginModeNewActivity.lastLoginSource, checked)
                    }
                }
            }
            2 -> RewardAd2Activity.onViewClick(target as RewardAd2Activity, v)
            3 -> {
                val helper = target as HandwritingHelper
                if (!PatchProxy.proxy(arrayOf<Any?>(helper, v), null, HandwritingHelper.changeQuickRedirect, true, 31014, arrayOf<Class<*>>(HandwritingHelper::class.java, View::class.java), Void.TYPE).isSupported) {
                    helper.dialog.dismiss()
                }
            }
            4 -> {
                val dialog: BaseBrivaDex = target as FenvivoGuideDialogTask
                if (!PatchProxy.proxy(arrayOf<Any?>(dialog, v), null, FenvivoGuideDialogTask.changeQuickRedirect, true, 22494, arrayOf<Class<*>>(FenvivoGuideDialogTask::class.java, View::class.java), Void.TYPE).isSupported) {
                    // Dismisses through the host when one is set, then reports the task as
                    // finished with true. Each call is skipped when its object is null.
                    dialog.dialogHost?.dismissDialog()
                    val listener: DialogTaskFinishListener? = dialog.listener
                    listener?.onTaskFinished(dialog, true)
                }
            }
            else -> MotivateRewardDialogView.onViewClick(target as MotivateRewardDialogView, v)
        }
    }
}
