/*
 * Deletes the report_logs row whose id matches the one given to the constructor, and
 * ReportLogDaoImpl.deleteLogById runs it inside a write transaction on the connection passed to
 * invoke. When the PatchProxy check reports support, its result is returned and no SQL runs.
 */
package report.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DeleteLogById implements Function1 {
   public final long $id;

   public DeleteLogById(long id) {
      this.$id = id;
   }

   @Override
   public final Object invoke(Object o) {
       SQLiteConnection connection = (SQLiteConnection) o;
       long id = this.$id;
       PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id), connection}, (Object)null, ReportLogDaoImpl.changeQuickRedirect, true, 29425, new Class[]{Long.TYPE, SQLiteConnection.class}, Unit.class);
       if(!result.isSupported) {
           SQLiteStatement statement = connection.prepare("DELETE FROM report_logs WHERE id = ?");

           try {
               // Parameter indexes start at 1, and an id that matches no row deletes nothing
               // without error.
               statement.bindLong(1, id);
               statement.step();
               // Unit.INSTANCE is returned whether a row was removed or not.
               return Unit.INSTANCE;
           } finally {
               statement.close();
           }
       }

       return (Unit) result.result;
   }
}
