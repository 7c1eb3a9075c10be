/*
 * Clears a lock file that is held elsewhere. deleteStaleLock opens the file and tries a
 * non-blocking lock, releasing it at once if it succeeds. If the lock is held or any step throws,
 * the file is deleted and then recreated empty through ensureFile. The channel and the file are
 * closed quietly on every path, and the shared instance keeps no state.
 */
package com.baidu.homework.common.utils;

import android.annotation.TargetApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import org.jetbrains.annotations.NotNull;

/**
 * 锁文件无法获取锁时，删除并重建该文件
 */
public final class FileLockUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final FileLockUtils instance = new FileLockUtils();

    /**
     * Creates the file only when lockFileException is true, which callers pass as the result of
     * file.delete(). A failed delete therefore leaves the existing file alone. Creation errors are
     * printed, not thrown.
     */
    public final void ensureFile(File file, boolean lockFileException) {
        Object[] objArr = {file, new Byte(lockFileException ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {File.class, Boolean.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 21505, clsArr, cls).isSupported) {
            if (lockFileException) {
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    @TargetApi(28)
    public final void deleteStaleLock(String lockPath) {
        if (!PatchProxy.proxy(new Object[]{lockPath}, this, changeQuickRedirect, false, 21504, new Class[]{String.class}, Void.TYPE).isSupported) {
            File file;
            FileChannel fileChannel = null;
            RandomAccessFile randomAccessFile = null;
            try {
                file = new File(lockPath);
            } catch (Exception unused) {
                file = null;
            }
            // A missing file means there is nothing to clear.
            if (file == null || !file.exists()) {
                return;
            }
            try {
                RandomAccessFile randomAccessFile2 = new RandomAccessFile(file, "rw");
                try {
                    fileChannel = randomAccessFile2.getChannel();
                    // tryLock returns null when another process holds the lock. A lock already
                    // held inside this process makes tryLock throw instead, and the catch below
                    // then deletes the file as well.
                    FileLock tryLock = fileChannel != null ? fileChannel.tryLock() : null;
                    if (tryLock != null) {
                        tryLock.close();
                        // 文件锁资源关闭资源
                    } else {
                        // A held lock is treated as stale, so the file is removed and recreated
                        // empty.
                        ensureFile(file, file.delete());
                    }
                    IoUtils.closeQuietly(fileChannel);
                    IoUtils.closeQuietly(randomAccessFile2);
                } catch (Throwable th) {
                    // Assigned so the closing calls below also release this handle.
                    randomAccessFile = randomAccessFile2;
                    try {
                        th.printStackTrace();
                        ensureFile(file, file.exists() ? file.delete() : false);
                        IoUtils.closeQuietly(fileChannel);
                        IoUtils.closeQuietly(randomAccessFile);
                    } catch (Throwable th3) {
                        IoUtils.closeQuietly(fileChannel);
                        IoUtils.closeQuietly(randomAccessFile);
                        throw th3;
                    }
                }
            } catch (Throwable th4) {
                // Reached when RandomAccessFile cannot open the file or the inner handler itself
                // throws. Cleanup is the same delete-and-recreate.
                Throwable th = th4;
                th.printStackTrace();
                ensureFile(file, file.exists() ? file.delete() : false);
                IoUtils.closeQuietly(fileChannel);
                IoUtils.closeQuietly(randomAccessFile);
            }
        }
    }
}
