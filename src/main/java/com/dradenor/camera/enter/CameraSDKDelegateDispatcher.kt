package com.dradenor.camera.enter

import android.app.Activity

/**
 * Default answers of ICameraSDKDelegate: no multi-picture cache, so counts and indices are 0,
 * paths are empty and nothing is saved or swapped.
 */
object CameraSDKDelegateDispatcher {
    fun saveMultiplePic(delegate: ICameraSDKDelegate, activity: Activity, path: String, fromType: Int, degree: Int, multipleModel: Int): Int = 0
    fun clearAllMultiple(delegate: ICameraSDKDelegate) {}
    fun removeMultiplePic(delegate: ICameraSDKDelegate, multipleModel: Int, position: Int) {}
    fun swapMultiplePic(delegate: ICameraSDKDelegate, multipleModel: Int, fromPosition: Int, toPosition: Int): Boolean = false
    fun getMultiplePicPath(delegate: ICameraSDKDelegate, multipleModel: Int, photoPathIndex: Int): String = ""
    fun getMultipleLastItem(delegate: ICameraSDKDelegate, multipleModel: Int): String = ""
    fun getMultipleCacheCount(delegate: ICameraSDKDelegate, multipleModel: Int): Int = 0
    fun photoPathIndex(delegate: ICameraSDKDelegate, multipleModel: Int): Int = 0
}
