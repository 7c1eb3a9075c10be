/*
 * Judges a paper-width string by its third character only.
 */
package app.printer.paper;

import android.text.TextUtils;

import app.print.support.PrintLog;

public class PaperWidthChecker {

    /**
     * 纸宽是否合法
     */
    public static boolean isValidPaperWidth(String paperWidth) {
        PrintLog.warn("识别纸宽：" + paperWidth);
        // The length check keeps charAt(2) in range. After it, any third character except '0'
        // passes, so "120" fails while "12x" passes.
        if (TextUtils.isEmpty(paperWidth) || paperWidth.length() < 3) {
            PrintLog.warn("识别纸宽：非法");
            return false;
        }

        String pos2 = String.valueOf(paperWidth.charAt(2));

        return !TextUtils.equals(pos2, "0");
    }
}
