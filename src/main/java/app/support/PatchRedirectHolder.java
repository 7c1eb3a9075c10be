/*
 * Holds only a static patch redirect field and has no instance members.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRedirectHolder {
   public static ChangeQuickRedirect changeQuickRedirect;
}
