/*
 * Removes up to a given number of report_logs rows with the lowest ids, and
 * ReportLogDaoImpl.deleteOldestLogs runs it in a write transaction. As in the other query classes,
 * a supported PatchProxy result skips the SQL.
 */
package report.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DeleteOldestLogs implements Function1 {
   public final int $count;

   public DeleteOldestLogs(int count) {
      this.$count = count;
   }

   @Override
   public final Object invoke(Object o) {
       SQLiteConnection connection = (SQLiteConnection) o;
       int count = this.$count;
       PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(count), connection}, (Object)null, ReportLogDaoImpl.changeQuickRedirect, true, 29423, new Class[]{Integer.TYPE, SQLiteConnection.class}, Unit.class);
       if(!result.isSupported) {
           // With ids 3, 5 and 9 and count 2, the subquery picks 3 and 5; count 0 picks none, and
           // SQLite treats a negative limit as no limit, so every row is removed.
           SQLiteStatement statement = connection.prepare("DELETE FROM report_logs WHERE id IN (SELECT id FROM report_logs ORDER BY id ASC LIMIT ?)");

           try {
               statement.bindLong(1, (long) count);
               statement.step();
               // Unit.INSTANCE is returned whether or not any rows existed.
               return Unit.INSTANCE;
           } finally {
               statement.close();
           }
       }

       return (Unit) result.result;
   }
}
