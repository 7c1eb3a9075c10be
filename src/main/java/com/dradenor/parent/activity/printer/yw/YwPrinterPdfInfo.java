/*
 * Plain mutable holder for one generated practice PDF: its type, URL, local file, mail service
 * URL, title and word count, as delivered to the activity on a successful load.
 */
package com.dradenor.parent.activity.printer.yw;

import java.io.File;

/**
 * 单词练习打印PDF 信息
 */
public class YwPrinterPdfInfo {
    public String practiceType ="";//练习类型
    public String pdfUrl ="";//pdfurl
    public File pdfFile;// Pdf文件
    public String sendMailUrl ="";//邮箱服务
    public String textName ="";//文件标题
    public int wordCount = 0;//单词数量

    /**
     * Resets the fields for reuse, but pdfUrl becomes null rather than its initial empty string,
     * so readers must handle both values.
     */
    public void clear() {
        pdfUrl = null;
        pdfFile = null;
        practiceType = "";
        sendMailUrl ="";
        textName ="";
        wordCount = 0;
    }

    @Override
    public String toString() {
        return "YwPrinterPdfInfo{" +
                "practiceType='" + practiceType + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                ", pdfFile=" + pdfFile +
                ", sendMailUrl='" + sendMailUrl + '\'' +
                ", textName='" + textName + '\'' +
                ", wordCount=" + wordCount +
                '}';
    }
}
