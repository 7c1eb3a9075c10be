/*
 * Holds a single shared instance in INSTANCE next to a static patch redirect field, with no other
 * state or behaviour.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class DefaultInstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
