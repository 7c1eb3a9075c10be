package bannerconfig;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The hot-fix hook of the search-result banner config read (AB key "bannerXidi1424") that its
 * callers run inline; a patch on it can answer the BannerInfo.
 */
public final class BannerConfigProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BannerConfigProvider() {
    }
}
