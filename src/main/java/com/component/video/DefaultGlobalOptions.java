/*
 * Provides fixed global options: a client id from IDManager with a fallback, log level 0, and
 * zero, false or null for the remaining values.
 */
package com.component.video;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.container.util.IDManager;

public class DefaultGlobalOptions implements o4.c_2 {

    public static final String DEFAULT_CLIENT_ID = "baidumobadscuid";

    private Context context;

    public DefaultGlobalOptions(Context context) {
        this.context = context;
    }

    @NonNull
    public String getClientId() {
        // IDManager is asked on every call, not cached; an empty or null id becomes
        // DEFAULT_CLIENT_ID.
        String clientId = IDManager.getInstance().a(context);
        if (TextUtils.isEmpty(clientId)) {
            clientId = DEFAULT_CLIENT_ID;
        }
        return clientId;
    }

    @Override
    public int getCyberLogLevel() {
        return 0;
    }

    public int getCrashPadInstallType() {
        return 0;
    }

    @Nullable
    public String getDownloadCoreServer() {
        return null;
    }

    @Nullable
    public String getAllSid() {
        return null;
    }

    public boolean isPlaySession() {
        return false;
    }

    public int getPcdnType() {
        return 0;
    }
}
