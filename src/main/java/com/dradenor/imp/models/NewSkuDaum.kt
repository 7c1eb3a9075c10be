/*
 * Holds a sale channel and SKU ID, read from compact JSON keys.
 */
package com.dradenor.imp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewSkuDaum(
    @SerializedName("sc")
    val saleChannel: Long?,
    @SerializedName("sId")
    val skuId: Long?
) : Serializable
