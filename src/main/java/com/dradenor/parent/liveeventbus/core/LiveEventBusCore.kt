/*
 * Makes one LiveEvent and one ObservableConfig per key on first request and reuses them after
 * that. Each LiveEvent sets its MutableLiveData only on the main thread and counts its posts, so
 * observers can ignore values older than their registration. A key's config decides whether new
 * observers are registered forever or tied to their owner's lifecycle. Each registration also
 * removes its observer when the owner reaches ON_DESTROY.
 */
package com.dradenor.parent.liveeventbus.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dradenor.parent.liveeventbus.utils.ThreadUtils
import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds one LiveEvent and one ObservableConfig per event name; LiveEventBus hands on to it.
 */
class LiveEventBusCore private constructor() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val instance = LiveEventBusCore()

        @JvmStatic
        fun getInstance() = instance
    }

    private val bus = HashMap<String, LiveEvent<Any?>>()
    private val configs = HashMap<String, ObservableConfig>()

    /**
     * The type argument is not used, so the same LiveEvent comes back for a key whatever class is
     * passed. Synchronized so that two threads asking for a new key get the same event.
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): Observable<T> =
        bus.getOrPut(key) { LiveEvent(key) } as Observable<T>

    @Synchronized
    fun config(key: String): ObservableConfig = configs.getOrPut(key) { ObservableConfig() }

    @Synchronized
    fun hasEventBus(key: String) = bus.containsKey(key)

    @Synchronized
    fun hasConfig(key: String) = configs.containsKey(key)

    /**
     * One event. Each post bumps version; a non-sticky observer gets only posts newer than its
     * registration, a sticky one also the last value posted before it.
     */
    class LiveEvent<T>(private val key: String) : Observable<T> {
        companion object {
            /** Registers a non-sticky observer; observe runs it on the main thread. */
            @JvmStatic
            fun <T> observeInternal(event: LiveEvent<T>, owner: LifecycleOwner, observer: Observer<T>) = event.add(owner, observer, false)

            /** Registers a non-sticky observer; observeOwnerLast runs it on the main thread. */
            @JvmStatic
            fun <T> bindObserver(event: LiveEvent<T>, owner: LifecycleOwner, observer: Observer<T>) = event.add(owner, observer, false)

            /** Registers a sticky observer, which also gets the value posted before it. */
            @JvmStatic
            fun <T> bindObserverDeferred(event: LiveEvent<T>, owner: LifecycleOwner, observer: Observer<T>) = event.add(owner, observer, true)
        }

        private val liveData = MutableLiveData<T>()
        private val mainHandler = Handler(Looper.getMainLooper())
        // Read and bumped only on the main thread, since every setValue and every add runs there.
        private var version = 0
        private val wrappers = HashMap<Observer<T>, Observer<T>>()

        // Read once at registration, so a later config change does not move existing observers.
        // The hasConfig check keeps a key without a config lifecycle-bound and avoids creating a
        // config just by asking.
        private fun alwaysActive() = getInstance().let { it.hasConfig(key) && it.config(key).lifecycleObserverActive }

        // isChangedNotify is handed on by the senders; delivery is the same for both values.
        override fun postValue(value: T, isChangedNotify: Boolean) {
            if (ThreadUtils.isMainThread()) setValue(value) else mainHandler.post { setValue(value) }
        }

        override fun postDelayValue(value: T, delay: Long, isChangedNotify: Boolean) {
            mainHandler.postDelayed({ setValue(value) }, delay)
        }

        /** Dropped if the sender is destroyed before the delay runs out. */
        override fun postDelay(sender: LifecycleOwner?, value: T, delay: Long, isChangedNotify: Boolean) {
            mainHandler.postDelayed({
                if (sender == null || sender.lifecycle.currentState != Lifecycle.State.DESTROYED) setValue(value)
            }, delay)
        }

        private fun setValue(value: T) {
            // The bump comes before the LiveData set so wrappers compare against the new count.
            // Example: an observer added at version 3 gets since = 3. The replay of the old value
            // arrives while version is still 3 and is dropped, and the next post makes version 4,
            // which passes.
            version++
            liveData.value = value
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<T>) = onMain { observeInternal(this, owner, observer) }

        override fun observeOwnerLast(owner: LifecycleOwner, observer: Observer<T>) = onMain { bindObserver(this, owner, observer) }

        override fun observeSingle(owner: LifecycleOwner, observer: Observer<T>) = onMain {
            var single: Observer<T>? = null
            // removeObserver needs this wrapper's own reference, so single is declared before it
            // is assigned. It is removed before the value is passed on, so it fires at most once.
            single = Observer { value ->
                removeObserver(single!!)
                observer.onChanged(value)
            }
            observeInternal(this, owner, single)
        }

        override fun observeSticky(owner: LifecycleOwner, observer: Observer<T>) = onMain { bindObserverDeferred(this, owner, observer) }

        override fun observeStickyOwnerLast(owner: LifecycleOwner, observer: Observer<T>) = onMain { bindObserverDeferred(this, owner, observer) }

        override fun hasObservers() = liveData.hasObservers()

        override fun hasActiveObservers() = liveData.hasActiveObservers()

        private fun onMain(block: () -> Unit) {
            // Off the main thread, registration is posted to the main looper, so the call returns
            // before the observer is attached.
            if (ThreadUtils.isMainThread()) block() else mainHandler.post(block)
        }

        private fun add(owner: LifecycleOwner, observer: Observer<T>, sticky: Boolean) {
            // Sticky uses -1. Because version starts at 0 and only grows, every value passes,
            // including the one replayed at registration.
            val since = if (sticky) -1 else version
            val wrapper = Observer<T> { value -> if (version > since) observer.onChanged(value) }
            wrappers[observer] = wrapper
            if (alwaysActive()) {
                // observeForever keeps delivering while the owner is stopped; only the ON_DESTROY
                // hook below removes it.
                liveData.observeForever(wrapper)
            } else {
                liveData.observe(owner, wrapper)
            }
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) removeObserver(observer)
            })
        }

        fun removeObserver(observer: Observer<T>) {
            wrappers.remove(observer)?.let { liveData.removeObserver(it) }
        }
    }
}
