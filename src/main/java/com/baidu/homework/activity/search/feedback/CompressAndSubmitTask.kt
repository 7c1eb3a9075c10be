/*
 * Compresses a captured page bitmap with DoodleView.compressBitmap and hands the result to the
 * activity's uploadFeedback, which sends it to the server.
 */
package com.baidu.homework.activity.search.feedback

import android.graphics.Bitmap
import com.baidu.homework.widget.doodle.DoodleView
import com.baidu.homework.common.task.Task

internal class CompressAndSubmitTask(private val bitmap: Bitmap?, private val activity: PictureSearchResultFeedbackActivity) : Task() {
    override fun work() {
        // The 2000000 limit here is the same one that the submit button passes to save on the
        // doodle path.
        PictureSearchResultFeedbackActivity.uploadFeedback(
            DoodleView.compressBitmap(bitmap, 2000000, true)!!, activity
        )
    }
}
