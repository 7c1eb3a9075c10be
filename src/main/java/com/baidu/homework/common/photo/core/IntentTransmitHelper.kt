/*
 * Writes image bytes to an Intent and reads them back; both calls need the same imageKey and
 * bundleKey. On API 18 and up, the bytes ride inside an IntentTransmitBinder stored in a Bundle
 * extra, because Bundle.putBinder only exists from that level. Below it, they go as a plain
 * byte-array extra.
 */
package com.baidu.homework.common.photo.core

import android.content.Intent
import android.os.Build
import android.os.Bundle

object IntentTransmitHelper {

    @JvmStatic
    fun getImageData(intent: Intent, imageKey: String?, bundleKey: String?): ByteArray? {
        var data: ByteArray? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val bundle = intent.getBundleExtra(bundleKey)
            if (bundle != null) {
                val iBinder = bundle.getBinder(imageKey)
                if (iBinder != null && iBinder is IntentTransmitBinder) {
                    data = iBinder.byteArray
                }
            }
        }
        if (data != null) {
            return data
        }
        // Reached when no binder holds the data, as with intents filled by the pre-18 branch of
        // setImageData.
        return intent.getByteArrayExtra(imageKey)
    }
    @JvmStatic
    fun setImageData(imageData: ByteArray?, intent: Intent, imageKey: String?, bundleKey: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            var bundle = Bundle()
            var iBinder = IntentTransmitBinder()
            iBinder.byteArray = imageData!!
            bundle.putBinder(imageKey, iBinder)
            intent.putExtra(bundleKey, bundle)
            return
        }
        intent.putExtra(imageKey, imageData)
    }
}
