/*
 * Holds one eagerly created shared instance and a static patch redirect field, with no behavior.
 */
package app.common;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class SharedHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final SharedHolder INSTANCE = new SharedHolder();
}
