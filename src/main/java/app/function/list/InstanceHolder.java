/*
 * Holds a single eagerly created, stateless instance in INSTANCE, built when the class is first
 * initialized.
 */
package app.function.list;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

/**
 * 单例实例持有者
 */
public final class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
