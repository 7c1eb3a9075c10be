/*
 * Turns A/B experiment items read from AbTestClient into feature flags. Each method looks up one
 * key from the private constants at the bottom. A missing item yields false, except in
 * isAllowDetect, which only consults its experiment on the huawei channel and returns true on
 * every other channel.
 */
package com.dradenor.jump.utils

import com.homework.abtest.ABTestManager.AbTestClient
import com.homework.abtest.model.ABItemBean
import com.dradenor.jump.router.SRouter
import org.json.JSONException
import org.json.JSONObject

object ABUtil {

    /**
     * 是否允许检测，非华为渠道直接允许，华为渠道由实验开关决定
     */
    fun isAllowDetect(): Boolean {
        val isHuaweiVersion = SRouter.getChannel() == HUAWEI_CHANNEL
        return if (isHuaweiVersion) {
            AbTestClient.getItem(KEY_HUAWEI_ORIENTATION)?.value?.toBoolean() ?: false
        } else true
    }


    @Throws(JSONException::class)
    fun isHitSportCoin(): Boolean {
        val item: ABItemBean? = AbTestClient.getItem(KEY_SPORT_COIN)
        item?.run {
            // The item value is itself a JSON object. A malformed value throws JSONException to
            // the caller, as the annotation declares. The user hits only when the object's "value"
            // field is the string "1".
            val obj = JSONObject(value)
            val hit = obj.optString("value") == "1"
            return hit
        }
        return false
    }


    fun isNewResultView(type: Int, time: Int, isTiCe: Boolean): Boolean {
        var isHit = false
        // Only type 1 with time 60 and isTiCe false consults the experiment. Variants "A" and "C"
        // get the new view; any other variant, or a missing item, returns false.
        if (type == 1 && time == 60 && !isTiCe) {
            val item = AbTestClient.getItem(KEY_JUMP_RANKING)
            if (item != null && (item.value == "A" || item.value == "C")) {
                isHit = true
            }
        }
        return isHit
    }


    /**
     * 是否有特效
     */
    fun hasEffect(): Boolean {
        return AbTestClient.getItem(KEY_JUMP_ROPE_EFFECT)?.value?.toBoolean() ?: false
    }


    fun enableRecVideo(): Boolean {
        return AbTestClient.getItem(JUMP_REC_VIDEO_SWITCH)?.value?.toBoolean() ?: false
    }

    private const val HUAWEI_CHANNEL = "huawei"
    private const val KEY_HUAWEI_ORIENTATION = "HWOrientationDetect"
    private const val KEY_SPORT_COIN = "BFJF_POP"
    private const val KEY_JUMP_ROPE_EFFECT = "JumpRopeFootEffectSwitch"
    private const val KEY_JUMP_RANKING = "jumpRanking"
    private const val JUMP_REC_VIDEO_SWITCH = "JUMP_REC_VIDEO_SWITCH"
}
