/*
 * Opens a past search again based on searchType. Types 2, 3 and 4 start SearchResultActivity with
 * an intent from its text, voice or guess-picture factory. Types 1, 5 and 6 pass sid and pid to
 * ResultImageLauncher, ImageShareHelper or SearchImageLauncher. Those last three run only when the
 * context is a ZybBaseActivity, so any other context makes them do nothing.
 */
package com.baidu.homework.activity.user.util

import android.content.Context
import android.text.TextUtils
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.SearchResultActivity
import com.baidu.homework.activity.search.newsearchv3.utils.SearchImageLauncher
import app.imageshare.ResultImageLauncher
import app.search.cache2.ImageShareHelper

object SearchLauncher {
    public fun openSearch(
        context: Context?,
        sid: String,
        pid: String,
        searchType: Int,
        query: String,
        picWidth: Int,
        picHeight: Int,
        logidSource: Int
    ) {
        if (context == null) {
            return
        }
        // A null context has already returned, and a searchType outside 1 to 6 matches no branch,
        // so nothing is opened.
        when (searchType) {
            //单题
            1 -> {
                if (context is ZybBaseActivity) {
                    ResultImageLauncher.downloadAndLaunch(context, sid, pid)
                }
            }
            //文本
            2 -> {
                context.startActivity(
                    SearchResultActivity.createTextIntent(
                        context, sid,
                        query, logidSource
                    )
                )
            }

            //语音
            3 -> {
                context.startActivity(
                    SearchResultActivity.createVoiceIntent(
                        context, sid,
                        query, logidSource
                    )
                )
            }
            4 -> {
                // With an empty pid the intent gets an empty sid and pid and a 0 by 0 size, so the
                // passed sid, picWidth and picHeight are dropped. For example, sid "a", pid "" and
                // 300 by 200 becomes createGuessPicIntent(context, "", "", 0, 0, logidSource).
                if (!TextUtils.isEmpty(pid)) {
                    context.startActivity(
                        SearchResultActivity.createGuessPicIntent(
                            context, sid,
                            pid,
                            picWidth,
                            picHeight,
                            logidSource
                        )
                    )
                } else {
                    context.startActivity(
                        SearchResultActivity.createGuessPicIntent(
                            context, "",
                            "",
                            0,
                            0,
                            logidSource
                        )
                    )
                }
            }
            5 ->{
                if (context is ZybBaseActivity) {
                    ImageShareHelper.loadAndShare(context, sid, pid)
                }
            }
            6 ->{
                if (context is ZybBaseActivity) {
                    SearchImageLauncher.startFromCache(context, sid, pid, 0)
                }
            }

        }
    }
}
