/*
 * Once an AB switch allows it, asks BridaNoTemplateUpdater for template entries and starts one
 * download per entry. Each outcome goes to one of two lambda fields, keyed by the URL from
 * getActualUrl. A success stores the file path, trims stored records by LRU and logs a stat event.
 * A failure logs the error and a stat event.
 */
package com.baidu.homework.activity.index.tasks

import android.app.Activity
import diagnostics.Logger2
import com.baidu.homework.common.net.NetError
import com.baidu.homework.hive.BridaNoTemplateDownloader
import com.baidu.homework.hive.BridaNoTemplateUpdater
import com.baidu.homework.hive.getActualUrl
import com.baidu.homework.hive.getHiveTemplateFileInfoSize
import com.baidu.homework.hive.removeHiveTemplateFileInfoUseLRU
import com.baidu.homework.hive.saveOrUpdateTemplateFileInfo
import com.homework.abtest.AbTest
import com.homework.launchmanager.task.DelayTask
import com.syronix.imp.util.NLogUtils

class DelayBridaNoTemplateListUpdateTask(val activity: Activity) : DelayTask(100_000, "bridaNoTemplateListUpdate") {
	override fun run() {
		val abItem = AbTest.getABItemBean("closeBridaNoTemplateUpdate")
		// A missing item, a missing value or text that is not an integer all become 0, so only a
		// value of exactly 1 skips the update.
		val result = try {
			abItem?.value?.toInt()
		} catch (e: Exception) {
			null
		} ?: 0
		if (result == 1) {
//			AB 实验关闭了模板更新
			return
		}
		BridaNoTemplateUpdater().checkListUpdate {
			it.forEach { templateInfo ->
				BridaNoTemplateDownloader().downloadHivePageTemplate(templateInfo.address, templateInfo.updateId,
					{ filePath, _ ->
						downloadSuccess(getActualUrl(templateInfo.address, templateInfo.updateId), filePath)
					},
					{ error ->
						downloadFailed(getActualUrl(templateInfo.address, templateInfo.updateId), error)
					}
				)
			}
		}
	}

	private val downloadSuccess = { actualUrl: String, filePath: String ->
		saveOrUpdateTemplateFileInfo(actualUrl, filePath)
		if (getHiveTemplateFileInfoSize() > 128) {
			removeHiveTemplateFileInfoUseLRU()
		}
		// 记录埋点
		NLogUtils.onNlogStatEvent("BRIDANO_JSON_SUCCESS")
	}

	private val downloadFailed = { actualUrl: String, error: NetError ->
		Logger2.forTag("BridaNoTemplateDownloader").debug("Download failed : url = $actualUrl\n error=${error.message}")
		// 记录埋点
		NLogUtils.onNlogStatEvent("BRIDANO_JSON_ERROR")
	}
}
