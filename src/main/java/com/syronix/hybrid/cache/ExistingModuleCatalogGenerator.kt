/*
 * Registers tar modules already on disk with TarModuleManager under their name and hash. Both
 * methods skip records that lack a name or hash or whose tar file is missing. They then get a
 * TarModule through CatalogGenerator, except that build reuses an existing catalog file when one
 * is present.
 */
package com.syronix.hybrid.cache

import com.syronix.router.ModuleRecord
import app.ui4.ModuleFileLocator

class ExistingModuleCatalogGenerator {


    /**
     * 获取文件夹下 tar 并生成对应目录文件
     */
    fun generateCatalogFile(recordList: List<ModuleRecord>?) {
        recordList?.forEach {
            // Returns from the lambda only, so just this record is skipped.
            val name = it.moduleName ?: return@forEach
            val hash = it.hash ?: return@forEach
            val tar = ModuleFileLocator.tarFile(name, hash)
            if (tar.exists()) {
                CatalogGenerator.create(name, hash, tar.absolutePath)
                    .generateTarModuleAndSaveCatalogToDisk()?.let {
                        TarModuleManager.put(name, hash, it)
                    }
            }
        }
    }

    /**
     * 为已存在的 tar 注册模块：有目录文件则直接使用，否则从 tar 文件生成
     */
    fun build(recordList: List<ModuleRecord>?) {
        if (recordList.isNullOrEmpty()) {
            return
        }
        recordList.forEach {
            val name = it.moduleName ?: return@forEach
            val hash = it.hash ?: return@forEach
            val tar = ModuleFileLocator.tarFile(name, hash)
            if (tar.exists()) {
                val catalog = ModuleFileLocator.getCatalogFilePath(name, hash)
                // When a catalog file already exists, the module is registered from both paths
                // without calling CatalogGenerator.
                if (catalog.exists()) {
                    TarModuleManager.put(name, hash, TarModule(name, hash, tar.absolutePath, catalog.absolutePath))
                } else {
                    CatalogGenerator.create(name, hash, tar.absolutePath)
                        .createTarModuleFromTarFile()?.let {
                            TarModuleManager.put(name, hash, it)
                        }
                }
            }
        }
    }


}
