/*
 * Reports timings of database operations as "DATABASE" events through StatsHelper, with one method
 * per operation kind. Each method first checks StatsHelper.isReady() and drops the event when that
 * returns false. The trailing arguments go in key, value order: type names the operation, tb the
 * table and d the cost. Where present, size carries a count, q the selection and suc the success
 * flag. Numbers and booleans are turned into strings with String.valueOf.
 */
package com.baidu.android.db.core;

import app.stat2.StatsHelper;

public class PerformanceLogger {
    /**
     * rows is sent as size and selection as q; no success flag is sent.
     */
    public void logDelete(String tableName, long cost, String selection, int rows) {
        if (StatsHelper.isReady()) {
            StatsHelper.logEventWithExtras("DATABASE",
                    "type", "delete",
                    "tb", tableName,
                    "d", String.valueOf(cost),
                    "size", String.valueOf(rows),
                    "q", selection);
        }
    }

    /**
     * Sends only table and cost, with neither size nor selection.
     */
    public void logDeleteAll(String tableName, long cost) {
        if (StatsHelper.isReady()) {
            StatsHelper.logEventWithExtras("DATABASE",
                    "type", "deleteAll",
                    "tb", tableName,
                    "d", String.valueOf(cost));
        }
    }

    /**
     * Sends the success flag but no count.
     */
    public void logDeleteSingle(String tableName, long cost, boolean success) {
        if (StatsHelper.isReady()) {
            StatsHelper.logEventWithExtras("DATABASE",
                    "type", "deleteSingle",
                    "tb", tableName,
                    "d", String.valueOf(cost),
                    "suc", String.valueOf(success));
        }
    }

    /**
     * size is the caller's count, sent along with suc.
     */
    public void logInsert(String tableName, long cost, int size, boolean success) {
        if (StatsHelper.isReady()) {
            StatsHelper.logEventWithExtras("DATABASE",
                    "type", "insert",
                    "tb", tableName,
                    "d", String.valueOf(cost),
                    "size", String.valueOf(size),
                    "suc", String.valueOf(success));
        }
    }

    /**
     * Same fields as logInsertSingle; only the type value differs.
     */
    public void logInsertAndGetSingle(String tableName, long cost, boolean success) {
        if (StatsHelper.isReady()) {
            StatsHelper.logEventWithExtras("DATABASE",
                    "type", "insertAndGetSingle",
                    "tb", tableName,
                    "d", String.valueOf(cost),
                    "suc", String.valueOf(success));
        }
    }

    /**
     * Table, cost and success only, with no size.
     */
    public void logInsertSingle(String tableName, long cost, boolean success) {
        if (StatsHelper.isReady()) {
            StatsHelper.logEventWithExtras("DATABASE",
                    "type", "insertSingle",
                    "tb", tableName,
                    "d", String.valueOf(cost),
                    "suc", String.valueOf(success));
        }
    }

    /**
     * Laid out like logDelete: rows goes in size and the selection in q.
     */
    public void logQuery(String tableName, long cost, String selection, int rows) {
        if (StatsHelper.isReady()) {
            StatsHelper.logEventWithExtras("DATABASE",
                    "type", "query",
                    "tb", tableName,
                    "d", String.valueOf(cost),
                    "size", String.valueOf(rows),
                    "q", selection);
        }
    }

    /**
     * Carries size and suc, laid out like logInsert.
     */
    public void logReplace(String tableName, long cost, int size, boolean success) {
        if (StatsHelper.isReady()) {
            StatsHelper.logEventWithExtras("DATABASE",
                    "type", "replace",
                    "tb", tableName,
                    "d", String.valueOf(cost),
                    "size", String.valueOf(size),
                    "suc", String.valueOf(success));
        }
    }

    /**
     * Table, cost and success only.
     */
    public void logReplaceSingle(String tableName, long cost, boolean success) {
        if (StatsHelper.isReady()) {
            StatsHelper.logEventWithExtras("DATABASE",
                    "type", "replaceSingle",
                    "tb", tableName,
                    "d", String.valueOf(cost),
                    "suc", String.valueOf(success));
        }
    }

    /**
     * Carries size and suc, laid out like logInsert.
     */
    public void logUpdate(String tableName, long cost, int size, boolean success) {
        if (StatsHelper.isReady()) {
            StatsHelper.logEventWithExtras("DATABASE",
                    "type", "update",
                    "tb", tableName,
                    "d", String.valueOf(cost),
                    "size", String.valueOf(size),
                    "suc", String.valueOf(success));
        }
    }

    /**
     * Table, cost and success only.
     */
    public void logUpdateSingle(String tableName, long cost, boolean success) {
        if (StatsHelper.isReady()) {
            StatsHelper.logEventWithExtras("DATABASE",
                    "type", "updateSingle",
                    "tb", tableName,
                    "d", String.valueOf(cost),
                    "suc", String.valueOf(success));
        }
    }
}
