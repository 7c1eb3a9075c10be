/*
 * Holds only a static Robust patch redirect field, with no behaviour.
 */
package app.config;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolderB {
    public static ChangeQuickRedirect changeQuickRedirect;
}
