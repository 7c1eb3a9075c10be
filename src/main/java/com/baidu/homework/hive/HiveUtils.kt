/*
 * Keeps a small file cache for hive templates and resources. Each key in the "hive_kit"
 * preferences maps to a value of the form "path:millis", written by saveOrUpdateTemplateFileInfo.
 * Path lookups split that value and take the part before the colon. The LRU eviction reads the
 * part after the colon as the last-saved time and deletes both the entry and its file. URL helpers
 * build cache-busting download URLs and extract a bare file name, and md5 hashes text to lowercase
 * hex.
 */
package com.baidu.homework.hive

import android.net.Uri
import android.text.TextUtils
import com.baidu.homework.common.utils.PreferenceUtil
import java.io.File
import java.security.MessageDigest

const val HIVE_KIT: String = "hive_kit"
const val URL_PARAMETER_KEY_T: String = "t"
/**
 * 获取真正的url, 如果更新id为空, 则使用系统当前时间戳作为更新id
 *
 * url 下载文件地址
 * updateId 更新id
 *
 */
fun getActualUrl(url: String?, updateId: String?): String {
    if (url == null || url.isEmpty()) {
        return ""
    }
    return Uri.parse(url).buildUpon()
        .appendQueryParameter(URL_PARAMETER_KEY_T, updateId?.takeIf { it.isNotEmpty() }
            ?: System.currentTimeMillis().toString())
        .build()
        .toString()

}
/**
 * 获取模板资源名称
 * 例如: http://xxx/test1.png取得的是test1
 *
 */
fun getFileName(url: String): String {
    if (TextUtils.isEmpty(url)) {
        return ""
    }
    val start: Int = url.lastIndexOf("/")
    val end: Int = url.lastIndexOf(".")
    if (start != -1 && end > start) {
        return url.substring(start + 1, end)
    }
    return ""
}

fun md5(plainText: String): String {
    val buf = StringBuilder()
    try {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(plainText.toByteArray(Charsets.UTF_8))

        // 每个字节转为两位16进制数字
        for (b in digest) {
            // Or-ing in 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair:
            // byte 0x0a gives "10a", then "0a".
            buf.append(Integer.toHexString((b.toInt() and 0xff) or 0x100).substring(1))
        }
    } catch (e: Exception) {
        // On failure, whatever digits were appended so far are returned, usually none.
        e.printStackTrace()
    }
    return buf.toString()
}

/**
 * 获取key/模板文件名的存储value
 * @param key
 * @return 模板文件存储信息，模板文件存储地址:使用时间戳key
 */
fun getHiveTemplateFileInfo(key: String): String {

    return PreferenceUtil.fetchPreference(HIVE_KIT).getString(key, "")?:""
}
/**
 * 获取本地所有模板文件/资源的数量
 */
fun getHiveTemplateFileInfoSize(): Int {
    return PreferenceUtil.fetchPreference(HIVE_KIT).all.size
}
/**
 * 获取hive模板/资源的存储路径
 */
fun getHiveTemplateFilePath(key: String): String {

    val templateFileInfo = getHiveTemplateFileInfo (key)

    var realFilePath = ""

    if (templateFileInfo.isNotEmpty()) {

        val array: List<String> = templateFileInfo.split(Regex(":"))

        realFilePath = array.get(0)
    }

    return realFilePath
}

/**
 * 删除hive模板/资源存储的信息
 */
fun removeHiveTemplateFileInfo(key: String) {

    val preference = PreferenceUtil.fetchPreference(HIVE_KIT)
    val editor = preference.edit()

    if (preference.contains(key)){
        editor.remove(key)
        editor.apply()
    }
}
/**
 * 删除使用时间最早的模板/资源存储信息及其文件
 */
fun removeHiveTemplateFileInfoUseLRU() {

    val preference = PreferenceUtil.fetchPreference(HIVE_KIT)

    var lruDir = ""
    var lruFilePath = ""
    var lruTime : Long = 0
    var firstContain = true

    preference.all.forEach{

        var templeteInfo = it.value as String

        // The first entry seeds the minimum. Later entries replace it only with a strictly smaller
        // timestamp, so on a tie the entry seen earlier wins.
        if (firstContain) {
            lruTime = templeteInfo.split(Regex(":"))[1].toLong()
            firstContain = false
            lruFilePath = templeteInfo.split(Regex(":"))[0]
            lruDir = it.key
        }

        var latestTime = templeteInfo.split(Regex(":"))[1].toLong()

        if (lruTime > latestTime) {
            lruFilePath = templeteInfo.split(Regex(":"))[0]
            lruDir = it.key
            lruTime = latestTime
        }
    }

    removeHiveTemplateFileInfo(lruDir)

    var file = File(lruFilePath)
    //删除最近最少使用的文件
    if (file.exists()) {
        file.delete()
    }
}
/**
 * 保存key/模板文件名的存储value
 * @param key
 * @param filePath 模板文件存储地址
 */
fun saveOrUpdateTemplateFileInfo(key: String, filePath: String) {
    try {
        val editor = PreferenceUtil.fetchPreference(HIVE_KIT).edit()

        // Saving again under an existing key rewrites its timestamp, and the LRU eviction then
        // treats that entry as the most recently used.
        editor.putString(key, filePath + ":" + System.currentTimeMillis())
        editor.apply()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
