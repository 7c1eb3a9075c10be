/*
 * Builds Int and Long MMKVProperty delegates that read and write the owner's kv and return the
 * given default when a key is absent.
 */
@file:JvmName("MMKVOwnerKt")

package com.syronix.homework.video.clip.cache

import com.tencent.mmkv.MMKV

/**
 * This is created on first access through the default kv getter, so MMKV has to be initialized
 * before then.
 */
internal val _kv: MMKV = MMKV.defaultMMKV()


fun MMKVOwner.mmkvInt(default: Int): MMKVProperty<Int> {
    return MMKVProperty({ mmkv, key, default ->
        mmkv.decodeInt(key, default)
    }, { mmkv, key, value ->
        mmkv.encode(key, value)
    }, default)
}

fun MMKVOwner.mmkvLong(default: Long = -1L, keyName: String = ""): MMKVProperty<Long> {
    return MMKVProperty({ mmkv, key, default ->
        mmkv.decodeLong(key, default)
    }, { mmkv, key, value ->
        mmkv.encode(key, value)
    }, default)
}
