/*
 * A generic one-method callback that hands back a result of type T.
 */
package app.printer.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
