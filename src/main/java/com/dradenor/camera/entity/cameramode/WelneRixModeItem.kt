/*
 * Configures the AI diagnosis mode for WelneRixCameraStrategy. Its name and bottom tip are literal
 * strings rather than resources, so they stay the same whatever the app's language.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable

import com.dradenor.camera.strategy.cameramode.WelneRixCameraStrategy

class WelneRixModeItem(modeName: String = "AI诊断"):
    ModeItem(modeName),
    Parcelable {

    init {
        strategyClass = WelneRixCameraStrategy::class.java.name
        id = 21
        statistic = "21"
        // The \n splits the tip over two lines.
        bottomTip = "拍做过的试卷/作业\n快速定位薄弱点"
        showGallery = true
        noCrop = true
        supportIconRote = true
        showWrongEntrance = true
        haveTopExample = true
        showMiddleTextToastOnly = true
    }
}
