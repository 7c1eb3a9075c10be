/*
 * Holds event keys for the parent camera, gallery and crop flows. Each value equals its constant's
 * name, so renaming a constant changes nothing recorded unless its string changes too.
 */
package com.baidu.homework.common.camerasdk

object WorkStatEvents {

    /** 选择场景跳转裁切控件  */
    const val PARENT_CAMERA_GO_CROP = "PARENT_CAMERA_GO_CROP"

    /** 相册选择作业点击事件  */
    const val PARENT_GALLERY_GO_CROP = "PARENT_GALLERY_GO_CROP"

    /** 点击系统选择作业 点击事件  */
    const val PARENT_SYSTEM_GO_CROP = "PARENT_SYSTEM_GO_CROP"

    /** 相机拍照图片为空  */
    const val PARENT_CAMERA_TAKE_DATA_NULL = "PARENT_CAMERA_TAKE_DATA_NULL"

    /** 竖屏相机进入页面  */
    const val PARENT_CAMERA_PORTRAIT = "PARENT_CAMERA_PORTRAIT"

    /** 竖屏相册进入页面  */
    const val PARENT_CAMERA_GALLERY = "PARENT_CAMERA_GALLERY"

}
