package com.homework.translate.paragraph

import com.baidu.homework.base.ResultCallback
import com.baidu.homework.feature.home.components.popup.imp.AdLargeImgDialogView3
import translate.page.TranslateDirection
import com.airbnb.lottie.LottieComposition

/**
 * type 0 expects a TranslateParagraphActivity target; any other type expects an
 * AdLargeImgDialogView3 and the LottieComposition its zip download loads, or the casts throw.
 */
class ParagraphCallback(val target: Any, val type: Int): ResultCallback<Int> {
    override fun callback(p0: Int?) {
        when (type) {
            0 -> {
                val activity = target as TranslateParagraphActivity
                // Only a result of 1 switches to Chinese-to-English; any other value leaves the
                // mode unchanged.
                if (p0 == 1) {
                    activity.translateMode = TranslateDirection.CHINESE_TO_ENGLISH
                    activity.applyTranslateMode(activity.translateMode)
                }
            }
            else -> {
                val application = target as AdLargeImgDialogView3
                AdLargeImgDialogView3.handleSuccess(application, p0 as LottieComposition)
            }
        }
    }
}
