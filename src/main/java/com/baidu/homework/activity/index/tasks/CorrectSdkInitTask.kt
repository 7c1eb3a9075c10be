package com.baidu.homework.activity.index.tasks

import android.app.Application
import com.baidu.homework.activity.search.EssayCorrectUtils
import com.baidu.homework.activity.search.SearchPatchHolder
import com.baidu.homework.base.BaseApplication
import essay.correct.EssayCorrectLauncher
import app.ranking.RankedItem
import sdklog.SdkLog

/**
 * 功能子项：作文批改SDK初始化
 *
 */
class CorrectSdkInitTask(name: String) : RankedItem(name) {
    override fun run() {
        // sourceTag is cleared on every run, even when setup is skipped.
        EssayCorrectUtils.sourceTag = ""

        // 仅初始化一次
        if (!EssayCorrectUtils.isEssayGuideShown) {
            val application: Application = BaseApplication.getApplication()
            val provider = SearchPatchHolder()
            EssayCorrectLauncher.application = application
            EssayCorrectLauncher.searchHost = provider
            SdkLog.log("CorrectSDK", "Init", 3, EssayCorrectLauncher)
            // Set last, after both launcher fields are assigned, so that later runs skip setup.
            EssayCorrectUtils.isEssayGuideShown = true
        }
    }
}
