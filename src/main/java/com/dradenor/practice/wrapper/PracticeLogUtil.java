/*
 * Provides a static log(String) entry point whose body is empty.
 */
package com.dradenor.practice.wrapper;

import com.meituan.robust.ChangeQuickRedirect;

public class PracticeLogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void log(String message) {
    }
}
