/*
 * Room database implementation for one table, report_logs, whose rows hold content text, an
 * integer type and an integer create_time. Room uses the open delegate to create, validate and
 * drop that table, and the invalidation tracker and clearAllTables act on the same table name.
 * getReportDao builds one ReportLogDaoImpl per database and reuses it afterwards. Each method
 * first asks PatchProxy.proxy with the shared static changeQuickRedirect; when the returned result
 * reports isSupported, it returns that result, or just returns, instead of running its own body.
 */
package com.homework.alrato.dao;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import report.dao.ReportLogDao;
import report.dao.ReportLogDaoImpl;

final public class ReportDatabase_Impl extends ReportDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached DAO, written only under the lock in getReportDao; volatile so a thread reading it
     * without the lock sees a fully built instance.
     */
    public volatile ReportLogDaoImpl _reportDao;

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29403, new Class[0], InvalidationTracker.class);
        if (result.isSupported) {
            return (InvalidationTracker) result.result;
        }
        // Both maps are empty, so the tracker observes only report_logs, with no shadow tables or
        // views mapped onto it.
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        return new InvalidationTracker(this,  _shadowTablesMap,  _viewTables,  "report_logs");
    }

    @Override
    @NonNull
    public final RoomOpenDelegateMarker createOpenDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29409, new Class[0], RoomOpenDelegateMarker.class);
        if (result.isSupported) {
            return (RoomOpenDelegateMarker) result.result;
        }
        // A second check, typed for a RoomOpenDelegate result, runs before the anonymous delegate
        // is built, so either check can replace the whole delegate.
        PatchProxyResult delegateResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29402, new Class[0], RoomOpenDelegate.class);
        if (delegateResult.isSupported) {
            return (RoomOpenDelegate) delegateResult.result;
        }
        // Schema version 1; the first hash is the same string createAllTables writes into
        // room_master_table, so the two must stay equal whenever the schema changes.
        return new RoomOpenDelegate(1,  "2777d93813f771ff6e63046f72b1dc68",  "3576c4f0f53362e61067b392d50cb226") {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void createAllTables(@NonNull SQLiteConnection _connection) {
        if (PatchProxy.proxy(new Object[]{_connection}, this, changeQuickRedirect, false, 29411, new Class[]{SQLiteConnection.class}, void.class).isSupported) {
            return;
        }
        // Column names, types and NOT NULL flags here have to match the TableInfo built in
        // onValidateSchema, or that method returns a failed result.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `report_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single master row, so running this again
        // overwrites the stored hash instead of adding a second row.
        SQLite.execSQL(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2777d93813f771ff6e63046f72b1dc68')");
    }

    @Override
    public final void dropAllTables(@NonNull SQLiteConnection _connection) {
        if (PatchProxy.proxy(new Object[]{_connection}, this, changeQuickRedirect, false, 29412, new Class[]{SQLiteConnection.class}, void.class).isSupported) {
            return;
        }
        // Only report_logs is dropped; room_master_table is left in place.
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `report_logs`");
    }

    @Override
    public final void onOpen(@NonNull SQLiteConnection _connection) {
        if (PatchProxy.proxy(new Object[]{_connection}, this, changeQuickRedirect, false, 29413, new Class[]{SQLiteConnection.class}, void.class).isSupported) {
            return;
        }
        // This redirect is static and takes the outer database as its argument; unless it handles
        // the call, the outer instance starts its invalidation tracker on this connection.
        if (!PatchProxy.proxy(new Object[]{ReportDatabase_Impl.this, _connection}, null, ReportDatabase_Impl.changeQuickRedirect, true, 29410, new Class[]{ReportDatabase_Impl.class, SQLiteConnection.class}, void.class).isSupported) {
            ReportDatabase_Impl.this.internalInitInvalidationTracker(_connection);
        }
    }

    @Override
    public final void onPreMigrate(@NonNull SQLiteConnection _connection) {
        if (PatchProxy.proxy(new Object[]{_connection}, this, changeQuickRedirect, false, 29414, new Class[]{SQLiteConnection.class}, void.class).isSupported) {
            return;
        }
        // Runs before any migration step and removes FTS sync triggers from the connection through
        // DBUtil.
        DBUtil.dropFtsSyncTriggers(_connection);
    }

    @Override
    @NonNull
    public final RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection _connection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{_connection}, this, changeQuickRedirect, false, 29415, new Class[]{SQLiteConnection.class}, RoomOpenDelegate.ValidationResult.class);
        if (result.isSupported) {
            return (RoomOpenDelegate.ValidationResult) result.result;
        }
        final HashMap _columnsReportLogs = new HashMap(4);
        // Arguments are name, SQL type, notNull, primary key position and default value; id is
        // position 1 of the key, the other columns use 0, and none has a default.
        _columnsReportLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportLogs.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportLogs.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportLogs.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysReportLogs = new HashSet(0);
        final HashSet _indicesReportLogs = new HashSet(0);
        final TableInfo _infoReportLogs = new TableInfo("report_logs", _columnsReportLogs, _foreignKeysReportLogs, _indicesReportLogs);
        final TableInfo _existingReportLogs = TableInfo.read(_connection, "report_logs");
        // Compares the expected description with what TableInfo.read found in the file; for
        // example, a file whose report_logs lacks create_time fails here, and the message lists
        // both the expected and the found table.
        if (!_infoReportLogs.equals(_existingReportLogs)) {
            return new RoomOpenDelegate.ValidationResult(false, "report_logs(com.homework.alrato.dao.ReportLogEntity).\n Expected:\n" + _infoReportLogs + "\n Found:\n" + _existingReportLogs);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }

    // No extra work on creation or after migration.
    @Override
    public final void onCreate(@NonNull SQLiteConnection connection) {
    }

    @Override
    public final void onPostMigrate(@NonNull SQLiteConnection connection) {
    }

};
    }

    @Override
    public final void clearAllTables() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29404, new Class[0], void.class).isSupported) {
            return;
        }
        // false tells Room there are no foreign keys to handle while clearing, matching the empty
        // foreign key set in onValidateSchema.
        super.performClear(false,  "report_logs");
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29405, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        final HashMap _typeConvertersMap = new HashMap();
        // The DAO needs no type converters unless a patch supplies a list.
        PatchProxyResult convertersResult = PatchProxy.proxy(new Object[0], null, ReportLogDaoImpl.changeQuickRedirect, true, 29422, new Class[0], List.class);
        // A patch result replaces the converter list; otherwise the DAO maps to the shared empty
        // list.
        List _requiredConverters = convertersResult.isSupported ? (List) convertersResult.result : Collections.EMPTY_LIST;
        _typeConvertersMap.put(ReportLogDao.class, _requiredConverters);
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29406, new Class[0], Set.class);
        if (result.isSupported) {
            return (Set) result.result;
        }
        // No auto-migration specs are declared, and getAutoMigrations likewise returns an empty
        // list.
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{autoMigrationSpecs}, this, changeQuickRedirect, false, 29407, new Class[]{Map.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public final ReportLogDao getReportDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29408, new Class[0], ReportLogDao.class);
        if (result.isSupported) {
            return (ReportLogDao) result.result;
        }
        // Fast path without locking once the DAO exists.
        if (this._reportDao != null){
            return this._reportDao;
        }
        synchronized(this) {
            // Rechecked under the lock: if two threads both saw null above, only the first to
            // enter builds the DAO and the second returns that same instance.
            if(this._reportDao == null) {
                this._reportDao = new ReportLogDaoImpl(this);
            }
            return this._reportDao;
        }
    }
}
