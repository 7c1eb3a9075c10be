/*
 * Callback for network configuration: a start hook, and onConfig with message, SSID, password and
 * IP strings.
 */
package printer.device.callback;

public interface NetworkConfigCallback {

    void onConfig(String message, String ssid, String pwd, String ip);

    void onStart();

}
