/*
 * Logs statistics when the camera's sub-tab buttons are tapped, after the interface's default
 * handling runs. Each of the three buttons logs HMI_004 with that button's text and the mode's
 * statistic value. For modes with id 9 or 19, an F1P_027 event with the same text is logged first.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.content.Intent
import com.dradenor.camera.enter.config.ISubTabClickConfig
import com.dradenor.camera.entity.cameramode.ModeItem
import app.stat2.StatisticsLogger

class CameraSubTabConfig : ISubTabClickConfig {
    override fun leftButtonClick(activity: Activity, mCurrentMode: ModeItem) {
        // The default handling runs before any logging.
        super.leftButtonClick(activity, mCurrentMode)

        // Only modes 9 and 19 get the extra F1P_027 event; every mode gets HMI_004.
        if (mCurrentMode.id == 9 || mCurrentMode.id == 19) {
            StatisticsLogger.logEvent("F1P_027", "subtab_name", mCurrentMode.subTabLeftText)
        }
        StatisticsLogger.logEvent("HMI_004", "tab_name", mCurrentMode.subTabLeftText, "mode", mCurrentMode.statistic)
    }

    override fun rightButtonClick(activity: Activity, mCurrentMode: ModeItem){
        super.rightButtonClick(activity, mCurrentMode)

        if (mCurrentMode.id == 9 || mCurrentMode.id == 19) {
            StatisticsLogger.logEvent("F1P_027", "subtab_name", mCurrentMode.subTabRightText)
        }
        StatisticsLogger.logEvent("HMI_004", "tab_name", mCurrentMode.subTabRightText, "mode", mCurrentMode.statistic)
    }

    override fun thirdButtonClick(activity: Activity, mCurrentMode: ModeItem) {
        super.thirdButtonClick(activity, mCurrentMode)

        if (mCurrentMode.id == 9 || mCurrentMode.id == 19) {
            StatisticsLogger.logEvent("F1P_027", "subtab_name", mCurrentMode.subTabThirdText)
        }
        StatisticsLogger.logEvent("HMI_004", "tab_name", mCurrentMode.subTabThirdText, "mode", mCurrentMode.statistic)
    }

    /**
     * Adds nothing beyond the default handling.
     */
    override fun onActivityResult(activity: Activity, originId: Int, requestCode: Int, data: Intent?) {
        super.onActivityResult(activity, originId, requestCode, data)
    }
}
