/*
 * Function0 with no target. Depending on the selector, it logs a statistics event, builds a fixed
 * int-to-string map, or reads stored share settings from preferences. Each branch first asks
 * PatchProxy, under a different owner class's redirect, whether a patch supplies the result.
 */
package com.baidu.homework.activity.midario;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.newsearchv3.model.SearchConfig;
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.homework.fastad.common.tool.LazyDefaults;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import collect.MapUtils;
import com.baidu.homework.base.Pair2;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MidaRioConfigSupplier implements Function0 {
    /**
     * 0 logs the event, 1 builds the map, and any other value reads the share info.
     */
    public final int which;

    public MidaRioConfigSupplier(int i) {
        this.which = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0: {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, MidaRioLoadCallback.changeQuickRedirect, true, 10052, new Class[0], Unit.class);
                if (proxyResult.isSupported) {
                    return (Unit) proxyResult.result;
                }
                StatisticsLogger.logEvent("KHV_028_2");
                // Returns Unit because Function0 must yield a value even when the branch is only a
                // side effect.
                return Unit.INSTANCE;
            }
            case 1: {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, LazyDefaults.changeQuickRedirect, true, 28987, new Class[0], Map.class);
                if (proxyResult.isSupported) {
                    return (Map) proxyResult.result;
                }
                // Keys 1, 2 and 3 map to their own digits while key 4 also maps to "2", so the map
                // is not invertible: the value "2" belongs to both 2 and 4.
                return MapUtils.mapOf(new Pair2<>(1, "1"), new Pair2<>(3, "3"), new Pair2<>(2, "2"), new Pair2<>(4, "2"));
            }
            default: {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, SocialMediaShareUtils.changeQuickRedirect, true, 8248, new Class[0], SearchConfig.ShareInfo.class);
                if (proxyResult.isSupported) {
                    return (SearchConfig.ShareInfo) proxyResult.result;
                }
                // Reads back the object stored under SOCIAL_MEDIA_SHARE_INFO and casts it to
                // SearchConfig.ShareInfo.
                return (SearchConfig.ShareInfo) PreferenceHelper.getObject(SearchPreference.SOCIAL_MEDIA_SHARE_INFO, SearchConfig.ShareInfo.class);
            }
        }
    }
}
