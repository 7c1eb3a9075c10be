/*
 * After unread counts are fetched, finds the fragment tagged with IndexActivity.getTabTag(2) and
 * resets its state if it is a TabUserNewFragment.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.message.MessageUnreadManager
import com.baidu.homework.activity.user.user_tab.TabUserNewFragment
import com.homework.launchmanager.task.DelayTask

class DelayMessageSyncAllTask(val indexActivity: IndexActivity) : DelayTask(100,
	"messageSyncAll") {
	override fun run() {
		MessageUnreadManager.fetchUnread {
			if (indexActivity.getSupportFragmentManager() != null) {
				// The safe cast gives null when no fragment has that tag or it has another type,
				// and resetState is then skipped.
				val tabMsgFragment = indexActivity.getSupportFragmentManager()
					.findFragmentByTag(IndexActivity.getTabTag(2)) as? TabUserNewFragment
				tabMsgFragment?.resetState()
			}
		}
	}
}
