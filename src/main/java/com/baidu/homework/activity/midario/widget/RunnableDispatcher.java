/*
 * Runs one of four deferred actions picked by index, using the two objects fixed at construction.
 * Index 0 applies a catalog list to a BookDetailSeekBar. Index 1 brings a NetRequest.FileTask's
 * cache file in the ENTITY directory in line with the value in second. Index 2 calls the static a
 * on first, with second as the Context. Any other index hands the observer's network type to a
 * DialogDismissListener. Casts happen only in run(), so mismatched objects fail there.
 */
package com.baidu.homework.activity.midario.widget;

import android.content.Context;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.List;

import listener.DialogDismissListener;

public final class RunnableDispatcher implements Runnable {
    public final int index;
    public final Object first;
    public final Object second;

    public RunnableDispatcher(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                BookDetailSeekBar.applyCatalogInfo((List) first, (BookDetailSeekBar) second);
                return;
            case 1:
                {
                    NetRequest.FileTask task = (NetRequest.FileTask) first;
                    // If PatchProxy handles this call, the cache file is left alone.
                    if (!PatchProxy.proxy(new Object[]{second}, task, NetRequest.FileTask.changeQuickRedirect, false, 17195,
                            new Class[]{Object.class}, void.class).isSupported) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], task, NetRequest.FileTask.changeQuickRedirect, false,
                                17192, new Class[0], boolean.class);
                        // The file is rewritten or deleted only when it already exists, so this
                        // path never creates a new cache file; a handled PatchProxy result
                        // replaces the existence check.
                        if (result.isSupported ? ((Boolean) result.result).booleanValue()
                                : new File(DirectoryManager.getDirectory(DirectoryManager.DirType.ENTITY), task.getFileName()).exists()) {
                            String fileName = task.getFileName();
                            // The path is rebuilt from the same directory and file name that the
                            // existence check used.
                            String absolutePath = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.ENTITY), fileName)
                                    .getAbsolutePath();
                            // a non-null value is written to the cache file, null deletes it
                            if (second != null) {
                                // A non-null value is silently dropped while NetworkConfig is
                                // not initialized.
                                if (NetworkConfig.isInitialized()) {
                                    FileUtils.writeObject(NetworkConfig.transformObject(second), absolutePath);
                                }
                            } else {
                                FileUtils.deleteFile(absolutePath);
                            }
                        }
                    }
                    return;
                }
            case 2:
                com.meizu.cloud.pushsdk.b.a_2.a((com.meizu.cloud.pushsdk.b.a_2) first, (Context) second);
                return;
            default:
                {
                    // The network type is read when run() executes, not when the runnable was
                    // created.
                    NetworkTypeObserver observer = (NetworkTypeObserver) first;
                    ((DialogDismissListener) second).onNetworkTypeChanged(observer.getNetworkType());
                    return;
                }
        }
    }
}
