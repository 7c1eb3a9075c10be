/*
 * Decides whether the result label is shown, from the context's type and an A/B config value.
 */
package app.search4

import android.content.Context
import abtest.AbTestFacade
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity

/**
 * 结果标签开关的判定
 */
object ZybResultLabelChecker {

    private const val ZYB_RESULT_LABEL = "ZYB_RESULT_LABEL"

    /**
     * context 不为 null、不是 NewV2CorrectMultiSearchActivity，且配置值为 "1" 时返回 true
     */
    @JvmStatic
    fun shouldShowResultLabel(context: Context?): Boolean {
        // The A/B lookup runs only after both context checks pass; a missing value defaults to
        // "0", which gives false.
        return context != null && context !is NewV2CorrectMultiSearchActivity &&
                AbTestFacade.helper.getString(ZYB_RESULT_LABEL, "0") == "1"
    }
}
