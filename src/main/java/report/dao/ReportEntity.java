package report.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * One row of report_logs: a report string waiting to be sent, its level (type) and when it was
 * stored. Columns as ReportDatabase_Impl creates the table.
 */
@Entity(tableName = "report_logs")
public class ReportEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    @NonNull
    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "create_time")
    public long createTime;

    public ReportEntity(int type, long id, long createTime, @NonNull String content) {
        this.type = type;
        this.id = id;
        this.createTime = createTime;
        this.content = content;
    }

    /** A new row: the id is given by the table, the time is now. */
    @Ignore
    public ReportEntity(@NonNull String content, int type) {
        this(type, 0L, System.currentTimeMillis(), content);
    }
}
