/*
 * Throws NullPointerException carrying the caller's message when obj is null. If a Robust patch
 * handles the call, the method returns at once and the local null check is skipped entirely.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NullChecks {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检查`obj`是否为空，如果为空，抛出`NullPointerException`
     *
     * @param obj     检查的对象
     * @param message 错误信息，用于抛出异常
     */
    @NonNull
    public static void checkNotNull(@Nullable Object obj, @NonNull String message) {
        if (PatchProxy.proxy(new Object[]{obj, message}, null, changeQuickRedirect, true, 40698, new Class[]{Object.class, String.class}, Object.class).isSupported) {
            return;
        }
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }
}
