/*
 * Source labels naming the entry point the camera was opened from.
 */
package com.dradenor.camera.statics

const val CAMERA_TAKEN_FROM_GRALLERY = "gallery"//相机从相册入口
const val CAMERA_TAKEN_FROM_PICTURE_TAKEN = "pictureTaken"//相机从拍照入口
const val CAMERA_TAKEN_FROM_GUIDE = "guide"
const val CAMERA_TAKEN_FROM_SYSTEM_CAMER = "systemCamera"//系统相机
