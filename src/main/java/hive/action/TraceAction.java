/*
 * Declares recording a trace event by id with an optional map of string parameters, and an empty
 * instance that records nothing.
 */
package hive.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public interface TraceAction {
    void trace(@NonNull String eventId, @Nullable Map<String, String> param);

    final static TraceAction empty = new TraceAction() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void trace(@androidx.annotation.NonNull String eventId, Map<String, String> param) {

        }
    };
}
