/*
 * Implements ReportLogDao in Java over a Room database. Each method first asks PatchProxy whether
 * a patch handles the call; if not, it wraps a Function1 query object and passes it to
 * DBUtil.performSuspending with the caller's Continuation. Room then supplies a SQLiteConnection
 * to that object's invoke, where the SQL runs. Reads ask for a read-only connection without a
 * transaction, while the insert and all deletes ask for a writable one inside a transaction. The
 * static changeQuickRedirect field is shared with every query class, and each reads it in its own
 * PatchProxy check.
 */
package report.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.homework.alrato.dao.ReportDatabase;
import com.homework.alrato.dao.ReportLogDao_Impl$1;
import kotlin.coroutines.Continuation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 数据库操作实现类
 * insert/query/count/delete 对应增删查计接口
 */
public final class ReportLogDaoImpl implements ReportLogDao {
    /**
     * Read by each PatchProxy.proxy call in this class and in the query classes; nothing here
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 数据库实例
    public final RoomDatabase database;

    // 插入日志时的适配器
    public final ReportLogDao_Impl$1 insertionAdapter;

    /**
     * 构造函数，传入数据库实例，指定插入时的适配器
     * @param database 数据库实例
     */
    public ReportLogDaoImpl(@NonNull ReportDatabase database) {
        this.database = database;
        // One adapter is created per DAO, here, and every InsertLog this DAO builds uses it.
        this.insertionAdapter = new ReportLogDao_Impl$1();
    }


    /**
     * Like every method here, it takes the Continuation last and returns Object, which may be the
     * coroutine-suspended marker rather than the final value.
     */
    @Override
    public Object insertLog(ReportEntity entry, Continuation continuation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entry, continuation}, this, changeQuickRedirect, false, 29416, new Class[]{ReportEntity.class, Continuation.class}, Object.class);
        if (!result.isSupported) {
            // The DAO itself goes to InsertLog because the insert needs insertionAdapter.
            return DBUtil.performSuspending(
                    this.database,
                    false,
                    true,
                    new InsertLog(this, entry),
                    continuation);
        }

        return result.result;
    }

    @Override
    public Object selectLogsBefore(long timestamp, Continuation continuation) {
        // The long and the Continuation are boxed into the argument array, and a supported result
        // is returned as is, skipping the database.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timestamp, continuation}, this, changeQuickRedirect, false, 29417, new Class[]{Long.TYPE, Continuation.class}, Object.class);
        if (!result.isSupported) {
            return DBUtil.performSuspending(
                    this.database,
                    true,
                    false,
                    new SelectLogsBefore(timestamp),
                    continuation);
        }

        return result.result;
    }

    @Override
    public Object countLogs(Continuation continuation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{continuation}, this, changeQuickRedirect, false, 29418, new Class[]{Continuation.class}, Object.class);
        if (!result.isSupported) {
            // Read-only and with no transaction, as in selectLogsBefore, since COUNT(*) changes
            // nothing.
            return DBUtil.performSuspending(
                    this.database,
                    true, false,
                    new CountLogs(),
                    continuation);
        }

        return result.result;
    }

    @Override
    public Object deleteLogById(long id, Continuation continuation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, continuation}, this, changeQuickRedirect, false, 29419, new Class[]{Long.TYPE, Continuation.class}, Object.class);
        if (!result.isSupported) {
            return DBUtil.performSuspending(
                    this.database,
                    false,
                    true,
                    new DeleteLogById(id),
                    continuation);
        }

        return result.result;
    }

    @Override
    public Object deleteLogsBefore(long expireTime, Continuation continuation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expireTime, continuation}, this, changeQuickRedirect, false, 29420, new Class[]{Long.TYPE, Continuation.class}, Object.class);
        if (!result.isSupported) {
            return DBUtil.performSuspending(
                    this.database,
                    false,
                    true,
                    new DeleteLogsBefore(expireTime),
                    continuation);
        }

        return result.result;
    }

    @Override
    public Object deleteOldestLogs(int count, Continuation continuation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{count, continuation}, this, changeQuickRedirect, false, 29421, new Class[]{Integer.TYPE, Continuation.class}, Object.class);
        if (!result.isSupported) {
            return DBUtil.performSuspending(
                    this.database,
                    false,
                    true,
                    new DeleteOldestLogs(count),
                    continuation);
        }
        return result.result;
    }
}
