/*
 * Builds Intents for UserNewAskRecordActivity. createHistoryActivityIntent turns a search type
 * into a tab fragment name and delegates to createAskRecordIntent, which also adds a page-source
 * extra taken from the from string.
 */
package app.callback4

import android.content.Context
import android.content.Intent
import com.baidu.homework.activity.user.searchhistory.update.UserNewAskRecordActivity

/**
 * 构造"作业记录"页 [UserNewAskRecordActivity] 的 Intent。
 */
object AskRecordIntents {

    /**
     * 按 [searchType] 映射到要选中的 tab fragment 简单类名，未知值不指定 tab。
     */
    @JvmStatic
    @JvmOverloads
    fun createHistoryActivityIntent(
        context: Context?,
        from: String,
        searchType: Int = -1
    ): Intent {
        // Types 3, 5 and 19 share one tab. Any unlisted value, including the default -1, yields an
        // empty string rather than null.
        val tabClass = when (searchType) {
            1 -> "PhotoManyRecordFragment"
            2 -> "PhotoPicRecordFragment"
            3, 5, 19 -> "HomeworkCorrectionRecordFragment"
            6 -> "HandWritingRecordFragment"
            7 -> "PhotoTranslationRecordFragment"
            12 -> "PhotoCompositionRecordFragment"
            16 -> "CompositionCorrectRecordFragment"
            else -> ""
        }
        return createAskRecordIntent(context, from, tabClass)
    }

    /**
     * @param selectTabClass 目标 tab fragment 的简单类名，透传给 Activity。
     */
    @JvmStatic
    @JvmOverloads
    fun createAskRecordIntent(
        context: Context?,
        from: String,
        selectTabClass: String? = null
    ): Intent {
        val intent = UserNewAskRecordActivity.createAskRecordIntent(context, from, selectTabClass)
        // The extra is 2 only for an exact "FROM_CAMERA_HISTORY" match and 1 otherwise. It is
        // added after the Activity has built its Intent.
        intent.putExtra(
            "history_page_source",
            if ("FROM_CAMERA_HISTORY" == from) 2 else 1
        )
        return intent
    }
}
