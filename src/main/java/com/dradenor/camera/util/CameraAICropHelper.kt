/*
 * Routes AI photo cropping to an implementation found at runtime through RouterAndAppendHelper,
 * and falls back to a plain PhotoCropSDKActivity intent when none is found. Calls are expected in
 * the order init, then initCrop for each photo, then release. hasInit tracks that cycle, and
 * useAICropInSingleMode gates init, initCrop and release.
 */
package com.dradenor.camera.util

import android.content.Context
import android.content.Intent
import android.support.v4.media.RouterAndAppendHelper
import com.dradenor.camera.activity.PhotoCropSDKActivity
import com.dradenor.camera.enter.CameraDelegateManager

object CameraAICropHelper {
    /**
     * Kotlin's lazy caches the result, null included, so the lookup runs at most once.
     */
    private val implDelegate = lazy { getDelegateImpl() }

    private val impl: ICameraAICropHelper? by implDelegate

    /** Looks the implementation up; CropHelperSupplier hands it on too. */
    @JvmStatic
    fun getDelegateImpl(): ICameraAICropHelper? {
        return RouterAndAppendHelper.b(ICameraAICropHelper::class.java)
    }

    private var hasInit = false

    /**
     * 直接跳转
     */
    @JvmStatic
    fun createAICropIntent(context: Context?): Intent {
        return impl?.createAICropIntent(context) ?: Intent(context, PhotoCropSDKActivity::class.java)
    }

    /**
     * 初始化进入SDK裁剪页的能力
     */
    @JvmStatic
    fun init(context: Context?) {
        // Runs once per cycle; hasInit is set even when no implementation was found.
        if (!hasInit && CameraDelegateManager.getInstance().configDelegate.useAICropInSingleMode() && context != null) {
            CameraAICropHelper.impl?.initSearchAI(context)
            hasInit = true
        }
    }

    /**
     * 初始化数据
     * @param context Context
     * @param imgPath 拍照的时候的图片路径
     * @param from 裁剪页面来源
     * @param takePictureClickTime 按拍照的时间戳
     */
    @JvmStatic
    fun initCrop(
        context: Context?,
        imgPath: String?,
        degree: Int,
        from: String?,
        takePictureClickTime: Long
    ) {
        // Ignored until init has succeeded.
        if (hasInit && CameraDelegateManager.getInstance().configDelegate.useAICropInSingleMode()) {
            CameraAICropHelper.impl?.initCrop(context, imgPath, degree, from, takePictureClickTime)
        }
    }

    /**
     * 请在页面销毁时调用
     */
    @JvmStatic
    fun release() {
        if (CameraDelegateManager.getInstance().configDelegate.useAICropInSingleMode()) {
            // Clearing hasInit lets a later init run again.
            hasInit = false
            CameraAICropHelper.impl?.releaseAISDK()
        }
    }
}
