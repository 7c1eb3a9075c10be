/*
 * Holds one bubble's position, text, selection flag, rotation field and path bounds, and flattens
 * only x, y, word, content and isSelected into a Parcel. index, rote, the path edges, pathRectF
 * and path are not written, so a bubble rebuilt through CREATOR has them at their initial values.
 */
package com.brivolix.framework.view.bubble

import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

/**
 * 透明气泡 基类
 */
open class BaseBubble() : Parcelable {

    @JvmField
    var index = 0
    @JvmField
    var pathLeft = 0f
    @JvmField
    var pathTop = 0f
    @JvmField
    var pathRight = 0f
    @JvmField
    var pathBottom = 0f
    @JvmField
    var pathRectF = RectF()
    @JvmField
    var path = Path()

    @JvmField
    var word = ""
    @JvmField
    var content = ""

    @JvmField
    var rote = 0
    @JvmField
    var x = 0f
    @JvmField
    var y = 0f
    var isSelected = false


    /**
     * Reads the fields in the same order writeToParcel writes them, and turns a null string into
     * an empty one.
     */
    constructor(parcel: Parcel) : this() {
        x = parcel.readFloat()
        y = parcel.readFloat()
        word = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        isSelected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
        parcel.writeString(word)
        parcel.writeString(content)
        // The flag travels as one byte; any non-zero byte reads back as true.
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseBubble> = object : Parcelable.Creator<BaseBubble> {
            override fun createFromParcel(parcel: Parcel): BaseBubble {
                return BaseBubble(parcel)
            }

            override fun newArray(size: Int): Array<BaseBubble?> {
                return arrayOfNulls(size)
            }
        }
    }

}
