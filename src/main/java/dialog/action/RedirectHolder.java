/*
 * Declares only a static ChangeQuickRedirect field and no other members.
 */
package dialog.action;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
