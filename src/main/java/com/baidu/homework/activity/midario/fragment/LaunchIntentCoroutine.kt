/*
 * Builds the answer-page intent in a child coroutine of the given scope, waits for it, and starts
 * it from the fragment's activity only when one was built.
 */
package com.baidu.homework.activity.midario.fragment

import android.content.Intent
import com.baidu.homework.activity.midario.widget.BookTidBubble
import com.dradenor.parent.common.net.model.v1.Searchbook_answeranalysis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun MidaRioBookDetailFragment.LaunchIntentCoroutine(
    scope: CoroutineScope,
    mainPageInfo: Searchbook_answeranalysis.BookTidsInfoData.MainPageInfo?,
    tids: String?,
    bubble: BookTidBubble,
    pid: String?,
    isMultiImage: Boolean
) {
    // Inside async, this is the coroutine scope, so the fragment is captured here and passed
    // explicitly.
    val fragment = this
    val deferred: Deferred<Intent?> = scope.async {
        // The Boolean becomes the Int flag the loaders take: true gives 1, false gives 0.
        BuildIntentCoroutine(tids, fragment, bubble, mainPageInfo, pid, (if (isMultiImage) 1 else 0))
    }
    // Suspends until the intent is built; an exception thrown inside async is rethrown here.
    val intent = deferred.await()
    if (intent != null) {
        // Nothing starts when the loader returned null or the fragment has no activity.
        activity?.startActivity(intent)
    }
}
