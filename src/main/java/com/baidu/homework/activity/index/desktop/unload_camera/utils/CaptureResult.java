package com.baidu.homework.activity.index.desktop.unload_camera.utils;

/**
 * A finished capture of the unload camera, as ShutterResultCallback receives it.
 */
public final class CaptureResult {
}
