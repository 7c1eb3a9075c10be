/*
 * Resolves fallback domains for an original domain. It returns a list cached per domain when one
 * exists. Otherwise it asks IPlayerUIRouter, keeps only non-empty entries that pass
 * DomainUtil.isDomainValid, wraps each as a PlayerDomain with 0, then caches and returns the
 * result.
 */
package com.dradenor.sdk.player.ui.abtest

import android.support.v4.media.RouterAndAppendHelper
import com.dradenor.sdk.player.ui.multipledomain.DomainUtil
import com.dradenor.sdk.player.ui.multipledomain.PlayerDomain
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter
import com.dradenor.sdk.player.util.PlayerLog

object PlayerABUtil {

    private const val TAG = "VideoPlayer_AB"

    // Cache of fallback domains per original domain
    private val fallbackDomainMap: MutableMap<String, List<PlayerDomain>> by lazy {
        mutableMapOf<String, List<PlayerDomain>>()
    }

    @JvmStatic
    fun getFallbackPlayerDomainList(originalDomain: String?): List<PlayerDomain>? {
        // Null or empty input returns null and is never cached.
        if (originalDomain.isNullOrEmpty()) {
            return null
        }
        val fallbackDomainList = fallbackDomainMap
        if (fallbackDomainList.isNotEmpty() && fallbackDomainList.containsKey(originalDomain)) {
            return fallbackDomainList[originalDomain]
        }
        // Without a router it returns null and caches nothing, so a later call asks again.
        val router = RouterAndAppendHelper.b(IPlayerUIRouter::class.java) as IPlayerUIRouter? ?: return null
        val domainList = router.getFallbackDomainList(originalDomain)
        val playerDomainList: MutableList<PlayerDomain> = mutableListOf()
        if (!domainList.isNullOrEmpty()) {
            domainList.forEach {
                if (!it.isNullOrEmpty() && DomainUtil.isDomainValid(it)) {
                    playerDomainList.add(PlayerDomain(it, 0))
                }
            }
        }
        // Even an empty list is cached, so a domain with no valid fallbacks then returns an empty
        // list, not null, without asking the router again.
        fallbackDomainList[originalDomain] = playerDomainList
        PlayerLog.d(TAG, "fallbackDomainList = $playerDomainList")
        return playerDomainList
    }

}
