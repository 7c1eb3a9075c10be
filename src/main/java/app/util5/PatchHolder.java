/*
 * Carries only a static patch redirect field and has no behavior.
 */
package app.util5;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
