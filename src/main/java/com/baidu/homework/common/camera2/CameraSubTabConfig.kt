/*
 * Adds analytics to the camera sub-tab's left and right buttons on top of the ISubTabClickConfig
 * defaults. Each click handler runs the interface's default behaviour first, then logs HMI_004
 * with the clicked side's text and the mode's statistic value. Modes whose id is 9 also log
 * F1P_027 with the same text.
 */
package com.baidu.homework.common.camera2

import android.app.Activity
import android.content.Intent
import com.baidu.homework.common.stat.StatsManager
import com.dradenor.camera.enter.config.ISubTabClickConfig
import com.dradenor.camera.entity.cameramode.ModeItem
import com.dradenor.camera.view.SubTabView

/**
 * Camera2 包下的 SubTab 配置实现
 */
class CameraSubTabConfig : ISubTabClickConfig {
    override fun leftButtonClick(
        activity: Activity,
        mCurrentMode: ModeItem,
        callback: SubTabView.ITabCheckCallBack
    ) {
        super.leftButtonClick(activity, mCurrentMode, callback)
        // The extra event is logged before the general one, so for id 9 a single click produces
        // two events.
        if (mCurrentMode.id == 9) {
            StatsManager.logParamsEvent(
                "F1P_027",
                "subtab_name",
                mCurrentMode.subTabLeftText
            )
        }
        StatsManager.logParamsEvent(
            "HMI_004",
            "tab_name",
            mCurrentMode.subTabLeftText,
            "mode",
            mCurrentMode.statistic
        )
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: SubTabView.ITabCheckCallBack
    ) {
        // Only forwards to the interface default; no event is logged for activity results.
        super.onActivityResult(activity, requestCode, resultCode, data, callback)
    }

    override fun rightButtonClick(
        activity: Activity,
        mCurrentMode: ModeItem,
        callback: SubTabView.ITabCheckCallBack
    ) {
        super.rightButtonClick(activity, mCurrentMode, callback)
        // Mirrors leftButtonClick but reports subTabRightText.
        if (mCurrentMode.id == 9) {
            StatsManager.logParamsEvent(
                "F1P_027",
                "subtab_name",
                mCurrentMode.subTabRightText
            )
        }
        StatsManager.logParamsEvent(
            "HMI_004",
            "tab_name",
            mCurrentMode.subTabRightText,
            "mode",
            mCurrentMode.statistic
        )
    }
}
