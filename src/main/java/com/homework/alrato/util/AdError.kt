package com.homework.alrato.util

/**
 * Why an ad did not load or show: the aggregator's error code and its message.
 */
class AdError(val code: String?, val message: String?) {

    override fun toString(): String = "AdError(code=$code, message=$message)"

    companion object {
        @JvmStatic
        fun fromCode(code: String?): AdError = AdError(code, "")
    }
}
