/*
 * Fans out analytics send events to registered EventListener instances on the main thread.
 * Registration and removal must happen on the main thread; notifySendEvent may be called from any
 * thread, snapshots both maps and hands the loop over observers to the main executor, so the list
 * is only touched on one thread.
 */
package com.baidu.homework.common.statistics

import com.syronix.threadpool.TaskExecutors
import com.dradenor.base.ObserverList
import com.dradenor.doraemon.common.constant.EventType
import com.dradenor.infra.commoncore.InitApplication

/**
 * <pre>
 * desc   :  埋点事件监听器管理器
 * </pre>
 */
object EventListenerManager {

    private val observers = ObserverList<EventListener>()

    /**
     * 观察者数量
     * 为 0 时不创建 Runnable 对象
     */
    @Volatile
    private var observerCount = 0

    private val uiTaskExecutor = TaskExecutors.getMain()

    fun addEventListener(listener: EventListener): Boolean {
        if (!uiTaskExecutor.isCurrentThread()) {
            throwNoInMainThread("addEventListener")
            return false
        }
        // observerCount mirrors the list size after each change so other threads can read it
        // without touching the list.
        return observers.addObserver(listener).also { observerCount = observers.size() }
    }

    fun notifySendEvent(name: String, type: EventType, queries: Map<String, Any?>, kvs: Map<String, Any?>) {
        // Returns before copying or posting anything when no listener is registered.
        if (observerCount <= 0) {
            return
        }

        val copyQueries = queries.toMap(HashMap())
        val copyKvs = kvs.toMap(HashMap())

        uiTaskExecutor.execute {
            for (listener in observers) {
                listener.onSendEvent(name, type, copyQueries, copyKvs)
            }
        }
    }

    fun removeEventListener(listener: EventListener): Boolean {
        if (!uiTaskExecutor.isCurrentThread()) {
            throwNoInMainThread("removeEventListener")
            return false
        }
        return observers.removeObserver(listener).also { observerCount = observers.size() }
    }

    private fun throwNoInMainThread(funcName: String) {
        // Release builds return false silently instead of throwing.
        if (InitApplication.isQaOrDebug()) {
            throw IllegalStateException("$funcName must invoke in main thread to guarantee observer list thread safe")
        }
    }

}
