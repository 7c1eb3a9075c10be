/*
 * Builds hyphen-joined titles for shared print files from public, non-final string constants, so
 * reassigning one changes every title built afterwards, and checks that a file exists and is
 * non-empty. Every method returns a patch's result instead when the Robust PatchProxy reports
 * isSupported.
 */
package com.dradenor.parent.activity.printer;

import androidx.appcompat.app.ThreePartText;
import androidx.room.FourValueAppender;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import strings.StringBuilderHelper;

/**
 * Description：打印机工具类
 */
public class PrinterTool {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean isDebug;

    public static String SHARE_PREFIX = "示例应用";
    public static String SHARE_CUSTOM_LETTERING_PREFIX = "字帖定制";
    public static String SHARE_CUSTOM_LETTERING_MAIL_CONTENT = "亲爱的家长/老师：replace邮件附件中是您申请打印的字帖定制文件，请查收。replace您的电脑若已连接打印机，打开附件直接打印即可；同时，您也可以通过u盘等设备携带附件前往线下打印店进行打印。replace感谢您一直以来对示例应用的支持与信任，祝孩子学业进步！";

    public static String getCustomLetteringTitle(String suffix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suffix}, null, changeQuickRedirect, true, 50210, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The builder already holds SHARE_PREFIX followed by 家长版- before
        // StringBuilderHelper.appendAll receives the lettering prefix, a hyphen and the suffix.
        return StringBuilderHelper.appendAll(new StringBuilder().append(SHARE_PREFIX).append("家长版-"), SHARE_CUSTOM_LETTERING_PREFIX, "-", suffix);
    }

    public static String getTitle(String name, String suffix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, suffix}, null, changeQuickRedirect, true, 50208, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        FourValueAppender.d(sb, SHARE_PREFIX, "-", name, "-");
        // The suffix goes on after FourValueAppender.d has been given the prefix, name and
        // hyphens, so it ends the title.
        sb.append(suffix);
        return sb.toString();
    }

    public static String getTitle2(String name, String suffix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, suffix}, null, changeQuickRedirect, true, 50209, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike getTitle, this leaves out SHARE_PREFIX and passes only name, hyphen and suffix to
        // ThreePartText.e.
        return ThreePartText.e(name, "-", suffix);
    }

    public static boolean isFile(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 50207, new Class[]{File.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null file, a missing path or an existing zero-byte file all give false.
        return file != null && file.exists() && file.length() > 0;
    }

}
