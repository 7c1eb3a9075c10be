package com.syronix.rlog.logger;

import android.app.Application;

/**
 * The user's and device's facts, and the upload addresses, that each remote-log event carries.
 * The app supplies them through IRLogInit#getCommonInfo.
 */
public abstract class RLogCommonInfo {

    protected final Application application;

    public RLogCommonInfo(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public abstract String getLogUrl();

    public abstract String getBatchLogUrl();

    public abstract String getUid();

    public abstract String getDeviceId();

    public abstract String getADid();
}
