package com.dradenor.camera.enter

/**
 * All three getters return nullable delegates, so callers must null-check each before use.
 */
interface ICameraDelegate {
    /**
     * 注册相机的所有具体实现
     */
    fun getSdkDelegate(): ICameraSDKDelegate? {
        return defaultSdkDelegate(this)
    }

    /**
     * 注册相机的所有回调方法
     */
    fun getEventDelegate(): ICameraEventDelegate? {
        return defaultEventDelegate(this)
    }

    /**
     * 注册相机的所有配置文件
     */
    fun getConfigDelegate(): ICameraConfigDelegate? {
        return defaultConfigDelegate(this)
    }
}

// Defaults of ICameraDelegate: no delegate, so CameraDelegateManager falls back to the empty ones.

fun defaultSdkDelegate(delegate: ICameraDelegate): ICameraSDKDelegate? = null

fun defaultEventDelegate(delegate: ICameraDelegate): ICameraEventDelegate? = null

fun defaultConfigDelegate(delegate: ICameraDelegate): ICameraConfigDelegate? = null
