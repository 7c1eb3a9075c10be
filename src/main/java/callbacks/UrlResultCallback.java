package callbacks;

/**
 * Receives the address the printer SDK's server hands out for a name, or why it could not.
 */
public interface UrlResultCallback {
    void onSuccess(String url);

    void onFailed(int errorCode, String errorInfo);
}
