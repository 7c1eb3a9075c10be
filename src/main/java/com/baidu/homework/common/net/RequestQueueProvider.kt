/*
 * Builds, on first use, one HwNetwork and one Volley RequestQueue per provider. The queue reads
 * network, so both share one HTTP stack. Its cache is a disk cache wrapped in DelegatingCache and
 * registered with DirectoryManager for directory changes. The queue is started before it is
 * returned.
 */
package com.baidu.homework.common.net

import com.android.volley.Cache
import com.android.volley.RequestQueue
import com.android.volley.toolbox.DiskBasedCache
import com.baidu.homework.common.utils.DirectoryManager
import app.network2.HttpStack
import app.network2.HwNetwork
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class RequestQueueProvider {
    val network: HwNetwork by lazy {
        val client = NetworkClient()
        val hwNetwork = HwNetwork()
        hwNetwork.httpStack = HttpStack(client)
        hwNetwork
    }

    val requestQueue: RequestQueue by lazy {
        val requestNetwork = network
        val file = File(DirectoryManager.getDirectory(DirectoryManager.DirType.CACHE), NetRequest.cacheDirName)
        val cache = DelegatingCache()
        // The same wrapper object is given to CacheInitializer and to the queue.
        cache.cacheRef = AtomicReference<Cache>().apply { set(DiskBasedCache(file)) }
        val listener = CacheInitializer(cache)
        // 注册目录变化监听，必要时先初始化监听列表
        if (DirectoryManager.listeners == null) {
            // Init must run first, or the add below hits a null list.
            DirectoryManager.init()
        }
        DirectoryManager.listeners.add(listener)
        val queue = RequestQueue(cache, requestNetwork, NetRequest.getThreadPoolSize())
        // Volley starts its cache and network dispatcher threads here; the thread count comes from
        // NetRequest.
        queue.start()
        queue
    }
}
