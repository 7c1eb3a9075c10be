/*
 * Declares a contract for a cache of temporary pictures from multi-picture capture, grouped by a
 * multipleModel value and addressed by position, with add, remove, swap, lookup and count
 * operations.
 */
package com.dradenor.camera.enter

import android.app.Activity

/**
 * Every method has a default body that does nothing or returns 0, false or an empty string, so an
 * implementer overrides only the calls it supports.
 */
interface ICameraSDKDelegate {
    /**
     * 保存多图临时图片
     *
     * @param multipleModel 该值用于保存多图问拍
     */
    fun saveMultiplePic(activity: Activity, path: String, fromType: Int, degree: Int, multipleModel: Int): Int = 0


    /**
     * 清除所有多图缓存
     */
    fun clearAllMultiple() {}

    /**
     * 移除指定position图片
     */
    fun removeMultiplePic(multipleModel: Int, position: Int) {}

    /**
     * 交换两张图片
     */
    fun swapMultiplePic(multipleModel: Int, fromPosition: Int, toPosition: Int): Boolean = false

    /**
     * 获取指定position的图片
     */
    fun getMultiplePicPath(multipleModel: Int, photoPathIndex: Int): String = ""

    /**
     * 获取最后一张图片
     */
    fun getMultipleLastItem(multipleModel: Int): String = ""

    /**
     * 获取多图缓存数量
     */
    fun getMultipleCacheCount(multipleModel: Int): Int = 0

    /**
     * 获取当前图片路径索引
     */
    fun photoPathIndex(multipleModel: Int): Int = 0
}
