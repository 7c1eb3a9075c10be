package com.syronix.router

/**
 * 预置资源迁移器：把 assets 中预置的模块包迁移到模块缓存
 */
interface IPreloadAssetsMigrator {
    fun migrateIfNeeded()
}
