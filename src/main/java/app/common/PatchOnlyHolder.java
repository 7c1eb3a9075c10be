/*
 * Carries only a static patch redirect field, with no instances or methods.
 */
package app.common;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchOnlyHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
