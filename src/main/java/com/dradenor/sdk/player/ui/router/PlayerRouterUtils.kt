/*
 * Gives static, null-tolerant access to the externally supplied IPlayerUIRouter. Each method looks
 * up the router again on every call. When none is found, it returns false, does nothing, or
 * returns the given default instead of failing.
 */
package com.dradenor.sdk.player.ui.router

import android.content.Context
import android.support.v4.media.RouterAndAppendHelper
import kotlin.jvm.JvmStatic

/**
 *
 * 播放器对外接口
 */
object PlayerRouterUtils {

    /**
     * 获取外部实现的播放器接口
     */
    @JvmStatic
    fun getPlayerUIRouter(): IPlayerUIRouter? {
        return RouterAndAppendHelper.b(IPlayerUIRouter::class.java)
    }

    @JvmStatic
    fun isHDMode(): Boolean {
        val p = getPlayerUIRouter()
        return p?.isHDMode() ?: false
    }

    @JvmStatic
    fun isLogin(): Boolean {
        val p = getPlayerUIRouter()
        return p?.isLogin() ?: false
    }

    @JvmStatic
    fun login(context: Context) {
        val p = getPlayerUIRouter()
        p?.login(context)
    }

    @JvmStatic
    fun jumpToUrl(context: Context, url: String) {
        val p = getPlayerUIRouter()
        p?.jumpToUrl(context, url)
    }

    /**
     * With no router the caller's defaultValue comes back. Otherwise getAbValue decides, and its
     * interface default reads AbTestFacade.
     */
    @JvmStatic
    fun getAbTestData(key: String, defaultValue: String = ""): String {
        val p = getPlayerUIRouter()
        return p?.getAbValue(key, defaultValue) ?: defaultValue
    }


}
