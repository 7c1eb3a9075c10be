/*
 * Receives the new integer status through onStatusChanged each time it is called.
 */
package printer.callback;

public interface StatusListener {

    public void onStatusChanged(int status);

}
