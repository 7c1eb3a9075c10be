/*
 * Property delegate that keeps a value in the owner's MMKV instance under the property's name,
 * using the supplied decode and encode functions.
 */
package com.syronix.homework.video.clip.cache

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MMKVNullablePropertyWithDefault<V>(
    private val decode: MMKV.(key: String, defValue: V?) -> V?,
    private val encode: MMKV.(key: String, defValue: V?) -> Boolean,
    private val defaultValue: V
) : ReadWriteProperty<MMKVOwner, V> {

    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V {
        // Null is passed as decode's default, so whenever decode yields null, defaultValue is
        // returned instead.
        return thisRef.kv.decode(property.name, null) ?: defaultValue
    }

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
        thisRef.kv.encode(property.name, value)
    }
}
