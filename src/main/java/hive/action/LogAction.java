/*
 * Defines a logging sink with five levels and short aliases, plus a shared instance that discards
 * everything.
 */
package hive.action;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

public interface LogAction {
    void log(@NonNull String msg);

    void warn(@NonNull String msg);

    void error(@NonNull String msg);

    void info(@NonNull String msg);

    void verbose(@NonNull String msg);

    /** Short name of log. */
    default void d(@NonNull String msg) {
        // d, e and i forward to log, error and info, so an implementer writes only the five
        // abstract methods. warn and verbose have no alias.
        log(msg);
    }

    /** Short name of error. */
    default void e(@NonNull String msg) {
        error(msg);
    }

    /** Short name of info. */
    default void i(@NonNull String msg) {
        info(msg);
    }

    /**
     * No-op default. All methods discard the message.
     */
    final static LogAction empty = new LogAction() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void log(@NonNull String msg) {

        }

        @Override
        public void warn(@NonNull String msg) {

        }

        @Override
        public void error(@NonNull String msg) {

        }

        @Override
        public void info(@NonNull String msg) {

        }

        @Override
        public void verbose(@NonNull String msg) {

        }

        // The aliases are empty here as well, so no call on this instance reaches any other
        // method.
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
