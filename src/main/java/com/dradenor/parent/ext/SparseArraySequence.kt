/*
 * Exposes the values of a SparseArray as a Kotlin Sequence, leaving out the keys. Each iterator()
 * call builds a new inner iterator that reads the outer array by position and records its size
 * when it is created. Both iterator() and next() first hand the call to PatchProxy with the
 * companion's changeQuickRedirect. When the proxy reports isSupported, its result is returned and
 * the local body is skipped.
 */
package com.dradenor.parent.ext

import android.util.SparseArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.ConcurrentModificationException

class SparseArraySequence<T>(private val sparseArray: SparseArray<T>) : Sequence<T> {
    override fun iterator(): SparseArrayIterator {
        val patchRedirect = changeQuickRedirect;
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            50600,
            arrayOf<Class<*>?>(),
            SparseArrayIterator::class.java
        );
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as SparseArraySequence<T>.SparseArrayIterator;
        }
        return SparseArrayIterator()
    }

    inner class SparseArrayIterator : Iterator<T> {
        /**
         * The size is read once, here. hasNext() stops at it, and next() throws when the live size
         * differs, so adding or removing entries during iteration fails at once.
         */
        private val size=sparseArray.size()
        private var index=0

        override fun hasNext(): Boolean {
            return size>index
        }

        override fun next(): T {
            val patchRedirect = changeQuickRedirect;
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                patchRedirect,
                false,
                50602,
                arrayOf<Class<*>?>(),
                Any::class.java
            );
            if (patchProxyResult.isSupported) {
                val result  = patchProxyResult.result;
                return result as T;
            }
            if (sparseArray.size()!=size) throw ConcurrentModificationException()
            // Returns valueAt(index) and then advances. With two entries, the calls read positions
            // 0 and 1, and after that hasNext() is false.
            return sparseArray.valueAt(index++)

        }
    }

    companion object {

        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
}
