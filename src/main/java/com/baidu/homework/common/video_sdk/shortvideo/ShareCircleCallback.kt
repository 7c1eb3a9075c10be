/*
 * Download listener for sharing to WeChat moments. When the file arrives, it hands the file,
 * title, summary and link to ShareUtilsFacade. The page is held only weakly, so a closed page is
 * not kept alive.
 */
package com.baidu.homework.common.video_sdk.shortvideo

import android.app.Activity
import com.android.volley.FileDownloadRequest
import com.baidu.homework.common.utils.ShareUtilsFacade
import java.io.File
import java.lang.ref.WeakReference

// 分享给朋友圈的回调
class ShareCircleCallback(private val activityRef: WeakReference<Activity>,private val title: String,
                          private val summary: String,
                          private val url: String) : FileDownloadRequest.Listener() {
    override fun onResponse(response: File) {
        // This may be null if the page has been collected; it is passed on unchecked.
        val activity = activityRef.get()
        ShareUtilsFacade.SHARE_UTILS?.shareUrlToWXCircle(activity,
            title, "精彩内容尽在这里，点击查看", response, summary, url, null)
    }
}
