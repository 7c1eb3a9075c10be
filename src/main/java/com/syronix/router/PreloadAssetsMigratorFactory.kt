/*
 * Picks the IPreloadAssetsMigrator from HybridConfig: ForceWaitPreloadUploadedAssetsMigrator when
 * isForceWaitPreloadUploaded() is true, otherwise PreloadAssetsResourcesMigrator, each given the
 * same config.
 */
package com.syronix.router

import com.syronix.export.HybridConfig

object PreloadAssetsMigratorFactory {
    @JvmStatic
    fun createMigratorByConfig(config: HybridConfig): IPreloadAssetsMigrator {
        return if (config.isForceWaitPreloadUploaded()) {
            ForceWaitPreloadUploadedAssetsMigrator(config)
        } else {
            PreloadAssetsResourcesMigrator(config)
        }
    }
}
