/*
 * Manages module resource packages on disk: it stores preloaded or downloaded tar archives,
 * patches diffs into full tars, builds catalogs, unpacks folders and prunes stale files.
 * saveToCacheFiles runs the download path: it saves the stream, patches it into <hash>.tar when
 * the URL is a .diff, and registers a catalog-backed TarModule. It then optionally untars into a
 * <hash> folder, invokes the callback, reports timings and cleans up. copyTarToCache does the same
 * for a tar shipped in assets, and generateCatalogFile rebuilds catalogs for tars already on disk.
 * deleteOldResource walks cache records and, through clearOldResource and isTarComplete, keeps
 * only current and complete previous files. TarModuleAbSwitch flags decide whether copied assets
 * get catalogs, whether folders are unpacked and which leftovers cleanup deletes.
 */
package com.syronix.cache

import android.content.res.AssetManager
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.utils.FileBytesUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.hybrid.stat.HybridStatReporter
import com.syronix.hybrid.stat.HybridStat
import com.syronix.router.CacheEntity
import com.syronix.router.CacheCleaner
import com.syronix.router.CacheRecordManager
import com.syronix.router.HybridLog
import com.dradenor.base.ExceptionReporter
import com.syronix.utils.CacheFileUtil
import com.syronix.utils.TarFileBsPatchHelper
import com.syronix.utils.TarFileSaveHelper
import com.syronix.hybrid.cache.CatalogGenerator
import com.syronix.hybrid.cache.TarModule
import com.syronix.widget.cache.TarModuleAbSwitch
import com.syronix.hybrid.cache.TarModuleManager
import java.io.File
import java.io.IOException
import java.io.InputStream

class CacheResourceHelper {

    companion object {
        private const val TAG = "CacheResourceHelper"

        /**
         * Passed to every PatchProxy.proxy call in this class; when that call reports isSupported,
         * the method returns at once, with the proxy's result for non-void methods, and its body
         * is skipped.
         */
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect? = null
    }

    /**
     * 删除老的资源包
     * eg:删除 tar, catalog
     * 保留 currentHash, oldHash
     */
    fun deleteOldResource(recordList:List<CacheEntity>?){
        // The list is passed to the proxy with MutableList declared as its parameter type; a
        // supported result ends the call before any file work.
        if (PatchProxy.proxy(arrayOf(recordList),this,changeQuickRedirect,false,26554,
                        arrayOf(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null list ends the call without logging or timing.
        val recordEntityList:List<CacheEntity> = recordList ?: return
        val startTime:Long = System.currentTimeMillis()
        HybridLog.logDebug("冷启动 deleteOldResource start")
        // IO 操作 敏感app
        if (AppContextHolder.isDebug() && Looper.getMainLooper() == Looper.myLooper()) {
            // This is only a report in debug builds; the deletion still proceeds on whatever
            // thread called it.
            ExceptionReporter.report(RuntimeException("IO 操作，不要在主线程"))
        }
        for(record in recordEntityList){
            // Records missing a name or hash are skipped entirely, so both their files and their
            // record stay.
            val moduleName = record.name ?: continue
            val currentHash = record.hash ?: continue
            // oldHash is derived from the diff tar path; clearOldResource ignores it when empty,
            // and then only current-hash files survive.
            val oldHash = CacheFileUtil.getFilterName(record.diffTarPath)
            clearOldResource(moduleName, currentHash, oldHash)
            // The record is removed only after its module directory has been pruned.
            CacheRecordManager.removeRecord(moduleName, currentHash)
        }
        HybridLog.logDebug("冷启动 deleteOldResource finish cost : %s", System.currentTimeMillis() - startTime)
    }

    /**
     * 保存预缓存 tar包到 moduleTarFile
     */
    @Throws(IOException::class)
    fun copyTarToCache(needCopyTar: Boolean, assetFilePath: String, assetManager: AssetManager,
                       moduleName: String, hash: String, moduleTarFile: File, moduleFolderFile: File){
        // The Boolean is handed to the proxy as a Byte of 1 or 0.
        if (PatchProxy.proxy(arrayOf((if (needCopyTar) 1 else 0).toByte(), assetFilePath, assetManager, moduleName, hash, moduleTarFile, moduleFolderFile),this,changeQuickRedirect,false,26558,
                        arrayOf(Boolean::class.java,String::class.java, AssetManager::class.java, String::class.java,
                                String::class.java,File::class.java, File::class.java), Void.TYPE).isSupported) {
            return
        }
        if (needCopyTar) {
            // Writes the asset stream into moduleTarFile, checked against hash; with needCopyTar
            // false, the existing moduleTarFile is used as is.
            val fileSaveResult = TarFileSaveHelper(moduleTarFile, assetManager.open(assetFilePath), hash).save()
            if (!fileSaveResult.isSuccess) {
                HybridStat.hundredPercentStat("HYBRID_preloadTarCopyError")
                        .put("moduleName", moduleName)
                        .put("err", fileSaveResult.errorInfo)
                        .send()
                // A failed copy stops here, so no catalog or unpacking is attempted on that tar.
                return
            }
        }

        //如果开启从 tar 加载资源，则生成 catalog 文件
        if (TarModuleAbSwitch.isEnableLoadResourceFromTar()) {
            val catalogGenerator = CatalogGenerator.create(moduleName, hash, moduleTarFile.absolutePath)
            val module: TarModule? = catalogGenerator.generateTarModuleAndSaveCatalogToDisk()
            // A null module leaves TarModuleManager unchanged, and unpacking below still proceeds.
            module?.let { TarModuleManager.put(moduleName, hash, it) }
        }

        // With unpacked folders disabled, the tar, plus its catalog if one was made, is all that
        // this method keeps.
        if (TarModuleAbSwitch.isEnableDeleteUntarFolder()) {
            HybridLog.logDebug("%s 复制预埋到磁盘，不需要解压 %s", "TarModule", assetFilePath)
            return
        }
        // An existing target folder skips untarring entirely, so its contents are not refreshed
        // here.
        if (!moduleFolderFile.exists()) {
            // Untarring into the parent yields a folder named after the module, which is then
            // renamed to moduleFolderFile; a leftover folder of that name is deleted first and
            // counted.
            val folderFileTemp = File(moduleTarFile.parentFile, moduleName)
            if (folderFileTemp.exists()) {
                FileBytesUtils.deleteFile(folderFileTemp)
                HybridStat.hundredPercentStat("HYBRID_preloadTarUntarToFileExists")
                        .put("moduleName", moduleName)
                        .send()
            }
            CacheFileUtil.unTar(moduleTarFile, moduleTarFile.parentFile)
            // A failed rename is only reported; the method still returns normally.
            if (!folderFileTemp.renameTo(moduleFolderFile)) {
                HybridStat.hundredPercentStat("HYBRID_preloadTarRenameFail")
                        .put("moduleName", moduleName)
                        .send()
            }
        }
    }

    /**
     * 存储tar包到指定目录
     */
    fun saveToCacheFiles(downloadUrl: String, mEntity: CacheEntity, endDownLoadTarTime: Long,
                         inputStream: InputStream, handleUnzipFinished: (CacheEntity) -> Unit): SaveCacheResult {
        // The proxy receives endDownLoadTarTime boxed and the callback as Function1; a supported
        // result is returned cast to SaveCacheResult.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(downloadUrl,mEntity,endDownLoadTarTime, inputStream, handleUnzipFinished),this,changeQuickRedirect,false,26559,
                        arrayOf(String::class.java, CacheEntity::class.java, Long::class.java, InputStream::class.java, Function1::class.java), SaveCacheResult::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as SaveCacheResult
        }
        val fileName = CacheFileUtil.parseFileName(downloadUrl)
        if (TextUtils.isEmpty(fileName)) {
            // Error codes used here: -10 unparsable URL, -9 save failed, -4 patch failed, -3 untar
            // failed, -6 rename failed, 0 success.
            return SaveCacheResult(-10, "parse url error :$downloadUrl")
        }

        // A URL ending in .diff marks a patch, saved and checked against dHash; any other URL is a
        // full tar checked against hash.
        val diffTag = downloadUrl.endsWith(".diff")
        val modulePath = CacheFileUtil.getModuleDir(mEntity.name)
        // The downloaded file keeps its URL file name inside the module directory, whether diff or
        // full tar.
        val diffFile = File(modulePath, fileName)
        val saveHash = if (diffTag) mEntity.dHash else mEntity.hash
        val saveResult = TarFileSaveHelper(diffFile, inputStream, saveHash).save()
        if (!saveResult.isSuccess) {
            return SaveCacheResult(-9, saveResult.errorInfo)
        }

        // 比对 diff，生成新的压缩包
        var patchTime: Long = 0
        if (diffTag) {
            val startPatchTime = SystemClock.elapsedRealtime()
            // Combines the saved diff with the tar identified by getStateTarName(mEntity.url) to
            // produce the full tar for mEntity.hash; patchTime stays 0 for full downloads.
            val fileSaveResult = TarFileBsPatchHelper(mEntity.name, fileName, CacheFileUtil.getStateTarName(mEntity.url), mEntity.hash).save()
            if (!fileSaveResult.isSuccess) {
                    HybridLog.logError(fileSaveResult.errorInfo)
                    return SaveCacheResult(-4, fileSaveResult.errorInfo)
            }
            patchTime = SystemClock.elapsedRealtime() - startPatchTime
        }

        // 新全量包(patch后/下载过)命名默认为 currentHash.tar
        val tarFile = File(modulePath, "${mEntity.hash}.tar")
        // Unlike copyTarToCache, the catalog is built regardless of the load-from-tar switch; a
        // null module just skips registration.
        val catalogGenerator: CatalogGenerator = CatalogGenerator.create(mEntity.name, mEntity.hash, tarFile.absolutePath)
        catalogGenerator.generateTarModuleAndSaveCatalogToDisk()?.let { module -> TarModuleManager.put(mEntity.name, mEntity.hash, module) }

        // 解压目标文件
        var unTarTime: Long = 0
        // Unpacking runs only while unpacked folders are kept; otherwise unTarTime stays 0.
        if (!TarModuleAbSwitch.isEnableDeleteUntarFolder()) {
            val moduleFolderTemp = File(modulePath, mEntity.name)
            if (moduleFolderTemp.exists()) {
                // 如果文件存在将旧的删除, 后面重新解压缩
                FileBytesUtils.deleteFile(moduleFolderTemp)
            }
            val start = SystemClock.elapsedRealtime()
            // The tar unpacks into a folder named after the module and is then renamed to the
            // hash: module "m" with hash "h1" gives modulePath/m, then modulePath/h1.
            val unTarState = CacheFileUtil.unTar(tarFile, modulePath)
            val moduleFolder = File(modulePath, mEntity.hash)
            // The rename is attempted only after a successful untar, so -3 means untarring failed
            // and -6 means the rename failed after a good untar.
            val renameSuc = unTarState.isSuccess && moduleFolderTemp.renameTo(moduleFolder)
            if (!renameSuc) {
                val unZipErrorCode = if (unTarState.isSuccess) -6 else -3
                // Failures are reported every time, with the last cleanup time attached; successes
                // go through the one-percent stat.
                HybridStat.hundredPercentStat("Hybrid_DiffTarUnzipFail")
                       .put("tarName", CacheFileUtil.getStateTarName(mEntity.url))
                       .put("url", downloadUrl)
                       .put("code", unZipErrorCode.toString())
                       .put("errorMsg", unTarState.msg)
                       .put("lastClearOldResourceTime", CacheFileUtil.lastClearOldResourceTime.toString() + "")
                       .put("currentStatTime", "" + System.currentTimeMillis().toString())
                       .send()
                return SaveCacheResult(unZipErrorCode, unTarState.msg)
            } else {
                //==========================正常下载成功日志====================================
                HybridStat.onePercentStat("Hybrid_DiffTarUnzipSuc")
                        .put("code", "0").put("tarName", CacheFileUtil.getStateTarName(mEntity.url))
                        .put("url", downloadUrl)
                        .put("isSoUnTar", unTarState.isSoUnTar.toString())
                        .put("unTarTime", unTarState.unTarTime.toString())
                        .send()
                // unTarTime is measured from start, so it covers untarring, renaming and the
                // success report.
                unTarTime = SystemClock.elapsedRealtime() - start
            }
        }

        // The callback runs only once the tar, catalog and optional folder are in place, and
        // before cleanup; every earlier failure returns without it.
        handleUnzipFinished.invoke(mEntity)

        // 上报耗时
        if (diffTag) {
            // Diff downloads report both patch and untar times; full downloads report only untar
            // time.
            HybridStatReporter.reportBsPatch(mEntity.name, endDownLoadTarTime, patchTime, unTarTime)
        } else {
            HybridStatReporter.reportDiff(mEntity.name, endDownLoadTarTime, unTarTime)
        }

        HybridLog.logDebug("tarMode: load from tar not untar, 下载%s成功, 清理文件", mEntity.name)
        // When resources load from tar, only diff files are removed so <hash>.tar stays; otherwise
        // deleteTarInFolder is given the new tar's file name.
        if (TarModuleAbSwitch.isEnableLoadResourceFromTar()) {
            CacheCleaner.deleteDiffInFolder(modulePath)
        } else {
            CacheCleaner.deleteTarInFolder(modulePath, tarFile.name)
        }

        return SaveCacheResult(0, "")
    }

    /**
     * 为已存在的 tar 包生成 catalog 文件
     */
    fun generateCatalogFile(recordList: List<CacheEntity>?){
        // This proxy call declares List rather than MutableList as the parameter type.
        if (PatchProxy.proxy(arrayOf(recordList),this,changeQuickRedirect,false,26555,
                        arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null list does nothing; entries missing a name or hash, or whose tar file is absent,
        // are skipped.
        recordList?.let {
            for (entity in it) {
                val moduleName = entity?.name ?: continue
                val currentHash = entity?.hash ?: continue
                val tarFile = CacheFileUtil.getTarFile(moduleName, currentHash)
                if (!tarFile.exists()) {
                    continue
                }
                val generator = CatalogGenerator.create(moduleName, currentHash, tarFile.absolutePath)
                // Only successfully generated modules are registered; a null result leaves that
                // entry unregistered without error.
                generator.generateTarModuleAndSaveCatalogToDisk()?.let {
                    TarModuleManager.put(moduleName, currentHash, it)
                }
            }
        }
    }

    /**
     * 清理老的 module 下资源
     */
    private fun clearOldResource(module: String, currentHash: String, oldHash: String) {
        if (PatchProxy.proxy(arrayOf(module, currentHash, oldHash),this,changeQuickRedirect,false,26557,
                        arrayOf(String::class.java,String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // 更新全局上次更新时间
        CacheFileUtil.lastClearOldResourceTime = System.currentTimeMillis()
        // Only top-level entries of the module directory are examined; a null or empty listing
        // returns, though the timestamp above has already been updated.
        val modulePath = CacheFileUtil.getModuleDir(module)
        val files = modulePath.listFiles()
        if (files == null || files.isEmpty()) {
            return
        }
        // Each entry survives if it matches a keep rule below, else it is deleted; with current h2
        // and old h1, complete h2.tar, h2.catalog, h1.catalog and complete h1.tar stay, while
        // h0.tar goes.
        for (file in files) {
            // 当前 hash 合法的 tar包 保留
            if (TextUtils.equals(file.name,"$currentHash.tar") && isTarComplete(module, file, currentHash)) {
                continue
            }
            // currentHash.catalog 保留
            if (TextUtils.equals(file.name, "$currentHash.catalog")) {
                continue
            }
            // 不删除解压目录时保留 hash 目录
            if (TextUtils.equals(currentHash, file.name) && !TarModuleAbSwitch.isEnableDeleteUntarFolder()) {
                continue
            }
            // 不删除解压目录时保留 module 目录
            if (TextUtils.equals(module, file.name) && !TarModuleAbSwitch.isEnableDeleteUntarFolder()) {
                continue
            }
            // old.catalog 保留
            if (!TextUtils.isEmpty(oldHash) && TextUtils.equals(file.name, "$oldHash.catalog")) {
                continue
            }
            // old.tar  完整则保留
            if (!TextUtils.isEmpty(oldHash) && TextUtils.equals(file.name, "$oldHash.tar")
                    && isTarComplete(module, file, oldHash)) {
                HybridLog.logDebug(" %s clearOldResource 保留old.tar  %s ", TAG, file.path)
                continue
            }
            HybridLog.logDebug(" %s clearOldResource  %s ", TAG, file.path)
            // 其他情况直接删除
            FileBytesUtils.deleteFile(file)
        }
    }

    /**
     * tar 包是否完整
     */
    private fun isTarComplete(moduleName: String, tarFile: File, hash: String): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(moduleName,tarFile,hash),this,changeQuickRedirect,false,26556,
                        arrayOf(String::class.java,File::class.java, String::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // A tar counts as complete when a <hash>.catalog or a folder named hash or moduleName sits
        // beside it, before falling back to the costlier MD5.
        val catalogFile = File(tarFile.parentFile, "$hash.catalog")
        // 无 catalog 和解压目录时，校验 tar 文件的 hash
        return if (catalogFile.exists()) true else File(tarFile.parentFile, hash).exists() || File(tarFile.parentFile, moduleName).exists()
                || FileBytesUtils.getFileMd5(tarFile)?.startsWith(hash) == true
    }
}
