/*
 * Provides a stateless singleton INSTANCE whose only other member is the patch redirect field.
 */
package app.config2;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class StateHolder {
    @NotNull
    public static final StateHolder INSTANCE = new StateHolder();
    public static ChangeQuickRedirect changeQuickRedirect;
}
