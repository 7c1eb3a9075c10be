/*
 * Builds the Intent that opens PhotoShowActivity. Each setter writes one extra into the same
 * intent and returns the builder for chaining, so the intent property should be read after all
 * setters have run. Calling a setter twice overwrites its earlier value.
 */
package com.baidu.homework.common.photo.core

import android.content.Context
import android.content.Intent
import com.baidu.homework.common.photo.PhotoShowActivity
import com.meituan.robust.ChangeQuickRedirect

/**
 * 展示照片Intent封装
 */
class PhotoShowIntentBuilder(context: Context) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val intent: Intent = Intent(context, PhotoShowActivity::class.java)

    /**
     * 展示图片路径
     */
    fun setImagePath(imagePath: String): PhotoShowIntentBuilder {
        intent.putExtra("INPUT_IMG_PATH", imagePath)
        return this
    }

    /**
     * 设置是否删除图片
     */
    fun setDeleteImage(isDelete: Boolean): PhotoShowIntentBuilder {
        //是否删除
        intent.putExtra("INPUT_IMG_DELETE", isDelete)
        return this
    }

    /**
     * 设置返回图片数据
     */
    fun setReturnImageData(): PhotoShowIntentBuilder {
        // Always writes true; to leave the option off, don't call this method.
        intent.putExtra("INPUT_IMG_DATA", true)
        return this
    }

    /**
     * 设置图片旋转角度
     *
     * @param imageRateAngle 角度
     */
    fun setImageRateAngle(imageRateAngle: Int): PhotoShowIntentBuilder {
        // The angle is stored as given, with no range check or normalisation.
        intent.putExtra("INPUT_IMAGE_RATE_ANGLE", imageRateAngle)
        return this
    }
}
