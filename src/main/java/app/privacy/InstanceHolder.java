/*
 * Holds a single eagerly created instance in a static field.
 */
package app.privacy;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final InstanceHolder instance = new InstanceHolder();
}
