/*
 * Builds a File for a temporary JPEG in the app's image directory, named with a tmp- prefix plus
 * whatever FormatBundleCreator.appendTimestamp adds.
 */
package animation;

import com.baidu.homework.activity.search.newsearchv3.core.FormatBundleCreator;
import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class ImageFileFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The directory path is resolved once, when the class initializes.
     */
    public static final String imageDirPath = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE).getAbsolutePath();

    public static File createTempImageFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{"path"}, null, changeQuickRedirect, true, 32118, new Class[]{String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        String name = FormatBundleCreator.appendTimestamp(new StringBuilder("tmp-"));
        // Constructing a File does not create anything on disk; the caller does the writing.
        return new File(androidx.core.content.AppendLogHelper.b(new StringBuilder(), imageDirPath, "/", name, ".jpg"));
    }
}
