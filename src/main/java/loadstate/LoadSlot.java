/*
 * Stateless object whose presence LoadStateHolder reports as slot state.
 */
package loadstate;

import com.meituan.robust.ChangeQuickRedirect;

public final class LoadSlot {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoadSlot() {
        Math.ceil(20.0d);
    }
}
