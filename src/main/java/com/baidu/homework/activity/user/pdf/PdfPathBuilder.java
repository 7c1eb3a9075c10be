/*
 * Builds local file paths for PDFs inside a storage directory that this class registers with
 * DirectoryManager. getPdfPath takes that directory and chooses the file name from downloadType,
 * using either memberId or an md5 of the url.
 */
package com.baidu.homework.activity.user.pdf;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * pdf资源路径构建
 */

public class PdfPathBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * pdf的存放目录
     */
    private static DirectoryManager.DirectoryType directory = new DirectoryManager.DirectoryType("resource_pdf", -1) {
        {

            // This instance initializer runs when the static field is set during class
            // initialization. So the directory type is registered once, before getPdfPath can ask
            // DirectoryManager for it.
            DirectoryManager.register(this);
        }
    };

    public static String getPdfPath(String url, String memberId,int downloadType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, memberId, new Integer(downloadType)}, null, changeQuickRedirect, true, 10178, new Class[]{String.class, String.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Type 1 names the file after memberId. Any other value uses a fixed prefix plus url
        // passed through StringUtils.md5. Both end in ".pdf".
        if (downloadType == 1) {
            // Example: memberId "42" gives <directory>/42.pdf. The url is ignored in this branch,
            // and through string concatenation a null memberId would give null.pdf.
            return DirectoryManager.getDirectory(directory) + File.separator + memberId + "." + "pdf";
        } else {
            // The name depends only on the url, so the same url always maps to the same file, and
            // memberId is not used in this branch.
            return DirectoryManager.getDirectory(directory) + File.separator + "示例应用_错题_" + StringUtils.md5(url) + "." + "pdf";
        }
    }
}
