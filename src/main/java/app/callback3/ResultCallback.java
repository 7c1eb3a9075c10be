/*
 * Callback contract whose only member reports a failure as a message string.
 */
package app.callback3;

public interface ResultCallback<ResultType> {
    void onError(String str);
}
