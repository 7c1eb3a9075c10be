/*
 * Reports whether initialization succeeded, along with a message.
 */
package app.print.callback;

public interface InitStatusCallback {

    void initStatus(boolean status, String message);
}
