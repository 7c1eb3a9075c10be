/*
 * Holds one node of a JSON component tree, mapped by Gson from short keys, where componentList
 * nests child nodes of the same type to any depth.
 */
package com.dradenor.imp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ComponentItem(
    @SerializedName("u") val uid: String?,
    @SerializedName("cn") val componentName: String,
    @SerializedName("cl") val componentList: List<ComponentItem>?,
    @SerializedName("pd") val propsData: PropsData?,
    @SerializedName("url") val url: String?,
    @SerializedName("h") val height: Float? = 0f
) : Serializable
