package com.homework.record.errors.util

/**
 * The wrong-question records kept while a search result page is open, by question id. The page
 * clears them when it is destroyed.
 */
object ErrorRecordCache {
    val records = HashMap<String, Any>()

    fun clear() {
        records.clear()
    }
}
