package ads.strategy;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Hot-fix hook of the ad position config lookups (the shake-shield switch, an ad position's
 * flush interval config). Their callers carry the lookups inline and ask this hook first.
 */
public final class AdPosConfigHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AdPosConfigHelper() {
    }
}
