package report.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.homework.alrato.util.TimestampContinuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ReportLogDao {

    /**
     * The comparison is strict, so a row whose create_time equals timestamp is not returned; rows
     * come oldest first.
     */
    @Query("SELECT * FROM report_logs WHERE create_time < :timestamp ORDER BY create_time ASC")
    @Nullable
    Object selectLogsBefore(long timestamp, @NotNull TimestampContinuation $completion);

    @Query("SELECT COUNT(*) FROM report_logs")
    @Nullable
    Object countLogs(@NotNull jz.c_2 $completion);

    @Query("DELETE FROM report_logs WHERE id = :id")
    @Nullable
    Object deleteLogById(long id, @NotNull jz.h_2 $completion);

    /**
     * Rows stamped exactly at expireTime are kept, matching the strict bound used by
     * selectLogsBefore.
     */
    @Query("DELETE FROM report_logs WHERE create_time < :expireTime")
    @Nullable
    Object deleteLogsBefore(long expireTime, @NotNull TimestampContinuation $completion);

    /**
     * Oldest means lowest id here, not earliest create_time; with ids 5, 7, 9 and 12 and count 3,
     * rows 5, 7 and 9 go.
     */
    @Query("DELETE FROM report_logs WHERE id IN (SELECT id FROM report_logs ORDER BY id ASC LIMIT :count)")
    @Nullable
    Object deleteOldestLogs(int count, @NotNull jz.c_2 $completion);

    @Insert
    @Nullable
    Object insertLog(@NotNull ReportEntity entry, @NotNull jz.c_2 $completion);
}
