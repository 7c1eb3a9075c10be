/*
 * Settings come as properties, all writable except BDUseSurfaceView, which is read-only; each
 * adapter callback carries the CodePos that served the ad, and that argument may be null.
 */
package com.homework.alrato.reward

import com.homework.alrato.model.CodePos

/**
 * What the networks' rewarded-video adapters read from and report to their spot
 * (AlraToRewardVideo).
 */
interface RewardVideoSettings {
    var csjOrientation: Int
    var csjExpressWidth: Float
    var csjExpressHeight: Float
    var csjUserId: String
    val BDUseSurfaceView: Boolean
    var csjRewardName: String
    var csjRewardAmount: Int
    var csjMediaExtra: String

    fun adapterAdReward(codePos: CodePos?)

    fun adapterVideoCached(codePos: CodePos?)

    fun adapterVideoComplete(codePos: CodePos?)

    fun adapterVideoSkipped(codePos: CodePos?)

    /**
     * Takes a network's server-side reward check answer together with its code position; either
     * argument may be null.
     */
    fun postRewardServerInf(serverInfo: RewardServerInfo?, pos: CodePos?)

    fun isYlhVolumeOn(): Boolean
}
