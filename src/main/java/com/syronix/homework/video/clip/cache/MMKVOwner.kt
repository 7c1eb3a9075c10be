/*
 * Gives implementers a kv store, which defaults to the shared default MMKV instance.
 */
package com.syronix.homework.video.clip.cache

import com.tencent.mmkv.MMKV

interface MMKVOwner {

    val kv: MMKV
        get() = _kv
}
