/*
 * Applies a hybrid page's shake-to-open splash ad switch. It converts the boolean into the
 * config's shield value and compares it with the in-memory strategy config. Only on a change does
 * it update memory and preferences, clear the splash cache when shaking is turned off, and request
 * fresh config. The callback is never answered.
 */
package com.baidu.homework.activity.web.actions.plugin

import ad.splash.cache.ApiSplashCacheManager
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.PreferenceHelper
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToPreference
import com.syronix.action.model.HYZybxd_setAdShieldShakeSwitchModel
import com.syronix.hybrid.plugin.call.PluginCall

/**
 * 设置摇一摇开屏开关
 */
class ZybxdPluginSetAdShieldShakeSwitchAction {
    fun onPluginAction(
        call: PluginCall,
        param: HYZybxd_setAdShieldShakeSwitchModel.Param,
        callback: ResultCallback<HYZybxd_setAdShieldShakeSwitchModel.Result>,
    ) {
        // true maps to 1 and false to 0.
        val status = if (param.status) 1 else 0
        // The page sends whether shake is enabled, while the config stores the inverse: status
        // true gives 1 xor 1 = 0, so shieldShake is 0.
        val shieldShake = status xor 1
        // 仅在开关值变化时更新
        if (shieldShake != AlraToStrategyConfig.getInstance().shieldShake) {
            // The in-memory value and the persisted preference are both written, so the setting
            // survives a restart.
            AlraToStrategyConfig.getInstance().shieldShake = shieldShake
            PreferenceHelper.setInt(AlraToPreference.FAST_AD_SHIELD_SHAKE, shieldShake)
            if (status == 0) {
                // 屏蔽摇一摇时清空缓存
                ApiSplashCacheManager.clearCache()
            }
            // Because this sits inside the change check, repeating the same setting sends no
            // config request.
            AlraToStrategyConfig.getInstance().requestConfig(1, null)
        }
    }
}
