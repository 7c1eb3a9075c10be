/*
 * Serializable pair of a status, default -1, and a nullable toast text, default empty, with value
 * equality and hashing over both fields.
 */
package com.homework.composition.model

import com.baidu.homework.common.utils.INoProguard

import java.io.Serializable

data class UserPreShareModel(var status: Int = -1, var toast: String? = "") : Serializable, INoProguard {

    override fun toString(): String {
        return "UserPreShareModel(status=$status, toast=$toast)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPreShareModel) return false

        // Toast is compared with ==, so null and "" count as different values.
        if (status != other.status) return false
        if (toast != other.toast) return false

        return true
    }

    override fun hashCode(): Int {
        // Status starts the hash and toast adds to it. For example, status 1 with a null toast
        // gives 31*1 + 0 = 31.
        var result = status
        result = 31 * result + (toast?.hashCode() ?: 0)
        return result
    }


}
