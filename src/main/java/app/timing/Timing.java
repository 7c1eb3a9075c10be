/*
 * Holds two process-wide static timestamps and the method-less Listener interface that
 * ElapsedChecker implements.
 */
package app.timing;

import com.meituan.robust.ChangeQuickRedirect;

public final class Timing {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static long firstRecordTime;
    public static long lastRecordTime;

    public interface Listener {
    }
}
