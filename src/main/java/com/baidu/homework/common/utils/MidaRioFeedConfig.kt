/*
 * Reads feed-ad settings from a stored preference and from A/B test values. getFeedShowCount
 * returns 3 when the stored switch is 1, and otherwise parses the experiment item's value with 3
 * as the fallback. isFeedAdEnabled is true whenever that count is not 0. getNewUserProtectLevel
 * maps an experiment string to a level of 0, 1 or 2, and DetailFeedAdConfig is a Gson-mapped pair
 * of ints with value equality.
 */
package com.baidu.homework.common.utils

import abtest.AbTestFacade
import com.baidu.homework.activity.message.MessagePreference
import com.google.gson.annotations.SerializedName
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object MidaRioFeedConfig {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * feed 流出现多少次广告
     */
    @JvmStatic
    fun getFeedShowCount(): Int {
        // When PatchProxy reports isSupported, its Int result replaces the preference and
        // experiment lookups.
        val patch = PatchProxy.proxy(emptyArray<Any>(), null, changeQuickRedirect, true, 20660, arrayOf<Class<*>>(), Int::class.java)
        if (patch.isSupported) {
            return patch.result as Int
        }
        val feedShouYeSwitch = PreferenceUtils2.getInt(MessagePreference.KEY_FEED_SHOU_YE_SWITCH)
        // A stored switch of 1 forces the count of 3 and skips the experiment lookup.
        if (feedShouYeSwitch == 1) {
            return 3
        }
        val abTestBean: ABItemBean? = AbTestFacade.helper.getItem("")
        return if (abTestBean != null && abTestBean.value != null) {
            val value = abTestBean.value
            // The value is parsed with 3 as the fallback. A parsed count of 0 is what makes
            // isFeedAdEnabled report ads off.
            NumberParseUtils.parseIntOrDefault(value, 3)
        } else {
            3
        }
    }

    @JvmStatic
    fun isFeedAdEnabled(): Boolean {
        val patch = PatchProxy.proxy(emptyArray<Any>(), null, changeQuickRedirect, true, 20661, arrayOf<Class<*>>(), Boolean::class.java)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // Any nonzero count, a negative one included, counts as enabled.
        return getFeedShowCount() != 0
    }

    @JvmStatic
    fun getNewUserProtectLevel(): Int {
        val patch = PatchProxy.proxy(emptyArray<Any>(), null, changeQuickRedirect, true, 20670, arrayOf<Class<*>>(), Int::class.java)
        if (patch.isSupported) {
            return patch.result as Int
        }

        // A missing experiment reads as "0", and any string other than "1" or "2" also ends in
        // level 0.
        val expId = AbTestFacade.helper.getStringValue("JZB_newuser_protect", "0")
        if (expId == "1") {
            return 1
        } else if (expId == "2") {
            return 2
        }
        return 0
    }

    /**
     * The fields are vals initialised to 0 that Gson fills by reflection, so a JSON key that is
     * absent leaves its field at 0.
     */
    class DetailFeedAdConfig {
        @SerializedName("showAds")
        val showAds = 0

        @SerializedName("pageCount")
        val pageCount = 0

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun toString(): String {
            return "MidaRioDetailFeedAdConfig(showAds=$showAds, pageCount=$pageCount)"
        }

        /**
         * Equality compares both ints, in step with hashCode, so instances behave consistently as
         * map keys or set members.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DetailFeedAdConfig) return false
            if (showAds != other.showAds) return false
            if (pageCount != other.pageCount) return false
            return true
        }

        override fun hashCode(): Int {
            val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 20677, arrayOf<Class<*>>(), Int::class.java)
            if (patch.isSupported) {
                return patch.result as Int
            }
            // Standard 31-multiplier hash; for example, showAds 1 and pageCount 2 give 31*1+2 =
            // 33.
            var result = showAds
            result = 31 * result + pageCount
            return result
        }
    }
}
