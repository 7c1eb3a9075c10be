/*
 * Describes one page decoded by Gson from short JSON keys: page and activity identifiers, a title,
 * a component list, nested props, a colour, four image strings and integer flags.
 */
package com.dradenor.imp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so readers must check each value before use.
 */
data class PageContent(
    @SerializedName("pId")
    val pageId: Long?,
    @SerializedName("pt")
    val pageTitle: String?,
    @SerializedName("cl")
    val componentList: MutableList<ComponentItem>? = mutableListOf<ComponentItem>(),
    @SerializedName("pd")
    val propsData: PropsData?,
    @SerializedName("nsd")
    val nativeStayDialog: Int?,
    @SerializedName("aId")
    val actId: String?,
    @SerializedName("businessType")
    val businessType: Int?,
    @SerializedName("bg")
    val bgColor: String? = "#333333",
    @SerializedName("p1")
    val imgPre1: String?,
    @SerializedName("p2")
    val imgPre2: String?,
    @SerializedName("s1")
    val imgEnd1: String?,
    @SerializedName("s2")
    val imgEnd2: String?,
) : Serializable
