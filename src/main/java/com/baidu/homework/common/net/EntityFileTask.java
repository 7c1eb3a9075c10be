/*
 * Runs one background read or write of a serialized object in the ENTITY directory, using the file
 * name from the name provider. With non-null data it writes the transformed object and yields the
 * write's result, or Boolean.FALSE when NetworkConfig is not initialized. With null data it yields
 * whatever was read. onPostExecute passes the result only to the patch-proxy hooks.
 */
package com.baidu.homework.common.net;

import android.os.AsyncTask;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * 在 ENTITY 目录下写入（data 不为空时）或读取实体文件
 */
public final class EntityFileTask extends AsyncTask<Object, Void, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A non-null value selects write mode and null selects read mode, so null itself can never be
     * written.
     */
    public final Object data;
    public final NetRequest.NameProvider nameProvider;

    public EntityFileTask(NetRequest.NameProvider nameProvider, Object data) {
        this.nameProvider = nameProvider;
        this.data = data;
    }

    @Override
    public final Object doInBackground(Object... obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17201, new Class[]{Object[].class}, Object.class);
        if (!result.isSupported) {
            // A second hook, typed to Boolean, can also take over the call. Its result is returned
            // in place of the file operation.
            PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17198, new Class[]{Object[].class}, Boolean.class);
            if (!innerResult.isSupported) {
                String name = this.nameProvider.getName();
                String path = (new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.ENTITY), name)).getAbsolutePath();
                if (this.data != null) {
                    // Without an initialized NetworkConfig, nothing is written and the caller gets
                    // Boolean.FALSE rather than an exception.
                    return NetworkConfig.isInitialized() ? FileUtils.writeObject(NetworkConfig.transformObject(this.data), path) : Boolean.FALSE;
                } else {
                    return FileUtils.readObject(path);
                }
            } else {
                return (Boolean) innerResult.result;
            }
        } else {
            return result.result;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17200, new Class[]{Object.class}, Void.TYPE).isSupported) {
            PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17199, new Class[]{Boolean.class}, Void.TYPE);
        }
    }
}
