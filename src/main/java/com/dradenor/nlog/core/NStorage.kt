package com.dradenor.nlog.core

import java.security.MessageDigest

/**
 * The log store's helpers: flush writes the kept lines out (NLog.flush), getMD5 is the lower-case
 * hex MD5 of a string.
 */
object NStorage {

    @JvmStatic
    fun flush() {
        NLog.flush()
    }

    @JvmStatic
    fun getMD5(key: String): String? = try {
        MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
