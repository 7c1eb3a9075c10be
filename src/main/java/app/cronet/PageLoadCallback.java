package app.cronet;

/**
 * Told once for each plain-http request that HttpSchemeInterceptor logs.
 */
public interface PageLoadCallback {
    void report();
}
