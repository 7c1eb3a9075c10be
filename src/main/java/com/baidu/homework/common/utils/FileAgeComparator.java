/*
 * Orders File objects by last-modified time, newest first. CacheTrimTask sorts with it so the
 * oldest files sit at the end of the list.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.Comparator;

public final class FileAgeComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Redirect checks run first for the Object signature, then for the File signature, so a
        // patch can replace either.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect, false, 20838, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Arguments that are not Files throw ClassCastException.
        File file = (File) obj;
        File file2 = (File) obj2;
        PatchProxyResult fileResult = PatchProxy.proxy(new Object[]{file, file2}, this, changeQuickRedirect, false, 20837, new Class[]{File.class, File.class}, Integer.TYPE);
        if (fileResult.isSupported) {
            return ((Integer) fileResult.result).intValue();
        }
        // Orders newer files before older ones
        long diff = file2.lastModified() - file.lastModified();
        // Returns a sign rather than the long difference, which could overflow int. For file at
        // 1000 and file2 at 5000, diff is 4000, so the method returns 1 and file sorts after
        // file2. A missing file's lastModified is 0, so it sorts as oldest.
        if (diff == 0) {
            return 0;
        }
        return diff > 0 ? 1 : -1;
    }
}
