/*
 * Runs the AdxModuleHelper singleton's ADX cache refresh when the task runs, and run never reads
 * the held activity.
 */
package com.baidu.homework.activity.index.tasks

import android.app.Activity
import com.homework.launchmanager.task.DelayTask
import com.syronix.imp.splash.AdxModuleHelper

class DelayRefreshAdxCacheTask(val activity: Activity?) : DelayTask(100_000, "doRefreshADXCache") {
	override fun run() {
//		更新adx缓存
		AdxModuleHelper.getInstance().doRefreshADXCache()
	}
}
