/*
 * Keeps a record of cached files in one named preference store, each key mapping to a
 * "path:millis" value written by saveFilePath. evictOldest scans every entry, picks the one with
 * the smallest timestamp, removes its key and deletes its file if present, while getCacheCount
 * reports how many entries the store holds. md5 and appendTimestamp are standalone string helpers
 * that touch no stored state.
 */
package ad.click

import android.net.Uri
import com.baidu.homework.common.utils.PreferenceHelper
import java.io.File
import java.security.MessageDigest

object HiveFileCache {
    private const val text_vid = "hive_kit"

    @JvmStatic
    fun appendTimestamp(src: String?, timeStamp: String?): String {
        // A null or empty source returns an empty string without parsing.
        if (src.isNullOrEmpty()) {
            return "";
        }
        // Adds a "t" query parameter, falling back to the current millis when no timestamp is
        // given; for example "a/b?x=1" with "5" becomes "a/b?x=1&t=5".
        return Uri.parse(src).buildUpon().appendQueryParameter("t",
            if (timeStamp.isNullOrEmpty()) {
                System.currentTimeMillis().toString()
            } else {
                timeStamp
            }).build().toString();
    }

    @JvmStatic
    fun getCacheCount(): Int {
        return PreferenceHelper.fetchPreference(text_vid).all.size
    }

    @JvmStatic
    fun md5(plainText: String): String {
        var result = StringBuilder()
        try {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(plainText.toByteArray())
            for (b in digest) {
                // OR-ing with 0x100 forces three hex digits and substring(1) drops the leading 1,
                // so each byte yields exactly two, e.g. 0x0a gives "10a" then "0a"; on an
                // exception the method returns whatever was built so far.
                result.append(Integer.toHexString((b.toInt() and 0xff) or 0x100).substring(1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result.toString()
    }

    @JvmStatic
    fun evictOldest() {
        val prefents = PreferenceHelper.fetchPreference(text_vid)
        // The first entry seeds min, path and key, so later timestamps are compared against a real
        // value.
        var first: Boolean = true
        var min: Long = 0L
        var path: String = ""
        var key: String = ""
        // Values are stored as "path:timestamp"; pick the entry with the earliest timestamp
        prefents.all.entries.forEach {
            val value: String = it.value as String
            if (first) {
                min = value.split(":".toRegex()).toTypedArray()[1].toLong()
                path = value.split(":".toRegex()).toTypedArray()[0]
                first = false
                key = it.key
            }
            val timestamp = value.split(":".toRegex()).toTypedArray()[1].toLong()
            // A strict comparison keeps the earlier-visited entry when timestamps tie.
            if (min > timestamp) {
                min = timestamp
                path = value.split(":".toRegex()).toTypedArray()[0]
                key = it.key
            }
        }
        // Removes the chosen key first, then deletes its file only if it exists.
        removeSharedPreferencesCacheKey(key)
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }

    @JvmStatic
    private fun removeSharedPreferencesCacheKey(key: String) {
        val prefents = PreferenceHelper.fetchPreference(text_vid)
        val edit = prefents.edit()
        // Only writes when the key is present, so a missing key causes no edit.
        if (prefents.contains(key)) {
            edit.remove(key)
            edit.apply()
        }
    }

    @JvmStatic
    fun saveFilePath(key: String, filePath: String) {
        try {
            val sp = PreferenceHelper.fetchPreference(text_vid)
            val edit = sp.edit()

            // Stores the "path:millis" format that evictOldest splits on ':'; saving an existing
            // key again replaces its timestamp.
            edit.putString(key, filePath + ":" + System.currentTimeMillis())
            edit.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
