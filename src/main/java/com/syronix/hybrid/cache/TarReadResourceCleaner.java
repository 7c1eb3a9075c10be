package com.syronix.hybrid.cache;

import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.router.ModuleRecord;

import java.io.File;
import java.util.List;

import app.ui4.ModuleFileLocator;

/**
 * When pages are served from the modules' tar files, a module keeps only its current tar and the
 * catalog of it: unpacked folders and the packages of older versions are deleted.
 */
public final class TarReadResourceCleaner {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void deleteOldResource(List<ModuleRecord> modules) {
        if (modules == null) {
            return;
        }
        for (ModuleRecord record : modules) {
            if (record == null || record.moduleName == null || record.hash == null) {
                continue;
            }
            File tar = ModuleFileLocator.tarFile(record.moduleName, record.hash);
            // Without the current tar nothing could serve the module, so its files stay.
            if (!tar.exists()) {
                continue;
            }
            File[] files = ModuleFileLocator.moduleDir(record.moduleName).listFiles();
            if (files == null) {
                continue;
            }
            String catalogName = record.hash + ".catalog";
            for (File file : files) {
                if (!file.getName().equals(tar.getName()) && !file.getName().equals(catalogName)) {
                    FileUtils.deleteFile(file);
                }
            }
        }
    }
}
