/*
 * Turns a semicolon-separated string of strategy ids into calls on the matching IStrategy objects,
 * each of which sets flags in CameraGlobalConfig. applyStrategies and resetStrategies share the
 * same split-and-look-up path, and both store the last non-empty string. Afterwards, each of them
 * logs the current global camera flags.
 */
package com.syronix.camel

import android.text.TextUtils
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory

object StrategyManager {
    private val log: Logger = LoggerFactory.getLogger("StrategyManager")
    /**
     * Overwritten by every non-empty call. "0" has no entry in mStrategyMaps, so it matches no
     * strategy.
     */
    private var mStrategyDesc = "0" // 默认0，策略组合用;相隔
    private val mStrategyMaps: Map<String, IStrategy> = mapOf(
        "1" to SuppressCaptureStrategy(),
        "2" to PictureBasedOnPreviewSizeStrategy(),
        "3" to PictureSizeStrategySuppressMinMax()
    )

    interface IStrategy {
        fun apply()
        fun reset()
    }

    fun applyStrategies(strategyDesc: String) {
        if (!TextUtils.isEmpty(strategyDesc)) {
            mStrategyDesc = strategyDesc
            // For example, "1;3" splits into "1" and "3", which suppresses abort captures and
            // enables the min-max helper. Ids with no map entry, such as "0" or " 2" with a space,
            // return null and are skipped.
            val strategies = mStrategyDesc.split(";").toTypedArray()
            if (strategies.size > 0) {
                for (strategy in strategies) {
                    val iStrategy = mStrategyMaps[strategy]
                    iStrategy?.apply()
                }
            }
        }
        // Runs even when the description is empty, so the config is logged after every call.
        printCameraGlobalConfig()
    }

    /**
     * Parses the string the same way as applyStrategies, but calls reset on each matched strategy
     * in string order.
     */
    fun resetStrategies(strategyDesc: String) {
        if (!TextUtils.isEmpty(strategyDesc)) {
            mStrategyDesc = strategyDesc
            val strategies = mStrategyDesc.split(";").toTypedArray()
            if (strategies.size > 0) {
                for (strategy in strategies) {
                    val iStrategy = mStrategyMaps[strategy]
                    iStrategy?.reset()
                }
            }
        }
        printCameraGlobalConfig()
    }

    /**
     * Only reads the flags to build one log line; it changes nothing in CameraGlobalConfig.
     */
    private fun printCameraGlobalConfig() {
        val forceLegacyCamera = CameraGlobalConfig.isForceLegacyCamera()
        val forceCamera2 = CameraGlobalConfig.isForceCamera2()
        val useAdaptiveCameraSizePolicy = CameraGlobalConfig.isUseAdaptiveCameraSizeStrategy()
        val setPictureSizeBasedOnPreviewSize = CameraGlobalConfig.isPictureSizeBasedOnPreviewSize()
        val mUseWideAspectRatio = CameraGlobalConfig.isUseWideAspectRatio()
        val suppressAbortCaptures = CameraGlobalConfig.isSuppressAbortCaptures()
        log.i(
            "Camera global config:%s",
            ("sForceLegacyCamera:" + forceLegacyCamera + ",sForceCamera2" + forceCamera2 + ",sUseAdaptiveCameraSizeStrategy" + useAdaptiveCameraSizePolicy
                    + ",sPictureSizeBasedOnPreviewSize" + setPictureSizeBasedOnPreviewSize + ",mUseWideAspectRatio" + mUseWideAspectRatio
                    + ",sSuppressAbortCaptures" + suppressAbortCaptures)
        )
    }
}
