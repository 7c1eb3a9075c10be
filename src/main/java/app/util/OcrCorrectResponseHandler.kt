/*
 * Turns a SearchRecord response into corner-point animation parameters for the correction
 * callback. If OCR handling is flagged, it parses the '@'-separated cut locations into eight
 * floats, reorders them and passes them with picture size and direction; otherwise it reports
 * failure with null parameters. A positive delay is then stored in shared state.
 */
package app.util

import app.perf.PerfMonitor
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectionLoadingResultHandler
import com.baidu.homework.activity.search.newsearchv3.model.SearchRecord
import com.baidu.homework.activity.search.newsearchv3.utils.PerfStatistics
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger
import com.baidu.homework.common.net.NetRequest

/**
 * Handles the OCR correction response and passes the detected corner points to the callback.
 */
class OcrCorrectResponseHandler(
    private val config: ShapeConfig,
    private val callback: CorrectionLoadingResultHandler
) : NetRequest.ResponseListener<SearchRecord>() {

    override fun onResponse(response: SearchRecord) {
        val searchRecord = response
        SearchLogger.reportUploadSuccess(5)
        PerfMonitor.markStage(5)

        val picture = searchRecord.picture
        val ocrDeal = picture.ocrDealInfo
        // Only isDeal == 1 counts as success; any other value takes the failure branch.
        if (ocrDeal.isDeal == 1) {
            PerfStatistics.markTransStart(5)

            val cutLocs = ocrDeal.cutLocs
            // For "10@20@30@40@50@60@70@80@", the split leaves a trailing empty piece that
            // dropLastWhile removes; empty pieces between values remain and fail toFloat.
            val segments = cutLocs.split(Regex("@"))
            val nonEmpty = segments.dropLastWhile { it.isEmpty() }

            // The reordering reads indices 0–7, so at least eight numbers are required; the
            // example yields the pairs (10,20), (70,80), (50,60), (30,40).
            val rawPoints = FloatArray(nonEmpty.size) { nonEmpty[it].toFloat() }

            // Keep the first corner point and reverse the order of the other three
            val points = floatArrayOf(
                rawPoints[0], rawPoints[1],
                rawPoints[6], rawPoints[7],
                rawPoints[4], rawPoints[5],
                rawPoints[2], rawPoints[3]
            )

            callback.invoke(
                true,
                ShapeConfig.AnimParams(
                    points = points,
                    width = picture.width.toFloat(),
                    height = picture.height.toFloat(),
                    direction = ocrDeal.direction
                ),
                searchRecord.delay,
                searchRecord
            )
        } else {
            callback.invoke(false, null, searchRecord.delay, searchRecord)
        }

        // Runs after the callback in both branches; a zero or negative delay leaves the shared
        // searchDelay unchanged.
        val delay = searchRecord.delay
        if (delay > 0) {
            SearchCameraHelper.searchDelay = delay
        }
    }
}
