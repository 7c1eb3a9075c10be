/*
 * Hands a finished correction off to the image search screen. It compresses the bitmap off the
 * main thread and stores the search record in CorrectResult. It then starts the search activity
 * with the original bytes, the compressed bytes and the activity's search parameters, and closes
 * the loading activity.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.graphics.Bitmap
import com.baidu.homework.activity.search.newsearchv3.correct.result.CorrectResult
import com.baidu.homework.activity.search.newsearchv3.model.SearchRecord
import com.baidu.homework.activity.search.newsearchv3.utils.PerfStatistics
import com.baidu.homework.activity.search.newsearchv3.utils.SearchImageLauncher
import com.baidu.homework.common.utils.BitmapUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun correctLoadingCoroutine(
    wholeSearch: SearchRecord,
    activity: CorrectV2CorrectionLoadingActivity,
    resource: Bitmap
) {
    // withContext moves only the compression to Dispatchers.IO and resumes in the caller's context
    // for the activity calls below.
    val compress = withContext(Dispatchers.IO) {
        BitmapUtils2.compressToBytes(resource, 100)
    }
    CorrectResult.secondaryModel = wholeSearch
    CorrectResult.resultEnabled = true
    activity.apply {
        startActivity(
            SearchImageLauncher.createIntent(
                activity, imageBytes, compress,
                searchParams.count,
                searchParams.flag,
                searchParams.rank,
                searchParams.indices,
                searchParams.initialValue,
                searchParams.tag,
                searchParams.label,
                searchParams.title,
                searchParams.subtitle
            )
        )
    }
    // Passing 0 for both animations swaps the loading screen for the search screen with no
    // transition animation.
    activity.overridePendingTransition(0, 0)
    activity.finish()
    PerfStatistics.reportTransTime(5)
}
