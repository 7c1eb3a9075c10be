/*
 * Counts the rows of report_logs on a connection that ReportLogDaoImpl.countLogs hands it through
 * Room, and returns the count as an Integer. A PatchProxy check runs first, and when it reports
 * support, its result replaces the query.
 */
package report.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class CountLogs implements Function1 {
    @Override
    public final Object invoke(Object o) {
        SQLiteConnection connection = (SQLiteConnection) o;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{connection}, (Object) null, ReportLogDaoImpl.changeQuickRedirect, true, 29426, new Class[]{SQLiteConnection.class}, Integer.class);
        if (!result.isSupported) {
            SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM report_logs");

            Integer count;
            try {
                // Null comes back when no row is read or the count column is null; otherwise the
                // long is narrowed to int.
                if(statement.step() && !statement.isNull(0)) {

                    count = (int)statement.getLong(0);

                } else {
                    count = null;
                }

                return count;
            } finally {
                statement.close();
            }
        } else {
            return (Integer) result.result;
        }
    }
}
