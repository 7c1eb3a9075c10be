/*
 * Declares the report_logs operations as suspend functions, and ReportLogDaoImpl implements them
 * by running the same SQL through one Function1 class per query.
 */
package report.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ReportLogDao {

    /**
     * The comparison is strictly less-than, and rows come back in order of earliest create_time
     * first.
     */
    @Query("SELECT * FROM report_logs WHERE create_time < :timestamp ORDER BY create_time ASC")
    suspend fun selectLogsBefore(timestamp: Long): MutableList<ReportEntity>

    @Query("SELECT COUNT(*) FROM report_logs")
    suspend fun countLogs(): Int

    @Query("DELETE FROM report_logs WHERE id = :id")
    suspend fun deleteLogById(id: Long)

    @Query("DELETE FROM report_logs WHERE create_time < :expireTime")
    suspend fun deleteLogsBefore(expireTime: Long)

    /**
     * Oldest here means lowest id, not earliest create_time.
     */
    @Query("DELETE FROM report_logs WHERE id IN (SELECT id FROM report_logs ORDER BY id ASC LIMIT :count)")
    suspend fun deleteOldestLogs(count: Int)

    @Insert
    suspend fun insertLog(entry: ReportEntity): Long
}
