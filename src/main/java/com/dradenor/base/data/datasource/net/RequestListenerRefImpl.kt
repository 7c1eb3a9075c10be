/*
 * Stores callbacks in a SparseArrayCompat by key. Every access runs under one lock, so adds,
 * removals and clears from different threads don't interleave.
 */
package com.dradenor.base.data.datasource.net

import androidx.collection.SparseArrayCompat

class RequestListenerRefImpl : IRequestListenerRef {

    private val listenerRef = SparseArrayCompat<Any?>()
    private val listenerRefLock = Any()

    override fun addListenerRef(key: Int, listener: Any?) {
        synchronized(listenerRefLock) {
            listenerRef.put(key, listener)
        }
    }

    override fun onClearListeners() {
        synchronized(listenerRefLock) {
            listenerRef.clear()
        }
    }

    /**
     * Returns true only when a non-null value was stored. For example, addListenerRef(3, null)
     * followed by removeListenerRef(3) returns false.
     */
    override fun removeListenerRef(key: Int): Boolean {
        synchronized(listenerRefLock) {
            val value = listenerRef[key]
            listenerRef.remove(key)
            return value != null
        }
    }
}
