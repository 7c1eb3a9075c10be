/*
 * Stores search records together with their optional picture files and keeps both bounded.
 * saveRecordAsync runs on a background task in a fixed order: it writes the picture named by the
 * record's pid into the shared cache folder, then inserts or replaces the row, but only if that
 * write counts as done, and then trims. Trimming keeps the 50 newest rows of types 1 and 2, and
 * separately the 50 newest rows of all other types. For removed rows of the other types it also
 * deletes pictures that no row still references, plus the matching h5 preference entries. The trim
 * methods lock this object, so save tasks running at the same time trim one after another.
 */
package app.search.cache

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.text.TextUtils
import app.search.cache2.ImgDataModel
import com.baidu.android.db.core.DatabaseManager
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.android.db.table.SearchRecordTable
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.FileUriUtils
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import java.io.File

object SearchRecordCache {
  @JvmField
  var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

  // Records are read where app.search.cache2.SearchRecordCache writes their pictures (its folder is
  // resolved once on first use; the trailing separator lets a pid be appended directly).
  val cacheDir: String
    get() = app.search.cache2.SearchRecordCache.instance.cacheDir

  @JvmStatic
  fun saveRecordAsync(searchRecordModel: SearchRecordModel?, imgDataModel: ImgDataModel?) {
    // A null model or an empty sid saves nothing.
    if (searchRecordModel?.sid?.isNotEmpty() == true) {
      TaskExecutor.execute(object : Task() {
        override fun work() {
          try {
            val dir = cacheDir
            // The row is written only when writeCacheFile returns true, so a failed write or too
            // little free space drops the whole record.
            if (writeCacheFile(imgDataModel, dir, searchRecordModel?.pid)) {
              SearchRecordTable.replace(searchRecordModel)
              trimNormalRecords() //保持拍题记录不超过50条
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      })
    }
  }

  @Synchronized
  fun trimNormalRecords() {
    val begin = SystemClock.elapsedRealtime()
    var sucess = false
    val database = DatabaseManager.getDatabase()
    if (database != null && database.isOpen) {
      val tName = SearchRecordTable.TABLE_NAME
      // LIMIT (count) OFFSET 50 over rows sorted newest first yields every row except the 50
      // newest of types other than 1 and 2. With 53 such rows it returns the 3 oldest; with 50 or
      // fewer it returns none.
      val sql = ("select * from " + tName + " where type != 2"
              + " and  type != 1" + " order by time desc "
              + "limit " + "(" + "select count(sid) from " + tName + " where type != 2"
              + " and  type != 1" + ") offset " + 50)
      var cursor: Cursor? = null
      var trims: ArrayList<SearchRecordModel?>? = null
      try {
        cursor = database.rawQuery(sql, null, null)
        if (cursor != null && cursor.count > 0) {
          trims = ArrayList<SearchRecordModel?>()
          while (cursor.moveToNext()) {
            val searchRecordModel = SearchRecordTable.getModelByCursor(cursor)
            if (searchRecordModel != null) {
              trims.add(searchRecordModel)
            }
          }
        }
        // The rows are deleted before their files because deleteUnreferencedFile counts the rows
        // still using a pid, and it would keep the file if the old row were still present. The
        // count > 50 test makes this delete do nothing when no group is over the cap.
        database.execSQL("delete from " + tName + " where (select count(sid) from " + tName + " where type != 2" + " and  type != 1" + ")> 50"
                + " and sid in (select sid from " + tName + " where type != 2" + " and  type != 1" + " order by time desc "
                + "limit (select count(sid) from " + tName + " where type != 2" + " and  type != 1" + ")  offset " + 50 + ")")
        if (trims != null && !trims.isEmpty()) {
          for (trim in trims) {
            deleteUnreferencedFile(trim!!.pid)
            removeH5StorageEntries(trim.sid)
          }
        }
        // Types 1 and 2 have their own cap of 50, so up to 100 rows remain in total.
        trimSpecialRecords(database)
        sucess = true
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        try {
          cursor?.close()
        } catch (e: Exception) {
        }
      }
      // The elapsed time is logged whether or not the trim succeeded, and sucess stays false if
      // any step threw. Nothing is logged when the database is missing or closed.
      val end = SystemClock.elapsedRealtime()
      DatabaseManager.getPerformanceLogger().logDeleteSingle(SearchRecordTable.TABLE_NAME,
        end - begin, sucess
      )
    }
  }

  @Synchronized
  fun trimSpecialRecords(database: SQLiteDatabase) {
    if (!database.isOpen) return
    try {
      val tName = SearchRecordTable.TABLE_NAME
      // This uses the same LIMIT/OFFSET selection as trimNormalRecords, but over rows of type 1 or
      // 2, and it deletes only the rows.
      database.execSQL("delete from " + tName + " where (select count(sid) from " + tName + " where type = 2" + " or  type = 1"
              + ")> 50 and sid in (select sid from " + tName + " where type = 2" + " or  type = 1"
              + " order by time desc limit (select count(sid) from " + tName + " where type = 2" + " or  type = 1"
              + ")  offset " + 50 + ")")
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  @JvmStatic
  fun getFileUri(pid: String?): Uri? {
    // Returns null for an empty pid, for a missing file, or when the URI cannot be built.
    if (pid.isNullOrEmpty()) return null
    val filePath = getFilePath(pid)
    var f: File? = null
    if (filePath != null) {
      f = File(filePath)
    }
    if (f != null && f.exists()) {
      try {
        return FileUriUtils.getFileUriFromAppContext(f)
      } catch (e: Exception) {
        return null
      }
    }
    return null
  }

  @JvmStatic
  fun getFilePath(pid: String?): String? {
    // An empty pid gives an empty string, not null. Otherwise the pid is appended straight to
    // cacheDir, which relies on its trailing separator.
    return if (pid.isNullOrEmpty()) "" else cacheDir + pid
  }

  //检测剩余空间
  val isEnoughStorage: Boolean
    get() {
      try {
        var path = Environment.getDataDirectory()
        val stat = StatFs(path.getPath())
        // 50 shl 20 is 50 × 1,048,576 = 52,428,800 bytes free on the data partition. If the stats
        // cannot be read, storage counts as enough.
        if (stat.getAvailableBytes() < 50 shl 20) return false
      } catch (e: Exception) {
        //do nothing
      }
      return true
    }

  //写入图片二进制
  private fun writeCacheFile(imgDataModel: ImgDataModel?, dirPath: String?, pid: String?): Boolean {
    // A missing picture, or a missing pid below, counts as success, so the record row is still
    // saved without a file.
    if (imgDataModel == null) return true
    val path = imgDataModel.imgFilePath
    val cache = imgDataModel.imgData

    if (pid.isNullOrEmpty()) return true
    val folder = File(dirPath)
    if (!folder.exists()) folder.mkdir()
    try {
      if (this.isEnoughStorage) {
        // In-memory bytes take priority over copying imgFilePath. With neither source, with too
        // little space, or on an error, the method falls through to false.
        if (cache != null) {
          return FileUtils.writeBytes(dirPath + pid, cache)
        }
        if (!TextUtils.isEmpty(path)) {
          return FileUtils.copyFile(File(path), File(dirPath + pid))
        }
      }
    } catch (e: Exception) {
      //do nothing
    }
    return false
  }


  // Deletes every cached record image, keeping the folder; the record rows are the caller's.
  @JvmStatic
  fun clearCache() {
    FileUtils.clearDirectory(File(cacheDir))
  }

  //删除缓存文件
  @JvmStatic
  fun deleteUnreferencedFile(pid: String?) {
    // The file is removed only when no row uses the pid. A missing or closed database, or a failed
    // query, counts as zero uses, so in that case the file is deleted.
    if (getUseCount(pid) > 0 || pid.isNullOrEmpty()) {
      return
    }
    val path = getFilePath(pid)
    if (path != null) {
      FileUtils.deleteFile(File(path))
    }
  }

  //获取缓存文件使用数量
  private fun getUseCount(pid: String?): Int {
    if (pid.isNullOrEmpty()) return 0
    var num = 0
    var cursor: Cursor? = null
    val database = DatabaseManager.getDatabase()
    if (database == null || !database.isOpen) return num
    try {
      cursor = database.query(
        SearchRecordTable.TABLE_NAME, null, "pid=?",
        arrayOf<String?>(pid), null, null, null
      )
      num = cursor!!.count
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      try {
        cursor?.close()
      } catch (e: Exception) {
      }
    }

    return num
  }

  @JvmStatic
  fun removeH5StorageEntries(sid: String?) {
    // Removes keys in the h5_storage preferences whose first dash-separated part equals the fixed
    // prefix plus sid and that have at least three parts. For sid 42, a key of prefix + 42-x-y is
    // removed, while prefix + 42-x (two parts) and prefix + 420-x-y stay.
    if (TextUtils.isEmpty(sid)) {
      return
    }
    val preferences = BaseApplication.getApplication()!!
      .getSharedPreferences("h5_storage", Context.MODE_PRIVATE)
    val all = preferences.getAll()
    if (all == null || all.isEmpty()) {
      return
    }
    val prefix = "@zyb.aiwen:" + sid
    val toRemove = ArrayList<String?>()

    for (s in all.keys) {
      if (s.contains("-")) {
        val parts = s.split("-")
        if (parts.size > 2 && parts[0] == prefix) {
          toRemove.add(s)
        }
      }
    }

    if (toRemove.isNotEmpty()) {
      val editor = preferences.edit()
      for (s in toRemove) {
        editor.remove(s)
      }
      editor.apply()
    }
  }
}
