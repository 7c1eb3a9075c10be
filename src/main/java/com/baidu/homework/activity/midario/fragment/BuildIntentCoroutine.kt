/*
 * Chooses which fragment loader builds the answer-page intent from the comma-separated tid list,
 * and passes null tids or pid on as empty strings.
 */
package com.baidu.homework.activity.midario.fragment

import android.content.Intent
import android.text.TextUtils
import com.baidu.homework.activity.midario.widget.BookTidBubble
import com.dradenor.parent.common.net.model.v1.Searchbook_answeranalysis

/**
 * Zero or one comma-separated tid goes to loadQuestionIntent, more go to loadIntent; e.g. "12,34"
 * splits into 2.
 */
suspend fun MidaRioBookDetailFragment.BuildIntentCoroutine(
    tids: String?,
    fragment: MidaRioBookDetailFragment,
    bubble: BookTidBubble,
    mainPageInfo: Searchbook_answeranalysis.BookTidsInfoData.MainPageInfo?,
    pid: String?,
    isMultiImage: Int
): Intent? = if (TextUtils.split(tids, ",").size <= 1) {
    // An empty tid string splits into zero parts, so it also takes this single-question path.
    fragment.loadQuestionIntent(bubble, mainPageInfo, tids ?: "", pid ?: "", isMultiImage)
} else {
    // Both loaders get the same arguments; isMultiImage arrives as the caller's 1 or 0 flag.
    fragment.loadIntent(bubble, mainPageInfo, tids ?: "", pid ?: "", isMultiImage)
}
