/*
 * Holds the result of one print-PDF load: two PDF URLs and local files for print types 1 and 2,
 * the share and text titles, counts, and the multi-print and mail links. The activity reads it to
 * pick the file and build share data. A static helper maps a practice type to its title.
 */
package com.dradenor.parent.activity.printer.sx;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class SxPrinterPdfInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String practiceType = "";
    public String pdfUrl = "";
    public String pdfUrl2 = "";
    public File pdfFile;
    public File pdfFile2;
    public String textName = "";
    /**
     * Shown by toString; textCount is kept apart from it and not shown.
     */
    public int wordCount;
    public String multiPrintUrl = "";
    public String sendMailUrl = "";

    public int printType;
    public int textCount;

    /**
     * Resets only the PDF, title and type fields; wordCount, textCount, printType, multiPrintUrl
     * and sendMailUrl keep their values.
     */
    public void clear() {
        pdfFile = null;
        pdfFile2 = null;
        pdfUrl = "";
        pdfUrl2 = "";
        textName = "";
        practiceType = "";
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36017, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Labels differ from field names: practiceType prints as shareTitle and textName as
        // fileTitle; printType and textCount are left out.
        return "SxPrinterPdfInfo{" +
                "shareTitle='" + practiceType + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                ", pdfUrl2='" + pdfUrl2 + '\'' +
                ", pdfFile=" + pdfFile +
                ", pdfFile2=" + pdfFile2 +
                ", fileTitle='" + textName + '\'' +
                ", wordCount=" + wordCount +
                ", multiPrintUrl='" + multiPrintUrl + '\'' +
                ", sendMailUrl='" + sendMailUrl + '\'' +
                '}';
    }

    /**
     * Types 1 to 5 each map to their own title; any other value, such as 0, falls back to the type
     * 1 title.
     */
    public static String getShareTitle(int type) {
        if (type == 1) {
            return "口算练习";
        } else if (type == 2) {
            return "单位换算";
        } else if (type == 3) {
            return "竖式计算";
        } else if (type == 4) {
            return "听算";
        } else if (type == 5) {
            return "知识运用";
        }
        return "口算练习";
    }
}
