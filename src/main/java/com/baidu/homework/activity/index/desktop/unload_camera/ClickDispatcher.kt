/*
 * Routes a click to one of several targets, where `eventType` decides both what `target` must be
 * cast to and what happens. Type 0 is the camera shutter: it passes several gates in order (patch
 * check, fast-click filter, busy flag, processing state, camera readiness and a minimum gap since
 * the last shot). It then either hands capture to CameraCaptureHelper or calls takePicture
 * directly, and sets the fragment's capture state to 3. Types 3 to 8 forward to a control layout
 * or practice activity, finish or share an activity, dismiss a dialog, or refresh a login holder.
 * Any other value runs `target` as a function.
 */
package com.baidu.homework.activity.index.desktop.unload_camera

import action.ClickActionHelper
import android.app.Dialog
import android.os.Build
import android.view.View
import androidx.lifecycle.Lifecycle
import com.dradenor.camera.util.ClickUtils
import com.baidu.homework.activity.index.desktop.unload_camera.utils.CameraCaptureHelper
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.dradenor.base.Callback
import com.dradenor.camera.view.CameraViewControlLayout
import com.dradenor.parent.activity.practice.KsPracticeMathActivity
import app.privacy.AccountLoginHolder
import app.stat2.StatisticsLogger
import ui.ToastUtil

/**
 * `target` and `eventType` are fixed at construction, so a listener instance always takes the same
 * branch.
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val eventType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (eventType) {
            0 -> {
                val fragment = target as UnloadCameraFragment
                if (!PatchProxy.proxy(arrayOf<Any?>(fragment, view), null, UnloadCameraFragment.changeQuickRedirect, true, 3623, arrayOf<Class<*>>(UnloadCameraFragment::class.java, View::class.java), Void.TYPE).isSupported && !ClickUtils.isFastClick) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(), fragment, UnloadCameraFragment.changeQuickRedirect, false, 3599, arrayOf<Class<*>>(), Void.TYPE).isSupported && !fragment.isBusy) {
                        // State 4 means a picture is still being processed; the user gets a wait
                        // toast and no new capture starts.
                        if (fragment.captureState == 4) {
                            ToastUtil.showToast("请稍等，图片正在处理中")
                        } else {
                            // Minimum time between two captures, at least 2 s
                            var interval = 800L
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                interval = 800L + 800
                            }
                            // Both possible values (800, or 1600 on API 23 and below) are under
                            // 2000, so the gap always ends up 2000 ms.
                            val minInterval = if (interval < 2000L) 2000L else interval
                            // With the last capture at 10000 ms, a tap at 11500 ms is ignored and
                            // one at 12000 ms passes; `abs` also keeps a clock set back far enough
                            // from blocking the shutter.
                            if (fragment.isCameraReady && Math.abs(System.currentTimeMillis() - fragment.lastCaptureTime) >= minInterval) {
                                // The time is stamped before the capture starts, so taps during a
                                // slow capture are still throttled.
                                fragment.lastCaptureTime = System.currentTimeMillis()
                                val helper = fragment.captureHelper
                                // Capture needs a non-null camera view, even when the helper path
                                // is taken.
                                if (!PatchProxy.proxy(arrayOf<Any?>(), fragment, UnloadCameraFragment.changeQuickRedirect, false, 3603, arrayOf<Class<*>>(), Void.TYPE).isSupported && fragment.cameraView != null) {
                                    val result = PatchProxy.proxy(arrayOf<Any?>(), helper, CameraCaptureHelper.changeQuickRedirect, false, 3729, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                                    val useCallback: Boolean
                                    if (result.isSupported) {
                                        useCallback = result.result as Boolean
                                    } else {
                                        val result1 = PatchProxy.proxy(arrayOf<Any?>(), helper, CameraCaptureHelper.changeQuickRedirect, false, 3724, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                                        if (result1.isSupported) {
                                            result1.result as Boolean
                                        } else {
                                            helper.enabledLazy.value as Boolean
                                        }
                                        useCallback = false
                                    }
                                    // When true, the helper receives the fragment lifecycle and a
                                    // ShutterResultCallback; otherwise the camera view takes the
                                    // picture itself.
                                    if (useCallback) {
                                        val lifecycle = fragment.lifecycle
                                        PatchProxy.proxy(arrayOf<Any?>(lifecycle, ShutterResultCallback(fragment)), helper, CameraCaptureHelper.changeQuickRedirect, false, 3725, arrayOf<Class<*>>(Lifecycle::class.java, Callback::class.java), Void.TYPE)
                                    } else {
                                        fragment.cameraView?.takePicture()
                                    }
                                    // State 3 is set only after a capture was started, and never
                                    // when the camera view is null.
                                    fragment.captureState = 3
                                }
                            }
                        }
                    }
                    // Logged whenever the outer gate passes, even if a later check dropped the
                    // capture.
                    StatisticsLogger.logEvent("K75_002_2")
                }
            }
            1 -> throw UnsupportedOperationException("kind 1 stands inline in AiBottomView's AI search click")
            2 -> throw UnsupportedOperationException("kind 2 stands inline in TranslateAiBottomView's send click")
            // Types 3 and 4 pass straight to static handlers on the target's own class.
            3 -> CameraViewControlLayout.onControlClick(target as CameraViewControlLayout, view)
            4 -> KsPracticeMathActivity.onTitleButtonClick(target as KsPracticeMathActivity, view)
            5 -> {
                val activity = target as CorrectMultiGroupResultActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, view), null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39714, arrayOf<Class<*>>(CorrectMultiGroupResultActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    activity.finish()
                }
            }
            6 -> {
                val activity = target as NewV2DraroLioActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, view), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8363, arrayOf<Class<*>>(NewV2DraroLioActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    activity.share()
                }
            }
            7 -> {
                val dialog = target as Dialog
                // The patch check uses PictureSearchResultFeedbackActivity's redirect, though the
                // target is a plain Dialog.
                if (!PatchProxy.proxy(arrayOf<Any?>(dialog, view), null, PictureSearchResultFeedbackActivity.changeQuickRedirect, true, 6563, arrayOf<Class<*>>(Dialog::class.java, View::class.java), Void.TYPE).isSupported) {
                    dialog.dismiss()
                }
            }
            8 -> {
                val holder = target as AccountLoginHolder
                if (!PatchProxy.proxy(arrayOf<Any?>(holder, view), null, AccountLoginHolder.changeQuickRedirect, true, 22420, arrayOf<Class<*>>(AccountLoginHolder::class.java, View::class.java), Void.TYPE).isSupported) {
                    // The guide popup is dismissed only when not redirected, but `refresh` runs in
                    // both cases.
                    if (!PatchProxy.proxy(arrayOf<Any?>(), holder, AccountLoginHolder.changeQuickRedirect, false, 22405, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        holder.guidePopup?.dismissPopup()
                    }
                    holder.refresh()
                }
            }
            else -> {
                // Any `eventType` outside 0 to 8, such as 9 or -1, ends up here, so `target` must
                // then be a no-argument function.
                val function = target as () -> Any?
                if (!PatchProxy.proxy(arrayOf<Any?>(function, view), null, ClickActionHelper.changeQuickRedirect, true, 28793, arrayOf<Class<*>>(Function0::class.java, View::class.java), Void.TYPE).isSupported) {
                    function.invoke()
                }
            }
        }
    }
}
