/*
 * Filename filter that accepts database files whose name contains a given keyword.
 */
package com.baidu.homework.activity.word.recite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FilenameFilter;

public final class DbFileFilter implements FilenameFilter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final String keyword;

    public DbFileFilter(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dir, filename}, this, changeQuickRedirect, false, 15124, new Class[]{File.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Both tests must hold. With keyword "b1", "b1_42.db" passes, while "b1_42.db-journal" and
        // "b2_42.db" are rejected. A null keyword makes contains throw.
        return filename.contains(keyword) && filename.endsWith(".db");
    }
}
