/*
 * Stores search-record images as files inside a lazily resolved cache directory and keeps
 * SearchRecordTable in step with them. Saving runs as a background task: it skips when less than
 * 50 MB is free, writes the bytes at the directory string followed by pid, and only after a
 * successful write replaces the row and calls trimOldRecords, which cuts the table back to the 50
 * newest rows by time. Trimming asks deleteRecordFiles to drop a pid's file only while at most one
 * row refers to that pid, so records sharing a pid keep their image. Each method first asks
 * PatchProxy.proxy and returns early when a redirect isSupported.
 */
package app.search.cache2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.android.db.table.SearchRecordTable;
import com.baidu.homework.activity.search.newsearchv3.whole.SearchValueSupplier;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.concurrent.futures.SuffixText;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 搜索记录缓存管理类
 * 负责图片文件的持久化存储和数据库记录管理
 */
public final class SearchRecordCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** 缓存目录路径，延迟初始化 */
    @NotNull
    public static final Lazy cacheDirLazy = LazyKt.lazy(new SearchValueSupplier(2));

    /** 单例实例 */
    @NotNull
    public static final SearchRecordCache instance = new SearchRecordCache();

    /**
     * 获取指定实例的缓存目录路径
     */
    public static final String cacheDirOf(SearchRecordCache cache) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{cache},
                null,
                changeQuickRedirect,
                true,
                9560,
                new Class[]{SearchRecordCache.class},
                String.class
        );
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Static route to the instance's directory, used by the save task and SaveRecordTask to
        // pick the write location.
        return cache.getCacheDir();
    }

    /**
     * 根据 pid 获取记录文件路径
     */
    @JvmStatic
    @NotNull
    public static String getRecordPath(@Nullable String pid) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{pid},
                null,
                changeQuickRedirect,
                true,
                9551,
                new Class[]{String.class},
                String.class
        );
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null or empty pid gives an empty string without reading the cache directory.
        if (pid == null || pid.length() == 0) {
            return "";
        }
        return SuffixText.d(instance.getCacheDir(), pid);
    }

    /**
     * 删除 pid 对应的缓存文件（仅当该 pid 的记录不超过 1 条时）
     */
    @JvmStatic
    public static void deleteRecordFiles(@Nullable String pid) {
        if (PatchProxy.proxy(
                new Object[]{pid},
                null,
                changeQuickRedirect,
                true,
                9553,
                new Class[]{String.class},
                Void.TYPE
        ).isSupported) {
            return;
        }
        // The count comes first; queryPidRefCount itself returns 0 for a null or empty pid, so
        // such a pid reaches the check below and is rejected there.
        int ref = instance.queryPidRefCount(pid);
        // A count of 0 also deletes: no row with the pid, an unavailable database or a failed
        // query all report 0.
        if (ref <= 1 && !(pid == null || pid.length() == 0)) {
            FileUtils.deleteFile(new File(getRecordPath(pid)));
        }
    }

    /**
     * 异步保存图片字节数据到缓存
     */
    @JvmStatic
    public static void saveRecordAsync(@Nullable final SearchRecordModel model, @Nullable final byte[] imgData) {
        if (PatchProxy.proxy(
                new Object[]{model, imgData},
                null,
                changeQuickRedirect,
                true,
                9546,
                new Class[]{SearchRecordModel.class, byte[].class},
                Void.TYPE
        ).isSupported) {
            return;
        }
        // Only sid gates the save, yet the file is named by model.pid; a null or empty pid makes
        // saveBytes return false, so no row is written and no trim runs.
        String tempId = model != null ? model.sid : null;
        if (tempId == null || tempId.length() == 0) {
            return;
        }

        // The caller returns before anything is written; model and imgData are captured as they
        // are, with no copy made here.
        TaskExecutor.submit(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void work() {
                PatchProxyResult proxy = PatchProxy.proxy(
                        new Object[0],
                        this,
                        changeQuickRedirect,
                        false,
                        9562,
                        new Class[0],
                        Void.TYPE
                );
                if (proxy.isSupported) {
                    return;
                }
                try {
                    SearchRecordCache mgr = instance;
                    // 磁盘空间不足时跳过保存
                    if (mgr.isStorageLow()) {
                        return;
                    }
                    String dir = SearchRecordCache.cacheDirOf(mgr);
                    String pid = model != null ? model.pid : null;
                    // A null imgData also makes saveBytes return false, leaving the table
                    // untouched.
                    boolean written = SearchRecordCache.saveBytes(mgr, imgData, dir, pid);
                    if (written) {
                        // The row is stored only after the bytes are on disk, and a trim follows
                        // each successful save.
                        SearchRecordTable.replace(model);
                        mgr.trimOldRecords();
                    }
                } catch (Exception e) {
                    // 写入失败静默处理
                }
            }
        });
    }

    /**
     * 修剪旧记录，保留最新50条
     */
    public final synchronized void trimOldRecords() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                9550,
                new Class[0],
                Boolean.TYPE
        ).isSupported) {
            return;
        }
        // success stays false if anything throws, so the performance log records a failure; when
        // the database is null or closed the method returns before logging at all.
        boolean success = false;
        long tick = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || !db.isOpen()) {
            return;
        }

        String table = SearchRecordTable.TABLE_NAME;
        // The limit is the full row count, so offset 50 returns every row older than the newest 50
        // by time; e.g. 53 rows yield the 3 oldest, and 50 or fewer yield none.
        String select = "select * from " + table + " order by time desc limit (select count(sid) from " + table + ") offset 50";
        Cursor query = null;
        try {
            query = db.rawQuery(select, null, null);
            if (query != null && query.getCount() > 0) {
                // Each file is checked while its row still exists, which is why
                // deleteRecordFiles accepts a count of 1. The row is then removed, so a later
                // trimmed row sharing the pid sees the lower count.
                while (query.moveToNext()) {
                    SearchRecordModel r = SearchRecordTable.getModelByCursor(query);
                    if (r != null) {
                        deleteRecordFiles(r.pid);
                        if (r.sid != null) {
                            db.delete(table, "sid=?", new String[]{r.sid});
                        }
                    }
                }
            }
            String tbl = SearchRecordTable.TABLE_NAME;
            // The count guard makes this a no-op at 50 rows or fewer. The subquery picks any of
            // the selected rows that the loop above did not remove.
            db.execSQL("delete from " + tbl + " where (select count(sid) from " + tbl
                    + ")> 50 and sid in (select sid from " + tbl
                    + " order by time desc limit (select count(sid) from " + tbl + ") offset 50)");
            // Reached only if the query, each file check and both deletes finished without
            // throwing.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, and a close failure is ignored so it cannot
            // replace the earlier outcome.
            if (query != null) {
                try {
                    query.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // Logs the elapsed milliseconds since tick together with whether the trim finished.
        DatabaseManager.getPerformanceLogger().logDeleteSingle(
                SearchRecordTable.TABLE_NAME,
                SystemClock.elapsedRealtime() - tick,
                success
        );
    }

    /**
     * 查询指定 pid 的记录条数
     */
    private int queryPidRefCount(String pid) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{pid},
                this,
                changeQuickRedirect,
                false,
                9555,
                new Class[]{String.class},
                Integer.TYPE
        );
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null or empty pid, a null or closed database, and a failed query all give 0 rather
        // than an error.
        if (pid == null || pid.length() == 0) {
            return 0;
        }
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || !db.isOpen()) {
            return 0;
        }
        Cursor query = null;
        try {
            query = db.query(
                    SearchRecordTable.TABLE_NAME,
                    null,
                    "pid=?",
                    new String[]{pid},
                    null,
                    null,
                    null
            );
            // Counts by fetching every row with the pid and reading the cursor size; the finally
            // block closes the cursor after this value is taken.
            return query.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (query != null) {
                try {
                    query.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * 获取缓存目录路径
     */
    public final String getCacheDir() {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                9545,
                new Class[0],
                String.class
        );
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The Lazy is untyped, so the value is cast to String on each read; the supplier itself
        // runs only once.
        return (String) cacheDirLazy.getValue();
    }

    /**
     * 检查磁盘空间是否不足
     */
    public final boolean isStorageLow() {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                9556,
                new Class[0],
                Boolean.TYPE
        );
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A missing files directory counts as low storage, so callers skip the save.
        File filesDir = AppContext.context.getFilesDir();
        if (filesDir == null) {
            return true;
        }
        // Integer division truncates to whole MB, e.g. 52,428,799 free bytes gives 49, below 50,
        // so storage counts as low; free space is read from the app files directory.
        long freeMB = FileUtils.getAvailableBytes(filesDir) / 1024 / 1024;
        return freeMB < 50;
    }

    /**
     * 写入字节数组到文件
     */
    public static boolean saveBytes(SearchRecordCache cache, byte[] bytes, String dirPath, String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{cache, bytes, dirPath, fileName},
                null,
                changeQuickRedirect,
                true,
                9559,
                new Class[]{SearchRecordCache.class, byte[].class, String.class, String.class},
                Boolean.TYPE
        );
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Static entry that forwards to the private writer on the given instance; a null cache
        // throws NullPointerException.
        return cache.writeBytesToFile(bytes, dirPath, fileName);
    }

    private boolean writeBytesToFile(byte[] bytes, String dirPath, String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{bytes, dirPath, fileName},
                this,
                changeQuickRedirect,
                false,
                9548,
                new Class[]{byte[].class, String.class, String.class},
                Boolean.TYPE
        );
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Null bytes or a null or empty file name return false before the directory is touched.
        if (bytes == null || fileName == null || fileName.length() == 0) {
            return false;
        }
        File dir = new File(dirPath);
        // mkdir makes only the last path level and its result is ignored; the return value comes
        // solely from the write below.
        if (!dir.exists()) {
            dir.mkdir();
        }
        try {
            // The path is plain concatenation, e.g. dir "c/" and pid "abc" give "c/abc"; any
            // exception from the write becomes false.
            return FileUtils.writeBytes(dirPath + fileName, bytes);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 写入记录文件到缓存目录
     */
    public static boolean writeRecordFile(SearchRecordCache cache, ImgDataModel imgDataModel, String dirPath, String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{cache, imgDataModel, dirPath, fileName},
                null,
                changeQuickRedirect,
                true,
                9561,
                new Class[]{SearchRecordCache.class, ImgDataModel.class, String.class, String.class},
                Boolean.TYPE
        );
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Static entry used by SaveRecordTask that forwards to the private writer on the given
        // instance.
        return cache.doWriteRecordFile(imgDataModel, dirPath, fileName);
    }

    private boolean doWriteRecordFile(ImgDataModel imgDataModel, String dirPath, String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{imgDataModel, dirPath, fileName},
                this,
                changeQuickRedirect,
                false,
                9549,
                new Class[]{ImgDataModel.class, String.class, String.class},
                Boolean.TYPE
        );
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // imgDataModel is read before any check, so a null model throws here instead of returning
        // false.
        String imgFilePath = imgDataModel.imgFilePath;
        byte[] imgData = imgDataModel.imgData;

        // An empty file name returns true without writing, unlike writeBytesToFile; SaveRecordTask
        // then still replaces the row and trims.
        if (fileName == null || fileName.length() == 0) {
            return true;
        }

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }

        try {
            // In-memory bytes take priority: when imgData is set the source path is never read.
            if (imgData != null) {
                return FileUtils.writeBytes(dirPath + fileName, imgData);
            }
            if (imgFilePath != null && imgFilePath.length() != 0) {
                File srcFile = new File(imgFilePath);
                return FileUtils.copyFile(srcFile, new File(dirPath + fileName));
            }
        } catch (Exception e) {
            // ignore
        }
        // Reached when neither source is set or a write or copy throws.
        return false;
    }
}
