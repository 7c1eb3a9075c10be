/*
 * Carries the data handed over when the camera screen navigates, as one mutable holder. Every
 * field starts at a default: empty string, zero, false or null.
 */
package com.dradenor.camera.entity

import android.graphics.RectF
import com.google.zxing.BarcodeFormat
import com.meituan.robust.ChangeQuickRedirect

/**
 * Camera Activity跳转需要的数据
 */

class TransferEntity {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts as two zero-filled slots, but the array can be reassigned at any size.
     */
    var searchModes: IntArray = IntArray(2)
    var resultCode: Int = 0
    var imagePath: String = ""
    /**
     * Nullable unlike imagePath, so missing image bytes stay distinct from an empty path.
     */
    var imgData: ByteArray? = null
    /**
     * Stays null unless assigned, so readers must check it before use.
     */
    var format: BarcodeFormat? = null
    var rect: RectF? = null
    var blur: Boolean = false
    var blurValue: Int = 0
    var unvarnishedJson: String = ""
    var isCamera: Boolean = false
    var isReCrop: Boolean = false
    var demoImageUrl: String = ""
    var barcode: String = ""
    /**
     * 数据是否为空
     */
    var dataNull: Boolean = false
    /**
     * demo图类型
     */
    var demoType: Int = 0
    var subTabMode: Int = 0
    var detectNotImage: Boolean = false
    var cameraOrientation: Int = 0
    var requestSingleInterface : Boolean = false

    /** 翻译目标语言  */
    var translateTypeStr: String = ""
    /** 翻译模式  */
    var translateModeStr: String = ""

}
