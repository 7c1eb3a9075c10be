/*
 * Writes info-level messages under the LauncherLog tag.
 */
package com.dradenor.doraemon.tracker.dot

import diagnostics.Logger2

object LauncherLog {

    private val log: Logger2 = Logger2.forTag("LauncherLog")

    fun i(msg: String?) {
        log.info(msg)
    }
}
