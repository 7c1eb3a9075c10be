/*
 * A Kotlin data class of mutable settings, so equals, copy and toString come from its nine
 * constructor properties; every switch defaults to off and the multi-shot cap defaults to 20.
 */
package com.dradenor.camera.entity

import com.meituan.robust.ChangeQuickRedirect

/***
 * 相机全局配置。前 8 项按位置传入（CameraConfigDelegateImpl），
 * 第 3、4、7、8 项是 showGallery、showFlash、showModeTab、showDemo。
 */
data class GlobalConfigEntity(
        var showManyGuide: Boolean = false,
        var showMiddleToastOnlyInSingleMode: Boolean = false,
        var showGallery: Boolean = false,
        var showFlash: Boolean = false,
        var showWrongEntranceInWrongMode: Boolean = false,
        var showNewGuideLineInSingleMode: Boolean = false,
        var showModeTab: Boolean = false,
        var showDemo: Boolean = false,
        var cameraMultiTypeMaxPhotoSize: Int = 20 // 多张拍照最多张数，同 galleryMaxPhotoCountWithSubTab
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
