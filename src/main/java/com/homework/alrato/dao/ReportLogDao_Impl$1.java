package com.homework.alrato.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import report.dao.ReportEntity;

/**
 * Inserts one ReportEntity row into report_logs (the table ReportDatabase_Impl creates). An id of
 * 0 lets SQLite assign the next one, so new logs get fresh ids.
 */
public final class ReportLogDao_Impl$1 extends EntityInsertAdapter<ReportEntity> {
    @NonNull
    @Override
    protected String createQuery() {
        return "INSERT OR ABORT INTO `report_logs` (`id`,`content`,`type`,`create_time`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    protected void bind(@NonNull SQLiteStatement statement, ReportEntity entity) {
        statement.bindLong(1, entity.id);
        statement.bindText(2, entity.content);
        statement.bindLong(3, entity.type);
        statement.bindLong(4, entity.createTime);
    }
}
