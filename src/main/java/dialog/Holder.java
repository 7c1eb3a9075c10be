/*
 * Stateless singleton whose only content is the static changeQuickRedirect slot used with
 * PatchProxy.
 */
package dialog;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class Holder {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final Holder INSTANCE = new Holder();
}
