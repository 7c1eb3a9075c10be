/*
 * Routes one click to one of several unrelated screens or widgets, chosen by the integer action
 * given at construction. Each branch casts target to the type it expects, so a target and action
 * that don't match throw ClassCastException only when the view is clicked. The branches close a
 * report dialog, refresh a composition panel, forward a camera control click, reopen the ad-free
 * offer, leave the multi-search screen for a web page, or open a photo viewer with the result's
 * rotation. The listener keeps no state of its own beyond the two constructor values.
 */
package app.ad

import ad.AdFreeDialog
import ad.AdFreeHelper
import android.graphics.Bitmap
import android.view.View
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.photo.PhotoShowActivity
import com.baidu.homework.common.photo.core.ImageProcessor
import com.baidu.homework.common.photo.core.PhotoShowIntentBuilder
import com.baidu.homework.common.utils.SearchAnalyseLogger
import com.homework.composition.widget.CompositionPanel
import com.homework.alrato.flow.feedback.AlraToReportDialog
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.view.CameraViewControlLayout
import java.io.ByteArrayOutputStream

/**
 * target is typed as Any so one listener class can serve many owners; action alone decides which
 * cast and branch run.
 */
class ActionClickListener2(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0 -> {
                val adReport = target as AlraToReportDialog
                // Only dismisses through the dialog's manager; unlike code 0 in ViewClickListener,
                // no confirm callback runs first.
                adReport.dialogManager.dismissDialog()
            }

            1 -> {
                val panel = target as CompositionPanel
                // When onAction is null the click does nothing.
                panel.onAction?.invoke(CompositionPanel.PanelAction.REFRESH)
            }

            2 -> {
                val layout = target as CameraViewControlLayout
                CameraViewControlLayout.onControlClick(layout, v)
            }

            3 -> {
                val adFreeDialog = target as AdFreeDialog
                try {
                    // Any exception from dismissing is ignored so the ad-free call below still
                    // runs, and the chained ?. calls skip the dismiss when either dialog reference
                    // is null.
                    adFreeDialog.dialog?.dialog?.dismiss()
                } catch (e: Exception) {
                }
                // Reopens the ad-free flow with mode 2 and the same source, ad position, activity
                // and listener the dialog was built with.
                AdFreeHelper.showAdFree(
                    2,
                    adFreeDialog.source,
                    adFreeDialog.adPos,
                    adFreeDialog.activity,
                    adFreeDialog.listener
                )
            }

            4 -> {
                val multiSearch = target as NewV2CorrectMultiSearchActivity
                StatisticsLogger.logEvent("EP0_010", 100)
                multiSearch.startActivity(
                    ZybWebActivity.createIntent(
                        multiSearch,
                        "https://web.example/static/ks/home/identifiableQuestions.html?ZybHideTitle=1&ZybScreenFull=1&hideNav=1"
                    )
                )
                // Finishing right after starting the web page means pressing back on that page
                // does not return to this multi-search screen.
                multiSearch.finish()
            }

            else -> {
                // Every code not listed above lands here, so target must be a
                // NewV2DraroLioActivity.
                val draroLio = target as NewV2DraroLioActivity
                // Shows the in-memory image only when there is no image file but a preview bitmap
                // exists. Otherwise it shows the ASK photo file.
                if (draroLio.imageFile == null && draroLio.previewBitmap != null) {
                    // 优先使用已有的图片数据，没有时将当前Bitmap压缩为JPEG
                    var imageData = draroLio.imageData
                    // When imageData is null, the preview is JPEG-encoded at quality 70 in memory;
                    // if previewBitmap reads null here, the stream stays empty and a zero-length
                    // array is passed on.
                    if (imageData == null) {
                        val stream = ByteArrayOutputStream()
                        draroLio.previewBitmap?.compress(Bitmap.CompressFormat.JPEG, 70, stream)
                        imageData = stream.toByteArray()
                    }
                    draroLio.startActivity(
                        PhotoShowActivity.createShowIntent(draroLio, imageData, draroLio.searchResult.rotateAngle)
                    )
                } else {
                    // The shown picture is whatever was last stored in the shared ASK photo file,
                    // rotated by the current result's angle.
                    val absolutePath = ImageProcessor.getPhotoFile(PhotoId.ASK).absolutePath
                    draroLio.startActivity(
                        PhotoShowIntentBuilder(draroLio).setImagePath(absolutePath)
                            .setImageRateAngle(draroLio.searchResult.rotateAngle).intent
                    )
                }
                // Called after startActivity so it applies to that transition; the second argument
                // 0 means no exit animation.
                draroLio.overridePendingTransition(2130772137, 0)
                // Sets the logger's page type to 1 and sub type to 5 just before recording the
                // scroll position of the current tab in the result pager.
                SearchAnalyseLogger.pageType = 1
                SearchAnalyseLogger.subType = 5
                SearchAnalyseLogger.recordPageScroll(draroLio.currentTabIndex, draroLio.resultPager)
            }
        }
    }
}
