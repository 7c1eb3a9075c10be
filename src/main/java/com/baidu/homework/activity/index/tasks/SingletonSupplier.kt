/*
 * Produces one of six startup values, chosen by the type code, for use as lazy initializers.
 * VivoAsyncTaskHookTask.loggerLazy uses type 0. Every branch except the last first asks PatchProxy
 * for the value and builds its own default only when no patch answers. Each call creates a fresh
 * object, so any caching comes from the lazy that wraps it.
 */
package com.baidu.homework.activity.index.tasks

import ad.splash.cache.ApiSplashCacheManager
import android.os.Build
import android.os.Looper
import com.baidu.homework.activity.search.newsearchv3.model.SearchConfig
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils
import com.baidu.homework.index.indexsearch.utils.WebViewPool
import com.homework.fastad.common.tool.LazyDefaults
import com.meituan.robust.PatchProxy
import com.dradenor.sdk.player.ui.component.bottom.segment.widget.SegmentSeekBarView
import diagnostics.Logger2

/** 单例供应器：用于 lazy 委托的缓存初始化 */
class SingletonSupplier(val type: Int) : Function0<Any> {
    /**
     * Type 3 builds a SocialMediaConfig from the stored share info, which may be null.
     */
    override fun invoke(): Any = when (type) {
        // Type 0 yields a Logger2 tagged "ViVoAsyncTaskHookTask".
        0 -> PatchProxy.proxy(arrayOf<Any>(), null, VivoAsyncTaskHookTask.changeQuickRedirect, true, 3930, arrayOf<Class<*>>(), Logger2::class.java).let { if (it.isSupported) it.result as Logger2 else Logger2.forTag("ViVoAsyncTaskHookTask") }
        // Type 1 is false only when the lowercased manufacturer contains "vivo" and the SDK is
        // LOLLIPOP_MR1 (22). For example, "VIVO" on 22 gives false, while "vivo" on 23 gives true.
        1 -> PatchProxy.proxy(arrayOf<Any>(), null, WebViewPool.changeQuickRedirect, true, 24581, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType).let { if (it.isSupported) it.result as Boolean else !(Build.MANUFACTURER.lowercase().contains("vivo", false) && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) }
        // Type 2 maps keys 1 and 3 to "0" and keys 2 and 4 to "2".
        2 -> PatchProxy.proxy(arrayOf<Any>(), null, LazyDefaults.changeQuickRedirect, true, 28989, arrayOf<Class<*>>(), MutableMap::class.java).let { if (it.isSupported) it.result as Map<*, *> else mapOf(Pair(1, "0"), Pair(3, "0"), Pair(2, "2"), Pair(4, "2")) }
        // The share config is built from the stored share info, taken from a patch or from midaRioConfigLazy.
        3 -> PatchProxy.proxy(arrayOf<Any>(), null, SocialMediaShareUtils.changeQuickRedirect, true, 8250, arrayOf<Class<*>>(), SocialMediaShareUtils.SocialMediaConfig::class.java).let { if (it.isSupported) it.result as SocialMediaShareUtils.SocialMediaConfig else SocialMediaShareUtils.SocialMediaConfig.fromShareInfo(PatchProxy.proxy(arrayOf<Any>(), SocialMediaShareUtils, SocialMediaShareUtils.changeQuickRedirect, false, 8225, arrayOf<Class<*>>(), SearchConfig.ShareInfo::class.java).let { config -> if (config.isSupported) config.result as SearchConfig.ShareInfo? else SocialMediaShareUtils.midaRioConfigLazy.value as SearchConfig.ShareInfo? }) }
        // Type 4 makes an ExpireHandler bound to the main looper, so its messages run on the main
        // thread.
        4 -> PatchProxy.proxy(arrayOf<Any>(), null, ApiSplashCacheManager.changeQuickRedirect, true, 28612, arrayOf<Class<*>>(), ApiSplashCacheManager.ExpireHandler::class.java).let { if (it.isSupported) it.result as ApiSplashCacheManager.ExpireHandler else ApiSplashCacheManager.ExpireHandler(Looper.getMainLooper()) }
        else -> SegmentSeekBarView.initLazyValue()
    }
}
