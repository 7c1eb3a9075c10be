/*
 * Saves a search record in SearchRecordTable together with its image, stored as a file named by
 * the record's pid in the SearchRecord folder under the app files dir. Both save entry points
 * check sid on the calling thread, then queue a task. The task checks free space, writes the file,
 * replaces the row only if the write succeeded, and trims the table to the newest 50 rows.
 * Trimming deletes the image files of dropped rows that no other row shares. getCachePath,
 * getCacheUri and getImagePathByPid all build paths from one lazily computed directory, and
 * clearCache removes that directory.
 */
package com.baidu.homework.activity.search.bubble

import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import com.baidu.android.db.core.DatabaseManager
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.android.db.table.SearchRecordTable
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.task.AsyncRunner
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.utils.FileUriUtils
import com.baidu.homework.common.utils.FileUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.File

object SearchRecordCache {
    // Patch: robust
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Computed once, on first access, by CacheDirProvider. BaseApplication.getApplication() must
     * be non-null by then, or the !! there throws.
     */
    private val cacheDirLazy:String by lazy(CacheDirProvider::getDirPath)
    /**
     * Static bridge that lets the anonymous Task reach the private cacheDir getter. At the shown
     * call sites, cache is always this object.
     */
    @JvmStatic
    private fun getCacheDirFor(cache:SearchRecordCache):String {
        // Patch: robust
        var patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(cache), null, changeQuickRedirect, true, 7835, arrayOf<Class<*>>(SearchRecordCache::class.java), String::class.java)
        if(patch.isSupported) {
            return patch.result as String
        }
        return cache.cacheDir
    }
    /**
     * Static bridge from the Task to the private writeImage, and the result it returns decides
     * whether the row is stored.
     */
    @JvmStatic
    private fun saveImage(cache:SearchRecordCache, imgData:ImgDataModel?, cacheDirPath:String, fileName:String?):Boolean {
        // Patch: robust
        var patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(cache, imgData, cacheDirPath, fileName), null, changeQuickRedirect, true, 7836, arrayOf<Class<*>>(SearchRecordCache::class.java, ImgDataModel::class.java, String::class.java, String::class.java), Boolean::class.java)
        if(patch.isSupported) {
            return patch.result as Boolean
        }
        return cache.writeImage(imgData, cacheDirPath, fileName)
    }
    /**
     * Static bridge from the Task to the private writeBytes, and the result it returns decides
     * whether the row is stored.
     */
    @JvmStatic
    private fun saveBytes(cache:SearchRecordCache, bs:ByteArray?, cacheDirPath:String, fileName:String?):Boolean {
        // Patch: robust
        var patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(cache, bs, cacheDirPath, fileName), null, changeQuickRedirect, true, 7834, arrayOf<Class<*>>(SearchRecordCache::class.java, ByteArray::class.java, String::class.java, String::class.java), Boolean::class.java)
        if(patch.isSupported) {
            return patch.result as Boolean
        }
        return cache.writeBytes(bs, cacheDirPath, fileName)
    }

    /**
     * Ends with a separator, so callers append a pid directly to form a file path.
     */
    private val cacheDir:String
        private get() {
            // Patch: robust
            var patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7821, arrayOf<Class<*>>(), String::class.java)
            if(patch.isSupported) {
                return patch.result as String
            }
            return cacheDirLazy
        }

    @JvmStatic
    fun saveRecordWithBytes(record:SearchRecordModel?, bytes:ByteArray?) {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(record, bytes), null, changeQuickRedirect, true, 7822, arrayOf<Class<*>>(SearchRecordModel::class.java, ByteArray::class.java), Void.TYPE)
        if(patch.isSupported) {
            return
        }
        // A null record or empty sid returns here before any work is queued. After this check,
        // record is known to be non-null.
        if(record?.sid == null || record.sid.length == 0) {
            return
        }
        // The work goes to AsyncRunner, so this method returns before anything is written and the
        // caller gets no result.
        AsyncRunner.execute(object:Task() {
            override fun work() {
                // Patch: robust
                val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7839, arrayOf<Class<*>>(), Void.TYPE)
                if(patch.isSupported) {
                    return
                }
                try {
                    // Nothing is saved when free space is under the 50 MiB threshold that
                    // isCacheUnderLimit checks.
                    if(isCacheUnderLimit) {
                        return
                    }
                    val dirPath = getCacheDirFor(this@SearchRecordCache)
                    // A null or empty pid makes writeBytes return false, so the row is not stored
                    // either.
                    if(saveBytes(this@SearchRecordCache, bytes, dirPath, record?.pid)) {
                        // The row is replaced only after the file is written, and trimming runs
                        // only after a successful save.
                        SearchRecordTable.replace(record)
                        trimRecords()
                    }
                } catch(_:Exception) {
                }
            }
        })
    }
    @JvmStatic
    fun saveRecordWithImage(record:SearchRecordModel?, imgData:ImgDataModel?) {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(record, imgData), null, changeQuickRedirect, true, 7823, arrayOf<Class<*>>(SearchRecordModel::class.java, ImgDataModel::class.java), Void.TYPE)
        if(patch.isSupported) {
            return
        }
        if(record?.sid == null || record.sid.length == 0) {
            return
        }
        // Same flow as saveRecordWithBytes, but writeImage decides success, and it also reports
        // true when there is nothing to write.
        AsyncRunner.execute(object:Task() {
            override fun work() {
                // Patch: robust
                val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7840, arrayOf<Class<*>>(), Void.TYPE)
                if(patch.isSupported) {
                    return
                }
                try {
                    if(isCacheUnderLimit) {
                        return
                    }
                    val dirPath:String = getCacheDirFor(this@SearchRecordCache)
                    if(saveImage(this@SearchRecordCache, imgData, dirPath, record?.pid)) {
                        SearchRecordTable.replace(record)
                        trimRecords()
                    }
                } catch(_:Exception) {
                }
            }
        })
    }

    /**
     * Returns false for null bytes or an empty name, which makes saveRecordWithBytes skip the row.
     */
    private fun writeBytes(bs:ByteArray?, cacheDirPath:String, fileName:String?):Boolean {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bs, cacheDirPath, fileName), this, changeQuickRedirect, false, 7824, arrayOf<Class<*>>(ByteArray::class.java, String::class.java, String::class.java), Boolean::class.java)
        if(patch.isSupported) {
            return patch.result as Boolean
        }
        if(bs == null || (fileName == null || fileName.length == 0)) {
            return false
        }
        val cacheDir = File(cacheDirPath)
        // mkdir creates only a single directory level, and its result is not checked.
        if(!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        return try {
            // Plain concatenation, which relies on cacheDirPath ending with a separator. Any
            // exception becomes false.
            FileUtils.writeBytes(cacheDirPath + fileName, bs)
        } catch(_:Exception) {
            false
        }
    }

    private fun writeImage(imgData:ImgDataModel?, cacheDirPath:String, fileName:String?):Boolean {
        // Patch: robust
        var patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(imgData, cacheDirPath, fileName), this, changeQuickRedirect, false, 7825, arrayOf<Class<*>>(ImgDataModel::class.java, String::class.java, String::class.java), Boolean::class.java)
        if(patch.isSupported) {
            return patch.result as Boolean
        }
        // Returns true without writing anything, so saveRecordWithImage still stores the row.
        // Example: pid "p1" with imgData null stores the row, but no file exists at the cache path
        // for "p1".
        if(imgData == null || fileName == null || fileName.length == 0) {
            return true
        }
        val cacheDir = File(cacheDirPath)
        if(!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        try {
            // Bytes take precedence, and the file path is only copied when imgData.imgData is
            // null.
            if(imgData.imgData != null) {
                return FileUtils.writeBytes(cacheDirPath + fileName, imgData.imgData)
            }
            if(imgData.imgFilePath != null && imgData.imgFilePath.length != 0) {
                return FileUtils.copyFile(File(imgData.imgFilePath), File(cacheDirPath + fileName))
            }
        } catch(_:Exception) {
        }
        // Reached when neither bytes nor a non-empty path is present, or when the write or copy
        // threw.
        return false
    }
    /**
     * Synchronized on this object, so trims queued by the two save methods run one at a time.
     */
    @Synchronized
    fun trimRecords():Boolean {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7826, arrayOf<Class<*>>(), Boolean::class.java)
        if(patch.isSupported) {
            return patch.result as Boolean
        }
        val start = SystemClock.elapsedRealtime()
        var res = false
        val db = DatabaseManager.getDatabase()
        // Returns false without logging when no open database is available.
        if(db == null || !db.isOpen) {
            return res
        }
        // Records beyond the newest 50
        val sql = "select * from " + SearchRecordTable.TABLE_NAME + " order by time desc limit (select count(sid) from " + SearchRecordTable.TABLE_NAME + ") offset 50"
        var cursor:Cursor? = null
        try {
            cursor = db.rawQuery(sql, null, null)
            if(cursor != null && cursor.count > 0) {
                // Files are handled while the rows still exist, so countByPid includes the row
                // being trimmed and a count above 1 means another row shares the pid.
                while(cursor.moveToNext()) {
                    val temp = SearchRecordTable.getModelByCursor(cursor)
                    if(temp != null) {
                        deleteFileIfUnused(temp.pid)
                    }
                }
            }
            // Deletes the same set of sids that was queried above. The count > 50 guard makes this
            // a no-op at 50 rows or fewer.
            db.execSQL("delete from " + SearchRecordTable.TABLE_NAME + " where " + "(select count(sid) from " + SearchRecordTable.TABLE_NAME + ")" + "> 50 and sid in" + " (select sid from " + SearchRecordTable.TABLE_NAME + " order by time desc limit (" + "select count(sid) from " + SearchRecordTable.TABLE_NAME + ")" + " offset 50)")
            // True only if both the query and the delete ran without throwing.
            res = true
        } catch(e:Exception) {
            e.printStackTrace()
        } finally {
            if(cursor != null) {
                try {
                    cursor.close()
                } catch(e:Exception) {
                }
            }
        }
        // Logs elapsed time and outcome for every attempt that reached the database, whether it
        // failed or not.
        DatabaseManager.getPerformanceLogger().logDeleteSingle(SearchRecordTable.TABLE_NAME, SystemClock.elapsedRealtime() - start, res)
        return res
    }

    /**
     * Null or empty pid gives "". Otherwise the result is the directory plus pid, for example pid
     * "abc" gives the SearchRecord folder path ending in abc.
     */
    @JvmStatic
    fun getCachePath(pid:String?):String {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(pid), null, changeQuickRedirect, true, 7827, arrayOf<Class<*>>(String::class.java), String::class.java)
        if(patch.isSupported) {
            return patch.result as String
        }
        return if(pid == null || pid.length == 0) {
            ""
        } else cacheDir + pid
    }

    /**
     * Returns null for no pid or a missing file. It also returns null when FileUriUtils throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun getCacheUri(pid:String?):Uri? {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(pid), null, changeQuickRedirect, true, 7828, arrayOf<Class<*>>(String::class.java), Uri::class.java)
        if(patch.isSupported) {
            return patch.result as Uri?
        }
        if(pid == null || pid.length == 0) {
            return null
        }
        val file = File(getCachePath(pid))
        return try {
            if(file.exists()) {
                FileUriUtils.getFileUriFromAppContext(file)
            } else null
        } catch(_:IllegalArgumentException) {
            null
        }
    }

    /**
     * The file is kept when more than one row references the pid. countByPid returns 0 for an
     * unavailable database or a failed query, which lets the deletion go ahead.
     */
    @JvmStatic
    fun deleteFileIfUnused(pid:String?) {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(pid), null, changeQuickRedirect, true, 7829, arrayOf<Class<*>>(String::class.java), Void.TYPE)
        if(patch.isSupported) {
            return
        }
        if(countByPid(pid) > 1) {
            return
        }
        // A null or empty pid counts as 0 above, and this check keeps it from deleting the bare
        // directory path.
        if(pid != null && pid.length != 0) {
            FileUtils.deleteFile(File(getCachePath(pid)))
        }
    }
    /**
     * Removes the whole directory and leaves the rows in SearchRecordTable as they are. The next
     * writeBytes or writeImage call recreates the directory.
     */
    @JvmStatic
    fun clearCache() {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 7830, arrayOf<Class<*>>(), Void.TYPE)
        if(patch.isSupported) {
            return
        }
        val dir = cacheDir
        FileUtils.deleteFile(File(dir))
    }

    /**
     * Returns the number of rows with this pid, or 0 for an empty pid, an unavailable database or
     * a query that threw.
     */
    private fun countByPid(pid:String?):Int {
        // Patch: robust
        var patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(pid), this, changeQuickRedirect, false, 7831, arrayOf<Class<*>>(String::class.java), Int::class.java)
        if(patch.isSupported) {
            return patch.result as Int
        }
        if(pid == null || pid.length == 0) {
            return 0
        }
        val db = DatabaseManager.getDatabase()
        if(db == null || !db.isOpen) {
            return 0
        }
        var cursor:Cursor? = null
        return try {
            cursor = db.query(SearchRecordTable.TABLE_NAME, null, "pid=?", arrayOf<String>(pid.toString()), null, null, null)
            cursor.count
        } catch(e:Exception) {
            e.printStackTrace()
            0
        } finally {
            try {
                cursor?.close()
            } catch(e:Exception) {
            }
        }
    }
    /**
     * True when no filesDir is available, or when FileUtils.getAvailableBytes, converted to whole
     * MiB by integer division, is below 50. Example: 52,428,799 bytes gives 49, so saving is
     * skipped, while 52,428,800 gives 50 and saving proceeds.
     */
    val isCacheUnderLimit:Boolean
        get() {
            // Patch: robust
            val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7832, arrayOf<Class<*>>(), Boolean::class.java)
            if(patch.isSupported) {
                return patch.result as Boolean
            }
            val filesDir:File = AppContextHolder.getContext().filesDir ?: return true
            val size:Long = FileUtils.getAvailableBytes(filesDir).toLong()
            return size / (1L * 1024 * 1024) < 50L
        }

    /**
     * Returns a path only when a row is found by getByPrimaryKey(pid) with a non-empty pid.
     * Whether the file exists is not checked.
     */
    fun getImagePathByPid(pid:String?):String? {
        // Patch: robust
        var patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(pid), this, changeQuickRedirect, false, 7833, arrayOf<Class<*>>(String::class.java), String::class.java)
        if(patch.isSupported) {
            return patch.result as String?
        }
        if(pid == null || pid.length == 0) {
            return null
        }
        val model = SearchRecordTable.getByPrimaryKey(pid)
        return if(model?.pid != null && model.pid.length != 0) {
            getCachePath(model.pid)
        } else null
    }

    /**
     * Supplies the initializer for cacheDirLazy.
     */
    private object CacheDirProvider {
        // Patch: robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        fun getDirPath():String {
            // Patch: robust
            val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7837, arrayOf<Class<*>>(), String::class.java)
            if(patch.isSupported) {
                return patch.result as String
            }
            return BaseApplication.getApplication()!!.getFilesDir().getAbsolutePath() + File.separator + "SearchRecord" + File.separator
        }
    }
}
