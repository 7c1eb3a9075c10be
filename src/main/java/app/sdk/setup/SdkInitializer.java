/*
 * Starts SDK setup: records the package name, reads three credentials from the manifest, then
 * sends the token request, whose callback chain continues with the device-names request. It sets
 * initialized from isLanlavoApp before returning, and the callbacks set it again when they run.
 */
package app.sdk.setup;

import android.content.Context;

import androidx.annotation.NonNull;

import app.net.api.ApiClient;

import app.print.callback.InitStatusCallback;
import com.lanlavo.sdk.api.entity.model.m.TokenRequest;

import core.AppContext;

public final class SdkInitializer extends AppContext {

    public static void init(@NonNull Context context, InitStatusCallback listener) {
        String logTag = AppConfig.logTag;
        // This must come before readMetaData, which looks up this package name.
        AppConfig.packageName = context.getPackageName();
        AppConfig.token = "";
        AppConfig.appId = AppConfig.readMetaData(context, "LANLAVO_AppId");
        AppConfig.appKey = AppConfig.readMetaData(context, "LANLAVO_AppKey");
        AppConfig.appSecret = AppConfig.readMetaData(context, "LANLAVO_AppSecret");
        TokenCallback tokenCallback = new TokenCallback(listener);
        ApiClient.getInstance().sendRequest("/api/oauth/token", new TokenRequest(), tokenCallback);
        boolean lanlavoApp = AppConfig.isLanlavoApp();
        // The nested checks reduce to initialized = isLanlavoApp().
        if (!lanlavoApp) {
            if (!AppConfig.isLanlavoApp()) {
                AppConfig.initialized = false;
                return;
            }
            AppConfig.initialized = true;
            return;
        }
        AppConfig.initialized = true;
    }
}
