/*
 * Holds one eagerly created shared instance in INSTANCE and a static patch redirect field.
 */
package app.holder;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
