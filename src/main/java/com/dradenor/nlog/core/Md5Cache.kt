/*
 * Caches NStorage.getMD5 per key and stores the key itself when that returns null. Entries are
 * never removed.
 */
package com.dradenor.nlog.core

import java.util.LinkedHashMap

object Md5Cache {
    val map: MutableMap<String, String> = LinkedHashMap()
    fun getMD5(key: String): String {
        var md5 = map[key]
        if (md5 == null) {
            md5 = NStorage.getMD5(key) ?: key
            map[key] = md5
        }
        return md5
    }
}
