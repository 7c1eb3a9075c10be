package com.baidu.homework.activity.midario.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The hot-fix hook of the download helper's storage permission result (IndexActionHandler).
 */
public final class MidaRioExportCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
}
