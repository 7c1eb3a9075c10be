/*
 * Holds one grade entry mapped by Gson from short JSON keys.
 */
package com.dradenor.imp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GradeItem(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("v") val value: String = "",
    @SerializedName("le") val level: Int? = -1,
    @SerializedName("tit") val title: String? = "",
    val showTitle: String? = "",
    val isPlaceHolderData: Boolean? = false
) : Serializable
