/*
 * Immutable width and height pair; both ints are fixed at construction with no range check.
 */
package alrato.feed;

import com.meituan.robust.ChangeQuickRedirect;

public final class Size {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;

    }
}
