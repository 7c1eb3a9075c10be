package com.dradenor.adid

import android.content.Context
import java.security.MessageDigest
import java.util.UUID

/**
 * The app's own device id for ads and logs: 40 hex digits (the SHA-1 of a random UUID), made on
 * first use and kept in the app's preferences, so it lasts until the app's data is cleared.
 */
object ADidHelper {
    private const val PREFS = "adid"
    private const val KEY = "adid"

    @Volatile
    private var cached: String? = null

    @JvmStatic
    fun getADid(context: Context): String {
        cached?.let { return it }
        synchronized(this) {
            cached?.let { return it }
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val adid = prefs.getString(KEY, null) ?: newId().also { prefs.edit().putString(KEY, it).apply() }
            cached = adid
            return adid
        }
    }

    private fun newId(): String =
        MessageDigest.getInstance("SHA-1").digest(UUID.randomUUID().toString().toByteArray())
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
