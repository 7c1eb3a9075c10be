/*
 * Callback reporting progress as a flag plus a long value, with a separate onDone hook.
 */
package printer.device.callback;

public interface StatusCallback {

    void onProgress(boolean js, long progress);

    void onDone();

}
