package ads.builder;

/**
 * Told whether a request (e.g. the float window's permission) was granted.
 */
public interface ResultCallback {
    void onResult(boolean flag);
}
