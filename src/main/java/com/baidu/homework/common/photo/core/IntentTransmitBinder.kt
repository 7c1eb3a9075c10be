/*
 * Binder subclass that carries a Bitmap and a byte array as plain fields.
 */
package com.baidu.homework.common.photo.core

import android.graphics.Bitmap
import android.os.Binder

class IntentTransmitBinder : Binder() {
    lateinit var bitmap: Bitmap
    lateinit var byteArray: ByteArray
}
