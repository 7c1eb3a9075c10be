/*
 * Holds only a static ChangeQuickRedirect field for patch lookups.
 */
package app.ui3;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;

}
