/*
 * Callback with two hooks: one for an action and one for its completion.
 */
package printer.device.callback;

public interface ActionCallback {

    void onAction();

    void onComplete();

}
