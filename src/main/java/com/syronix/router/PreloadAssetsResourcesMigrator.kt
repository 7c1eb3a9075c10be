/*
 * Each call starts a new "hybrid-preload" thread that passes config to PreloadManger's migration,
 * and the caller gets no result or error back.
 */
package com.syronix.router

import com.syronix.export.HybridConfig

/**
 * 不等待的预置资源迁移器：迁移在自己的线程中进行，调用方立即返回
 */
internal class PreloadAssetsResourcesMigrator(
        private val config: HybridConfig
) : IPreloadAssetsMigrator {

    override fun migrateIfNeeded() {
        Thread({ PreloadManger.getInstance().migrateAssetsResourcesForceWaitAssets(config) }, "hybrid-preload").start()
    }
}
