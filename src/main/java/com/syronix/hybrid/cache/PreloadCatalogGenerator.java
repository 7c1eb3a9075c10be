package com.syronix.hybrid.cache;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of the preloaded modules whose catalogs are to be generated.
 */
public final class PreloadCatalogGenerator {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<Object> preloadDataList = new ArrayList<>();

    public static void updatePreloadDataList(PreloadCatalogGenerator generator, List<?> list) {
        synchronized (generator.preloadDataList) {
            generator.preloadDataList.clear();
            if (list != null) {
                generator.preloadDataList.addAll(list);
            }
        }
    }
}
