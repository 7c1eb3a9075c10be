/*
 * Copies hybrid module packages bundled under the assets folder hybrid/preload into per-module
 * cache directories and unpacks them. Each result is recorded in CacheRecordManager and in
 * SpHelper flags, keyed either by preload version or by module name and hash. Progress is
 * published through two LiveData sources: one overall state and one per module. needPreload reads
 * both to tell callers whether a module is still waiting on its unpack. The bulk path runs
 * migrateAssetsResourcesForceWaitAssets, then handlePreloadAssetsResources, then
 * loadModuleFromAssets for each module; migrateAssetsResources runs the same loader for a single
 * module.
 */
package com.syronix.router

import android.content.res.AssetManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.baidu.homework.base.AppContextHolder
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.cache.CacheResourceHelper
import com.syronix.export.HybridConfig
import com.syronix.utils.CacheFileUtil
import com.syronix.widget.cache.TarModuleAbSwitch
import java.io.File
import java.io.IOException
import kotlin.text.Regex

class PreloadManger private constructor() {

    companion object {

        const val TAG = "PreloadManger"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * These values are posted to preloadResourcesLoadState; the STATE_UNTAR values below go
         * into the per-module LiveData instead.
         */
        const val PRELOAD_ASSERT_STATE_NOT_INIT = 1
        const val PRELOAD_ASSERT_STATE_NOT_NEED = 2
        const val PRELOAD_ASSERT_STATE_MODULES_PARSED = 3
        const val PRELOAD_ASSERT_STATE_SUCCESS = 4
        const val PRELOAD_ASSERT_STATE_FAIL = 5
        const val STATE_UNTAR_ADD = 1
        const val STATE_UNTAR_START = 2
        const val STATE_UNTAR_SUCCESS = 3
        const val STATE_UNTAR_FAIL = -1

        @JvmStatic
        fun getInstance(): PreloadManger {
            return Holder.getInstance()
        }
    }

    /**
     * Set and tested inside synchronized(this) in migrateAssetsResourcesForceWaitAssets, so only
     * one bulk run proceeds; a second caller returns at once rather than waiting.
     */
    @Volatile
    private var isWorking = false

    /**
     * Overall preload state; it stays null until the first post, and needPreload treats null like
     * NOT_INIT.
     */
    private val preloadResourcesLoadState = MutableLiveData<Int>()
    /**
     * Per-module untar state, filled lazily and written only from tasks posted to the main thread.
     */
    private val moduleResourceLoadState = mutableMapOf<String, MutableLiveData<Int>>()

    /**
     * Holds the one shared instance, created when Holder is first accessed.
     */
    object Holder {
        private val instance = PreloadManger()

        fun getInstance(): PreloadManger {
            return instance
        }
    }

    /**
     * Returns true when no overall state is set yet, or when the overall state is still in
     * progress (for example MODULES_PARSED) and this module is marked ADD or START. Overall 3 with
     * module state 2 gives true; overall 3 with module state 3, or overall 4 with anything, gives
     * false. A module with no map entry gives false once any overall state exists.
     */
    fun needPreload(moduleName: String): Boolean {
        return preloadResourcesLoadState.value == PRELOAD_ASSERT_STATE_NOT_INIT
                || preloadResourcesLoadState.value == null
                || (preloadResourcesLoadState.value != PRELOAD_ASSERT_STATE_NOT_NEED
                && preloadResourcesLoadState.value != PRELOAD_ASSERT_STATE_SUCCESS
                && preloadResourcesLoadState.value != PRELOAD_ASSERT_STATE_FAIL
                && moduleResourceLoadState.containsKey(moduleName) && (moduleResourceLoadState[moduleName]?.value == STATE_UNTAR_START
                || moduleResourceLoadState[moduleName]?.value == STATE_UNTAR_ADD))
    }

    /**
     * 强制等待解压
     */
    fun migrateAssetsResourcesForceWaitAssets(mConfig: HybridConfig) {
        // The check and the set happen under the lock; if the flag for the current preload version
        // is already stored, NOT_NEED is posted and nothing else runs.
        synchronized(this) {
            if (isWorking) return
            if (isPreloadFinish()) {
                preloadResourcesLoadState.postValue(PRELOAD_ASSERT_STATE_NOT_NEED)
                return
            }
            isWorking = true
        }
        val routerModel = CacheRecordManager.loadRouteInfo()
        try {
            if (mConfig.isPreloadAssetsEnabled()) {
                handlePreloadAssetsResources(routerModel)
            }
            // Posted even when preload assets are disabled. A single module's failure never
            // reaches here because loadModuleFromAssets swallows it, so SUCCESS can coexist with
            // modules in STATE_UNTAR_FAIL.
            updatePreloadResourceState(PRELOAD_ASSERT_STATE_SUCCESS)
            mConfig.getPreloadCallback()?.onSuccess()
        } catch (e: Exception) {
            mConfig.getPreloadCallback()?.onFail(e.toString())
            updatePreloadResourceState(PRELOAD_ASSERT_STATE_FAIL)
            HybridLog.logDebug("%s %s ", TAG, e.toString())
        }
        // Runs after either outcome: it saves every route module to CacheRecordManager, stores the
        // route version and sets the preload-version flag, so the next call takes the NOT_NEED
        // branch.
        routerModel?.let {
            savePreLoadResourceFinish(it)
            SpHelper.putInt(it.version, "router_version")
        }
        routerModel?.let { setPreloadFinish(it.preloadVersion) }
        isWorking = false
    }

    private fun isPreloadFinish(): Boolean {
        return SpHelper.getBoolean(keyForUntar(CacheRecordManager.getPreloadVersion()))
    }

    /**
     * A module counts as done only if the cached record's hash equals the route table's hash and
     * the flag for that exact name and hash is set; a new hash in the route table therefore forces
     * a fresh unpack.
     */
    private fun isPreloadFinish(moduleName: String, assertHash: String): Boolean {
        val h = CacheRecordManager.getModule(moduleName)?.hash
        if (h != assertHash) {
            return false
        }
        return SpHelper.getBoolean(keyForModuleUntar(moduleName, assertHash))
    }

    private fun keyForModuleUntar(moduleName: String, hash: String): String {
        return "is_module_untar_${moduleName}_${hash}"
    }

    private fun keyForUntar(preloadAssertVersion: Long): String {
        return "is_pre_load_untar_finish_${preloadAssertVersion}"
    }

    private fun setModulePreloadFinish(moduleName: String, hash: String) {
        SpHelper.putBoolean(keyForModuleUntar(moduleName, hash), true)
    }

    private fun setPreloadFinish(preloadAssertVersion: Long) {
        SpHelper.putBoolean(keyForUntar(preloadAssertVersion), true)
    }

    /**
     * Maps one route module to a CacheEntity. With a non-empty url or urlB, type 1 gets empty URLs
     * and status 3, while other types keep their URLs and get status 1 when resource.status is 1,
     * else 2; type 0 with status 5 saves status 2. Without resources or URLs, every string is
     * empty and status is 3.
     */
    private fun saveModulePreLoadResourceFinish(module: RouteInfo.Module) {
        val resource = module.resources
        val url: String
        val urlB: String
        val path: String
        val status: Int
        val hash: String
        if (resource != null && (!TextUtils.isEmpty(resource.url) || !TextUtils.isEmpty(module.resources.urlB))) {
            url = if (module.type == 1) "" else if (resource.url != null) resource.url else ""
            urlB = if (module.type == 1) "" else if (resource.urlB != null) resource.urlB else ""
            status =
                if (module.type == 1) 3 else if (resource.status == 1) 1 else 2
            hash = resource.hash
            path = if (resource.path != null) resource.path else ""
        } else {
            url = ""
            urlB = ""
            path = ""
            status = 3
            hash = ""
        }
        val moduleRe = CacheEntity(module.name, module.path, url, hash, urlB, path, status, module.version, module.extra)
        CacheRecordManager.saveModule(moduleRe)
    }

    /**
     * Applies the same mapping as saveModulePreLoadResourceFinish to every module of the route
     * table and saves them in one batch; nothing is saved when modules is null or empty.
     */
    private fun savePreLoadResourceFinish(routerModel: RouteInfo) {
        val modules = routerModel.modules
        modules?.let { module ->
            val resources = mutableListOf<CacheEntity>()
            module.forEach {
                val resource = it.value.resources
                val url: String
                val urlB: String
                val path: String
                val status: Int
                val hash: String
                if (resource != null && (!TextUtils.isEmpty(resource.url) || !TextUtils.isEmpty(it.value.resources.urlB))) {
                    url = if (it.value.type == 1) "" else if (resource.url != null) resource.url else ""
                    urlB = if (it.value.type == 1) "" else if (resource.urlB != null) resource.urlB else ""
                    status = if (it.value.type == 1) 3 else if (resource.status == 1) 1 else 2
                    hash = resource.hash
                    path = if (resource.path != null) resource.path else ""
                } else {
                    url = ""
                    urlB = ""
                    path = ""
                    status = 3
                    hash = ""
                }
                val moduleRe = CacheEntity(it.value.name, it.value.path, url, hash, urlB, path, status, it.value.version, it.value.extra)
                resources.add(moduleRe)
            }
            if (resources.isNotEmpty()) {
                CacheRecordManager.saveModules(resources)
            }
        }
    }

    @Throws(IOException::class)
    fun handlePreloadAssetsResources(routerModel: RouteInfo) {
        val assets = AppContextHolder.getApplication().assets
        val preloadFiles = assets.list("hybrid/preload")
        var preloadFileList = routerModel.modules
        if (preloadFiles != null && preloadFiles.isNotEmpty()) {
            // The first pass only marks pending modules ADD, and MODULES_PARSED is posted after
            // it, so needPreload already reports every pending module before any unpack starts.
            for (assertName in preloadFiles) {
                // The module name is the asset file name before its first dot, so "home.tar" maps
                // to "home" and "a.b.tar" to "a"; files with no matching route module or hash are
                // skipped.
                val moduleName = assertName.split(Regex("\\."))[0]
                val assertHash = preloadFileList[moduleName]?.resources?.hash
                if (preloadFileList.containsKey(moduleName) && assertHash != null && !isPreloadFinish(moduleName, assertHash)) {
                    updateModuleResourceLoadState(moduleName, STATE_UNTAR_ADD)
                }
            }
            updatePreloadResourceState(PRELOAD_ASSERT_STATE_MODULES_PARSED)
            // The second pass unpacks the same modules one at a time; a failed module is marked
            // STATE_UNTAR_FAIL and the loop continues.
            for (assertName in preloadFiles) {
                val moduleName = assertName.split(Regex("\\."))[0]
                val assertHash = preloadFileList[moduleName]?.resources?.hash
                if (preloadFileList.containsKey(moduleName) && assertHash != null && !isPreloadFinish(moduleName, assertHash)) {
                    if (!loadModuleFromAssets(assets, assertName, moduleName, assertHash, preloadFileList[moduleName]!!)) {
                        updateModuleResourceLoadState(moduleName, STATE_UNTAR_FAIL)
                    }
                }
            }
        }
    }

    /**
     * 迁移单个模块的预置资源：该模块在路由表中、assets 中有其包且尚未解压时
     */
    @Throws(IOException::class)
    fun migrateAssetsResources(moduleName: String) {
        // Leaves isWorking and preloadResourcesLoadState untouched; only this module's entry in
        // moduleResourceLoadState changes. It returns with no state change when the route info,
        // module, hash or a matching asset is missing, or when the module is already done.
        val module = CacheRecordManager.loadRouteInfo()?.modules?.get(moduleName) ?: return
        val hash = module.resources?.hash ?: return
        if (isPreloadFinish(moduleName, hash)) return
        val assets = AppContextHolder.getApplication().assets
        val assertName = assets.list("hybrid/preload")?.firstOrNull { it.split(Regex("\\."))[0] == moduleName } ?: return
        if (!loadModuleFromAssets(assets, assertName, moduleName, hash, module)) {
            updateModuleResourceLoadState(moduleName, STATE_UNTAR_FAIL)
        }
    }

    /**
     * 从assets加载预置资源，返回是否加载成功
     */
    private fun loadModuleFromAssets(am: AssetManager, assertName: String, moduleName: String, assertHash: String, module: RouteInfo.Module): Boolean {
        try {
            updateModuleResourceLoadState(moduleName, STATE_UNTAR_START)
            //目标文件
            val tarHybridRootDir = CacheFileUtil.getModuleDir(moduleName)
            // The target tar is the resource hash plus ".tar" inside the module directory, so hash
            // "abc" writes "abc.tar".
            val moduleDir = File(tarHybridRootDir, module.resources!!.hash + ".tar")
            //两种copy都需要tarFile
            if (TarModuleAbSwitch.isEnableLoadResourceFromTar()) {
                val cacheResourceHelper = CacheResourceHelper()
                cacheResourceHelper.copyTarToCache(true, "hybrid/preload/" + assertName, am, moduleName, assertHash, moduleDir
                        , File(tarHybridRootDir, module.resources!!.hash))
            } else {
                //step1 先替换Tar
                CacheFileUtil.writeStreamToFile(moduleDir, am.open("hybrid/preload/" + assertName))
                //step2 替换解压文件
                CacheFileUtil.unTar(moduleDir, tarHybridRootDir)
                // The archive unpacks into a folder named after module.name, and renaming it moves
                // the files under the hash-named directory.
                File(tarHybridRootDir, module.name).renameTo(File(tarHybridRootDir, module.resources!!.hash))
            }
            //step3 记录
            saveModulePreLoadResourceFinish(module)
            //step4 标记模块已解压
            setModulePreloadFinish(moduleName, assertHash)
            // Reached only after the record and the flag are written, so for a module whose cached
            // hash matches, a later isPreloadFinish with this name and hash returns true.
            updateModuleResourceLoadState(moduleName, STATE_UNTAR_SUCCESS)
            return true
        } catch (e: Throwable) {
        }
        return false
    }

    /**
     * postValue lets worker threads publish, but the value becomes visible on the main thread
     * later. LiveData keeps only the last of several posts made before then, so observers may
     * never see MODULES_PARSED if SUCCESS follows quickly.
     */
    private fun updatePreloadResourceState(state: Int) {
        log("updatePreloadResourceState state = $state currentTime = ${System.currentTimeMillis()}")
        preloadResourcesLoadState.postValue(state)
    }

    /**
     * Both creating the entry and setting its value happen in a main-thread task, so the entry and
     * its state appear only after that task runs.
     */
    private fun updateModuleResourceLoadState(moduleName: String, state: Int) {
        log("updateModulePreloadResourceState moduleName = $moduleName state = $state currentTime = ${System.currentTimeMillis()}")
        MainTaskExecutor.getInstance().postToMainThread {
            if (moduleResourceLoadState[moduleName] == null) {
                moduleResourceLoadState[moduleName] = MutableLiveData(state)
            } else {
                moduleResourceLoadState[moduleName]?.value = state
            }
        }
    }

    /**
     * The body is empty, so the messages built by the update methods are dropped.
     */
    private fun log(msg: String) {
    }

}
