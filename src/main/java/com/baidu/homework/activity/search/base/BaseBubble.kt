package com.baidu.homework.activity.search.base

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmField

/**
 * Bubble state that travels in a parcel. Only offsetX, offsetY, text and visible are written, in
 * that order, so any reader must read the same four values in the same order. The position
 * (index) and outline (path) are the framework bubble's.
 */
open class BaseBubble : com.brivolix.framework.view.bubble.BaseBubble(), Parcelable {
    @JvmField
    var offsetX: Float = 0f

    @JvmField
    var offsetY: Float = 0f

    @JvmField
    var arrowDirection: Int = 0

    @JvmField
    var arrowWidth = 0f

    @JvmField
    var arrowHeight = 0f

    @JvmField
    var cornerRadius = 0f

    @JvmField
    var padding = 0f

    @JvmField
    var color: Int = 0

    /** The bubble's kind (ManyBubble: its type; CorrectBubble: the id that selects it). */
    @JvmField
    var gravity: Int = 0

    var visible: Boolean = false

    @JvmField
    val bounds: RectF = RectF()

    @JvmField
    var text: String = ""

    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(parcel, java.lang.Integer.valueOf(flags)),
                this,
                changeQuickRedirect,
                false,
                6138,
                arrayOf<Class<*>>(
                    Parcel::class.java,
                    Int::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        parcel.writeFloat(this.offsetX)
        parcel.writeFloat(this.offsetY)
        parcel.writeString(this.text)
        // visible is written as a single byte: 1 for true, 0 for false.
        parcel.writeByte((if (this.visible) 1 else 0).toByte())
    }

    final override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
