/*
 * Gson model of a configuration record, where each property reads the JSON key of the same name.
 */
package com.dradenor.doraemon.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so missing keys leave empty strings and a default Tactics.
 */
data class ConfigBean(
    @SerializedName("md5")
    val md5: String = "",
    @SerializedName("logUrl")
    val logUrl: String = "",
    @SerializedName("plat")
    val plat: String = "",
    @SerializedName("conVersion")
    val conVersion: String = "",
    @SerializedName("fileName")
    val fileName: String = "",
    @SerializedName("tactics")
    val tactics: Tactics = Tactics()
)
