/*
 * Inserts one ReportEntity for ReportLogDaoImpl.insertLog by handing it, together with the
 * connection, to the DAO's insertion adapter. Unlike the other query classes, it keeps the DAO
 * itself, which it also passes to PatchProxy as the receiver.
 */
package report.dao;

import androidx.sqlite.SQLiteConnection;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class InsertLog implements Function1 {
   public final ReportEntity $entry;
   public final ReportLogDaoImpl this$0;

   public InsertLog(ReportLogDaoImpl dao, ReportEntity entry) {
      this.$entry = entry;
      this.this$0 = dao;
   }

   @Override
   public final Object invoke(Object o) {
       SQLiteConnection connection = (SQLiteConnection) o;
       ReportEntity entry = this.$entry;
       PatchProxyResult result = PatchProxy.proxy(new Object[]{entry, connection}, this.this$0, ReportLogDaoImpl.changeQuickRedirect, false, 29428, new Class[]{ReportEntity.class, SQLiteConnection.class}, Long.class);
       if(!result.isSupported) {
           // The adapter's return value becomes the insert's result on the coroutine.
           return this.this$0.insertionAdapter.insertAndReturnId(connection, entry);
       }

       return (Long) result.result;
   }
}
