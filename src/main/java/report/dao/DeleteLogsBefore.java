/*
 * Deletes every report_logs row created strictly before a cutoff time held from construction, and
 * ReportLogDaoImpl.deleteLogsBefore runs it in a write transaction. A supported PatchProxy result
 * is returned in place of running the statement.
 */
package report.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DeleteLogsBefore implements Function1 {
   public final long $expireTime;

   public DeleteLogsBefore(long expireTime) {
      this.$expireTime = expireTime;
   }

   @Override
   public final Object invoke(Object o) {
       SQLiteConnection connection = (SQLiteConnection) o;
       long expireTime = this.$expireTime;
       PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(expireTime), connection}, (Object)null, ReportLogDaoImpl.changeQuickRedirect, true, 29424, new Class[]{Long.TYPE, SQLiteConnection.class}, Unit.class);
       if(!result.isSupported) {
           // The comparison is strict: with expireTime 1000, a row at create_time 999 is removed
           // and one at 1000 stays.
           SQLiteStatement statement = connection.prepare("DELETE FROM report_logs WHERE create_time < ?");

           try {
               statement.bindLong(1, expireTime);
               // One step executes the DELETE; how many rows were removed is never read, so Unit.INSTANCE
               // comes back either way.
               statement.step();
               return Unit.INSTANCE;
           } finally {
               // Closing in finally releases the statement even when bind or step throws.
               statement.close();
           }
       }

       return (Unit) result.result;
   }
}
