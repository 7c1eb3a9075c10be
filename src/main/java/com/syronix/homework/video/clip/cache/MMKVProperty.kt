/*
 * Implements property delegation for MMKVOwner types. Each get and set is handed to the supplied
 * decode and encode lambdas, along with the owner's kv and the property name.
 */
package com.syronix.homework.video.clip.cache

import com.tencent.mmkv.MMKV

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate that stores a property in MMKV under the property's name.
 */
class MMKVProperty<V>(private val decode: (mmkv: MMKV, key: String, default: V) -> V,
                      private val encode: (mmkv: MMKV, key: String, value: V) -> Boolean,
                      private val default: V) : ReadWriteProperty<MMKVOwner, V> {

    /**
     * Each read goes to storage, since this delegate keeps no in-memory copy.
     */
    override operator fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V = decode(thisRef.kv, property.name, default)


    override operator fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
        encode(thisRef.kv, property.name, value)
    }


}
