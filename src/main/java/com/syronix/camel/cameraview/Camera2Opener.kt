/*
 * Opens Camera2 devices and splits follow-up work between two handlers. Camera state callbacks and
 * open failures go to the callback handler, and device-opened work goes to the worker handler. A
 * feature flag, read at construction, makes the worker handler either a shared background
 * HandlerThread or the callback handler itself. Posting runs a task inline when the caller is
 * already on the target looper, and queues it otherwise.
 */
package com.syronix.camel.cameraview

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.core.location.DeferredActionRunnable
import com.dradenor.log.Logger
import com.meituan.robust.ChangeQuickRedirect
import config.FeatureFlags
import app.grade.ResultRunnable

/**
 * Camera2打开器
 * @property cameraManager CameraManager
 * @property callbackHandler Handler
 * @property log Logger
 */
class Camera2Opener(
    val cameraManager: CameraManager,
    val callbackHandler: Handler,
    val log: Logger
) {
    // 开关打开时使用独立的 HandlerThread，否则使用回调 Handler
    val workHandler: Handler = if (FeatureFlags.useCameraOpenerThread) {
        // 仅比较，结果未被使用
        Looper.myLooper() == Looper.getMainLooper()
        // The HandlerThread lives in a shared holder and is started only once, so later instances
        // reuse it. Each instance still creates a new Handler and overwrites the holder's handler.
        var thread = BackgroundThreadHolder.handlerThread
        if (thread == null) {
            thread = HandlerThread("CameraOpener-" + BackgroundThreadHolder.count++)
            // A Java thread priority of 10 is the maximum.
            thread.priority = 10
            thread.start()
            BackgroundThreadHolder.handlerThread = thread
        }
        val handler = Handler(thread.looper)
        BackgroundThreadHolder.handler = handler
        handler
    } else {
        callbackHandler
    }

    var enabled: Boolean = false

    /**
     * 打开相机实现
     * @param cameraId camera id
     * @param stateCallback camera state callback
     * @param listener 打开失败时收到通知的回调
     */
    fun openCameraImpl(cameraId: String, stateCallback: CameraDevice.StateCallback, listener: CameraCallback) {
        // Open a camera device.
        try {
            log.i("Camera2Opener openCameraImpl: %s", cameraId)
            cameraManager.openCamera(cameraId, stateCallback, callbackHandler)
        } catch (t: Throwable) {
            // Any throwable from logging or openCamera is wrapped and delivered to the listener on
            // the callback handler instead of reaching the caller.
            postToCallback(ResultRunnable(3, listener, t))
        }

    }

    /**
     * 打开后处理设备
     * @param device 设备
     */
    fun onDeviceOpened(device: CameraDevice) {
        postToWorker(DeferredActionRunnable(1, this, device))
    }

    /**
     * 发送到handler
     * @param runnable 可运行
     */
    fun runOnHandler(handler: Handler, runnable: Runnable) {
        // On the target thread the task runs synchronously before this returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == handler.looper) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }


    /**
     * 发送到worker
     * @param runnable 可运行
     */
    fun postToWorker(runnable: Runnable) {
        runOnHandler(workHandler, runnable)
    }

    /**
     * 发送到回调
     * @param runnable 可运行
     */
    fun postToCallback(runnable: Runnable) {
        runOnHandler(callbackHandler, runnable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
