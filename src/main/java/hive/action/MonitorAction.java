/*
 * Declares event reporting with an optional parameter map, plus a shared empty instance that
 * ignores every report.
 */
package hive.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public interface MonitorAction {
    void report(@NonNull String eventId, @Nullable HashMap param);

    final static MonitorAction empty = new MonitorAction() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void report(@NonNull String eventId, @Nullable HashMap param) {

        }
    };
}
