package com.baidu.homework.activity.midario.fragment

import android.text.TextUtils
import com.baidu.homework.activity.midario.widget.BookTidBubble
import com.dradenor.parent.common.net.model.v1.Searchbook_answeranalysis
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import ui.ToastUtil

/**
 * Shows the loading state, counts the images of the question and opens the answer page that is
 * built within six seconds; a timeout shows a toast. The loading state is cleared afterwards.
 */
suspend fun MidaRioBookDetailFragment.TidInfoLoadCoroutine(
    mainPageInfo: Searchbook_answeranalysis.BookTidsInfoData.MainPageInfo?,
    tids: String?,
    bubble: BookTidBubble,
    pid: String?
) {
    System.currentTimeMillis()
    val activity = this.activity
    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
        bubbleManager.showWaitingDialog(this.activity, "")
    }
    // Counts src="..." attributes in the question content; null or empty content counts as 0
    // images.
    val imageCount = mainPageInfo?.question?.content?.let { content ->
        if (content.isNotEmpty()) {
            "src=\"([^\"]+)\"".toRegex().findAll(content).count()
        } else {
            0
        }
    } ?: 0
    // Two or more images with at most one tid is multi-image; e.g. two src attributes and tids
    // "12" gives true, tids "12,34" gives false.
    val isMultiImage = imageCount > 1 && (tids.isNullOrEmpty() || TextUtils.split(tids, ",").size <= 1)
    try {
        // After 6000 ms the build is cancelled and the toast below is shown; other exceptions end
        // here without a toast.
        withTimeout(6_000L) {
            LaunchIntentCoroutine(this, mainPageInfo, tids, bubble, pid, isMultiImage)
        }
    } catch (e: Exception) {
        if (e is TimeoutCancellationException) {
            ToastUtil.showToast("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6\uff0c\u7a0d\u540e\u518d\u8bd5\uff5e")
        }
    } finally {
        // Runs on success, timeout or failure, even when showLoading was skipped.
        bubbleManager.dismissWaitingDialog()
    }
}
