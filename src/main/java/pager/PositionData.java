/*
 * Pager position bounds and a pad; getLength is right minus left, e.g. 80 - 20 = 60.
 */
package pager;

public final class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int pad;

    public final int getLength() {
        return right - left;
    }
}
