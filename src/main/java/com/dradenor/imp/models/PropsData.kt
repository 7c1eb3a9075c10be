/*
 * Pairs a style and a description under the short JSON keys s and d.
 */
package com.dradenor.imp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PropsData(
    @SerializedName("s")
    val style: Style?,
    @SerializedName("d")
    val desc: Description?
) : Serializable
