/*
 * Holds the settings for router initialization, which Config.Builder collects, plus a static slot
 * for the Application. The Builder constructor that takes an Application also stores it in that
 * slot, where ARouterServiceFactory's static block reads it. Builder defaults turn useARouter and
 * checkInit on and logging and debug mode off.
 */
package com.dradenor.router;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Config {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the no-argument Builder was used.
     */
    @Nullable
    final Application mApplication;
    public final boolean mEnableLog;
    public final boolean mDebugMode;
    public final boolean useARouter;

    public final boolean checkInit;

    /**
     * Shared by all instances; set by setApplication or Builder(Application) and read through
     * getApplication.
     */
    static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(@NonNull Application application) {
        Config.sApplication = application;
    }

    public Config(Builder builder) {
        mApplication = builder.mApplication;
        mEnableLog = builder.enableLog;
        mDebugMode = builder.debugMode;
        useARouter = builder.useARouter;
        checkInit = builder.checkInit;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private boolean enableLog;
        private boolean debugMode;
        private boolean useARouter = true;
        private boolean checkInit = true;

        public Builder checkInit(boolean checkInit) {
            this.checkInit = checkInit;
            return this;
        }

        private Application mApplication;

        /**
         * Storing the application statically here puts it in place for ARouterServiceFactory if
         * that class loads later.
         */
        public Builder(@NonNull Application application) {
            mApplication = application;
            setApplication(application);
        }

        /**
         * Leaves mApplication null, so initialize() passes null to ARouter.init.
         */
        public Builder() {
        }

        public Builder useARouter(boolean useARouter) {
            this.useARouter = useARouter;
            return this;
        }

        public Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * Copies the builder's values at this moment, so changes made to the builder afterwards do
         * not reach a Config that is already built.
         */
        public Config build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52047, new Class[0], Config.class);
            if (result.isSupported) {
                return (Config) result.result;
            }
            return new Config(this);
        }
    }
}
