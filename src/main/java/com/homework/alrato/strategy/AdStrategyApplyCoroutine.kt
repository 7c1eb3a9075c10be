/*
 * Applies a fetched strategy response. It recomputes the compliance limit and stores it both on
 * the config singleton and in preferences, then splits the cold splash config.
 */
package com.homework.alrato.strategy

import com.baidu.homework.common.utils.PreferenceHelper
import com.homework.alrato.model.AdStrategyModel
import com.homework.alrato.util.ComplianceChecker
import com.homework.alrato.util.AlraToPreference

object AdStrategyApplyCoroutine {

     fun apply(mConfig: AlraToStrategyConfig, response: AdStrategyModel) {
        val compliance = AlraToStrategyConfig.getInstance().compliance
        // Checking runs only when compliance exists and enable is non-zero; otherwise the limit is
        // cleared in both places.
        if (compliance != null && compliance.enable != 0) {
            try {
                val limit = ComplianceChecker.check(compliance)
                AlraToStrategyConfig.getInstance().complianceLimit = limit
                PreferenceHelper.setBoolean(AlraToPreference.AD_Compliance_LIMIT, limit)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            AlraToStrategyConfig.getInstance().complianceLimit = false
            PreferenceHelper.setBoolean(AlraToPreference.AD_Compliance_LIMIT, false)
        }
        // Errors are swallowed here. The split uses the passed mConfig, while compliance reads the
        // singleton.
        runCatching { mConfig.splitColdSplashConfig(response) }
    }
}
