/*
 * Reads AB test values by key through AbTest.getABItemBean and turns them into typed settings.
 * Every getter falls back to a default when the item or its value is absent: 0 for ints, false for
 * flags, an empty string or "0" for raw strings.
 */
package com.baidu.homework.common.utils

import com.baidu.homework.activity.message.MessagePreference
import com.homework.abtest.AbTest
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.ext.safeToInt

import kotlin.jvm.JvmStatic

object AppAbKeyManager {

    private const val FEEDS_HOME_CITY_TAB = "zyb_localtab"

    private const val HOME_PAGE = "jzbshouye"

    private const val KEY_WEB_ACTION_STAT = "webActionStat"

    private const val KEY_HOME_LIVE_TAB_ENABLE = "JzbTabShowCourse"

    private const val KEY_HYBRID_SAFE_URL_DISABLE = "jzHybridSafeUrlDisable"

    private const val ZUO_WEN_GUO_SHEN = "zuowenguoshen"

    private const val DHOME_PAGE_FEEDS_IMP_TEST = "zjbimptest"

    private const val D_HOME_PAGE_FENVIVO_TAG = "paisoutuijian"

    private const val JING_XUAN_TEST = "jingxuantest"

    private const val PAD_STATUS_BAR_SPECIAL_DEVICE = "padStatusBarSpecialDevice"

    private const val CAMERA_PROCESSING_CONFIG = "camera_processing_config"

    fun getHomeFeedsCityTab(): Int {
        return AbTest.getABItemBean(FEEDS_HOME_CITY_TAB)?.value?.safeToInt(0) ?: 0
    }

    @JvmStatic
    fun getHomePage(): Int {
        // A stored switch of 1 forces 0, whatever the AB value is.
        if (PreferenceUtil.getInt(MessagePreference.KEY_FEED_SHOU_YE_SWITCH) == 1) return 0
        return AbTest.getABItemBean(HOME_PAGE)?.value?.safeToInt(0) ?: 0
    }

    /**
     * @return 在app中发送的js执行action埋点
     */
    @JvmStatic
    fun getWhiteActions(): String {
        return AbTest.getABItemBean(KEY_WEB_ACTION_STAT)?.value ?: ""
    }

    /**
     * 直播回放视频课列表tab和筛选
     */
    @JvmStatic
    fun homeLiveCourseTabInfo(): HomeLiveCourseTabItem? {
        // The raw value, possibly null, goes straight to GsonUtils.fromJsonSafe, whose result is
        // returned unchanged.
        return GsonUtils.fromJsonSafe(AbTest.getABItemBean(KEY_HOME_LIVE_TAB_ENABLE)?.value, HomeLiveCourseTabItem::class.java)
    }

    /**
     * hybrid 安全 URL 方案是否关闭
     */
    @JvmStatic
    fun isHybridSafaUrlDisable(): Boolean = AbTest.getABItemBean(KEY_HYBRID_SAFE_URL_DISABLE)?.value?.toBoolean() ?: false

    /**
     * Kotlin's toBoolean is true only for "true" in any letter case, so a value of "1" gives
     * false.
     */
    @JvmStatic
    fun isPadStatusBarSpecialDevice():Boolean = AbTest.getABItemBean(PAD_STATUS_BAR_SPECIAL_DEVICE)?.value?.toBoolean() ?: false

    /**
     * 作文国审，去掉拍的相机
     */
    @JvmStatic
    fun isRemoveCameraZuoWen(): Boolean {
        // The flag is on only when the value converts to exactly 1; a value of "2" gives false.
        return AbTest.getABItemBean(ZUO_WEN_GUO_SHEN)?.value?.safeToInt(0)?.let { it == 1 } ?: false
    }

    @JvmStatic
    fun showDHomeImpTest(): Int {
        return AbTest.getABItemBean(DHOME_PAGE_FEEDS_IMP_TEST)?.value?.safeToInt(0) ?: 0
    }

    @JvmStatic
    fun showDHomeFenviVoTuijian(): Boolean {
        return AbTest.getABItemBean(D_HOME_PAGE_FENVIVO_TAG)?.value?.safeToInt(0)?.let { it == 1 } ?: false
    }

    @JvmStatic
    fun showJingXuanTest(): Boolean {
        return AbTest.getABItemBean(JING_XUAN_TEST)?.value?.safeToInt(0)?.let { it == 1 } ?: false
    }

    @JvmStatic
    fun getCameraProcessingConfig(): String {
        // Unlike the other string getter, a missing value yields "0" rather than an empty string.
        return AbTest.getABItemBean(CAMERA_PROCESSING_CONFIG)?.value ?: "0"
    }
}
