/*
 * Callbacks through which the reward ad reports clicks, exposure, reward, closing, skipping and
 * show errors.
 */
package com.alrato.csj.half.reward

import app.data.DisplayConfig

interface CsjRewardAdActionListener {
    fun onAdClick(clickExtraInfo: DisplayConfig)
    fun onAdExposure()
    fun onRewardVerify()
    fun onAdClose()
    fun onClickSkip()
    fun onShowError(code: Int, message: String)
}
