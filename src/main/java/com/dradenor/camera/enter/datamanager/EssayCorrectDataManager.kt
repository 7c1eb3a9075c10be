/*
 * Keeps an ordered list of path strings, shared through one lazily created instance. addItem
 * appends only non-empty paths and advances a counter, and clear resets both. removeItem and
 * onItemMove shrink or reorder the list but leave that counter alone.
 */
package com.dradenor.camera.enter.datamanager

import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

class EssayCorrectDataManager {

    private val pathList = CopyOnWriteArrayList<String>()
    /**
     * Counts successful adds since the last clear; removals never lower it, so it can exceed
     * size().
     */
    private var index = 0

    //当前操作索引位置
    fun index() = index

    //列表大小(实时有效)
    fun size() = pathList.size

    fun clear() {
        index = 0
        pathList.clear()
    }


    /**
     * Returns -1 for null or empty input, otherwise the new list size.
     */
    fun addItem(path: String?): Int {
        if (path.isNullOrEmpty()) {
            return -1
        }
        pathList.add(path)
        index++
        return size()
    }

    fun getLastItem(): String? {
        if (pathList.isNotEmpty()) {
            return pathList[pathList.size - 1]
        }
        return null
    }

    fun removeItem(position: Int) {
        if (position >= pathList.size || position < 0) {
            return
        }
        pathList.removeAt(position)
    }

    fun getItem(position: Int): String? {
        if (position >= size() || position < 0) {
            return null
        }
        return pathList[position]
    }

    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (pathList.isEmpty()) return false
        if (fromPosition < toPosition) {
            var index = fromPosition
            while (index < toPosition) {
                // Kotlin evaluates arguments left to right, so this swaps index with index+1 and
                // then advances; moving 0 to 2 turns [a,b,c] into [b,c,a].
                Collections.swap(pathList, index, ++index)
            }
        } else if (fromPosition >= toPosition + 1) {
            var index = fromPosition
            while (index != toPosition) {
                Collections.swap(pathList, index, --index)
            }
        }
        return true
    }

    companion object {

        private val sInstance: EssayCorrectDataManager by lazy(LazyThreadSafetyMode.NONE) {
            EssayCorrectDataManager()
        }

        @JvmStatic
        fun getInstance(): EssayCorrectDataManager = sInstance

    }
}
