/*
 * Gson model with one sample rate under the key "default", 1 when absent.
 */
package com.dradenor.doraemon.common.model

import com.google.gson.annotations.SerializedName

data class SampleRate(
    @SerializedName("default")
    val default: Int = 1
)
