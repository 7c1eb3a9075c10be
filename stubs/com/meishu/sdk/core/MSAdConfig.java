// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): start options;
// kept, never sent.
package com.meishu.sdk.core;

public class MSAdConfig {
    private final Builder builder;

    private MSAdConfig(Builder builder) {
        this.builder = builder;
    }

    /** What the app lets the SDK read from the device. */
    public abstract static class CustomController {
        public String getOaid() {
            return "";
        }

        public boolean canReadInstalledPackages() {
            return true;
        }

        public boolean isCanUsePhoneState() {
            return true;
        }

        public boolean isCsjUsePhoneState() {
            return true;
        }

        public boolean isCanUseLocation() {
            return true;
        }

        public boolean canUseMacAddress() {
            return true;
        }

        public boolean isCanUseAndroidId() {
            return true;
        }

        public boolean isCanUseImsi() {
            return true;
        }

        public boolean isCanUsePermissionRecordAudio() {
            return true;
        }

        public boolean canUseStoragePermission() {
            return true;
        }
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private int downloadConfirm;
        private boolean enableOaid;
        private boolean enableNotify;
        private String userExt;
        private CustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder downloadConfirm(int confirm) {
            downloadConfirm = confirm;
            return this;
        }

        public Builder enableOaid(boolean enable) {
            enableOaid = enable;
            return this;
        }

        public Builder enableNotify(boolean enable) {
            enableNotify = enable;
            return this;
        }

        public Builder userExt(String ext) {
            userExt = ext;
            return this;
        }

        public Builder customController(CustomController controller) {
            customController = controller;
            return this;
        }

        public MSAdConfig build() {
            return new MSAdConfig(this);
        }
    }
}
