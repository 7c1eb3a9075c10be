/*
 * Takes a result code and redraws the image on the paragraph translation activity. Code 0 shows
 * the captured source bitmap and logs a tracking event. Code 1 shows the view model's bitmap for
 * the current translation direction. Both paths pick the same target: the view model for
 * English-to-Chinese in take-picture mode, otherwise the activity's paragraph image view with
 * fit-center scaling.
 */
package com.homework.translate.paragraph

import android.graphics.Bitmap
import com.baidu.homework.base.ResultCallback
import translate.page.TakePictureMode
import translate.page.TranslateDirection

class BitmapLoadCallback(private val activity: TranslateParagraphActivity) : ResultCallback<Any?> {
    override fun callback(p0: Any?) {
        // Any other value, including null, does nothing.
        when (p0) {
            0 -> {
                val bitmap = activity.sourceBitmap
                if (bitmap != null) {
                    if (
                        activity.translateMode == TranslateDirection.ENGLISH_TO_CHINESE &&
                        activity.tabView.englishTranslateType == TakePictureMode.TAKE_PICTURE_TRANSLATE
                    ) {
                        activity.viewModel.showBitmap(bitmap)
                    } else {
                        // If the image view is null, nothing is drawn.
                        activity.paragraphImageView?.showBitmapFitCenter(bitmap)
                    }
                }

                // This event is logged even when there is no source bitmap.
                activity.trackEvent("F52_017")
            }
            1 -> {
                // The when has no else branch, so it covers every TranslateDirection; a null
                // bitmap for that direction leaves the display as it was.
                val showBitmap: Bitmap? = when (activity.translateMode) {
                    TranslateDirection.ENGLISH_TO_CHINESE ->
                        activity.viewModel.englishToChineseBitmap
                    TranslateDirection.CHINESE_TO_ENGLISH ->
                        activity.viewModel.chineseToEnglishBitmap
                }

                if (showBitmap != null) {
                    if (
                        activity.translateMode == TranslateDirection.ENGLISH_TO_CHINESE &&
                        activity.tabView.englishTranslateType == TakePictureMode.TAKE_PICTURE_TRANSLATE
                    ) {
                        activity.viewModel.showBitmap(showBitmap)
                    } else {
                        activity.paragraphImageView?.showBitmapFitCenter(showBitmap)
                    }
                }
            }
        }
    }
}
