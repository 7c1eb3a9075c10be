/*
 * Callback that receives the new integer index each time its owner reports a change.
 */
package app.tips;

public interface IndexListener {

    void onIndexChanged(int index);
}
