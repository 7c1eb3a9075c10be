/*
 * Holds the settings of one camera capture mode (texts, button drawables, per-sub-tab variants for
 * left, third and right tabs, crop, gallery limits and UI flags) and lets it travel between
 * Android components as a Parcelable. Field defaults come from app string resources and the global
 * config delegate, so both must be ready before any instance, including a restored one, is built.
 * writeToParcel writes every field in one fixed sequence, the Parcel constructor reads them back
 * in that same sequence, and CREATOR hands parcels to that constructor. A field added to one side
 * must go at the same position on the other.
 */
package com.dradenor.camera.entity.cameramode

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.baidu.homework.base.AppContext
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy

/**
 * 描述：拍照模式实体
 */
open class ModeItem(var name: String = AppContext.context.getString(R.string.str_photo_ask)) :
    Parcelable {
    /**
     * Stores a fully qualified class name as text, not a class reference; the Parcel constructor
     * restores this same default when it reads a null string.
     */
    var strategyClass: String = BaseCameraStrategy::class.java.name
    var id: Int = -1
    /**
     * After unparceling, a null string becomes "" rather than this "-1" default.
     */
    var statistic: String = "-1"
    var photoId: PhotoId = PhotoId.ASK

    var needTip: Boolean = false
    // 中间按钮背景 drawable，资源id
    var middleDrawable: Int = 0
    // 中间按钮背景 drawable，资源id
    var middleDrawableMode1: Int = 0
    // 中间按钮背景 drawable，资源id
    var middleDrawableMode2: Int = 0
    // 中间按钮背景 drawable，资源id
    var middleDrawableMode3: Int = 0

    // 是否支持子 tab
    var isSupportSubTab: Boolean = false
    // 左侧子 tab 文案
    var subTabLeftText: String = ""
    // 第三个子 tab 文案
    var subTabThirdText: String = ""
    // 右侧子 tab 文案
    var subTabRightText: String = ""

    /**
     * Toast texts for the three sub tabs; they are written right after the three tab texts, in the
     * order left, third, right.
     */
    var subTabLeftToastText: String = ""

    var subTabThirdToastText: String = ""

    var subTabRightToastText: String = ""
    // 底部提示文案 （相机页）
    var bottomTip: String = AppContext.context.getString(R.string.str_camera_test_6)
    /**
     * Each sub-tab tip starts from the same resource string as bottomTip; after unparceling a null
     * string becomes "", not this resource text.
     */
    var bottomTipLeft: String = AppContext.context.getString(R.string.str_camera_test_6)
    var bottomTipThird: String = AppContext.context.getString(R.string.str_camera_test_6)
    var bottomTipRight: String = AppContext.context.getString(R.string.str_camera_test_6)
    var showGallery: Boolean = true
    // 是否展示错题入口
    var showWrongEntrance: Boolean = false
    /**
     * Written and read in the order left, right, third, unlike the text fields' left, third,
     * right; keep each order when editing either method.
     */
    var showWrongEntranceLeft: Boolean = false
    var showWrongEntranceRight: Boolean = false
    var showWrongEntranceThird: Boolean = false
    // 裁切比例
    var cropRatio: Float = 1f
    // 是否不进行裁切
    var noCrop: Boolean = false
    // 权限引导页url
    var permissionUrl: String = "https://www.camera-guide.example/static/photoGuide/guide.html"
    // 只在中间区域出现toast
    var showMiddleTextToastOnly: Boolean = CameraDelegateManager.getInstance().configDelegate
        .getGlobalConfigEntity().showMiddleToastOnlyInSingleMode
    // 题目范例是否可用
    var haveTopExample: Boolean = false
    /**
     * Also parceled in the order left, right, third.
     */
    var haveTopExampleLeft: Boolean = false
    var haveTopExampleRight: Boolean = false
    var haveTopExampleThird: Boolean = false
    // icon 是否支持旋转
    var supportIconRote: Boolean = false
    var needReLocationMode: Boolean = false
    // 当前模式下相机按钮的方向
    var uiRotation : Int = 0
    // 相册选取图片的最大数量
    var galleryMaxPhotoCount : Int = 1
    // 相册选取图片的最大数量
    var galleryMaxPhotoCountWithSubTab : Int = 1
    // 相册选取图片的最大数量
    var galleryMaxPhotoCountWithSubTabThird : Int = 1

    // 切换模式时是否弹框提示
    var modeChangeShowDialog : Boolean = false
    // 带子 tab 时切换模式是否弹框提示
    var modeChangeShowDialogWithSubTab : Boolean = false
    // 是否展示试卷辅助线
    var showPaperOverLay : Boolean = false
    // 是否使用相机拍照按钮
    var enableCameraButton : Boolean = true

    //是否支持泡泡引导
    var supportBubbleGuide : Boolean = false
    //是否显示新版引导
    var showNewGuideLine : Boolean = false
    /**
     * These two flags are currently the last values in the parcel layout; new fields are easiest
     * to add after them in both methods.
     */
    var useAICrop : Boolean = false
    var showLeftGalleryBottomHint: Boolean = true

    /**
     * Booleans are encoded as one byte (1 or 0), photoId goes through Java serialization, and
     * strategyClass is written before name even though name comes first in the primary
     * constructor; only this write order matters to the reader.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(strategyClass)
        dest.writeString(name)
        dest.writeInt(id)
        dest.writeString(statistic)
        dest.writeSerializable(photoId)
        dest.writeByte(if (needTip) 1 else 0)
        dest.writeInt(middleDrawable)
        dest.writeInt(middleDrawableMode1)
        dest.writeInt(middleDrawableMode2)
        dest.writeInt(middleDrawableMode3)
        dest.writeByte(if (isSupportSubTab) 1 else 0)
        dest.writeString(subTabLeftText)
        dest.writeString(subTabThirdText)
        dest.writeString(subTabRightText)
        dest.writeString(subTabLeftToastText)
        dest.writeString(subTabThirdToastText)
        dest.writeString(subTabRightToastText)
        dest.writeString(bottomTip)
        dest.writeString(bottomTipLeft)
        dest.writeString(bottomTipThird)
        dest.writeString(bottomTipRight)
        dest.writeByte(if (showGallery) 1 else 0)
        dest.writeByte(if (showWrongEntrance) 1 else 0)
        dest.writeByte(if (showWrongEntranceLeft) 1 else 0)
        dest.writeByte(if (showWrongEntranceRight) 1 else 0)
        dest.writeByte(if (showWrongEntranceThird) 1 else 0)
        // Written with no range check; the reader takes back whatever float was stored.
        dest.writeFloat(cropRatio)
        dest.writeByte(if (noCrop) 1 else 0)
        dest.writeString(permissionUrl)
        dest.writeByte(if (showMiddleTextToastOnly) 1 else 0)
        dest.writeByte(if (haveTopExample) 1 else 0)
        dest.writeByte(if (haveTopExampleLeft) 1 else 0)
        dest.writeByte(if (haveTopExampleRight) 1 else 0)
        dest.writeByte(if (haveTopExampleThird) 1 else 0)
        dest.writeByte(if (supportIconRote) 1 else 0)
        dest.writeByte(if (needReLocationMode) 1 else 0)
        dest.writeInt(uiRotation)
        dest.writeInt(galleryMaxPhotoCount)
        dest.writeInt(galleryMaxPhotoCountWithSubTab)
        dest.writeInt(galleryMaxPhotoCountWithSubTabThird)
        dest.writeByte(if (modeChangeShowDialog) 1 else 0)
        dest.writeByte(if (modeChangeShowDialogWithSubTab) 1 else 0)
        dest.writeByte(if (showPaperOverLay) 1 else 0)
        dest.writeByte(if (enableCameraButton) 1 else 0)
        dest.writeByte(if (supportBubbleGuide) 1 else 0)
        dest.writeByte(if (showNewGuideLine) 1 else 0)
        dest.writeByte(if (useAICrop) 1 else 0)
        dest.writeByte(if (showLeftGalleryBottomHint) 1 else 0)
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Silences the lint check for reading without an explicit class loader, which concerns the
     * readSerializable call below.
     */
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel): this() {
        // this() runs first, so every initializer, including the resource and config lookups, runs
        // before these reads overwrite the values. Reads must match the write order exactly: for
        // example, the third read is an Int because id was the third value written.
        strategyClass = parcel.readString() ?: BaseCameraStrategy::class.java.name
        name = parcel.readString() ?: ""
        id = parcel.readInt()
        statistic = parcel.readString() ?: ""
        // A missing value falls back to PhotoId.ASK, matching the field default.
        photoId = parcel.readSerializable() as? PhotoId ?: PhotoId.ASK
        // Any nonzero byte reads as true, so only 0 means false.
        needTip = parcel.readByte().toInt() != 0
        middleDrawable = parcel.readInt()
        middleDrawableMode1 = parcel.readInt()
        middleDrawableMode2 = parcel.readInt()
        middleDrawableMode3 = parcel.readInt()
        isSupportSubTab = parcel.readByte().toInt() != 0
        subTabLeftText = parcel.readString() ?: ""
        subTabThirdText = parcel.readString() ?: ""
        subTabRightText = parcel.readString() ?: ""
        subTabLeftToastText = parcel.readString() ?: ""
        subTabThirdToastText = parcel.readString() ?: ""
        subTabRightToastText = parcel.readString() ?: ""
        // Null strings from here on fall back to "", so restored items never get the
        // resource-string defaults back.
        bottomTip = parcel.readString() ?: ""
        bottomTipLeft = parcel.readString() ?: ""
        bottomTipThird = parcel.readString() ?: ""
        bottomTipRight = parcel.readString() ?: ""
        showGallery = parcel.readByte().toInt() != 0
        showWrongEntrance = parcel.readByte().toInt() != 0
        showWrongEntranceLeft = parcel.readByte().toInt() != 0
        showWrongEntranceRight = parcel.readByte().toInt() != 0
        showWrongEntranceThird = parcel.readByte().toInt() != 0
        cropRatio = parcel.readFloat()
        noCrop = parcel.readByte().toInt() != 0
        permissionUrl = parcel.readString() ?: ""
        // Replaces the value captured from the global config at construction, so a restored item
        // keeps the sender's setting.
        showMiddleTextToastOnly = parcel.readByte().toInt() != 0
        haveTopExample = parcel.readByte().toInt() != 0
        haveTopExampleLeft = parcel.readByte().toInt() != 0
        haveTopExampleRight = parcel.readByte().toInt() != 0
        haveTopExampleThird = parcel.readByte().toInt() != 0
        supportIconRote = parcel.readByte().toInt() != 0
        needReLocationMode = parcel.readByte().toInt() != 0
        uiRotation = parcel.readInt()
        galleryMaxPhotoCount = parcel.readInt()
        galleryMaxPhotoCountWithSubTab = parcel.readInt()
        galleryMaxPhotoCountWithSubTabThird = parcel.readInt()
        modeChangeShowDialog = parcel.readByte().toInt() != 0
        modeChangeShowDialogWithSubTab = parcel.readByte().toInt() != 0
        showPaperOverLay = parcel.readByte().toInt() != 0
        enableCameraButton = parcel.readByte().toInt() != 0
        supportBubbleGuide = parcel.readByte().toInt() != 0
        showNewGuideLine = parcel.readByte().toInt() != 0
        useAICrop = parcel.readByte().toInt() != 0
        showLeftGalleryBottomHint = parcel.readByte().toInt() != 0
    }

    /**
     * The companion is named CREATOR so the framework finds the static CREATOR field it needs;
     * createFromParcel delegates to the Parcel constructor above.
     */
    companion object CREATOR : Parcelable.Creator<ModeItem> {
        override fun createFromParcel(parcel: Parcel): ModeItem {
            return ModeItem(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills in when unparceling arrays of
         * ModeItem.
         */
        override fun newArray(size: Int): Array<ModeItem?> {
            return arrayOfNulls(size)
        }
    }

}
