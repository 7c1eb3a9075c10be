package hive.action;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Logging sink with several levels. Every message must be non-null.
 */
public interface LogAction {
    void info(@NonNull String msg);

    void verbose(@NonNull String msg);

    void d(@NonNull String msg);

    void e(@NonNull String msg);

    void i(@NonNull String msg);

    /**
     * No-op default. All five methods discard the message.
     */
    final static LogAction empty = new LogAction() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void info(@NonNull String msg) {

        }

        @Override
        public void verbose(@NonNull String msg) {

        }

        @Override
        public void d(@NonNull String msg) {

        }

        @Override
        public void e(@NonNull String msg) {

        }

        @Override
        public void i(@NonNull String msg) {

        }
    };
}
