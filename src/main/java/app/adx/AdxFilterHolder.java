/*
 * Holds only a static Robust redirect hook, used by AdxResponseHandler's ping guards.
 */
package app.adx;

import com.meituan.robust.ChangeQuickRedirect;

public final class AdxFilterHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
