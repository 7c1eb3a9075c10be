/*
 * Keeps an index of cached files in the "hive_kit" preference store, where each key maps to a file
 * path joined by ":" to the time it was saved in milliseconds. Entries are written with the
 * current time and can be dropped one at a time or counted. Eviction scans every entry for the
 * earliest time, then removes that key and deletes its file. Separate helpers produce an MD5 hex
 * string and add a "t" query parameter to a URL.
 */
package com.baidu.homework.hive

import android.net.Uri
import com.baidu.homework.common.utils.PreferenceUtils2
import java.io.File
import java.security.MessageDigest

fun md5Hex(plainText: String): String {
    val sb = StringBuilder()
    try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(plainText.toByteArray())
        for (i in digest.digest()) {
            // Adding 0x100 and dropping the first character pads each byte to two hex digits, e.g.
            // byte 0x0a becomes 0x10a, then "10a", then "0a".
            sb.append(Integer.toHexString((i.toInt() and 0xff) + 0x100).substring(1))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // If the digest cannot be created, nothing is appended and an empty string is returned.
    return sb.toString()
}

// Adds the "t" query parameter, using the current time when no timestamp is given
fun withTimestamp(url: String?, timestamp: String?): String {
    if (url.isNullOrEmpty()) return ""
    val uri = Uri.parse(url).buildUpon()
    val t = if (timestamp.isNullOrEmpty()) System.currentTimeMillis().toString() else timestamp
    return uri.appendQueryParameter("t", t).build().toString()
}

fun removeCacheEntry(key: String) {
    val pref = PreferenceUtils2.fetchPreference("hive_kit")
    val editor = pref.edit()
    // A key that is not present leaves the store untouched.
    if (pref.contains(key)) {
        editor.remove(key)
        editor.apply()
    }
}

fun getCacheCount(): Int {
    // Counts every key in the store, so anything else saved there is counted too.
    return PreferenceUtils2.fetchPreference("hive_kit").all.size
}

// Entries are stored as "<filePath>:<savedAtMillis>"
fun putCacheEntry(
    key: String,
    filePath: String,
) {
    try {
        val pref = PreferenceUtils2.fetchPreference("hive_kit")
        val editor = pref.edit()
        editor.putString(key, filePath + ":" + System.currentTimeMillis())
        editor.apply()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// Removes the entry with the oldest timestamp and deletes its file
fun evictOldestCache() {
    val pref = PreferenceUtils2.fetchPreference("hive_kit")
    var isFirst = true
    var lastTime: Long = 0
    var lastKey = ""
    var lastFilePath = ""
    for (entry in pref.all.entries) {
        val key = entry.key
        val data = entry.value as String
        if (isFirst) {
            // Piece [0] of the split is the file path and piece [1] is the saved time.
            lastTime = data.split(":")[1].toLong()
            lastFilePath = data.split(":")[0]
            lastKey = key
            isFirst = false
        }
        val time = data.split(":")[1].toLong()
        // The strict comparison keeps the earlier-iterated entry when two times are equal.
        if (lastTime > time) {
            lastTime = time
            lastFilePath = data.split(":")[0]
            lastKey = key
        }
    }
    // The index entry is removed first, and the file is deleted only if it still exists.
    removeCacheEntry(lastKey)

    val lastFile = File(lastFilePath)
    if (lastFile.exists()) {
        lastFile.delete()
    }
}
