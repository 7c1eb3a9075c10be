/*
 * Satisfies ICameraSDKDelegate by forwarding each call to the same-named method on
 * CameraSDKDelegateDispatcher. This instance goes first and the remaining arguments follow
 * unchanged. It keeps no state, so every count, path, index and Boolean result comes solely from
 * the dispatcher.
 */
package com.dradenor.camera.enter

import android.app.Activity

class EmptySDKDelegateImpl:ICameraSDKDelegate {
    override fun getMultipleCacheCount(type: Int): Int {
        return CameraSDKDelegateDispatcher.getMultipleCacheCount(this, type)
    }

    override fun getMultipleLastItem(type: Int): String {
        return CameraSDKDelegateDispatcher.getMultipleLastItem(this, type)
    }


    override fun getMultiplePicPath(type: Int, pos: Int): String {
        return CameraSDKDelegateDispatcher.getMultiplePicPath(this, type, pos)
    }

    override fun clearAllMultiple() {
        CameraSDKDelegateDispatcher.clearAllMultiple(this)
    }

    override fun photoPathIndex(type: Int): Int {
        return CameraSDKDelegateDispatcher.photoPathIndex(this, type)
    }

    override fun removeMultiplePic(type: Int, position: Int) {
        CameraSDKDelegateDispatcher.removeMultiplePic(
            this, type, position)
    }

    /**
     * Returns the dispatcher's Int as is; type, index and imgLevel are not range-checked before
     * forwarding.
     */
    override fun saveMultiplePic(activity: Activity, imgPath: String, type: Int, index: Int, imgLevel: Int): Int {
        return CameraSDKDelegateDispatcher.saveMultiplePic(
            this, activity, imgPath, type, index, imgLevel)

    }

    /**
     * from and to are forwarded without any bounds check, and the Boolean result comes straight
     * from the dispatcher.
     */
    override fun swapMultiplePic(type: Int, from: Int, to: Int): Boolean {
        return CameraSDKDelegateDispatcher.swapMultiplePic(this, type, from, to)
    }
}
