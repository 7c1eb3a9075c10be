/*
 * Handles the device-names response that TokenCallback requests and finishes SDK setup. On success
 * the server list replaces the names in DeviceNameRegistry, initialized becomes true, and the
 * listener gets true with "ok". A failure or missing data leaves the previous list in place, sets
 * initialized from isLanlavoApp, and reports false.
 */
package app.sdk.setup;

import android.util.Log;

import app.sdk.callback.ResultCallback;
import auth.util.AuthHelper;

import com.lanlavo.sdk.api.entity.base.BaseRespEntity;
import com.lanlavo.sdk.api.entity.model.m.NamesResponse;

import java.util.ArrayList;
import java.util.List;

import registry.DeviceNameRegistry;
import app.print.callback.InitStatusCallback;

public class NamesCallback extends ResultCallback<NamesResponse> {

    final InitStatusCallback callback;

    public NamesCallback(InitStatusCallback callback) {
        this.callback = callback;
    }

    /**
     * After a failure, initialized stays true only for the three fixed package names; the server
     * message is passed on to the listener.
     */
    @Override
    public void onFailed(int code, String msg) {
        Log.e(AppConfig.logTag, "msg: " + msg + ", code: " + code);
        InitStatusCallback callback = this.callback;
        if (AppConfig.isLanlavoApp()) {
            AppConfig.initialized = true;
        } else {
            AppConfig.initialized = false;
        }
        if (callback != null) {
            callback.initStatus(false, msg);
        }
    }

    /**
     * Without authorization, the fixed type-9 list is used instead of a server list.
     */
    @Override
    public void onNoAuthorizationRequired() {
        AppConfig.initialized = true;
        AppConfig.setSupportedNames(9);
        InitStatusCallback callback = this.callback;
        AppConfig.initialized = true;
        if (callback != null) {
            callback.initStatus(true, "ok");
        }
    }

    @Override
    public void onSuccess(BaseRespEntity<NamesResponse> response) {
        if (response != null) {
            NamesResponse obj = response.data;
            if (obj != null) {
                List<String> names = obj.getList();
                // A response that has data but a null list is handled the same way as a missing
                // response.
                if (names == null) {
                    notifyNoNames();
                    return;
                }
                String logTag = AppConfig.logTag;
                DeviceNameRegistry registry = DeviceNameRegistry.getInstance();
                names.toString();
                AuthHelper.logEnter();
                ArrayList supportedNames = registry.supportedNames;
                // Clearing before addAll makes the server list the whole set; an empty server list
                // leaves no supported names but still reports success.
                supportedNames.clear();
                supportedNames.addAll(names);
                InitStatusCallback callback = this.callback;
                AppConfig.initialized = true;
                if (callback != null) {
                    callback.initStatus(true, "ok");
                }
            } else {
                notifyNoNames();
            }
        } else {
            notifyNoNames();
        }
    }

    /**
     * Shared by the three no-data paths; the listener is told false, while initialized follows
     * isLanlavoApp.
     */
    private void notifyNoNames() {
        AppConfig.initialized = AppConfig.isLanlavoApp();
        if (this.callback != null) {
            this.callback.initStatus(false, "no names data");
        }
    }
}
