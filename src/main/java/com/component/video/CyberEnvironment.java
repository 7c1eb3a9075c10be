/*
 * Supplies the o4.e environment with the context given to the constructor and with a
 * DefaultGlobalOptions built on that context, and returns null from every other getter.
 * getCyberGlobalOptions builds a new DefaultGlobalOptions on each call, so nothing is cached
 * between calls.
 */
package com.component.video;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o4.i;
import o4.j;

public class CyberEnvironment implements o4.e {


    /**
     * Kept exactly as passed in, not converted to the application context, and shared by
     * getAppContext and getCyberGlobalOptions.
     */
    private Context context;

    public CyberEnvironment(Context context) {
        this.context = context;
    }

    @Override
    public Context getAppContext() {
        return context;
    }


    @Nullable
    @Override
    public j getCyberStatistic() {
        return null;
    }

    @NonNull
    @Override
    public o4.c_2 getCyberGlobalOptions() {
        return new DefaultGlobalOptions(context);
    }

    @Nullable
    @Override
    public o4.h_2 getCyberPlayConfig() {
        return null;
    }

    @Nullable
    @Override
    public o4.g_2 getCyberOnlineLog() {
        return null;
    }



    @Nullable
    @Override
    public o4.f_2 getCyberMsgHandler() {
        return null;
    }

    @Nullable
    @Override
    public i getCyberPlayServer() {
        return null;
    }

    @Nullable
    @Override
    public o4.d getAbTestInterface() {
        return null;
    }

    @Nullable
    @Override
    public o4.b_2 getCyberDeviceInfo() {
        return null;
    }

    @Override
    public String getProcessName() {
        return null;
    }
}
