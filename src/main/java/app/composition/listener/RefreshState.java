/*
 * Mutable holder pairing an int count with a long last time.
 */
package app.composition.listener;

import com.meituan.robust.ChangeQuickRedirect;

public final class RefreshState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public long lastTime;
}
