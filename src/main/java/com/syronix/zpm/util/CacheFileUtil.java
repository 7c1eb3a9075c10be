/*
 * Manages the router's files under the app's files directory: a JSON router config with a ".bak"
 * backup, and one directory per module holding downloaded or patched packages. Before a write, the
 * current config is moved aside to the backup, and the backup is dropped only after the new file
 * is fully written. loadRouterBean restores any leftover backup before reading, so an interrupted
 * write falls back to the previous config. Module file names come from the URL's last path segment
 * after its first dot, and patch names have three dot-separated parts applied with bspatch. The
 * static initializer reads RouterConfig, so RouterConfig.init must have run before this class is
 * first used.
 */
package com.syronix.zpm.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.baidu.homework.common.utils.CloseUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.syronix.zpm.bean.ZPMBean;
import com.syronix.zpm.router.RouterConfig;
import com.dradenor.bspatch.BsPatchUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 模块配置文件操作的辅助工具类
 */
public class CacheFileUtil {
    private static final File configFile; // 路由配置文件
    private static final File configBackupFile; // 路由配置文件备份
    public static final File modulesDir; // 本地模块目录

    static {
        // Paths are resolved once, at class load, for example
        // filesDir/zpm/cfg/<cfgDirName>/zpmrouter.json, with the backup beside it as
        // zpmrouter.json.bak.
        File file = RouterConfig.getContext().getFilesDir();
        File cfgDir = new File(file + File.separator + "zpm" + File.separator + "cfg" + File.separator + RouterConfig.getConfig().getCfgDirName());
        configFile = new File(cfgDir, "zpmrouter.json");
        configBackupFile = new File(configFile + ".bak");
        // Each module gets a subdirectory here named after the module, as built by getModuleDir.
        modulesDir = new File(RouterConfig.getContext().getFilesDir() + File.separator + "zpm" + File.separator + "modules");
    }

    // 本地模块配置信息存储
    public static void writeRouterConfig(String configJson) {
        // If there is no backup yet, the current file becomes the backup, and a failed rename
        // aborts the write so the existing config stays. An existing backup means an earlier write
        // did not finish, so the current file is discarded and the older backup is kept.
        if (configFile.exists()) {
            if (!configBackupFile.exists()) {
                if (!configFile.renameTo(configBackupFile)) {
                    return;
                }
            } else {
                configFile.delete();
            }
        }
        // On success the backup is no longer needed. On failure the partial file is removed so
        // that the next loadRouterBean restores the backup.
        if (FileUtils.writeBytes(configFile.getPath(), configJson.getBytes())) {
            configBackupFile.delete();
        } else if (configFile.exists()) {
            if (!configFile.delete()) {
                ZpmLog.debug(" Couldn't clean up partially-written file %s ", configFile);
            }
        }
    }

    // 读缓存
    public static String readRouterConfig() {
        String configJson = "";
        if (configFile.exists()) {
            // The bytes are decoded with the platform default charset; a missing file yields "".
            configJson = new String(FileUtils.readBytes(configFile));
        }
        return configJson;
    }

    public static ZPMBean loadRouterBean() {
        // A surviving backup means the last write was not completed, so it replaces the main file
        // before anything is parsed.
        if (configBackupFile.exists()) {
            configFile.delete();
            configBackupFile.renameTo(configFile);
        }
        ZPMBean bean = null;
        // Any parse error is printed and the method returns null, as it does when there is no
        // config file.
        try {
            if (configFile.exists()) {
                String cfg = readRouterConfig();
                bean = JsonUtils.parseZpmBean(cfg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean != null) {
            // Each successful load also stores the bean's duration under the "period" preference
            // key.
            PrefUtil.putInt2("period", bean.data.duration);
        }
        return bean;
    }

    // 清理本地
    public static boolean deleteCfgFile(String cfg) {
        if (TextUtils.isEmpty(cfg)) {
            return false;
        }
        // cfg is a directory or file name under zpm/cfg, not a full path. The method returns true
        // whenever cfg is non-empty, whatever the deletion did.
        String path = RouterConfig.getContext().getFilesDir() + File.separator + "zpm" + File.separator + "cfg" + File.separator + cfg;
        File file = new File(path);
        FileUtils.deleteFile(file);
        ZpmLog.debug("清理router result: %s ", "s");
        return true;
    }

    public static boolean hasRouterConfig() {
        return configFile.exists();
    }

    public static File getModuleDir(String moduleName) {
        return new File(modulesDir, moduleName);
    }

    /**
     * Null arguments and any exception both give false; the exception is logged with the
     * destination path.
     */
    public static boolean saveStreamToFile(File file, InputStream stream) {
        if (file == null || stream == null) {
            return false;
        }
        try {
            return writeStreamAtomically(stream, file);
        } catch (Exception e) {
            ZpmLog.error(" %s:  saveCacheToLocalDir  %s fail : %s ", "CacheFileUtil", file.getAbsolutePath(), e.toString());
            return false;
        }
    }

    /**
     * The stream is copied into destination + ".tmp" and renamed only after the whole copy, so the
     * destination never holds a half-written download. The caller's input stream is closed here in
     * every case.
     */
    private static boolean writeStreamAtomically(InputStream stream, File destination) {
        BufferedOutputStream out = null;
        boolean result;
        try {
            File tempFile = new File(destination.getAbsolutePath() + ".tmp");
            out = new BufferedOutputStream(new FileOutputStream(tempFile));
            byte[] buffer = new byte[8192];
            int byteCount = -1;
            while ((byteCount = stream.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, byteCount);
            }
            out.flush();
            // An unreadable or zero-byte result counts as a failure, so an empty download never
            // reaches the destination name.
            if (tempFile.canRead() && tempFile.length() > 0) {
                result = tempFile.renameTo(destination);
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            CloseUtils.closeQuietly(stream);
            CloseUtils.closeQuietly(out);
        }
        return result;
    }

    // 加载url命中的文件路径
    public static File getModuleFile(String url, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String fileExtension = getUrlFileExtension(url);
        if (TextUtils.isEmpty(fileExtension)) {
            return null;
        }
        File moduleDir = getModuleDir(name);
        File localFile = new File(moduleDir, fileExtension);
        if (localFile.exists()) {
            return localFile;
        }
        return null;
    }

    /**
     * 移除模块目录下的旧文件，以下文件保留：
     * 1.文件名为newVersion或newVersion+后缀的文件
     * 2.oldVersion不为空时，文件名为oldVersion+后缀的文件
     * 3.文件名为moduleName的文件
     * 后缀取自version的最后一级后缀名
     */
    public static void clearOldResources(String moduleName, String newVersion,
                                         String oldVersion, String version) {
        // For example, with version "x.tar", newVersion "5" and oldVersion "4", the files "5",
        // "5.tar" and "4.tar" and one named after the module are kept, while "3.tar" or "5.4.tar"
        // are deleted. A missing directory makes listFiles return null, so nothing happens.
        File moduleDir = CacheFileUtil.getModuleDir(moduleName);
        File[] files = moduleDir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                String name = file.getName();
                if (!TextUtils.equals(newVersion, name)
                        && !TextUtils.equals(name, newVersion + getDotSuffix(version))) {
                    if (!TextUtils.isEmpty(oldVersion)
                            && TextUtils.equals(name, oldVersion + CacheFileUtil.getDotSuffix(version))) {
                        //保留oldVersion对应的文件
                        ZpmLog.debug(" %s clearOldResource 保留old.tar  %s ", "CacheFileUtil", file.getPath());
                    } else if (!TextUtils.equals(moduleName, name)) {
                        ZpmLog.debug(" %s clearOldResource  %s ", "CacheFileUtil", file.getPath());
                        FileUtils.deleteFile(file);
                    }
                }
            }
        }
    }

    /**
     * 从url的最后一段路径中获取第一个点之后的部分
     *
     * @param url https://cdn.example/a/test.1.1.tar
     * @return 1.1.tar
     */
    public static String getUrlFileExtension(String url) {
        // Anything that URLUtil does not accept as a URL, null included, yields "".
        if (!URLUtil.isValidUrl(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String path = uri.getLastPathSegment();
        if (path != null && path.contains(".")) {
            // The cut is at the first dot, so "test.1.1.tar" gives "1.1.tar", not just "tar".
            return path.substring(path.indexOf(".") + 1);
        }
        return "";
    }

    /**
     * For a patch URL ending in test.3.2.patch, the extension "3.2.patch" splits into three parts
     * and "2" is returned. Any other part count gives "".
     */
    public static String getNameMiddlePart(String path) {
        if (!TextUtils.isEmpty(path)) {
            String tarName = getUrlFileExtension(path);
            if (TextUtils.isEmpty(tarName)) {
                return "";
            }
            String[] split = tarName.split("\\.");
            if (split.length != 3) {
                return "";
            }
            String first = split[0];
            return split[1];
        }
        return "";
    }

    /**
     * 进行bspatch合并处理
     */
    public static boolean applyBsPatch(String tar, String patchName, String url) {
        // The start event is reported before validation, so every call produces a start event
        // followed by a suc or fail event.
        ReportBuilder.create("UpcPatchRatio").addParam("tar", tar).addParam("patch", patchName).addParam("status", "start").addParam("err", "0").addParam("errMsg", "").report();
        if (TextUtils.isEmpty(tar)) {
            reportPatchFailure(tar, patchName, "moduleName is empty");
            return false;
        }
        if (TextUtils.isEmpty(patchName)) {
            reportPatchFailure(tar, patchName, "moduleName is empty");
            return false;
        }
        String[] split = patchName.split("\\.");
        if (split.length != 3) {
            reportPatchFailure(tar, patchName, "wrong patchName");
            return false;
        }
        // A patch name has the form to.from.ext: "3.2.patch" with a url ending ".tar" reads 2.tar
        // and the patch from the module directory and writes 3.tar there.
        String versionTo = split[0];
        String versionFrom = split[1];
        //oldFile
        File moduleDir = CacheFileUtil.getModuleDir(tar);
        File oldFile = new File(moduleDir, versionFrom + getDotSuffix(url));
        //patchFile
        File patchFile = new File(moduleDir, patchName);
        //newFile
        File newFile = new File(moduleDir, versionTo + getDotSuffix(url));
        ZpmLog.debug("%s: 合并bsPatch check oldFile: %s ; patchFile: %s", "CacheFileUtil", oldFile.exists(), patchFile.exists());
        if (oldFile.exists() && patchFile.exists()) {
            int patch = BsPatchUtils.patch(oldFile.getAbsolutePath(), newFile.getAbsolutePath(), patchFile.getAbsolutePath());
            ZpmLog.debug("%s: 合并bsPatch return =  %s ", "CacheFileUtil", patch);
            // Only a return value of 0 from BsPatchUtils counts as success; any other code is put
            // into the failure report's message.
            if (patch == 0) {
                ReportBuilder.create("UpcPatchRatio").addParam("tar", tar).addParam("patch", patchName).addParam("status", "suc").addParam("err", "0").addParam("errMsg", "").report();
            } else {
                reportPatchFailure(tar, patchName, "bspatch return " + patch);
            }
            return patch == 0;
        }
        reportPatchFailure(tar, patchName, "file not found");
        return false;
    }

    /**
     * Every patch failure is reported with err -10008; errMsg is what tells the causes apart.
     */
    private static void reportPatchFailure(String tar, String patchName, String errMsg) {
        ReportBuilder.create("UpcPatchRatio").addParam("tar", tar).addParam("patch", patchName).addParam("status", "fail").addParam("err", "-10008").addParam("errMsg", errMsg).report();
    }

    /**
     * 仅获取最后一级后缀名
     * demo.1.tar ==> .tar
     *
     * @param path demo.1.tar
     * @return .tar
     */
    public static String getDotSuffix(String path) {
        // Only the text after the last dot is kept: "demo.1.tar" gives ".tar", and a string with
        // no dot, such as "tar", also gives ".tar".
        String[] split = path.split("\\.");
        return "." + split[split.length - 1];
    }
}
