package com.homework.translate

import com.homework.translate.model.TranslateResultBean

/**
 * Told by ImageLoadCallback whether the translated image loaded (1) or not (0): once it has, the
 * result page of the mode opens in place of the loading page; otherwise the loading page shows its
 * network error state.
 */
class ImageLoadResultCallback(private val activity: TranslateLoadActivity, private val result: TranslateResultBean) {
    fun callback(state: Int) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (state == 1) {
            activity.openResultPage(result)
            activity.finish()
        } else {
            TranslateLoadActivity.showState(activity, 1)
        }
    }
}
