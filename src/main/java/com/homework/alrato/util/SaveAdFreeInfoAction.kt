/*
 * Saves the ad-free info model to preferences under AD_FREE_INFO, and silently discards any
 * exception from the write.
 */
package com.homework.alrato.util

import com.baidu.homework.common.utils.PreferenceHelper
import com.homework.alrato.model.local.AdFreeInfoModel

class SaveAdFreeInfoAction(private val adFreeInfoModel: AdFreeInfoModel) {
    suspend fun run() {
        runCatching {
            PreferenceHelper.setObject(
                AlraToLaterPreference.AD_FREE_INFO,
                adFreeInfoModel
            )
        }
    }
}
