/*
 * Holds one instance of itself, created when the class loads, next to a static patch redirect
 * slot.
 */
package app.patch2;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class PatchHolder {

    @NotNull
    public static final PatchHolder instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        instance = new PatchHolder();
    }
}
