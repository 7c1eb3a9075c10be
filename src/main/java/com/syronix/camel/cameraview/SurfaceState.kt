/*
 * Tracks surface readiness: it is ready once the size last reported through onSurfaceChanged
 * equals the size given to setSurfaceWidthAndHeight, whichever of the two arrives last, and
 * onReadyCallback then runs.
 */
package com.syronix.camel.cameraview

/**
 * 管理surface的状态
 */
class SurfaceState {

    private var mIsReady: Boolean = false
    private var mIsMeasured: Boolean = false
    private var mLastChangedWidth: Int = 0
    private var mLastChangedHeight: Int = 0
    private var mSurfaceHeight: Int = 0
    private var mSurfaceWidth: Int = 0
    val isReady: Boolean
        get() = mIsReady

    var onReadyCallback: (() -> Unit)? = null

    /**
     * 验证是否宽高相同
     */
    private fun validate(): Boolean {
        // Compares the reported size with the set size; for example, a report of 1080x1920 against
        // a set 1080x1920 matches.
        return mLastChangedWidth == mSurfaceWidth && mLastChangedHeight == mSurfaceHeight
    }

    fun onSurfaceChanged(width: Int, height: Int) {
        // Non-positive sizes are ignored and leave every field unchanged.
        if (width > 0 && height > 0) {
            mLastChangedWidth = width
            mLastChangedHeight = height
            if (validate()) {
                mIsReady = true
                // Runs on every matching report, so it may fire more than once.
                onReadyCallback?.invoke()
            } else {
                mIsReady = false
            }
        }
    }

    fun onSurfaceCreated(width: Int, height: Int) {
        mIsMeasured = false
        mIsReady = false
        onSurfaceChanged(width, height)
    }

    fun setSurfaceWidthAndHeight(width: Int, height: Int) {
        mIsMeasured = true
        mSurfaceWidth = width
        mSurfaceHeight = height
        // A mismatch here leaves mIsReady unchanged.
        if (validate()) {
            mIsReady = true
            onReadyCallback?.invoke()
        }
    }
}
