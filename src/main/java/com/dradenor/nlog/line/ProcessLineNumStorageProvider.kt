package com.dradenor.nlog.line

/**
 * Where ProcessLineNumberProvider keeps the next unused line number across restarts.
 */
interface ProcessLineNumStorageProvider {
    fun readLastUnusedLineNumToSp(): Long

    fun saveLastUnusedLineNumToSp(lineNum: Long)
}
