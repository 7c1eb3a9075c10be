/*
 * Turns the Int values of a SparseIntArray into a Sequence, in position order, with the keys
 * dropped. Each iterator() call makes a new inner iterator that reads the outer array and records
 * its size at that moment as the end. iterator() and next() first offer the call to PatchProxy
 * with the companion's changeQuickRedirect, and they return the proxy's result when it reports
 * isSupported.
 */
package com.dradenor.parent.ext

import android.util.SparseIntArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.ConcurrentModificationException

class SparseIntArraySequence(private val sparseIntArray: SparseIntArray):Sequence<Int> {
    override fun iterator(): SparseIntArrayIterator {
        val patchRedirect = changeQuickRedirect;
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            50609,
            arrayOf<Class<*>?>(),
            SparseIntArrayIterator::class.java
        );
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as SparseIntArrayIterator;
        }
        return SparseIntArrayIterator()
    }
    inner class SparseIntArrayIterator : Iterator<Int> {
        /**
         * Fixed at creation. For an empty array the size is 0, so hasNext() is false from the
         * start.
         */
        private val size=sparseIntArray.size()
        private var index=0

        override fun hasNext(): Boolean {
            return size>index
        }

        override fun next(): Int {
            val patchRedirect = changeQuickRedirect;
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                patchRedirect,
                false,
                50611,
                arrayOf<Class<*>?>(),
                Int::class.javaObjectType
            );
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int;
            }
            if (sparseIntArray.size()!=size) throw ConcurrentModificationException()
            // Reads by position, not by key, so values come in the ascending key order that
            // SparseIntArray keeps. Keys 7 and 3 holding 70 and 30 yield 30 and then 70.
            return sparseIntArray.valueAt(index++)

        }
    }
    companion object{

    @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
}
