/*
 * Fetches unread message counts. When they arrive, it finds the user tab fragment in the index
 * activity and resets its state. The tab is looked up by the tag for index 2, so a fragment that
 * is not yet added or is of another type is left alone.
 */
package com.baidu.homework.activity.index.startup

import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.message.MessageUnreadManager
import com.baidu.homework.activity.user.user_tab.TabUserNewFragment
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 消息同步
 */
class MessageSyncTask(private val indexActivity: IndexActivity) : LaunchTask(100, "messageSyncAll") {
    override fun execute() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4169, arrayOf(), Void.TYPE).isSupported) return
        MessageUnreadManager.fetchUnread {
            // Guards the fragment lookup inside the callback, which may run after the activity's
            // state has changed.
            if (indexActivity.supportFragmentManager != null) {
                // The safe cast yields null when no fragment has this tag or it is not a
                // TabUserNewFragment, and then resetState is skipped.
                val fragment = indexActivity.supportFragmentManager.findFragmentByTag(IndexActivity.getTabTag(
                    2)) as? TabUserNewFragment
                fragment?.resetState()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
