package app.ui4;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.utils.CacheFileUtil;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Where a web module's files lie, by the layout of CacheFileUtil: the module's folder holds
 * HASH.tar, HASH.catalog beside it and the extracted HASH folder. lastClearTime and lastAccessTime
 * record when old files were last cleared from a module folder.
 */
public final class ModuleFileLocator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static long lastClearTime;
    public static long lastAccessTime;

    private ModuleFileLocator() {
    }

    @NonNull
    public static File moduleDir(String moduleName) {
        return CacheFileUtil.getModuleDir(moduleName);
    }

    @NonNull
    public static File tarFile(String moduleName, String hash) {
        return CacheFileUtil.getTarFile(moduleName, hash);
    }

    @NonNull
    public static File getCatalogFilePath(String moduleName, String hash) {
        return new File(moduleDir(moduleName), hash + ".catalog");
    }

    @NonNull
    public static File extractDir(String moduleName, String hash) {
        return new File(moduleDir(moduleName), hash);
    }

    /** The tar's file name in the url it was downloaded from. */
    public static String getTarName(String url) {
        return CacheFileUtil.getStateTarName(url);
    }
}
