/*
 * Supplies one fixed code string, which getCode returns as the literal "65".
 */
package com.baidu.homework.activity.fudao.util;

import com.meituan.robust.ChangeQuickRedirect;

public class ConstantValues {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getCode() {
        return "65";
    }
}
