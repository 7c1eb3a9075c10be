/*
 * Holds only a static redirect field, which starts as null.
 */
package push2;

import com.meituan.robust.ChangeQuickRedirect;

public final class PushRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
