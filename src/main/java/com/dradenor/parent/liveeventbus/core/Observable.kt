package com.dradenor.parent.liveeventbus.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observable，abstraction of the event
 *
 */
interface Observable<T> {
    /**
     * Post event immediately
     *
     * @param value Event data
     * @param isChangedNotify 标识此次send是不是更改数值的最后一步
     */
    fun postValue(value: T, isChangedNotify: Boolean = false)

    /**
     * Post event with delay
     *
     * @param value Event data
     * @param delay Time, unit:ms
     * @param isChangedNotify 标识此次send是不是更改数值的最后一步
     */
    fun postDelayValue(value: T, delay: Long, isChangedNotify: Boolean = false)

    /**
     * Post event with delay
     *
     * @param sender Event bus sender.
     * @param value Event data
     * @param delay Time, unit:ms
     * @param isChangedNotify 标识此次send是不是更改数值的最后一步
     */
    fun postDelay(sender: LifecycleOwner?, value: T, delay: Long, isChangedNotify: Boolean = false)

    /**
     * Register observer(non sticky) bound to the owner's lifecycle.
     *
     * @param owner belong Activity or Fragment
     * @param observer Observer
     */
    fun observe(owner: LifecycleOwner, observer: Observer<T>)

    /**
     * Register observer(non sticky) bound to the owner's lifecycle.
     *
     * @param owner belong Activity or Fragment
     * @param observer Observer
     */
    fun observeOwnerLast(owner: LifecycleOwner, observer: Observer<T>)

    /**
     * Similar with observe, for a single message.
     */
    fun observeSingle(owner: LifecycleOwner, observer: Observer<T>)

    /**
     * Register observer(sticky) bound to the owner's lifecycle.
     */
    fun observeSticky(owner: LifecycleOwner, observer: Observer<T>)

    /**
     * Register observer(sticky) bound to the owner's lifecycle.
     */
    fun observeStickyOwnerLast(owner: LifecycleOwner, observer: Observer<T>)

    /**
     * Applies to this event's Observable only; it takes no key and says nothing about other
     * events.
     */
    fun hasObservers(): Boolean

    /**
     * May be false while hasObservers() is true, so callers that must know if anyone will receive
     * a post should choose between the two deliberately.
     */
    fun hasActiveObservers(): Boolean
}
