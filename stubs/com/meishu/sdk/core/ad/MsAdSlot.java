// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): an ad request.
package com.meishu.sdk.core.ad;

public class MsAdSlot {
    private final Builder builder;

    private MsAdSlot(Builder builder) {
        this.builder = builder;
    }

    public String getPid() {
        return builder.pid;
    }

    public static class Builder {
        private String pid;
        private int width;
        private int height;
        private int fetchCount = 1;
        private boolean hideSkipBtn;
        private boolean videoMute;
        private boolean clickToClose;

        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFetchCount(int count) {
            fetchCount = count;
            return this;
        }

        public Builder setIsHideSkipBtn(boolean hide) {
            hideSkipBtn = hide;
            return this;
        }

        public Builder setVideoMute(boolean mute) {
            videoMute = mute;
            return this;
        }

        public Builder setIsClickToClose(boolean close) {
            clickToClose = close;
            return this;
        }

        public MsAdSlot build() {
            return new MsAdSlot(this);
        }
    }
}
