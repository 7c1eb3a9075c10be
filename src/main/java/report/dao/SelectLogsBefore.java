/*
 * Reads every report_logs row created before a cutoff time, oldest first, and turns each into a
 * ReportEntity; ReportLogDaoImpl.selectLogsBefore runs it read-only. A supported PatchProxy result
 * is returned instead of a fresh list.
 */
package report.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SelectLogsBefore implements Function1 {
   public final long $timestamp;

   public SelectLogsBefore(long timestamp) {
      this.$timestamp = timestamp;
   }

   @Override
   public final Object invoke(Object o) {
       SQLiteConnection connection = (SQLiteConnection) o;
       long timestamp = this.$timestamp;
       PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestamp), connection}, (Object)null, ReportLogDaoImpl.changeQuickRedirect, true, 29427, new Class[]{Long.TYPE, SQLiteConnection.class}, List.class);
       if(!result.isSupported) {
           SQLiteStatement statement = connection.prepare("SELECT * FROM report_logs WHERE create_time < ? ORDER BY create_time ASC");

           ArrayList<ReportEntity> list;
           try {
               statement.bindLong(1, timestamp);
               // Columns are found by name, so the order SELECT * yields does not matter; a
               // missing column throws before any row is read.
               int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
               int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content");
               int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
               int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
               list = new ArrayList<>();

               // Each step moves to the next row until none remain, and with no match the list
               // stays empty rather than null.
               while (statement.step()) {
                   long id = statement.getLong(idIndex);
                   String content = statement.isNull(contentIndex) ? null : statement.getText(contentIndex);
                   int type = (int) statement.getLong(typeIndex);
                   long createTime = statement.getLong(createTimeIndex);
                   // The constructor takes type, id, createTime and content, which is not the
                   // column order.
                   list.add(new ReportEntity(type, id, createTime, content));
               }
           } finally {
               // The statement is closed even when a lookup or read throws, in which case no list
               // is returned.
               statement.close();
           }

           return list;
       }

       return (List) result.result;
   }
}
