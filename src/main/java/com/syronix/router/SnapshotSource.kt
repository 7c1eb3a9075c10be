/*
 * Where a snapshot was found; each constant carries a short label in from.
 */
package com.syronix.router

enum class SnapshotSource(val from: String) {
    TAR("tar"), FOLDER("folder"), NOT_HIT("noHit");
}
