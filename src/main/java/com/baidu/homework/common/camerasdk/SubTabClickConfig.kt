/*
 * Handles the camera SDK's two sub-tab buttons by running the interface's default handling and
 * then logging analytics for the tapped side. Both buttons log HMI_004 with that side's tab text
 * and the mode's statistic, and mode id 9 logs F1P_027 first. onActivityResult adds nothing beyond
 * the default handling.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.content.Intent

import com.baidu.homework.common.statistics.StatisticsLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.enter.config.ISubTabClickConfig
import com.dradenor.camera.entity.cameramode.ModeItem

/**
 * sdk二级菜单配置
 */
class SubTabClickConfig : ISubTabClickConfig {

    override fun leftButtonClick(activity: Activity, mCurrentMode: ModeItem) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, mCurrentMode), this, changeQuickRedirect, false, 15414, arrayOf(Activity::class.java, ModeItem::class.java), Void.TYPE).isSupported) return
        super.leftButtonClick(activity, mCurrentMode)
        // Only mode 9 gets the extra F1P_027 event, keyed by the left tab text.
        if (mCurrentMode.id == 9) {
            StatisticsLogger.logEvent("F1P_027", "subtab_name", mCurrentMode.subTabLeftText)
        }
        StatisticsLogger.logEvent("HMI_004", "tab_name", mCurrentMode.subTabLeftText, "mode", mCurrentMode.statistic)
    }

    override fun rightButtonClick(activity: Activity, mCurrentMode: ModeItem) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, mCurrentMode), this, changeQuickRedirect, false, 15416, arrayOf(Activity::class.java, ModeItem::class.java), Void.TYPE).isSupported) return
        super.rightButtonClick(activity, mCurrentMode)
        // This mirrors the left button but uses the right tab text, so the logged text is the only
        // thing that tells the two sides apart.
        if (mCurrentMode.id == 9) {
            StatisticsLogger.logEvent("F1P_027", "subtab_name", mCurrentMode.subTabRightText)
        }
        StatisticsLogger.logEvent("HMI_004", "tab_name", mCurrentMode.subTabRightText, "mode", mCurrentMode.statistic)
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // A supported Robust patch skips even the default handling here.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, requestCode, resultCode, data), this, changeQuickRedirect, false, 15415, arrayOf(Activity::class.java, Int::class.java, Int::class.java, Intent::class.java), Void.TYPE).isSupported) return
        super.onActivityResult(activity, requestCode, resultCode, data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
