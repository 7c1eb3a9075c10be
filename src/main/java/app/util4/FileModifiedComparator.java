/*
 * Orders File objects by last-modified time with the newest first, for sorting lists or arrays of
 * files.
 */
package app.util4;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.Comparator;

/**
 * 按修改时间倒序排列文件（最新的在前）
 */
public final class FileModifiedComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int compare(Object o1, Object o2) {
        // The Object-typed check runs first. The arguments are then cast to File, so an element
        // that is not a File throws ClassCastException.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 41043, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        File file = (File) o1;
        File file1 = (File) o2;
        PatchProxyResult fileResult = PatchProxy.proxy(new Object[]{file, file1}, this, changeQuickRedirect, false, 41042, new Class[]{File.class, File.class}, Integer.TYPE);
        if (fileResult.isSupported) {
            return (Integer) fileResult.result;
        } else if (file.lastModified() > file1.lastModified()) {
            return -1;
        } else {
            return file.lastModified() != file1.lastModified() ? 1 : 0;
        }
    }
}
