/*
 * Holds one bubble as plain mutable fields (anchor point, arrow geometry, gravity, visibility, a
 * clickable rectangle, an outline path and text) and makes it Parcelable. Only originX, originY,
 * text and visible go through a Parcel. writeToParcel and CREATOR.createFromParcel must keep the
 * same order of writes and reads. Every other field comes back at its default after a round trip.
 */
package com.homework.translate.base

import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 *  Description: 气泡
 *
 */
open class BaseBubble : com.brivolix.framework.view.bubble.BaseBubble(), Parcelable {

    @JvmField
    var originX = 0f

    @JvmField
    var originY = 0f

    /**
     * Not written to the parcel, like arrowOffset, gravity, bounds and outlinePath, so a bubble
     * restored through CREATOR has 0 here.
     */
    @JvmField
    var arrowSize = 0f

    @JvmField
    var arrowOffset = 0f

    @JvmField
    var gravity = 0
    @JvmField
    var visible = false

    /*
    * 可点击的矩形区域
    * */
    @JvmField
    var bounds = RectF()

    /*
    * 背景的路径
    * */
    @JvmField
    var outlinePath = Path()

    /*
    * 文本内容
    * */
    @JvmField
    var text = ""

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // When Robust's PatchProxy reports the call as supported, the body is skipped and nothing
        // is written to dest.
        if (PatchProxy.proxy(arrayOf<Any?>(dest, flags), this, changeQuickRedirect, false, 32729, arrayOf<Class<*>>(Parcel::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The order is float, float, string, byte, and createFromParcel reads in exactly this
        // order; reordering either side misreads every later value.
        dest.writeFloat(originX)
        dest.writeFloat(originY)
        dest.writeString(text)
        // The boolean is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(if (visible) 1.toByte() else 0.toByte())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseBubble> {
            override fun createFromParcel(source: Parcel): BaseBubble {
                var patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(source), this, changeQuickRedirect, false, 32731, arrayOf(Parcel::class.java), Any::class.java)
                if (patch.isSupported) {
                    return patch.result as BaseBubble
                }
                patch = PatchProxy.proxy(arrayOf<Any>(source), this, changeQuickRedirect, false, 32730, arrayOf(Parcel::class.java), BaseBubble::class.java)
                if (patch.isSupported) {
                    return patch.result as BaseBubble
                }
                val baseBubble = BaseBubble()
                baseBubble.bounds = RectF()
                baseBubble.outlinePath = Path()
                baseBubble.text = ""
                baseBubble.originX = source.readFloat()
                baseBubble.originY = source.readFloat()
                // A null string in the parcel becomes the empty string, so text stays non-null.
                baseBubble.text = source.readString() ?: ""
                // Any non-zero byte counts as visible.
                baseBubble.visible = source.readByte().toInt() != 0
                return baseBubble
            }

            override fun newArray(size: Int): Array<BaseBubble?> {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(Integer.valueOf(size)), this, changeQuickRedirect, false, 32732, arrayOf(Integer.TYPE), Array<Any>::class.java)
                return if (patchProxyResult.isSupported) {
                    patchProxyResult.result as Array<BaseBubble?>
                } else {
                    // With no supported proxy result, returns an array of size nulls for the
                    // Parcelable machinery to fill.
                    arrayOfNulls(size)
                }
            }
        }
    }
}
