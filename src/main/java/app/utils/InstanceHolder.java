/*
 * Holds a single eagerly created instance of this otherwise empty class, shared through a static
 * field.
 */
package app.utils;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final InstanceHolder instance = new InstanceHolder();
}
