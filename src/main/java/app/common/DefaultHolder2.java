/*
 * Holds one eagerly created shared instance and a static patch redirect field, with no behavior.
 */
package app.common;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class DefaultHolder2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final DefaultHolder2 INSTANCE = new DefaultHolder2();
}
