/*
 * Holds only the static redirect slot that the patch proxy checks.
 */
package app.splashad;

import com.meituan.robust.ChangeQuickRedirect;

public final class AdRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
