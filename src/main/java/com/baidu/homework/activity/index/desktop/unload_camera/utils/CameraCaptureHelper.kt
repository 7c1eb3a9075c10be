package com.baidu.homework.activity.index.desktop.unload_camera.utils

import com.meituan.robust.ChangeQuickRedirect

/**
 * The unload camera's capture path switch. This build has no capture pipeline beside the camera
 * view, so the switch stays off and a shot is taken by the view itself.
 */
class CameraCaptureHelper {
    val enabledLazy: Lazy<Boolean> = lazy { false }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
