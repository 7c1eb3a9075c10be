package com.dradenor.doraemon.common.model

import com.google.gson.annotations.SerializedName

/**
 * The "tactics" part of the tracker's config: its sampling rate. The default value gives a no-arg
 * constructor, so an absent key keeps SampleRate's default.
 */
data class Tactics(
    @SerializedName("sampleRate")
    val sampleRate: SampleRate = SampleRate()
)
