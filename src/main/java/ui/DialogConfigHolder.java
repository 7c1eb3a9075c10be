/*
 * Exposes a single eagerly created instance through a static field; the class holds no other
 * state.
 */
package ui;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class DialogConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final DialogConfigHolder instance = new DialogConfigHolder();
}
