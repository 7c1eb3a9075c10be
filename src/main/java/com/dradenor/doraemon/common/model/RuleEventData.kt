/*
 * Gson model tying an eid to a Boolean ig, a string list ps and one RuleConfigBean.Rule.
 */
package com.dradenor.doraemon.common.model

import com.google.gson.annotations.SerializedName

data class RuleEventData(
    @SerializedName("ig") val ig: Boolean,
    @SerializedName("ps") val ps: List<String>,
    @SerializedName("eid") val eid: String,
    @SerializedName("rules") val rules: RuleConfigBean.Rule,
)
