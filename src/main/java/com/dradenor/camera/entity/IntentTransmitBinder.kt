/*
 * Keeps one Bitmap and one byte array inside an android.os.Binder, so both can travel wherever a
 * Binder is accepted. Callers use the public bitmap and byteArray properties, which forward to
 * private nullable backing properties whose accessors first hand each read and write to a Robust
 * PatchProxy.
 */
package com.dradenor.camera.entity

import android.graphics.Bitmap
import android.os.Binder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IntentTransmitBinder: Binder() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var bitmapField: Bitmap? = null
        private set(value) {
            // If the proxy reports the call as supported, the new value is not stored in the
            // field.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 42992, arrayOf(Bitmap::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
        get() {
            val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42991, arrayOf(), Bitmap::class.java)
            // A supported patch supplies the value; otherwise a null field throws
            // UninitializedPropertyAccessException, so reading before any assignment fails here.
            return if (patch.isSupported) {
                 patch.result as Bitmap
            } else field
                    ?: throw UninitializedPropertyAccessException("bitmap")
        }

    private var byteArrayField: ByteArray? = null
        private set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 42994, arrayOf(ByteArray::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
       get() {
            val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42993, arrayOf(), ByteArray::class.java)
            return if (patch.isSupported) {
                patch.result as ByteArray
            } else field
                    ?: throw UninitializedPropertyAccessException("byteArray")
        }

    var bitmap:Bitmap
 set(value) {

     bitmapField= value
 }
 get() =bitmapField!!

    var byteArray: ByteArray
        set(value) {
            byteArrayField = value
        }
    get() = byteArrayField!!
}
