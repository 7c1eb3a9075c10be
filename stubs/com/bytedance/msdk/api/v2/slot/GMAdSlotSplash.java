// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): a splash ad
// request.
package com.bytedance.msdk.api.v2.slot;

/**
 * Only records a splash request's settings: the builder fills one slot, only the timeout can be
 * read back, and nothing here sends them on, unlike the real slot, which the mediation SDK reads
 * when it loads.
 */
public class GMAdSlotSplash extends GMAdSlotBase {
    private int timeOut;
    private int splashButtonType;
    private int downloadType;
    private boolean forceLoadBottom;
    private boolean splashShakeButton;

    public int getTimeOut() {
        return timeOut;
    }

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            slot.timeOut = timeOut;
            return this;
        }

        public Builder setSplashButtonType(int type) {
            slot.splashButtonType = type;
            return this;
        }

        public Builder setDownloadType(int type) {
            slot.downloadType = type;
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setForceLoadBottom(boolean force) {
            slot.forceLoadBottom = force;
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            slot.bidNotify = notify;
            return this;
        }

        public Builder setSplashShakeButton(boolean shake) {
            slot.splashShakeButton = shake;
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
