/*
 * Serializable pair of a nullable seqno and socreMark, both defaulting to 0, with hand-written
 * value equality and hashing over exactly these two fields.
 */
package com.homework.composition.model

import com.baidu.homework.common.utils.INoProguard

import java.io.Serializable

data class FeParameterJson(var seqno: Long? = 0, var socreMark: Int? = 0): Serializable, INoProguard {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeParameterJson) return false

        if (seqno != other.seqno) return false
        if (socreMark != other.socreMark) return false

        return true
    }

    /**
     * A null field counts as 0. For example, seqno 2L and socreMark 5 give 31*2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = 31 * (seqno?.hashCode() ?: 0)
        return result + (socreMark?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "FeParameterJson(seqno=$seqno, socreMark=$socreMark)"
    }

}
