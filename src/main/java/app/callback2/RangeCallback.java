/*
 * Callback interface that receives three int values in one update.
 */
package app.callback2;

public interface RangeCallback {
    void onRangeUpdate(int i, int i2, int i3);
}
