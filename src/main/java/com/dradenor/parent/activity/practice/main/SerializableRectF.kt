package com.dradenor.parent.activity.practice.main

import android.graphics.RectF
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * A RectF that survives Java serialization with the ShuShiItem holding it. RectF itself is not
 * Serializable, so its four edges are written and read here.
 */
class SerializableRectF(left: Float = 0f, top: Float = 0f, right: Float = 0f, bottom: Float = 0f) :
    RectF(left, top, right, bottom), Serializable {

    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        out.writeFloat(left)
        out.writeFloat(top)
        out.writeFloat(right)
        out.writeFloat(bottom)
    }

    @Throws(IOException::class)
    private fun readObject(input: ObjectInputStream) {
        set(input.readFloat(), input.readFloat(), input.readFloat(), input.readFloat())
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
