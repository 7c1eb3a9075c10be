package com.baidu.homework.activity.midario;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.index.indexsearch.utils.WebViewPool;
import com.homework.fastad.common.tool.LazyDefaults;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.baidu.homework.base.Pair2;
import kotlin.Unit;
import collect.MapUtils;
import app.stat2.StatisticsLogger;

import java.util.Map;

import kotlin.jvm.functions.Function0;

// Value suppliers picked by type.
public final class MidaRioValueProvider implements Function0 {

    /**
     * Selects which supplier invoke runs; any value outside 0 to 2 falls through to the default
     * branch.
     */
    public final int type;

    public MidaRioValueProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Where a case calls PatchProxy, a Robust patch answers first; if its result is supported,
        // that value is returned and the fallback code is skipped.
        switch (this.type) {
            case 0:
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, MidaRioLoadCallback.changeQuickRedirect, true, 10051, new Class[0], Unit.class);
                if (proxy.isSupported) {
                    return (Unit) proxy.result;
                }
                StatisticsLogger.logEvent("KHV_027");
                return Unit.INSTANCE;
            case 1:
                ChangeQuickRedirect changeQuickRedirect = WebViewPool.changeQuickRedirect;
                // Always true in this case.
                return Boolean.TRUE;
            case 2:
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], null, LazyDefaults.changeQuickRedirect, true, 28988, new Class[0], Map.class);
                if (proxy2.isSupported) {
                    return (Map) proxy2.result;
                }
                // Keys 2 and 3 map to "3" and "2", not to their own digits; keys 1 and 4 map to
                // their own.
                return MapUtils.mapOf(new Pair2<>(1, "1"), new Pair2<>(3, "2"), new Pair2<>(2, "3"), new Pair2<>(4, "4"));
            // Type 3, type 4 and the rest were the upload action's default, the M3U8 download and
            // the splash cache; those classes build them themselves, so nothing builds those types
            // here.
            default:
                PatchProxyResult proxy3 = PatchProxy.proxy(new Object[0], null, SocialMediaShareUtils.changeQuickRedirect, true, 8249, new Class[0], Boolean.TYPE);
                // The primitive is boxed on return: the patched value if supported, otherwise the
                // stored preference.
                return proxy3.isSupported ? ((Boolean) proxy3.result).booleanValue() : PreferenceHelper.getBoolean(SearchPreference.SOCIAL_MEDIA_SHARE_INFO_SHOW);
        }
    }
}
