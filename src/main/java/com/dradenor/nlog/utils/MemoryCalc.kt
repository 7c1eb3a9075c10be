/*
 * Estimates how much memory a DataPage and everything it holds would take, as an integer total
 * built from fixed per-object constants plus the estimates of each field. DataPage.memorySize fans
 * out to the EventData and NetworkData estimates, then to list and map totals, and finally to the
 * String and Long leaf rules; a null at any level costs BaseSize. Every function except the Long
 * one first calls PatchProxy.proxy with the shared changeQuickRedirect and its own numeric id. If
 * that result reports isSupported, it is returned as is; only otherwise does the function's own
 * formula run.
 */
package com.dradenor.nlog.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.doraemon.common.data.ContextsDataPool
import com.dradenor.doraemon.common.data.DataPage
import com.dradenor.doraemon.common.data.EventData
import com.dradenor.doraemon.common.data.NetworkData
import kotlin.math.ceil

/**
 * Cost of a null reference, also added once to every non-null list or map on top of its contents
 * and internal storage.
 */
const val BaseSize = 4

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

//计算LinkedHashMap自身结构占的大小
fun <K, V> LinkedHashMap<K, V>.membersSizeForLinkedHashMap(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46791,
        arrayOf(LinkedHashMap::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    // An empty map is costed as if it held one entry, so the smallest result is 112 + 64 * ceil(1
    // * 4 / 3 / 16) = 176.
    val n: Int = if (this.isNotEmpty()) this.size else 1
    // Each entry is scaled by 4/3, and every started block of 16 costs 64 on top of a fixed 112,
    // using float division and then ceil. For example, 20 entries gives 80 / 3 / 16 ≈ 1.67, ceil
    // 2, so 112 + 128 = 240.
    return 112 + 64 * ceil((n.toFloat() * 4 / 3 / 16).toDouble()).toFloat().toInt()
}

//计算ArrayList内部数组占的大小
fun <T> ArrayList<T>.membersSizeForArrayList(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46792,
        arrayOf(ArrayList::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    val n = this.size
    // Up to 10 elements are costed as 10 slots; above that the slot count is size * 3 / 2 in
    // integer math. So 0 elements give 16 + 40 = 56, and 15 elements give 16 + 4 * 22 = 104.
    return 16 + 4 * if (n > 10) n * 3 / 2 else 10
}

//计算String占的大小
fun String?.memorySize(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46790,
        arrayOf(String::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    // The cost is a fixed 20 plus one unit per char, so "abc" costs 23 and null costs 4.
    return if (this != null) 20 + this.length else BaseSize
}

//计算Long占的大小
fun Long?.memorySize(): Int {
    // A non-null Long always costs 20 and a null costs 4.
    return if (this != null) 16 + BaseSize else BaseSize
}



//计算NetworkData占的大小
fun NetworkData?.memorySize(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46793,
        arrayOf(NetworkData::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    return if (this != null) {
        // The same object is also costed through the EventData rule via the cast, so all EventData
        // fields are counted before the five network-specific ones.
        12 + (this as EventData).memorySize() + this.uri.memorySize() + this.st.memorySize() + this.req.memorySize() + this.et.memorySize() + this.res.memorySize()
    } else BaseSize
}

//计算ArrayList<NetworkData>占的大小
fun ArrayList<NetworkData>?.memorySizeWithNetworkDataArray(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46794,
        arrayOf(ArrayList::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    var size = 0
    return if (this != null) {
        for (networkData in this) {
            size += networkData.memorySize()
        }
        // An empty list still costs 0 + 4 + 56 = 60 because of the ArrayList slot floor.
        size + BaseSize + this.membersSizeForArrayList()
    } else BaseSize
}

fun LinkedHashMap<String, ArrayList<NetworkData>>?.memorySizeWithStringNetworkArrayMap(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46795,
        arrayOf(LinkedHashMap::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    return if (this != null) {
        var size = 0
        // Grouping by key length and adding k times the group count is the same as adding
        // key.length for each entry. Keys are charged by length only, without the fixed 20 that
        // String.memorySize adds. Example: keys "a", "bb" and "cc" each mapping to an empty list
        // (60) give 61 + 124 = 185, then + 4 + 176 = 365.
        this.entries.groupBy({ it.key.length }, { it.value.memorySizeWithNetworkDataArray() }).forEach { (k, v) ->
            size += k * v.size + v.sum()
        }
        size + BaseSize + this.membersSizeForLinkedHashMap()
    } else BaseSize
}

fun ArrayList<EventData>?.memorySizeWithArray(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46797,
        arrayOf(ArrayList::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    var size = 0
    return if (this != null) {
        for (eventData in this) {
            size += eventData.memorySize()
        }
        size + BaseSize + this.membersSizeForArrayList()
    } else BaseSize
}

//计算EventData占的大小
fun EventData?.memorySize(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46796,
        arrayOf(EventData::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    return if (this != null) {
        12 + this.ty.memorySize() + this.pid.memorySize() + this.id.memorySize() + this.t.memorySize() + this.ext.memorySize() + this.extParams.memorySize()
    } else BaseSize
}

fun LinkedHashMap<String, ArrayList<EventData>>?.memorySizeWithStringArrayMap(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46798,
        arrayOf(LinkedHashMap::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    return if (this != null) {
        var size = 0
        // The same per-entry sum as the network map: key length plus the event list's estimate,
        // then BaseSize and the map's own structure.
        this.entries.groupBy({ it.key.length }, { it.value.memorySizeWithArray() }).forEach { (k, v) ->
            size += k * v.size + v.sum()
        }
        size + BaseSize + this.membersSizeForLinkedHashMap()
    } else BaseSize
}

fun LinkedHashMap<String, LinkedHashMap<String, ArrayList<EventData>>>?.memorySizeWithStringMapMap(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46799,
        arrayOf(LinkedHashMap::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    return if (this != null) {
        var size = 0
        // Each value here is itself a map, so its cost already includes that inner map's structure
        // and all its event lists.
        this.entries.groupBy({ it.key.length }, { it.value.memorySizeWithStringArrayMap() }).forEach { (k, v) ->
            size += k * v.size + v.sum()
        }
        size + BaseSize + this.membersSizeForLinkedHashMap()
    } else BaseSize
}



//计算ContextsDataPool占的大小
fun ContextsDataPool?.memorySize(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46800,
        arrayOf(ContextsDataPool::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    return if (this != null) {
        var size = 16
        // A null key is simply left out, so the pool costs 16 in that case rather than 16 +
        // BaseSize; a null pool costs 4.
        if (key != null) {
            size += key.memorySize()
        }
        size
    } else BaseSize
}


//计算DataPage占的大小
fun DataPage?.memorySize(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null,
        changeQuickRedirect, true, 46801,
        arrayOf(DataPage::class.java), Integer.TYPE)
    if (result.isSupported) {
        return result.result as Int
    }

    return if (this != null) {
        // This is the root of the estimate: the page's own fields plus the whole nested events map
        // and networks map.
        12 + this.pid.memorySize() + this.st.memorySize() + this.et.memorySize() + this.contexts.memorySize() + this.events.memorySizeWithStringMapMap() + this.networks.memorySizeWithStringNetworkArrayMap()
    } else BaseSize
}
