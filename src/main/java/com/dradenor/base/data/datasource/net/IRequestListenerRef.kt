/*
 * Keeps request callbacks reachable under integer keys until removed or cleared.
 */
package com.dradenor.base.data.datasource.net

interface IRequestListenerRef {
    fun addListenerRef(key: Int, listener: Any?)
    fun onClearListeners()
    fun removeListenerRef(key: Int): Boolean
}
