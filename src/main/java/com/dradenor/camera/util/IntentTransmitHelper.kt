/*
 * Moves image bytes between screens by wrapping them in an IntentTransmitBinder, storing that
 * binder in a Bundle and putting the Bundle into an Intent extra. Reading falls back to a plain
 * byte-array extra stored under the same imageKey.
 */
package com.dradenor.camera.util

import android.content.Intent
import android.os.Bundle
import com.dradenor.camera.entity.IntentTransmitBinder

/**
 * Description: Intent传递数据辅助类
 */
object IntentTransmitHelper {

    /**
     * 将图片数据通过Binder对象存入Bundle，传递至下一个页面
     *
     * @param imageData 图片数据
     * @param intent 要设置数据的Intent对象
     * @param imageKey 图片数据在Bundle的Key值
     * @param bundleKey 图片数据所在Bundle在Intent中的Key值
     */
    @JvmStatic
    fun setImageData(
        imageData: ByteArray?,
        intent: Intent,
        imageKey: String?,
        bundleKey: String?
    ) {
        val bundle = Bundle()
        // A null imageData throws a NullPointerException here, before anything is added to the
        // intent.
        val binder = IntentTransmitBinder().apply { byteArray = imageData!! }
        bundle.putBinder(imageKey, binder)
        intent.putExtra(bundleKey, bundle)
    }

    /**
     * 获取Intent中的图片数据，Bundle中没有时读取Intent中以imageKey存入的字节数组
     *
     * @param intent 存储图片数据的Intent对象
     * @param imageKey 图片数据在Bundle的Key值
     * @param bundleKey 图片数据所在Bundle在Intent中的Key值

     * @return 图片数据
     */
    @JvmStatic
    fun getImageData(
        intent: Intent,
        imageKey: String?,
        bundleKey: String?
    ): ByteArray? {
        var byteArray: ByteArray? = null
        // The lookup order is the binder inside the bundle first. If the bundle or binder is
        // missing, the binder has another type, or its byteArray is null, the code reads
        // getByteArrayExtra(imageKey). It returns null when neither is found.
        val bundle = intent.getBundleExtra(bundleKey)
        if (bundle != null) {
            val binder = bundle.getBinder(imageKey)
            if (binder != null && binder is IntentTransmitBinder) {
                byteArray = binder.byteArray
            }
        }
        if (byteArray == null) {
            byteArray = intent.getByteArrayExtra(imageKey)
        }
        return byteArray
    }
}
