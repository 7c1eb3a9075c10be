package com.baidu.homework.activity.midario;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.index.indexsearch.utils.WebViewPool;
import com.homework.alrato.common.tool.LazyDefaults;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.action.CorrectImageUploadAction;
import com.dradenor.sdk.player.ui.download.M3U8Download;
import com.baidu.homework.base.Pair2;
import kotlin.Unit;
import collect.MapUtils;
import ad.splash.cache.SplashCache;
import app.stat2.StatisticsLogger;

import java.util.Map;

import kotlin.jvm.functions.Function0;

// Value suppliers picked by type.
public final class MidaRioValueProvider implements Function0 {

    /**
     * Selects which supplier invoke runs; any value outside 0 to 5 falls through to the default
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
            case 3:
                return CorrectImageUploadAction.createDefault();
            case 4:
                return M3U8Download.createInstance();
            case 5:
                PatchProxyResult proxy3 = PatchProxy.proxy(new Object[0], null, SocialMediaShareUtils.changeQuickRedirect, true, 8249, new Class[0], Boolean.TYPE);
                // The primitive is boxed on return: the patched value if supported, otherwise the
                // stored preference.
                return proxy3.isSupported ? ((Boolean) proxy3.result).booleanValue() : PreferenceHelper.getBoolean(SearchPreference.SOCIAL_MEDIA_SHARE_INFO_SHOW);
            default:
                PatchProxyResult proxy4 = PatchProxy.proxy(new Object[0], null, SplashCache.changeQuickRedirect, true, 28585, new Class[0], SplashCache.class);
                // Without a patch, every call creates a new SplashCache.
                return proxy4.isSupported ? (SplashCache) proxy4.result : new SplashCache();
        }
    }
}
