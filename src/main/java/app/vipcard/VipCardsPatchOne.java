/*
 * Holds only a static changeQuickRedirect patch hook and no methods.
 */
package app.vipcard;

import com.meituan.robust.ChangeQuickRedirect;

public final class VipCardsPatchOne {
    public static ChangeQuickRedirect changeQuickRedirect;
}
