/*
 * Declares the contract for a tracking component: setup and release against an Android Context, an
 * enabled check, string identifiers and a TrackerConfiguration to read, extra data to attach, and
 * fragments to register or unregister.
 */
package com.syronix.nlog.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.dradenor.nlog.config.TrackerConfiguration

/**
 * None of the sixteen members has a default body, so every implementation must supply them all.
 * The String getters return non-null values, while addExtras accepts a map whose values may be
 * null.
 */
interface NlogApi {
    /**
     * 初始化
     */
    fun init(context: Context)

    /**
     * 释放资源
     */
    fun release(context: Context)

    /**
     * 是否开启
     */
    fun isEnabled(): Boolean

    /**
     * 获取token
     */
    fun getToken(): String

    /**
     * 获取公共参数统配
     */
    fun getConfiguration(): TrackerConfiguration

    /**
     * 设置自定义数据
     */
    fun addExtras(extras: HashMap<String, Any?>)

    /**
     * 获取app_id
     */
    fun getAppId(): String

    /**
     * 获取设备号
     */
    fun getDeviceId(): String;

    /**
     * 获取user ID
     */
    fun getUserId(): String

    /**
     * 获取版本号
     */
    fun getVersion(): String

    /**
     * 获取渠道
     */
    fun getChannel(): String

    /**
     * 获取source
     */
    fun getSource(): String

    /**
     * 获取url
     */
    fun getUrl(): String

    /**
     * 获取页面名称
     */
    fun getPageName(): String

    /**
     * 注册fragment监听
     */
    fun trackFragment(fragment: Fragment)

    /**
     * 取消fragment监听
     */
    fun untrackFragment(fragment: Fragment)
}
