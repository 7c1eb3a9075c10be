/*
 * Fetches the remote template list and reports which templates are not yet stored locally.
 * checkListUpdate stamps the list URL with a fresh timestamp and issues a GET through
 * HiveNetUtils. It parses the JSON into HKTemplateInfos and keeps the entries whose hashed address
 * is absent from the hive directory. The listener receives that list, or an empty list on network
 * error.
 */
package com.baidu.homework.hive

import android.net.Uri
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.PreferenceUtil
import com.dradenor.gson.GsonUtils

class BridaNoTemplateUpdater() {

    companion object {
        const val TAG = "BridaNoTemplateUpdater"
    }

    /**
     * Built on first access only, so later changes to the TEMPLATE_BIZ preference are not seen by
     * this instance; a null preference falls back to a fixed default segment.
     */
    private val urlHiveTempalteList by lazy { "https://static.example/x/hive/${PreferenceUtil.getString(BridaNoPreference.TEMPLATE_BIZ) ?: "knowledge"}/config/native/v1.json" }

    /**
     * 计算需要更新的列表
     * 将需要更新的模板列表转化成哈希备份,对比本地dir里面的templates名,求差集,得到更新列表;
     * @param sourceList templateJsonList 需要更新的模板列表
     * @return 本地不存在、需要更新的模板列表
     */
    private fun calculateNeedUpdateList(sourceList: List<HKTemplateInfo>): List<HKTemplateInfo> {
        if (sourceList.isEmpty()) return mutableListOf()
        return sourceList.filter { templateInfo ->
            val md5Hash = md5Hex(getActualUrl(templateInfo.address, templateInfo.updateId))
            // The directory is listed again for every template; a missing directory counts as
            // empty, so every template is kept.
            val localHashTemplates = DirectoryManager.getDirectory(BridaNoTemplateDownloader.HIVE_DIR)
                ?.takeIf { it.exists() }
                ?.list()?.toMutableList() ?: mutableListOf()
            !localHashTemplates.contains(md5Hash)
        }.toMutableList()
    }


    /**
     * Rewrites each key=value match to key=newValue; an empty url or key returns the url
     * unchanged. Example: "a=1&t=5" with key "t" and value "9" gives "a=1&t=9".
     */
    private fun changeParamForKey(inUrl: String, key: String, value: String): String {
        if (!inUrl.isEmpty() && !key.isEmpty()) {

            // 2. 构建正则表达式模式，匹配指定键值对 (key=任意值)
            val pattern = "$key=[^&]*".toRegex()

            // 3. 构建替换字符串（key=newValue）
            val replacement = "$key=$value"

            // 4. 执行替换
            return inUrl.replace(pattern, replacement)
        }
        return inUrl
    }

    /**
     * Appends a current-millisecond t when it is absent or empty, otherwise rewrites the existing
     * one in place.
     */
    private fun processUrl(url: String) : String {
        val uri = Uri.parse(url)
        val t = uri.getQueryParameter("t")
        return if (t.isNullOrEmpty()) {
            uri.buildUpon()
                .appendQueryParameter("t", System.currentTimeMillis().toString())
                .build()
                .toString()
        }else {
            changeParamForKey(url, "t", System.currentTimeMillis().toString())
        }
    }

    /**
     * 检查模板列表以进行更新
     * @param updateListener 更新列表 listener ,提供待更新的模板列表
     */
    fun checkListUpdate(updateListener: (List<HKTemplateInfo>) -> Unit) {
        HiveNetUtils.get(
            processUrl(urlHiveTempalteList),
            {
                try {
                    // A null parse result or missing templates becomes an empty list, so the
                    // listener still fires; an exception thrown here is only printed and the
                    // listener is not called.
                    val templateListResult = GsonUtils.fromJsonSafe(it, HKTemplateInfos::class.java)
                    // 计算需要更新的列表
                    val needUpdateList = calculateNeedUpdateList(templateListResult?.templates?.toMutableList() ?: mutableListOf())
                    updateListener(needUpdateList)
                }catch (e : Throwable) {
                    e.printStackTrace()
                }
            },
            {
                // A network failure also reports an empty list, which looks the same as having
                // nothing to update.
                updateListener(mutableListOf())
            }
        )
    }

}
