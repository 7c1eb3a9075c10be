/*
 * Returns the tab title unchanged; all four tab item classes pass their titles through formatText.
 */
package com.syronix.design.tabbar.text;

import com.meituan.robust.ChangeQuickRedirect;

public class TabTextFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatText(String str) {
        return str;
    }
}
