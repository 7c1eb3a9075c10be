/*
 * When mBgChangeFlag is 1, it takes the share image path at once. Otherwise it registers a
 * listener that takes the path and then clears itself, so it fires once, and calls the page's
 * naChangBg JS callback.
 */
package com.dradenor.parent.activity.practice.result

import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.task.Task

class ShareBitmapTask(private val resultActivity: PracticeResultActivity) : Task() {
    override fun work() {
        val start = System.currentTimeMillis()
        if (resultActivity.mBgChangeFlag == 1) {
            resultActivity.mShareBitmap = resultActivity.getShareImagePath()
        } else {
            // Take the share image once the page reports the background change
            resultActivity.mBgChangeListener = {
                resultActivity.mShareBitmap = resultActivity.getShareImagePath()
                resultActivity.mBgChangeListener = null
            }
            HybridWebView.JsCallback("naChangBg", resultActivity.mWebView).call("")
        }
        // In the listener branch, the logged time covers only the registration and the JS call,
        // not the capture.
        resultActivity.log.info("getShareBitmap=" + (System.currentTimeMillis() - start))
    }
}
