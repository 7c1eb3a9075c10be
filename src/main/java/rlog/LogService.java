/*
 * Contract the app implements to switch logging on and supply its config and delegate.
 */
package rlog;

import androidx.annotation.NonNull;

public interface LogService {
    boolean enabled();

    @NonNull
    LogConfig2 getConfiguration();

    @NonNull
    LogDelegate getDelegate();
}
