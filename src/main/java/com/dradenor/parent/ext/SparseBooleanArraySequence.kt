/*
 * Yields the Boolean values of a SparseBooleanArray one by one as a Sequence, in position order
 * and without their keys. Each iterator() call returns a new inner iterator, which reads the outer
 * array and fixes its end at the size seen when it was created. Both iterator() and next() first
 * go through PatchProxy with the companion's changeQuickRedirect field, and they return its result
 * when supported.
 */
package com.dradenor.parent.ext

import android.util.SparseBooleanArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.ConcurrentModificationException

class SparseBooleanArraySequence(private val sparseBooleanArray: SparseBooleanArray) :Sequence<Boolean> {
    override fun iterator(): SparseIntArrayIterator {
        val patchRedirect = changeQuickRedirect;
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            50604,
            arrayOf<Class<*>?>(),
            SparseIntArrayIterator::class.java
        );
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as SparseIntArrayIterator;
        }
        return SparseIntArrayIterator()
    }
    inner class SparseIntArrayIterator : Iterator<Boolean> {
        private val size=sparseBooleanArray.size()
        private var index=0

        override fun hasNext(): Boolean {
            return size>index
        }

        override fun next(): Boolean {
            val patchRedirect = changeQuickRedirect;
            // The expected return class is the boxed Boolean, because the proxy result comes back
            // as an object and is cast to Boolean before it is returned.
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                patchRedirect,
                false,
                50606,
                arrayOf<Class<*>?>(),
                Boolean::class.javaObjectType
            );
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean;
            }
            // Fails when the array has grown or shrunk since this iterator was made. A change that
            // keeps the same size passes this check.
            if (sparseBooleanArray.size()!=size) throw ConcurrentModificationException()
            return sparseBooleanArray.valueAt(index++)

        }
    }
    companion object{

    @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
}
