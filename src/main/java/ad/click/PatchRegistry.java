/*
 * Holds one static, publicly assignable ChangeQuickRedirect reference.
 */
package ad.click;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
}
