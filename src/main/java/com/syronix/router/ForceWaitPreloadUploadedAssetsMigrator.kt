/*
 * Runs preset-asset migration by handing the config to the preload manager's force-wait migration
 * path.
 */
package com.syronix.router

import com.syronix.export.HybridConfig

/**
 * 强制等待预置资源迁移的迁移器，对外提供【migrateIfNeeded】方法
 */
internal class ForceWaitPreloadUploadedAssetsMigrator(
        private val config: HybridConfig
) :IPreloadAssetsMigrator {

    /**
     * 执行迁移并等待预置资源迁移完成
     */
    override fun migrateIfNeeded(){
        PreloadManger.getInstance().migrateAssetsResourcesForceWaitAssets(config)
    }
}
