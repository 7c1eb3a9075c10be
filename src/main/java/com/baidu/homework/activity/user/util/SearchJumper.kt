/*
 * Opens a search result screen for one of six numbered modes, each using its own launcher or
 * intent, after giving a patch the chance to take over the call.
 */
package com.baidu.homework.activity.user.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.imageshare.ResultImageLauncher
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.search.SearchResultActivity
import com.baidu.homework.activity.search.newsearchv3.utils.SearchImageLauncher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.search.cache2.ImageShareHelper

object SearchJumper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun jumpToSearch(activity: IndexActivity?, sid: String, pid: String, mode: Int, query: String, width: Int, height: Int) {
        // The argument array ends with a constant 1 that matches the eighth Integer type, and the
        // first parameter type is given as Context.
        if (PatchProxy.proxy(arrayOf(activity, sid, pid, mode, query, width, height, 1), this, changeQuickRedirect, false, 13240, arrayOf(
                Context::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE
            ), Void.TYPE).isSupported
        ) {
            return
        }
        // Modes 1 to 6 each start one screen; any other mode returns without doing anything.
        when (mode) {
            1 -> {
                ResultImageLauncher.downloadAndLaunch(activity, sid, pid)
                return
            }
            2 -> {
                // Modes 2 to 4 need a non-null activity, since it is dereferenced here to start
                // the intent.
                activity!!.startActivity(SearchResultActivity.createTextIntent(activity, sid, query, 1))
                return
            }
            3 -> {
                activity!!.startActivity(SearchResultActivity.createVoiceIntent(activity, sid, query, 1))
                return
            }
            4 -> {
                val intent: Intent
                // An empty pid drops the sid and size too: pid "" with sid "abc" and width 100
                // builds an intent from "", "", 0 and 0.
                if (!TextUtils.isEmpty(pid)) {
                    intent = SearchResultActivity.createGuessPicIntent(activity, sid, pid, width, height, 1)
                } else {
                    intent = SearchResultActivity.createGuessPicIntent(activity, "", "", 0, 0, 1)
                }
                activity!!.startActivity(intent)
                return
            }
            5 -> {
                ImageShareHelper.loadAndShare(activity, sid, pid)
                return
            }
            6 -> {
                // The cache launch always gets 0 as its last argument.
                SearchImageLauncher.startFromCache(activity!!, sid, pid, 0)
                return
            }
            else -> return
        }
    }
}
