/*
 * Dispatches click handling by an integer type fixed at construction. Each branch casts target to
 * the class that its type expects, so a mismatched target fails with ClassCastException at click
 * time, not at construction. Every type other than 0 to 6 falls to the final branch, which treats
 * the target as a CorrectRetryPanel and sends TAKE_AGAIN to its nullable actionCallback. A panel
 * without a callback ignores the click.
 */
package com.baidu.homework.activity.search.newsearchv3.core

import android.view.View
import app.callback4.AskRecordIntents
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.search.singlequestion.WebViewDialog
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.common.camera.CameraIntentLauncher
import com.baidu.homework.common.camerasdk.CameraIntents
import com.alrato.api.reward.RewardAd3Activity
import com.homework.aidiagnose.activity.WelneRixActivity
import com.homework.alrato.flow.tool.FlowExpressMultiButtonView
import com.dradenor.camera.entity.CustomConfigEntity
import com.dradenor.parent.activity.practice.main.PracticeBackTipView
import welnerix.support.AnalyticsTracker

/**
 * DispatchClickListener -> OnClickListener, dispatched by type
 */
class DispatchClickListener(
    private val target: Any,  // Bound object, depending on type
    private val type: Int       // Dispatch type
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> { (target as AbstractSearchV2Activity<*>).let { activity ->
                // Open the ask record page from camera history
                activity.startActivity(AskRecordIntents.createAskRecordIntent(activity, "FROM_CAMERA_HISTORY"))
            } }
            1 -> { (target as MidaRioActivity).let { midaRioActivity ->
                // Open the camera for picture search (MidaRioActivity)
                StatisticsLogger.logEvent("KHV_012_2")
                // Dialogs are dismissed and the fragments reset before the camera intent is built
                // and started, so the activity is in its default state when the camera opens.
                midaRioActivity.dismissDialogs()
                MidaRioActivity.resetFragmentsDefault(midaRioActivity)
                val customConfigEntity = CustomConfigEntity()
                // The config is filled in before createCameraIntentWith is called, so the intent
                // is built with this setting.
                customConfigEntity.draroLioIntentSetType = 1
                val intent = CameraIntents.createCameraIntentWith(midaRioActivity, 10, "", customConfigEntity)
                CameraIntentLauncher.startActivityWithTransition(midaRioActivity, intent)
            } }
            // The clicked view is passed on, so the static handler can tell which view in the ad
            // activity was clicked.
            2 -> { (target as RewardAd3Activity).let { adActivity ->
                RewardAd3Activity.handleRewardClick(adActivity, v)
            } }
            3 -> { (target as WelneRixActivity).let { diagnoseActivity ->
                val bottomSheetManager = diagnoseActivity.bottomSheetManager
                // Step the bottom sheet to its next state
                when (bottomSheetManager.behavior?.state) {
                    // Only state 4 logs an analytics event before it moves on. From 4 and from 3
                    // the sheet goes to 6, and from 6 it goes to 3. A null behavior or any other
                    // state leaves the sheet unchanged.
                    4 -> {
                        AnalyticsTracker.instance.logEvent("FS3_184")
                        bottomSheetManager.setSheetState(6)
                    }
                    6 -> bottomSheetManager.setSheetState(3)
                    3 -> bottomSheetManager.setSheetState(6)
                }
            } }
            4 -> { (target as FlowExpressMultiButtonView).let { multiButtonView ->
                // Stands inline in FlowExpressMultiButtonView's init (vipAdFreeBtn's click listener).
                throw UnsupportedOperationException("FlowExpressMultiButtonView handles its own VIP ad-free click")
            } }
            5 -> { (target as PracticeBackTipView).let { tipView ->
                // Stands inline in PracticeBackTipView's init (the stay button's click listener).
                throw UnsupportedOperationException("PracticeBackTipView handles its own stay click")
            } }
            // The close click goes to a static handler on the dialog's class, together with the
            // clicked view.
            6 -> { (target as WebViewDialog).let { dialog ->
                WebViewDialog.onCloseClicked(dialog, v)
            } }
            else -> { (target as CorrectRetryPanel).let { panel ->
                panel.actionCallback?.invoke(CorrectRetryPanel.RefreshAction.TAKE_AGAIN)
            } }
        }
    }
}
