package com.homework.ai_tab.net.api

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches a page that started stream requests (CoreHttpStreamRequestAction registers the page and
 * its request ids in ApiRegistry): when the page is destroyed, its requests are cancelled and the
 * page leaves the registry.
 */
class RequestStreamObserver(private val page: LifecycleOwner) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        ApiRegistry.requestsByKey.remove(page)?.toList()?.forEach { requestId ->
            StreamRequestRegistry.getRequest(requestId)?.cancel()
            StreamRequestRegistry.removeRequest(requestId)
        }
        ApiRegistry.pendingRequests.remove(page)
        owner.lifecycle.removeObserver(this)
    }
}
