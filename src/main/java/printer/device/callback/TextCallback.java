/*
 * Callback with a success path carrying text and a failure path carrying a message.
 */
package printer.device.callback;

public interface TextCallback {

    void onSuccess(String text);

    void onFailure(String msg);

}
