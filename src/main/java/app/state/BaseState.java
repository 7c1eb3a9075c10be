/*
 * Holds a fixed size, 2 by default or set by the caller, and a mutable position starting at -1.
 */
package app.state;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseState() {
        this.size = 2;
    }

    public BaseState(int size) {
        this.size = size;
    }

    public final int size;
    public int position = -1;
}
