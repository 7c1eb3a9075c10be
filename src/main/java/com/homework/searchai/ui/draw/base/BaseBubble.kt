/*
 * Keeps a bubble's index, outline, bounds, label, center, edges and selection flag. Only the
 * center, label and flag cross a Parcel, and the other fields come back at their defaults.
 */
package com.homework.searchai.ui.draw.base

import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

/**
 * description   : 目标气泡
 */
open class BaseBubble() : Parcelable {
    var index = 0
    var bounds = RectF()

    var path = Path()
    var label: String = ""
    var centerX = 0f
    var centerY = 0f
    var top = 0f
    var bottom = 0f
    var left = 0f
    var right = 0f

    /**
     * Always rebuilds a plain BaseBubble, even when a subclass instance was written.
     */
    companion object CREATOR : Parcelable.Creator<BaseBubble> {
        override fun createFromParcel(parcel: Parcel): BaseBubble {
            return BaseBubble(parcel)
        }

        override fun newArray(size: Int): Array<BaseBubble?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them, so changing either order alone
     * misreads the data. A null label becomes empty.
     */
    constructor(parcel: Parcel) : this() {
        centerX = parcel.readFloat()
        centerY = parcel.readFloat()
        label = parcel.readString() ?: ""
        isSelected = parcel.readByte() != 0.toByte()
    }

    /**
     * This default is set in the primary constructor, before the parcel constructor's body runs,
     * so it does not reset the value read from the Parcel.
     */
    private var isSelected: Boolean = false

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    fun isSelected(): Boolean {
        return isSelected
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(centerX)
        parcel.writeFloat(centerY)
        parcel.writeString(label)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
