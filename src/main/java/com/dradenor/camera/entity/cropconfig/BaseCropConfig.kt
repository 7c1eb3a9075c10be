/*
 * Holds the crop screen's on/off switches and its back-button label, and passes them between
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay in step. Both
 * handle one string and five booleans stored as bytes, in the same order. A field added on one
 * side must be added at the same position on the other, or every later field would read the wrong
 * byte.
 */
package com.dradenor.camera.entity.cropconfig

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class BaseCropConfig() : Parcelable {
    /**
     * 是否显示旋转按钮
     */
    var showRotate = true
    /**
     * 返回按钮文案
     */
    var backText: String = "重拍"
        set(value) {
            // When the proxy reports the call as supported, the assignment is skipped and the
            // field keeps its old value.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 43045, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * 裁切按钮是否显示比例图标
     */
    var paperCropRatio = false
    /**
     * 是否显示模糊提示
     */
    var showBelnoToBlurTip = false
    /**
     * 是否保留已拍照片
     */
    var savePicture = false
    /**
     * 是否走sdk的单独接口
     */
    var requestSingleInterface = false

    /**
     * Rebuilds an instance from the bytes writeToParcel produced. Any nonzero byte reads as true.
     * A null string becomes an empty label rather than the default text.
     */
    constructor(parcel: Parcel) : this() {
        showRotate = parcel.readByte() != 0.toByte()
        backText = parcel.readString() ?: ""
        paperCropRatio = parcel.readByte() != 0.toByte()
        showBelnoToBlurTip = parcel.readByte() != 0.toByte()
        savePicture = parcel.readByte() != 0.toByte()
        requestSingleInterface = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(parcel, flags), this, changeQuickRedirect, false, 43046, arrayOf<Class<*>>(Parcel::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // Booleans go out as 1 or 0, in exactly the order the Parcel constructor reads them back.
        parcel.writeByte(if (showRotate) 1 else 0)
        parcel.writeString(backText)
        parcel.writeByte(if (paperCropRatio) 1 else 0)
        parcel.writeByte(if (showBelnoToBlurTip) 1 else 0)
        parcel.writeByte(if (savePicture) 1 else 0)
        parcel.writeByte(if (requestSingleInterface) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Acts as the Parcelable creator that Android uses to rebuild instances. It returns the
     * proxy's object when supported, and otherwise reads through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<BaseCropConfig> {
        /**
         * Shared by every proxied method in this class, including the setter and writeToParcel,
         * which reach it through the companion.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun createFromParcel(parcel: Parcel): BaseCropConfig {
            val result = PatchProxy.proxy(arrayOf<Any>(parcel), this, changeQuickRedirect, false, 43047, arrayOf<Class<*>>(Parcel::class.java), BaseCropConfig::class.java)
            if (result.isSupported) {
                return result.result as BaseCropConfig
            }
            return BaseCropConfig(parcel)
        }

        override fun newArray(size: Int): Array<BaseCropConfig?> {
            // The slots start as null for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
