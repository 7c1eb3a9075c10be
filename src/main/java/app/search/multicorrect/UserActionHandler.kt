/*
 * Handles actions from the CorrectRetryPanel of NewV2CorrectMultiSearchActivity as a Kotlin
 * function object. REFRESH logs event EP0_011 and calls onLookAnswerClick. TAKE_AGAIN logs a
 * search-result-show event built from the activity's current result, OCR index, show type and
 * selected position, then calls finishWithCamera. Any other action does nothing.
 */
package app.search.multicorrect

import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import app.stat2.StatisticsLogger
import app.search.share.ShareStatistics
import com.meituan.robust.PatchProxy

//重试框点击处理
class UserActionHandler(
    private val activity: NewV2CorrectMultiSearchActivity
):(CorrectRetryPanel.RefreshAction)-> Unit {
    override fun invoke(userAction: CorrectRetryPanel.RefreshAction) {
        if (!PatchProxy.proxy(arrayOf(activity, userAction), null,
                NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8012,
                arrayOf(NewV2CorrectMultiSearchActivity::class.java, CorrectRetryPanel.RefreshAction::class.java),
                Unit::class.java).isSupported) {
            if (userAction == CorrectRetryPanel.RefreshAction.REFRESH) {
                StatisticsLogger.logEvent("EP0_011", 100)
                activity.onLookAnswerClick()
            } else if (userAction == CorrectRetryPanel.RefreshAction.TAKE_AGAIN) {
                // Every argument is passed as a String, with the literal 16 and true fixed for
                // this path. The logging comes before finishWithCamera, so the activity's state is
                // read first.
                ShareStatistics.logSearchResultShow(activity.searchResult, activity.ocrIndex,
                    activity.showType.toString(),
                    16.toString(), true.toString(),
                    activity.selectedPosition.toString())
                activity.finishWithCamera()
            }
        }
    }
}
