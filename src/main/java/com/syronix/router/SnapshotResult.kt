/*
 * Pairs the source a snapshot came from with its input stream, which may be null.
 */
package com.syronix.router

import java.io.InputStream

class SnapshotResult(
    private val source: SnapshotSource,
    private val inputStream: InputStream?
) {
    fun getSource(): SnapshotSource {
        return source
    }

    fun getInputStream(): InputStream? {
        return inputStream
    }
}
