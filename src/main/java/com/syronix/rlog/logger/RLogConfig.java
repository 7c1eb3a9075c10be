package com.syronix.rlog.logger;

import android.content.Context;

import com.dradenor.router.ServiceFactory;

/**
 * What the remote log is set up with: the app's context and id and the project and product names
 * sent with each event. Built by IRLogInit#getConfig.
 */
public class RLogConfig {

    private final Context context;
    private final String appId;
    private final String projectName;
    private final String productName;

    private RLogConfig(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
        this.projectName = builder.projectName;
        this.productName = builder.productName;
    }

    /** Whether the app's IRLogInit has the remote log switched on. */
    public static boolean isEnabled() {
        IRLogInit init = ServiceFactory.getService(IRLogInit.class);
        return init != null && init.isEnabled();
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProductName() {
        return productName;
    }

    public static class Builder {
        private final Context context;
        private final String appId;
        private String projectName;
        private String productName;

        public Builder(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        public Builder setProjectName(String projectName) {
            this.projectName = projectName;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public RLogConfig build() {
            return new RLogConfig(this);
        }
    }
}
