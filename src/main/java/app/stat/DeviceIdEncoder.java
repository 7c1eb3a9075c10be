/*
 * Holds only a static ChangeQuickRedirect patch hook, null until assigned.
 */
package app.stat;

import com.meituan.robust.ChangeQuickRedirect;

public final class DeviceIdEncoder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
