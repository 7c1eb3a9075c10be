package com.baidu.homework.activity.word.recite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 包名: com.baidu.homework.activity.word.recite
 * 功能说明: 用户数据库文件过滤器
 */
public final class UserDbFileFilter implements FilenameFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long userId;

    public UserDbFileFilter(long userId) {
        this.userId = userId;
    }

    @Override
    public final boolean accept(File file, String filename) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file, filename}, this, changeQuickRedirect, false, 15123, new Class[]{File.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Accepts "<bookId>_<userId>.db", the user database name of this user for any book. The
        // directory argument is not checked.
        return filename.endsWith("_" + String.valueOf(userId) + ".db");
    }
}
