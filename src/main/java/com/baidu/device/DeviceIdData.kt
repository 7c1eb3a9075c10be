/*
 * Holds a device-id result with its error state and source, and compares and hashes by value over
 * all three fields.
 */
package com.baidu.device

import app.device2.DidSource

class DeviceIdData(
        val did: String,
        val err: DeviceError,
        private val src: DidSource) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceIdData) return false

        if (did != other.did) return false
        if (err != other.err) return false
        if (src != other.src) return false

        return true
    }

    /**
     * Combines the three field hashes with the 31 multiplier, over the same fields that equals
     * compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = did.hashCode()
        result = 31 * result + err.hashCode()
        result = 31 * result + src.hashCode()
        return result
    }

    override fun toString(): String {
        return "DidData(did=$did, err=$err, src=$src)"
    }

}
