/*
 * Holds only a static PatchProxy redirect field, beside AdFreeConfigHolder's state.
 */
package ad.frequency;

import com.meituan.robust.ChangeQuickRedirect;

public final class AdClickLimiterProxy extends AdFreeConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
