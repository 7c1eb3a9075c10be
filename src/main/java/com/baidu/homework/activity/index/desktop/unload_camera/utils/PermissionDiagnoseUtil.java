package com.baidu.homework.activity.index.desktop.unload_camera.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Looks into why a permission is denied: the system's check, the permission's app op and that
 * op's mode for this app.
 */
public final class PermissionDiagnoseUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** What a diagnosis found. */
    public static final class DiagnoseResult {
    }
}
