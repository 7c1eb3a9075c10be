package callback;

/**
 * Told the result of an asynchronous task (its value, or the Throwable it failed with).
 */
public interface OnResultListener {
    void onResult(Object result);
}
