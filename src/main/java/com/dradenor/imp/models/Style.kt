/*
 * Holds a box position and size (top, left, width, height) plus a fix value, which Gson reads from
 * the short JSON keys t, l, w, h and fix.
 */
package com.dradenor.imp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Style(
    @SerializedName(value = "t")
    var top: Float? = 0f,

    @SerializedName(value = "l")
    var left: Float? = 0f,

    @SerializedName(value = "w")
    var width: Float? = 0f,

    @SerializedName(value = "h")
    var height: Float? = 0f,

    @SerializedName(value = "fix")
    var fix: Int? = 0,

    ):Serializable
