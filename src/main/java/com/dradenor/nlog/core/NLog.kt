package com.dradenor.nlog.core

import android.content.Context
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory
import org.json.JSONObject
import java.io.File
import java.io.FileWriter

/**
 * The tracker's log store: lines are kept in memory and flush appends them, one JSON object per
 * line, to files/nlog/<tracker>.log. Sending the stored lines to the log server is not part of
 * this copy.
 */
object NLog {

    @JvmField
    val L: Logger = LoggerFactory.getLogger("NLog")

    @JvmField
    val l: Logger = L

    private val pending = ArrayList<Pair<String, JSONObject>>()

    @Volatile
    private var storageDir: File? = null

    /** Sets the folder that flush writes to (under the app's files). */
    @JvmStatic
    fun init(context: Context) {
        storageDir = File(context.filesDir, "nlog")
    }

    /** Keeps one line of the named tracker, its head fields first, until the next flush. */
    @JvmStatic
    fun add(trackerName: String, head: Map<String, Any?>, line: Map<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in head) json.put(key, value)
        for ((key, value) in line) json.put(key, value)
        synchronized(pending) { pending.add(trackerName to json) }
    }

    /** Appends the kept lines to their tracker's file; without a folder they stay kept. */
    @JvmStatic
    fun flush() {
        val dir = storageDir ?: return
        val lines: List<Pair<String, JSONObject>>
        synchronized(pending) {
            lines = ArrayList(pending)
            pending.clear()
        }
        if (lines.isEmpty()) return
        val written = HashSet<String>()
        try {
            dir.mkdirs()
            for ((tracker, group) in lines.groupBy { it.first }) {
                FileWriter(File(dir, "$tracker.log"), true).use { writer ->
                    group.forEach { writer.write(it.second.toString()); writer.write("\n") }
                }
                written.add(tracker)
            }
        } catch (e: Exception) {
            L.e(e, "flush failed")
            synchronized(pending) { pending.addAll(0, lines.filter { it.first !in written }) }
        }
    }
}
