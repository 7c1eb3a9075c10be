/*
 * Wraps a byte array in a Binder so it can travel as a bundle binder.
 */
package com.baidu.homework.common.photo.core

import android.os.Binder

internal class ByteArrayBinder : Binder() {

    lateinit var byteArray: ByteArray

}
