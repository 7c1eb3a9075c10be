/*
 * Exposes a stateless singleton INSTANCE with no members besides the patch redirect field.
 */
package app.abtest2;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class AbTestHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final AbTestHelper INSTANCE = new AbTestHelper();
}
