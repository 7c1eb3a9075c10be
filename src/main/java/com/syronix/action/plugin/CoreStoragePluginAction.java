/*
 * Stores a string under a key for the hybrid storage plugin call, using CommonDataStore.put or
 * putPersistent according to saveType, and replies with a status of 1 when something was stored
 * and 0 otherwise.
 */
package com.syronix.action.plugin;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_storageModel;
import com.syronix.common.CommonDataStore;
import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * 存储数据
 */
public class CoreStoragePluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall call, HYCore_storageModel.Param data, ResultCallback<HYCore_storageModel.Result> callback) {
        if (PatchProxy.proxy(new Object[]{call, data, callback}, this, changeQuickRedirect, false, 23776, new Class[]{PluginCall.class, HYCore_storageModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // With null data nothing is stored and the callback is never called, so the caller gets no
        // reply.
        if (data != null) {
            String saveKey = data.saveKey;
            String saveType = data.saveType;
            String saveData = data.saveData;
            boolean status = false;
            // Type "1" stores for the life of the process and type "2" also across starts. Any
            // other type, including null, stores nothing and reports status 0.
            if (TextUtils.equals(saveType, "1")) {
                CommonDataStore.put(saveKey, saveData);
                status = true;
            } else if (TextUtils.equals(saveType, "2")) {
                CommonDataStore.putPersistent(saveKey, saveData);
                status = true;
            }
            HYCore_storageModel.Result result = new HYCore_storageModel.Result();
            // Example: saveType "2" goes through putPersistent and replies 1; saveType "3" stores
            // nothing and replies 0.
            result.status = status ? 1L : 0L;
            // The reply is sent once per non-null request, after any store call has returned.
            callback.callback(result);
        }
    }
}
