/*
 * Extends MutableLiveData so that each observer is registered wrapped in an OnceObserver and
 * tracked in pendingMap. Every setValue or postValue flips all known observers' flags to true
 * before the value is dispatched. Observers are grouped by LifecycleOwner. The first observe for
 * an owner adds one lifecycle listener, which drops that owner's entries and listener on
 * ON_DESTROY. removeObserver does the same cleanup once an owner's set becomes empty.
 */
package com.homework.ai_tab.model

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.events.OnceObserver
import java.util.Collections
import java.util.LinkedHashMap

class AiSingleLiveEvent<T> : MutableLiveData<T>() {

    // 缓存每个 observer 是否处于“待发射”状态
    val pendingMap: MutableMap<Observer<in T>, Boolean> = Collections.synchronizedMap(LinkedHashMap())

    // 记录每个 owner 对应的 observer 集合，方便 onDestroy 清理
    private val ownerObservers: MutableMap<LifecycleOwner, MutableSet<Observer<in T>>> = Collections.synchronizedMap(LinkedHashMap())

    // 记录每个 owner 注册的生命周期监听器
    private val ownerLifecycleObservers: MutableMap<LifecycleOwner, LifecycleEventObserver> = Collections.synchronizedMap(LinkedHashMap())

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // 监听 Lifecycle，onDestroy 移除回调
        if (!ownerLifecycleObservers.containsKey(owner)) {
            // Later observers of the same owner share this listener, so one ON_DESTROY clears all
            // of them.
            val lifecycleObserver = EventLifecycleObserver(owner)
            owner.lifecycle.addObserver(lifecycleObserver)
            ownerLifecycleObservers[owner] = lifecycleObserver
        }

        // 记录 observer 与 owner 的映射
        ownerObservers.getOrPut(owner) { mutableSetOf() }.add(observer)

        // 初始化为未触发状态
        pendingMap[observer] = false

        // The casts to Any? let the generic OnceObserver take this event and the caller's
        // observer; pendingMap is keyed by the unwrapped observer.
        super.observe(owner, OnceObserver(this as AiSingleLiveEvent<Any?>, observer as Observer<Any?>))
    }

    override fun postValue(value: T?) {
        // 当新值到来时，全部标记为“待触发”
        markAllPending()
        // Flags are set on the calling thread before the post. An observer added before the
        // main-thread dispatch therefore keeps false.
        super.postValue(value)
    }

    @MainThread
    override fun setValue(value: T?) {
        markAllPending()
        super.setValue(value)
    }

    // 取消注册时清理缓存与映射
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // 从 owner 映射里找到并移除
        ownerObservers.entries.firstOrNull { it.value.contains(observer) }?.let { (owner, set) ->
            set.remove(observer)
            // Only the first owner whose set holds the observer is updated.
            pendingMap.remove(observer)
            if (set.isEmpty()) {
                // owner 无监听则解绑生命周期监听器
                removeOwner(owner)
            }
        }
        // Runs even when no owner held the observer.
        super.removeObserver(observer)
    }

    /**
     * Used by removeObserver and ON_DESTROY. The owner's set is the only record of which
     * pendingMap keys to drop, so those keys are cleared first.
     */
    private fun removeOwner(owner: LifecycleOwner) {
        // 清理所有该 owner 的 observer
        ownerObservers[owner]?.forEach { obs ->
            pendingMap.remove(obs)
        }
        ownerObservers.remove(owner)
        ownerLifecycleObservers[owner]?.let {
            owner.lifecycle.removeObserver(it)
            ownerLifecycleObservers.remove(owner)
        }
    }

    private fun markAllPending() {
        // Iterating a synchronizedMap needs its lock held explicitly. The writes only replace
        // values of existing keys.
        synchronized(pendingMap) {
            pendingMap.forEach { (k, _) ->
                pendingMap[k] = true
            }
        }
    }

    /**
     * Uses the owner it was built with rather than source, and reacts only to ON_DESTROY.
     */
    private inner class EventLifecycleObserver(
        private val owner: LifecycleOwner
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeOwner(owner)
            }
        }
    }
}
