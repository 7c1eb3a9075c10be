package com.baidu.homework.common.camera.timing;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The search type of the last camera launch in this process (-1 until a launch writes one).
 */
public final class CameraSearchType {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int searchType = -1;

    private CameraSearchType() {
    }

    /** True once a launch has written a search type. */
    public static boolean isPreset() {
        return searchType != -1;
    }
}
