/*
 * Handles the outcome of loading the reading page image, and both outcomes dismiss the waiting
 * dialog. A failure shows a toast and logs an event with sid and logExt, using empty strings for
 * nulls. On success, a mutable copy of the bitmap goes to setupBubbles.
 */
package reading.guide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.dialog.ResourceTarget
import app.stat2.StatisticsLogger
import com.bumptech.glide.request.transition.Transition
import com.homework.translate.reading.TranslateReadingNewUIActivity
import ui.ToastUtil

class ReadingImageTarget(val activity: TranslateReadingNewUIActivity) : ResourceTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.dialogUtil.dismissWaitingDialog()
        ToastUtil.showToast("加载失败，请稍后重试！")
        val mSid = activity.sid ?: ""
        val serveset = activity.logExt ?: ""
        StatisticsLogger.logEvent("F52_012", 100, "mSid", mSid, "serveset", serveset)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.dialogUtil.dismissWaitingDialog()
        // The copy is made mutable (true) so that later changes leave the loaded resource itself
        // untouched.
        val bitmap = resource.copy(resource.config, true)
        activity.setupBubbles(bitmap)
    }
}
