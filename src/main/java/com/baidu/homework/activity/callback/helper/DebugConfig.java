/*
 * Holds a mutable global debug flag, on by default, that NlogStats checks before writing verbose
 * logs.
 */
package com.baidu.homework.activity.callback.helper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 调试模式选项
 */
public class DebugConfig {

    /**
     * 调试模式开关
     */
    public static boolean debugEnabled = true;
    public static ChangeQuickRedirect changeQuickRedirect;
}
