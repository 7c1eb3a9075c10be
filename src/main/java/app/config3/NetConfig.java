/*
 * Supplies a host, an app version and a timeout in seconds for network calls.
 */
package app.config3;

public interface NetConfig {
    long getTimeoutSeconds();

    String getAppVersion();

    String getHost();
}
