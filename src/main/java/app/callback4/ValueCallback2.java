/*
 * Callback that delivers either a typed result or a non-null error message.
 */
package app.callback4;

import org.jetbrains.annotations.NotNull;

public interface ValueCallback2<T> {

    void onResult(T result);

    void onError(@NotNull String error);
}
