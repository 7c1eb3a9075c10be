/*
 * Holds only the static Robust redirect checked by ArithmeticResponseListener's list-building
 * hooks.
 */
package app.practice;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 口算列表组装所用的热修复入口
 */
public final class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
