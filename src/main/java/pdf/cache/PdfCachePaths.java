/*
 * Builds file paths for cached PDFs inside one directory type named "resource_pdf". The static
 * initializer registers that directory with DirectoryManager as soon as the class loads, so any
 * path lookup happens after registration.
 */
package pdf.cache;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class PdfCachePaths {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final DirectoryManager.DirectoryType cacheDirectory;

    static {
        DirectoryManager.DirectoryType directoryType = new DirectoryManager.DirectoryType("resource_pdf", -1) {
        };
        DirectoryManager.register(directoryType);
        cacheDirectory = directoryType;
    }

    public static String getPdfPath(int type, String name, String fileName) {
        // The patch hook receives the arguments in the order name, fileName, type, which differs
        // from the parameter order.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, fileName, new Integer(type)}, null, changeQuickRedirect, true, 12288, new Class[]{String.class, String.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        DirectoryManager.DirectoryType directoryType = cacheDirectory;
        // Type 1 uses fileName unchanged, so "abc" gives <dir>/abc.pdf. Other types ignore
        // fileName and build the name from a fixed prefix plus StringUtil.md5(name).
        if (type == 1) {
            // String concatenation turns a null fileName into the text "null", giving a file named
            // null.pdf.
            return DirectoryManager.getPath(directoryType) + File.separator + fileName + ".pdf";
        }
        // For these types the path depends only on name, so repeated calls with the same name give
        // the same file.
        return DirectoryManager.getPath(directoryType) + File.separator + "学习助手_错题_" + StringUtil.md5(name) + ".pdf";
    }
}
