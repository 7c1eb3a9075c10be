/*
 * Callable object that, when invoked, sets the activity's mShareBitmap from getShareImagePath,
 * then clears mBgChangeListener.
 */
package com.dradenor.parent.activity.practice.result

class ShareBitmapWork(
    private val activity: PracticeResultActivity
) : () -> Unit {
    override fun invoke() {
        doWork()
    }

    private fun doWork() {
        activity.mShareBitmap = activity.getShareImagePath()
        activity.mBgChangeListener = null
    }
}
