/*
 * Exposes the shake-shield switch. setShieldShake stores it as 1 or 0 both in the
 * AlraToStrategyConfig singleton and in preferences under FAST_AD_SHIELD_SHAKE. It clears the
 * splash cache when enabling and then requests config again. getShieldShake reads the singleton
 * back. Both methods first go through PatchProxy.proxy and return its outcome when supported.
 */
package com.homework.alrato

import com.baidu.homework.common.utils.PreferenceUtil
import ad.splash.cache.ApiSplashCacheManager
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToPreference
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object AlraToOpenConfig {
    // Robust 热修复补丁入口
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun setShieldShake(shield: Boolean) {
        // The Boolean is handed to the proxy as byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>(if (shield) 1.toByte() else 0.toByte()), null, changeQuickRedirect, true,
                22337, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Returning on an unchanged value means repeated calls with the same flag write nothing
        // and trigger no config request.
        if ((if (shield) 1 else 0) == AlraToStrategyConfig.getInstance().shieldShake) {
            // 配置无变化
            return
        }
        AlraToStrategyConfig.getInstance().shieldShake = if (shield) 1 else 0
        PreferenceUtil.setInt(AlraToPreference.FAST_AD_SHIELD_SHAKE, if (shield) 1 else 0)
        // 开启屏蔽时清除缓存，之后重新请求配置
        if (shield) {
            ApiSplashCacheManager.clearCache()
        }
        AlraToStrategyConfig.getInstance().requestConfig(1, null)
    }

    @JvmStatic
    fun getShieldShake() : Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 22338,
            arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Any stored value other than 1 reads as false.
        return AlraToStrategyConfig.getInstance().shieldShake == 1
    }

}
