/*
 * Provider contract, looked up through ARouter by PATH, for the AI crop feature: SDK setup, crop
 * intent creation, starting a crop on an image, and releasing the SDK.
 */
package com.dradenor.camera.util

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface ICameraAICropHelper : IProvider {
    companion object {
        const val PATH = "/aiCrop/helper"
    }
    fun initSearchAI(context: Context?)
    fun createAICropIntent(context: Context?) : Intent?
    fun initCrop(context: Context?, imagePath: String?, degree: Int, from: String?, takePictureClickTime: Long)
    fun releaseAISDK()
}
