/*
 * Moves image bytes through an Intent as a PhotoDataBinder inside a bundle extra. Reading falls
 * back to a plain byte-array extra under the same key.
 */
@file:JvmName("PhotoIntentKt")

package com.baidu.homework.common.photo.core

import android.content.Intent
import android.os.Bundle

/**
 * 从Intent中读取图片数据
 */
fun Intent.getImageBytes(): ByteArray? {
    var byteArray: ByteArray? = null
    getBundleExtra("RESULT_DATA_BUNDLE")?.run {
        (getBinder("RESULT_DATA_IMAGE_DATA") as? PhotoDataBinder)?.run {
            byteArray = this.payload
        }
    }
    // The fallback is used when the bundle or binder is missing, or the payload is null.
    return byteArray ?: getByteArrayExtra("RESULT_DATA_IMAGE_DATA")
}

/**
 * 设置bytes
 */
fun ByteArray?.putImageBytes(intent: Intent) {
    val bundle = Bundle()
    val dataBinder = PhotoDataBinder().apply {
        // A null receiver throws here, before the intent is touched.
        payload = this@putImageBytes!!
    }

    bundle.putBinder("RESULT_DATA_IMAGE_DATA", dataBinder)
    intent.putExtra("RESULT_DATA_BUNDLE", bundle)
}
