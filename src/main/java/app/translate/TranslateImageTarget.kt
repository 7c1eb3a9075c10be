/*
 * Receives the page bitmap for the book translation screen. On failure it closes the waiting
 * dialog and shows a toast; on success it shows a mutable copy of the image in the touch view
 * within a region above the bottom bar, rebuilds one bubble per text block, notifies the book
 * callback and redraws. Outside read-aloud mode it also posts a dismiss task to the image view.
 */
package app.translate

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadBubble
import com.bumptech.glide.request.transition.Transition
import com.homework.translate.book.TranslateBookResultActivity
import app.dialog.ResourceTarget
import app.display2.DisplayUtils
import ui.ToastUtil

class TranslateImageTarget(
    private val activity: TranslateBookResultActivity,
) : ResourceTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.dialogUtil.dismissWaitingDialog()
        ToastUtil.showToast("加载失败，请稍后重试！")
        return
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.dialogUtil.dismissWaitingDialog()
        // The bitmap is copied as mutable; if copy returns null nothing else happens, though the
        // waiting dialog is already closed.
        val bmp = resource.copy(resource.config, true)
        if (bmp != null) {
            val touchImageView = activity.touchImageView
            if (touchImageView != null) {
                // Center region spans the screen width and the screen height minus the bottom bar
                val region = RectF()
                region.left = 0f
                region.right = DisplayUtils.getScreenMetrics().widthPixels.toFloat()
                region.top = 0f
                // Example: a 1080x2340 screen at density 3 gives 132dp = 396px. With statusBarHeight
                // 0, the region ends at 1944.
                region.bottom = (DisplayUtils.getScreenMetrics().heightPixels - DisplayUtils.dpToPx(132f) +
                        activity.statusBarHeight).toFloat()
                activity.touchImageView?.setCenterRegion(region)
                // The region is set before the bitmap is shown, so the center crop uses the new
                // bounds.
                touchImageView.showBitmapCenterCropForTranslate(bmp, 0, 5f)
            }
            val bubbles = activity.bubbles
            // Old bubbles are cleared first so a reload does not keep bubbles from a previous
            // page.
            bubbles.clear()
            val blocks = activity.blocks
            if (!blocks.isNullOrEmpty()) {
                var i = 0
                for (iem in blocks) {
                    // Each bubble's index is its block's position in the list, starting at 0.
                    bubbles.add(TranslateReadBubble(i, iem.coord))
                    i++
                }
            }
            activity.bookCallback.callback(intArrayOf(0, 1, 0))
            activity.touchImageView?.invalidate()
            if (!activity.isBookRead) {
                // Posting queues the task on the view's UI thread, so it runs after this method
                // returns rather than during the current setup.
                activity.touchImageView?.post(TranslateBookDismissTask(activity))
            }
        }
    }
}
